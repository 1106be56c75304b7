/*
 * Shows and edits settings for one device: the alarm or detection switch state, the ringtone, and
 * the bell volume for one device type. A caller launches it through start with a uuid and optional
 * parcelled server records. praseIntent resolves the uuid to local device info and the bound user,
 * and initDeviceControl gets that user's client, then either logs in or requests device details.
 * Results arrive as bus events tagged "fenmeno": login success leads to a detail request, detail
 * events replace the stored detail and refresh the labels, and set-result events show a toast and
 * request details again so the labels follow the device. The client, both detail fields and the
 * loading dialog are shared between click handlers and event handlers.
 */
package com.brirebex.smarthome.wifiapp.fenmeno.setting;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.cateyeplugin.model.BrivaroDevice;
import com.brirebex.smarthome.cateyeplugin.model.BrivaroDeviceDetail;
import com.brirebex.smarthome.cateyeplugin.model.BrivaroDeviceTDetail;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.fenmeno.setting.alarm.FenmeNoDeviceAlarmsSettingActivity;

import statusbar.StatusBarHelper;

import fenmeno.client.UserClient;

import fenmeno.event.BellVolumeEvent;
import fenmeno.event.DeviceDeletedByOtherEvent;
import fenmeno.event.DelDeviceEvent;
import fenmeno.event.DeviceDetailEvent;
import fenmeno.event.FenmeNoStateEvent;
import fenmeno.event.DoorbellRingtoneEvent;
import fenmeno.event.RingtoneEvent;

import com.brirebex.smarthome.device.uuida.UUIDA;

public class FenmeNoDeviceSettingActivity extends BaseActivity {

    /**
     * Resolved in praseIntent and non-null after a successful onCreate; later methods such as
     * needCheckVaildAccessUUID and initView dereference it without checking.
     */
    DeviceUUIDInfo deviceUuidInfo;

    /**
     * Account the device is bound to; it keys the client lookup in initDeviceControl and must
     * equal the client's user name when a login event arrives.
     */
    String directUser;

    String fenmenoName;

    private UserClient userClient;

    /**
     * Server records taken from the intent, any of which may be null. The display methods prefer
     * deviceDetail when both detail objects are present, and a DeviceDetailEvent replaces only the
     * detail type it carries.
     */
    BrivaroDevice device;
    BrivaroDeviceDetail deviceDetail;
    BrivaroDeviceTDetail deviceTDetail;

    /**
     * Launches nothing for a null or empty uuid; null records are left out of the extras, so
     * praseIntent leaves the matching fields null.
     */
    public static void start(Context context, @NonNull String uuid, @Nullable BrivaroDevice device, @Nullable final BrivaroDeviceDetail deviceDetail,
                             @Nullable final BrivaroDeviceTDetail deviceTDetail) {
        if (TextUtils.isEmpty(uuid)) {
            return;
        }
        Intent intent = new Intent(context, FenmeNoDeviceSettingActivity.class);
        intent.putExtra("uuid", uuid);
        if (device != null) {
            intent.putExtra("BrivaroDevice", device);
        }
        if (deviceDetail != null) {
            intent.putExtra("BrivaroDeviceDetail", deviceDetail);
        }
        if (deviceTDetail != null) {
            intent.putExtra("BrivaroDeviceTDetail", deviceTDetail);
        }
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Stops before setContentView. initView() and initDeviceControl() rely on deviceUuidInfo,
        // directUser and fenmenoName being set.
        if (!praseIntent()) {
            finish();
            return;
        }

        StatusBarHelper.setup(this);

        setContentView(R.layout.activity_fenmeno_device_setting);
        initView();
        initDeviceControl();

        RxBusUtils.register2(this);
    }

    @Nullable
    @Override
    public String needCheckVaildAccessUUID() {
        // Hands the local uuid to the base class check, turning an empty uuid into null.
        String uuid = deviceUuidInfo.getUuid();
        return TextUtils.isEmpty(uuid) ? null : uuid;
    }

    @Override
    protected void onDestroy() {
        // Pairs with register2 in onCreate.
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    /**
     * Returns false at the first missing piece: no intent, no extras, empty uuid, unknown device,
     * or empty bound user or name. The three parcelables are optional and are read only when their
     * key is present.
     */
    private boolean praseIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }

        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return false;
        }

        String uuid = bundle.getString("uuid");
        if (TextUtils.isEmpty(uuid)) {
            return false;
        }

        deviceUuidInfo = baseAppDevicesInterface().getDeviceUUIDInfo(uuid);
        if (deviceUuidInfo == null) {
            return false;
        }

        directUser = deviceUuidInfo.deviceInfo.directuser();
        fenmenoName = deviceUuidInfo.uuidaInfo.fenmenoBdyName();
        if (TextUtils.isEmpty(directUser) || TextUtils.isEmpty(fenmenoName)) {
            return false;
        }

        if (bundle.containsKey("BrivaroDevice")) {
            device = bundle.getParcelable("BrivaroDevice");
        }

        if (bundle.containsKey("BrivaroDeviceDetail")) {
            deviceDetail = bundle.getParcelable("BrivaroDeviceDetail");
        }

        if (bundle.containsKey("BrivaroDeviceTDetail")) {
            deviceTDetail = bundle.getParcelable("BrivaroDeviceTDetail");
        }

        return true;
    }

    View alarmView;

    TextView switchText;

    View modeView;
    TextView modeText;
    /**
     * An array index is both the ringtone value sent to the device and the value parsed back from
     * detail; for example doorbellRing "1" shows "铃声2".
     */
    public static final String[] modeNames = {"铃声1", "铃声2", "铃声3"};

    View levelView;
    TextView levelText;
    /**
     * Index 0 to 6 is the volume value sent by setBellVol and read from ringVolume; for example
     * ringVolume "3" shows "4级".
     */
    public static final String[] levelNames = {"1级", "2级", "3级", "4级", "5级", "6级", "7级"};


    private void initView() {
        //提醒和设置
        alarmView = findViewById(R.id.alarm_setting_view);
        alarmView.setOnClickListener(v -> openAlarmSettings());
        switchText = findViewById(R.id.switch_text);

        //模式
        modeView = findViewById(R.id.mode_view);
        modeView.setOnClickListener(v -> showModeDialog());
        modeText = findViewById(R.id.mode_text);

        //音量
        levelView = findViewById(R.id.level_view);
        levelView.setOnClickListener(v -> showLevelDialog());
        // The volume row stays visible only for ATARW3A2; showLevelName reads the T detail alone.
        if (deviceUuidInfo.getUUIDA() != UUIDA.ATARW3A2) {
            levelView.setVisibility(View.GONE);
        }
        levelText = findViewById(R.id.level_text);

        refreshAllStatus();
    }

    /**
     * Runs once from initView with the intent data, and again after each DeviceDetailEvent that
     * matches this device.
     */
    private void refreshAllStatus() {
        showSwitchState();
        showModeName();
        showLevelName();
    }

    private void showSwitchState() {
        // deviceDetail reports its alarm flag; otherwise the T detail's human-detection flag is
        // used. With neither present the label is left unchanged.
        if (deviceDetail != null) {
            if (deviceDetail.isAlarmEnabled()) {
                switchText.setText("已开启");
            } else {
                switchText.setText("已关闭");
            }
        } else if (deviceTDetail != null) {
            if (deviceTDetail.isHumanDetectEnabled()) {
                switchText.setText("已开启");
            } else {
                switchText.setText("已关闭");
            }
        }
    }

    private void showModeName() {
        if (deviceDetail != null) {
            try {
                // Integer.valueOf throws on null or non-numeric text, and the empty catch then
                // leaves the label unchanged. A number outside 0 to 2, such as "5" or "-1", shows
                // "自定义".
                int mode = Integer.valueOf(deviceDetail.doorbellRing);
                if (mode >= 0 && mode < modeNames.length) {
                    modeText.setText(modeNames[mode]);
                } else {
                    modeText.setText("自定义");
                }
            } catch (Exception e) {

            }
        } else if (deviceTDetail != null) {
            try {
                int mode = Integer.valueOf(deviceTDetail.ringTone);
                // Here an out-of-range value leaves the label unchanged instead of showing "自定义".
                if (mode >= 0 && mode < modeNames.length) {
                    modeText.setText(modeNames[mode]);
                }
            } catch (Exception e) {

            }
        }
    }

    private void showLevelName() {
        if (deviceTDetail != null) {
            try {
                int mode = Integer.valueOf(deviceTDetail.ringVolume);
                if (mode >= 0 && mode < levelNames.length) {
                    levelText.setText(levelNames[mode]);
                }
            } catch (Exception e) {

            }
        }
    }

    private void showModeDialog() {
        new QMUIDialog.MenuDialogBuilder(this)
                .addItems(modeNames, (dialog, which) -> {
                    // which is the zero-based position in modeNames and is sent unchanged as the
                    // ringtone value.
                    onModeChosen(dialog, which);
                })
                .show();
    }

    private void onModeChosen(DialogInterface dialog, int which) {
        dialog.dismiss();
        // With no detail loaded the user gets a toast. A missing client or server uuid returns
        // with no message.
        if (deviceDetail == null && deviceTDetail == null) {
            showLongToast("无法设置");
            return;
        }
        if (!isDeviceReady()) {
            return;
        }
        // The device type picks the client call. Its reply is handled in the RingtoneEvent or
        // DoorbellRingtoneEvent handler, which request details again.
        if (deviceUuidInfo.getUUIDA() != UUIDA.ATARW3A2) {
            userClient.setDoorbellRingtone(getDeviceUuid(), which);
        } else {
            userClient.setDoorRingTone(getDeviceUuid(), which);
        }
    }

    private void showLevelDialog() {
        new QMUIDialog.MenuDialogBuilder(this)
                .addItems(levelNames, (dialog, which) -> {
                    onLevelChosen(dialog, which);

                })
                .show();
    }

    private void onLevelChosen(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (!isDeviceReady()) {
            return;
        }
        if (deviceDetail == null && deviceTDetail == null) {
            showLongToast("无法设置");
            return;
        }
        // which is 0 to 6, matching levelNames, and is sent unchanged.
        userClient.setBellVol(getDeviceUuid(), which);
    }

    private void openAlarmSettings() {
        // Requires the server uuid from the device record, but passes the local uuid on to the
        // alarm screen.
        if (TextUtils.isEmpty(getDeviceUuid())) {
            return;
        }
        FenmeNoDeviceAlarmsSettingActivity.start(this, deviceUuidInfo.getUuid(), device, deviceDetail, deviceTDetail);

    }

    /**
     * Covers three cases. If the client is not logged in, it shows loading and logs in, and the
     * result arrives as FenmeNoStateEvent. If it is logged in and the intent carried details, it
     * does nothing. Otherwise it shows loading and requests details, answered by
     * DeviceDetailEvent.
     */
    private void initDeviceControl() {

        if (TextUtils.isEmpty(directUser)) {
            return;
        }

        // Returns the client for directUser, creating it if none exists yet.
        userClient = appComponent().sessionManager().getOrCreate(directUser);

        if (!userClient.isLoggedIn()) {
            //首次请求
            showLoading();
            userClient.login(this);

        } else if (deviceDetail != null || deviceTDetail != null) {
            //之前已获取过数据
        } else {
            showLoading();
            requestDeviceStatus();
        }
    }

    private boolean isDeviceReady() {
        // A null device makes getDeviceUuid return null, so this is false. Every event handler
        // checks it first, so getDeviceUuid().equals never runs on null.
        return userClient != null && !TextUtils.isEmpty(getDeviceUuid());
    }

    /**
     * 服务器的uuid
     */
    private String getDeviceUuid() {
        if (device == null) {
            return null;
        }
        // online.uid is used when the online record exists; otherwise the record's bid serves as
        // the server uuid.
        if (device.online == null) {
            return device.bid;
        }
        return device.online.uid;
    }

    private boolean requestDeviceStatus() {
        if (!isDeviceReady()) {
            return false;
        }
        // The request also carries the device role from the intent record.
        userClient.getDevInfo(getDeviceUuid(), device.role);
        return true;
    }


    private ProgressDialog loadingDialog;

    private void showLoading() {
        // Dismisses a dialog that is still showing before creating a new one. Back can cancel it;
        // a touch outside cannot.
        dismissLoading();
        loadingDialog = new ProgressDialog(this, R.style.AppTheme_ProgressDialog);
        loadingDialog.setMessage("加载中,请稍等...");
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Subscribe(
            tags = {
                    @Tag("fenmeno")
            }
    )
    public void onEvent(FenmeNoStateEvent event) {

        // A failed login is ignored here.
        if (!event.isSuccess()) {
            return;
        }

        if (TextUtils.isEmpty(directUser) || TextUtils.isEmpty(fenmenoName)) {
            return;
        }

        // The event carries no account, so the client's current user is compared with the bound
        // user; a mismatch closes the screen.
        String myUser = userClient.getUserName();
        if (!directUser.equals(myUser)) {
            //非法页面
            finish();
            return;
        }

        // When the intent already supplied details, logging in only needs to end the loading shown
        // by initDeviceControl.
        if (deviceDetail != null || deviceTDetail != null) {
            //之前已获取过数据
            dismissLoading();
        } else {
            requestDeviceStatus();
        }
    }

    @Subscribe(
            tags = {
                    @Tag("fenmeno")
            }
    )
    public void onEvent(DeviceDetailEvent event) {

        if (!isDeviceReady()) {
            return;
        }

        // An event carries either kind of detail, and detail is checked first. It counts as this
        // device's when the server uuid equals either its from or its to field; others are
        // ignored.
        if (event.detail == null && event.tDetail == null) {
            return;
        }

        if (event.detail != null) {
            if (!getDeviceUuid().equals(event.detail.from) && !getDeviceUuid().equals(event.detail.to)) {
                return;
            }
            deviceDetail = event.detail;
        } else {
            if (!getDeviceUuid().equals(event.tDetail.from) && !getDeviceUuid().equals(event.tDetail.to)) {
                return;
            }
            deviceTDetail = event.tDetail;
        }

        // Only an accepted detail dismisses loading and updates the labels.
        dismissLoading();
        refreshAllStatus();
    }


    @Subscribe(
            tags = {
                    @Tag("fenmeno")
            }
    )
    public void onEvent(DelDeviceEvent event) {

        if (!isDeviceReady()) {
            return;
        }

        if (!getDeviceUuid().equals(event.bid)) {
            return;
        }

        // Only a successful delete of this device closes the screen; a failed one does nothing
        // here.
        if (event.isSuccess()) {
            showShortToast("设备已被删除");
            finish();
        }
    }

    @Subscribe(
            tags = {
                    @Tag("fenmeno")
            }
    )
    public void onEvent(DeviceDeletedByOtherEvent event) {

        if (!isDeviceReady()) {
            return;
        }

        if (!getDeviceUuid().equals(event.bid)) {
            return;
        }

        // Closes without checking any result, since the event itself reports the removal.
        showShortToast("设备已被其他客户端删除");
        finish();
    }


    @Subscribe(
            tags = {
                    @Tag("fenmeno")
            }
    )
    public void onEvent(RingtoneEvent event) {

        if (!isDeviceReady()) {
            return;
        }

        if (!getDeviceUuid().equals(event.sourceId)) {
            return;
        }

        // The success test depends on the device type: isSuccess() for other types, and result ==
        // 0 for ATARW3A2. On success, details are requested again so the mode label shows the
        // device's value.
        if (deviceUuidInfo.getUUIDA() != UUIDA.ATARW3A2) {
            if (event.isSuccess()) {
                showShortToast("设置成功");
                requestDeviceStatus();
            } else {
                showShortToast("设置失败");
            }
        } else {
            if (event.result == 0) {
                showShortToast("设置成功");
                requestDeviceStatus();
            } else {
                showShortToast("设置失败");
            }
        }

    }


    @Subscribe(
            tags = {
                    @Tag("fenmeno")
            }
    )
    public void onEvent(DoorbellRingtoneEvent event) {

        if (!isDeviceReady()) {
            return;
        }

        if (!getDeviceUuid().equals(event.sourceId)) {
            return;
        }

        // Shows no toast; the refreshed detail updates the labels.
        requestDeviceStatus();
    }

    @Subscribe(
            tags = {
                    @Tag("fenmeno")
            }
    )
    public void onEvent(BellVolumeEvent event) {

        if (!isDeviceReady()) {
            return;
        }

        if (!getDeviceUuid().equals(event.sourceId)) {
            return;
        }

        // A result of 0 counts as success, and success requests details so the volume label
        // follows.
        if (event.result == 0) {
            showShortToast("设置成功");
            requestDeviceStatus();
        } else {
            showShortToast("设置失败");
        }
    }


}
