/*
 * Screen for one device's POWER1 point: it shows an on or off image and label and toggles it on
 * tap. onCreate reads feedId and uuid from the intent, finds the device in the device cache,
 * injects the command presenter, binds views and wires the clicks. It finishes at once if any
 * lookup fails. State comes from the cached POWER1 value on create and resume, from bus messages
 * for this feed, and from the presenter's success callback, and every path redraws through
 * updateStateView.
 */
package com.brirebex.smarthome.wifiapp.device.manipulator;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.event.DeviceRenameEvent;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.DeviceRepository;
import com.brirebex.smarthome.wifiapp.device.DeviceDataProvider;
import com.brirebex.smarthome.wifiapp.device.DeviceSettingsPresenter;

import device.stream.SwitchPoint;

import toast.ToastUtils;

import statusbar.StatusBarHelper;

import tracker.ActivityTracker;

import app.manipulator.VelleDexPresenter;
import app.manipulator.VelleDexView;

import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;
import com.trello.rxlifecycle.android.ActivityEvent;
import rsd.ui.base.RsdRxSupportActivity;

public class ManipulatorActivity extends RsdRxSupportActivity implements VelleDexView {
    /**
     * ManipulatorInjector sets this during onCreate, before initView wires the power click that
     * sends through it.
     */
    VelleDexPresenter commandSender;

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.powerBgIv)
    ImageView powerBgIv;
    @BindView(R.id.powerIv)
    ImageView powerIv;
    @BindView(R.id.stateTv)
    TextView stateTv;

    private Long feedId;
    private String uuid;
    private UUIDA deviceUuid;
    private DeviceUUIDInfo deviceInfo;
    DeviceSettingsPresenter moreMenuPresenter;

    /**
     * Passes the cached device to the device manager; when it is offline, shows a toast and
     * returns false, so the click sends nothing.
     */
    private boolean isDeviceOnline() {
        if (!AppApplication.getInstance().getDeviceManager().isOnline(deviceInfo)) {
            ToastUtils.showToast(ManipulatorActivity.this, "设备不在线");
            return false;
        }
        return true;
    }

    private void refreshState() {
        // With no cached POWER1 value, powerState keeps its old value and the view is still
        // redrawn from it.
        DeviceRepository.PropertyValue powerProperty = baseAppDevicesInterface().getDeviceStatusValue(feedId, SwitchPoint.POWER1.streamid());
        if (powerProperty != null) {
            applyState(powerProperty.name, powerProperty.value);
        }

        updateStateView();
    }

    /**
     * Returns false without starting anything unless the context is an Activity, and a null
     * context fails instanceof too.
     */
    public static boolean start(@Nullable Context context, Long feedId, String uuid) {
        if (context instanceof Activity) {
            Intent startin = new Intent(context, ManipulatorActivity.class);
            startin.putExtra("feedId", feedId);
            startin.putExtra("uuid", uuid);
            context.startActivity(startin);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Last known power value. It is null until first read, and only "1" counts as on.
     */
    private String powerState;

    @SuppressLint("SetTextI18n")
    private void applyState(String streamid, String value){
        // Streams other than POWER1 are ignored, so updates for other points of the same device
        // leave the view alone.
        if (TextUtils.equals(streamid, SwitchPoint.POWER1.streamid())) {
            powerState = value;
            updateStateView();
        }
    }

    private void updateStateView() {
        // Example: "1" shows the on image and label; "2", null or an empty string all show off.
        if (TextUtils.equals(powerState, "1")) {
            powerIv.setImageResource(R.drawable.manipulator_power_on);
            stateTv.setText("阀门已打开");
        } else {
            powerIv.setImageResource(R.drawable.manipulator_power_off);
            stateTv.setText("阀门已关闭");
        }
    }

    private void initInject(long feedId, String uuid) {
        // Needs feedId and uuid from initIntent; the built injector assigns commandSender on this
        // activity.
        ManipulatorInjector.builder().setAppComponent(AppApplication.getInstance().getUserApi()).setPresenterModule(new ManipulatorPresenterModule(this, feedId, uuid)).build().inject(this);
    }

    private boolean initIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return false;
        }

        // Each check depends on the one before it, and any miss returns false, so onCreate
        // finishes before injection or views.
        if (!extras.containsKey("uuid")) {
            return false;
        }
        feedId = extras.getLong("feedId");
        uuid = extras.getString("uuid");
        if (TextUtils.isEmpty(uuid)) {
            return false;
        }
        // A null result here ends the screen just as a missing uuid does.
        deviceUuid = UUIDA.getUuidA(uuid);
        if (deviceUuid == null) {
            return false;
        }

        // The device must already be cached under this uuid, because initView reads its name and
        // isDeviceOnline passes it to the device manager.
        deviceInfo = AppApplication.getInstance().getDeviceCache().getDeviceByAddress(uuid);
        return  deviceInfo != null;
    }

    private void initView(){
        topBar.setTitle(deviceInfo.deviceName());
        topBar.addLeftImageButton(R.drawable.vector_ic_arrow_back_white, R.id.qmui_topbar_left_back_black)
                .setOnClickListener(v -> onBackPressed());

        topBar.addRightImageButton(R.drawable.vector_rsd_ic_hoz_more_white, R.id.qmui_topbar_more_horiz).setOnClickListener(view -> {
            moreMenuPresenter.showDeviceMenu(view);
        });

        powerBgIv.setOnClickListener(v -> {
            if (!isDeviceOnline()) {
                return;
            }
            // Toggle rule: on ("1") sends "2", and anything else, including an unknown null state,
            // sends "1". The view changes only when onPowerSuccess reports back.
            String value = "2";

            if (TextUtils.equals(powerState, "1")) {
                value = "2";
            } else {
                value = "1";
            }

            commandSender.sendPower(value);
        });
        refreshState();
    }

    @Override
    public void onPowerSuccess(String value) {
        ToastUtils.showToast(ManipulatorActivity.this, R.string.device_send_command_success);
        // The sent value becomes the new state without rereading the cache; for example, a sent
        // "2" redraws the off image.
        this.powerState = value;
        updateStateView();
    }

    @Override
    public void onPowerFailed(String errorCode, String errorMessage) {
        ToastUtils.showToast(ManipulatorActivity.this, getHttpResponseError(errorCode, errorMessage));
    }

    @Override
    public void onPowerError(Throwable e) {
        ToastUtils.showToast(ManipulatorActivity.this, R.string.server_error);
    }

    @Override
    public void setPresenter(DeviceDataProvider presenter) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These checks run before the layout is set or bus events are registered, so a bad launch
        // finishes with neither.
        if (!initIntent()) {
            finish();
            return;
        }
        initInject(feedId, uuid);
        ActivityTracker.register(this);

        RxBusUtils.register2(this);
        StatusBarHelper.setup(this);
        setContentView(R.layout.activity_manipulator);
        // Must follow setContentView so the bound views exist before initView uses them.
        ButterKnife.bind(this);
        moreMenuPresenter = new DeviceSettingsPresenter(this, feedId, uuid);
        initView();
    }

    @Override
    protected void onDestroy() {
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }
    @Subscribe
    public void onEvent(DeviceRenameEvent event) {
        // Keeps the shown title in step with a rename, and the new name is also written into
        // deviceInfo.
        if (event == null) {
            return;
        }
        if (event.deviceName == null) {
            return;
        }
        if (deviceInfo != null) {
            deviceInfo.deviceName = event.deviceName;
            topBar.setTitle(deviceInfo.deviceName());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rereads the cache, so changes made while the screen was hidden appear on return.
        refreshState();
    }

    @Subscribe
    public void onEvent(TransmissionStringMessage event) {
        if (event == null) {
            return;
        }
        if (event.data == null || event.data.device == null) {
            return;
        }
        if (event.data.streams == null) {
            return;
        }
        if (event.data.device.feed_id != feedId) {
            return;
        }

        for (TransmissionStringMessage.Streams stream : event.data.streams) {
            if (stream == null || TextUtils.isEmpty(stream.stream_id)) {
                continue;
            }
            if (stream.datapoints == null) {
                continue;
            }
            // The value comes from the device cache rather than from the message's datapoints,
            // which only need to be non-null. Only a POWER1 result changes the view.
            DeviceRepository.PropertyValue streamProperty = baseAppDevicesInterface().getDeviceStatusValue(feedId, stream.stream_id);
            if (streamProperty == null) {
                continue;
            }
            applyState(streamProperty.name, streamProperty.value);
        }
    }

    private DeviceRepository baseAppDevicesInterface() {
        return AppApplication.getInstance().getDeviceCache();
    }



    @Override
    @NonNull
    public <T> com.trello.rxlifecycle.LifecycleTransformer<T> bindUntilDestroyEvent() {
        return bindUntilEvent(ActivityEvent.DESTROY);
    }
}
