/*
 * Shows a device's app, gateway and drive-firmware versions and lets the user push upgrades for
 * them. onCreate resolves the device from the "uuid" extra, asks the device for its common state
 * and subscribes to bus messages; onEvent fills the three version fields and their views from the
 * reply. The update button asks the server about each of the three categories in turn.
 * showUpgradeDialog then lists those whose server version is newer than the device's. On
 * confirmation, startUpgrade sends one stream_apps_upgrade command holding one slot per chosen
 * version.
 */
package com.brirebex.smarthome.second.xiaoda;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.R;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.CheckAppVersionRequest;
import com.brirebex.smarthome.base.entity.http.CheckAppVersionResponse;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceVersionGetsResponse;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.second.model.XiaoDaAppsUpgrade;
import com.brirebex.smarthome.second.model.XiaoDaCommonInfo;
import com.brirebex.smarthome.wifiapp.AppDevicesPresenter;

import statusbar.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import app.json.JsonUtil;

import app.device.helper.DeviceUtilsKt;

import com.brirebex.smarthome.device.uuida.UUIDA;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import util2.DeviceStatusHelper;

/**
 * 小达版本更新
 */
public class XiaoDaUpdateActivity extends BaseActivity {

    /**
     * Filled by initIntent before anything else runs; if it cannot be filled, onCreate finishes
     * the activity.
     */
    private String uuid;
    private UUIDA uuida;
    private DeviceUUIDInfo deviceInfo;
    /**
     * Identifies the device in every command sent and in incoming bus messages; onEvent drops
     * messages carrying a different feed id.
     */
    private long feedId;

    @BindView(R.id.softVersionTv)
    TextView softVersionTv;
    @BindView(R.id.gatewayVersionTv)
    TextView gatewayVersionTv;
    @BindView(R.id.driveVersionTv)
    TextView driveVersionTv;

    /**
     * Versions last reported by the device in a stream_voice_get_comon_state reply. They stay null
     * until that reply arrives, and while null, showUpgradeDialog accepts any non-empty server
     * version for that category.
     */
    private String appVersionName;
    private String devVersionName;
    private String firVersionName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come first, because the later steps and every command need uuid and feedId.
        if (!initIntent()) {
            finish();
            return;
        }

        StatusBarHelper.init(this);

        setContentView(R.layout.activity_xiaoda_update);
        ButterKnife.bind(this);

        // Shows the cached preVersion right away; onEvent overwrites it once the device reports
        // its own app version.
        DeviceVersionGetsResponse.Item versionItem = baseAppDevicesInterface().getVersionItem(String.valueOf(feedId));
        if (versionItem != null) {
            softVersionTv.setText(versionItem.preVersion);
        }

        // Queries the device state; the answer comes back asynchronously through onEvent, not
        // through this command's callback.
        sendCommand("stream_voice_get_comon_state", "");

        fetchDeviceStream();

        // Subscribes onEvent to the bus; onDestroy undoes this with unregister2.
        RxBusUtils.register2(this);
    }

    @Override
    protected void onDestroy() {

        RxBusUtils.unregister2(this);

        super.onDestroy();
    }

    /**
     * Returns false if the intent, its extras, a non-empty uuid or a device known for that uuid is
     * missing. Fields set before the failing check stay set, but onCreate finishes the activity
     * anyway.
     */
    private boolean initIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return false;
        }
        uuid = extras.getString("uuid");
        if (TextUtils.isEmpty(uuid)) {
            return false;
        }
        deviceInfo = baseAppDevicesInterface().getDeviceByAddress(uuid);
        if (deviceInfo == null) {
            return false;
        }
        uuida = deviceInfo.uuidaInfo.uuida;
        feedId = deviceInfo.deviceInfo.feedId();

        return true;
    }

    /**
     * All four views are wired here, but only the update button starts a check; the three per-item
     * upgrade views take no action.
     */
    @OnClick({R.id.tv_soft_version_upgrade, R.id.tv_gateway_version_upgrade, R.id.tv_drive_version_upgrade, R.id.updateButton})
    void onClick(View view) {
        if (view.getId() == R.id.updateButton) {
            // Passes the current fields, which are still null if the device has not replied yet.
            checkVersions(appVersionName, devVersionName, firVersionName);
        }

    }

    /**
     * The app argument selects the category: 0 for app, 1 for gateway and 2 for drive, as
     * checkVersions uses it. Returns null when this device has no category name for it, and
     * requestAppVersion turns that null into a null response.
     */
    private CheckAppVersionRequest buildVersionRequest(int app, String versionName) {
        String categoryName = DeviceUtilsKt.getCategoryName(uuida, app);
        if (TextUtils.isEmpty(categoryName)) {
            return null;
        }
        return new CheckAppVersionRequest("1", categoryName, versionName);
    }

    /**
     * Calls observer once, with null for a null request or with the server response otherwise. A
     * network error only shows a toast and never calls observer, so the chain in checkVersions
     * stops there.
     */
    private void requestAppVersion(CheckAppVersionRequest request, @NonNull Action1<CheckAppVersionResponse> observer) {
        if (request == null) {
            observer.call(null);
            return;
        }
        appComponent().getRxGsonCachedApiService().getCheckAppVersion(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilDestoryEvent())
                .subscribe(observer, throwable -> {
                    showLongToast(R.string.dev_version_ctrl_faile);
                });
    }

    /**
     * Each request starts from the previous request's callback, so the dialog receives all three
     * responses together. If any request errors, no dialog appears.
     */
    private void checkVersions(String appVersionName, String devVersionName, String firVersionName) {
        requestAppVersion(buildVersionRequest(0, appVersionName),
                appResponse -> requestAppVersion(buildVersionRequest(1, devVersionName),
                        gatewayResponse -> requestAppVersion(buildVersionRequest(2, firVersionName),
                                driveResponse -> showUpgradeDialog(appVersionName, devVersionName, firVersionName, appResponse, gatewayResponse, driveResponse))));
    }

    /**
     * A response counts only if it succeeded, has a version name, and either the device version is
     * empty or isNewerVersion(server, device) is true. Example: device app 1.2.0 and a server
     * reply of 1.3.0 give appVersion 1.3.0 and the first message line. If isNewerVersion is false
     * for the gateway, gatewayVersion stays null and adds no line.
     */
    private void showUpgradeDialog(String appVersionName, String devVersionName, String firVersionName, CheckAppVersionResponse appResponse, CheckAppVersionResponse gatewayResponse, CheckAppVersionResponse driveResponse) {

        String appVersion = null;
        String gatewayVersion = null;
        String driveVersion = null;
        String msg = "";

        if (appResponse != null && appResponse.isSuccess() &&
                !TextUtils.isEmpty(appResponse.versionname) &&
                (TextUtils.isEmpty(appVersionName) || DeviceStatusHelper.isNewerVersion(appResponse.versionname, appVersionName))) {
            appVersion = appResponse.versionname;
            msg = "设备软件最新版本为（" + appVersion + ")";
        }
        if (gatewayResponse != null && gatewayResponse.isSuccess() &&
                !TextUtils.isEmpty(gatewayResponse.versionname) &&
                (TextUtils.isEmpty(devVersionName) || DeviceStatusHelper.isNewerVersion(gatewayResponse.versionname, devVersionName))) {
            gatewayVersion = gatewayResponse.versionname;
            // Every line after the first is prefixed with a newline, so the dialog lists one
            // version per line.
            if (TextUtils.isEmpty(msg)) {
                msg += "网关最新版本为（" + gatewayVersion + ")";
            } else {
                msg += "\n网关最新版本为（" + gatewayVersion + ")";
            }
        }
        if (driveResponse != null && driveResponse.isSuccess() &&
                !TextUtils.isEmpty(driveResponse.versionname) &&
                (TextUtils.isEmpty(firVersionName) || DeviceStatusHelper.isNewerVersion(driveResponse.versionname, firVersionName))) {
            driveVersion = driveResponse.versionname;
            if (TextUtils.isEmpty(msg)) {
                msg += "驱动固件最新版本为（" + driveVersion + ")";
            } else {
                msg += "\n驱动固件最新版本为（" + driveVersion + ")";
            }
        }
        // An empty message means no category qualified, so a toast is shown instead of the dialog.
        if (TextUtils.isEmpty(msg)) {
            showShortToast("不需要更新");
        } else {
            // Effectively final copies for the lambda; startUpgrade skips any that are null.
            String finalAppVersion = appVersion;
            String finalGatewayVersion = gatewayVersion;
            String finalDriveVersion = driveVersion;
            new AlertDialog.Builder(this)
                    .setMessage(msg + "\n是否更新？")
                    .setPositiveButton("更新", (dialog, which) -> {
                        startUpgrade(feedId, finalAppVersion, finalGatewayVersion,finalDriveVersion);
                    })
                    .setNegativeButton("暂不更新", (dialog, which) -> {
                    })
                    .create().show();
        }
    }

    /**
     * Builds one slot per non-empty version, in the order app, dev_manage, firware. It serialises
     * the slots as JSON and sends them as the value of a single stream_apps_upgrade command.
     */
    private void startUpgrade(long feedId, String appVersion, String gatewayVersion, String driveVersion) {
        List<XiaoDaAppsUpgrade.Slot> slots = new ArrayList<>();
        // Set only when an app slot is included, and decides which success path the response
        // callback takes.
        boolean update = false;
        if (!TextUtils.isEmpty(appVersion)) {
            slots.add(new XiaoDaAppsUpgrade.Slot("app", appVersion));
            update = true;
        }
        if (!TextUtils.isEmpty(gatewayVersion)) {
            slots.add(new XiaoDaAppsUpgrade.Slot("dev_manage", gatewayVersion));
        }
        if (!TextUtils.isEmpty(driveVersion)) {
            slots.add(new XiaoDaAppsUpgrade.Slot("firware", driveVersion));
        }
        XiaoDaAppsUpgrade xiaoDaAppsUpgrade = new XiaoDaAppsUpgrade();
        xiaoDaAppsUpgrade.slots = slots;
        String value = JsonUtil.toJson2(xiaoDaAppsUpgrade);

        List<DeviceControlRequest.Command> cmds = new ArrayList<>();
        cmds.add(new DeviceControlRequest.Command("stream_apps_upgrade", value));
        boolean finalUpdate = update;
        // The supplier returns the single command built above. The callbacks handle the device
        // response and a transport error separately, with a failure toast for a non-success
        // response and for an error.
        baseAppDevicesInterface().controlDevice(feedId, uuid, () -> {
                    return cmds;
                }, resp -> {
                    if (resp.isSuccess()) {
                        if (finalUpdate) {
                            showUpgradeSuccess();
                        } else {
                            showLongToast(R.string.toast_update_succeed);
                        }
                    } else {
                        showLongToast(R.string.dev_version_ctrl_faile);
                    }
                }, throwable -> {
                    showLongToast(R.string.dev_version_ctrl_faile);
                }
        );
    }

    @Subscribe
    public void onEvent(TransmissionStringMessage msg) {
        // Drops incomplete messages and messages for other devices by comparing feed ids.
        if (msg == null || msg.data == null || msg.data.device == null || feedId != msg.data.device.feed_id) {
            return;
        }
        // Hands the whole message to the two-argument overload before this method scans it for the
        // common-state stream.
        onEvent(feedId, msg);
        if (msg.data.streams == null)
            return;
        for (int i = 0, len = msg.data.streams.size(); i < len; i++) {
            TransmissionStringMessage.Streams mstream = msg.data.streams.get(i);
            if (mstream != null && "stream_voice_get_comon_state".equals(mstream.stream_id)
                    && mstream.datapoints != null && !mstream.datapoints.isEmpty()) {
                // Reads only the first datapoint; its value is parsed as a JSON XiaoDaCommonInfo.
                TransmissionStringMessage.Datapoints datapoints = mstream.datapoints.get(0);
                String value = datapoints.value;
                if (!TextUtils.isEmpty(value)) {
                    XiaoDaCommonInfo xiaoDaCommonInfo = JsonUtil.fromJson2(value, XiaoDaCommonInfo.class);
                    if (xiaoDaCommonInfo != null) {
                        // Stores each version and displays it; the next update check compares
                        // against these fields.
                        appVersionName = xiaoDaCommonInfo.appVersionName;
                        softVersionTv.setText(appVersionName);
                        devVersionName = xiaoDaCommonInfo.devVersionName;
                        gatewayVersionTv.setText(devVersionName);
                        firVersionName = xiaoDaCommonInfo.firVersionName;
                        driveVersionTv.setText(firVersionName);
                    }
                }
            }
        }

    }

    @Override
    protected void onEventSteamInfoChange(String key, String value) {
        super.onEventSteamInfoChange(key, value);

        // When the device reports a _soft_version different from the last known app version, a
        // failure toast is shown. The common state is then queried again so the displayed versions
        // refresh.
        if (key.equals("_soft_version")) {
            if (!TextUtils.isEmpty(appVersionName) && !appVersionName.equals(value)) {
                showUpgradeFailed();

                sendCommand("stream_voice_get_comon_state", "");
            }
        }
    }

    /**
     * Sends a single command. Failures are reported only for stream_voice_set_clearcache, so a
     * failed state query or any other command fails silently.
     */
    private void sendCommand(String streamId, String value) {
        List<DeviceControlRequest.Command> cmds = new ArrayList<>();
        cmds.add(new DeviceControlRequest.Command(streamId, value));
        baseAppDevicesInterface().controlDevice(feedId, uuid, () -> {
                    return cmds;
                }, resp -> {
                    if (!resp.isSuccess()) {
                        if (TextUtils.equals(streamId, "stream_voice_set_clearcache")) {
                            showShortToast("设备不在线，发送失败");
                        }
                    }
                }, throwable -> {
                    if (TextUtils.equals(streamId, "stream_voice_set_clearcache")) {
                        showShortToast("请检查网络，发送失败");
                    }
                }
        );
    }

    /**
     * Does nothing without a token. On success, doOnNext passes the stream data to
     * AppDevicesPresenter; both subscribe handlers are empty, so errors are swallowed.
     */
    private void fetchDeviceStream() {
        String userId = appApplication().getToken();
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        appComponent()
                .getRxFromCachedApiService()
                .getDeviceStream(String.valueOf(feedId), userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilDestoryEvent())
                .doOnNext(resp -> {
                    if (resp.isSuccess()) {
                        AppDevicesPresenter.getInstance().onDeviceStream(resp);
                    }
                })
                .subscribe(resp -> {
                }, throwable -> {
                });
    }

    public void showUpgradeSuccess() {
        showLongToast(getString(R.string.toast_update_succeed));
    }

    public void showUpgradeFailed() {
        showLongToast(getString(R.string.toast_update_failed));
    }

    /**
     * Launch helper; it supplies the "uuid" extra that initIntent requires.
     */
    public static void start(Context context, String uuid) {
        Intent intent = new Intent(context, XiaoDaUpdateActivity.class);
        intent.putExtra("uuid", uuid);
        context.startActivity(intent);
    }

}
