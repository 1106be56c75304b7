/*
 * Shows one device's state, LED and light reading and sends changes to its LED, four numeric
 * settings and a factory reset. onCreate validates the intent extras, injects the presenter
 * through ActivityComponent, binds the views and wires the click listeners. Stream values are read
 * from the application's device cache on every resume and whenever an RxBus
 * TransmissionStringMessage arrives for this feed, then pass through applyStreamValue into the
 * fields and header. Each command first checks that the device is online and not in state "6",
 * then calls the presenter, whose VelleDexView callbacks report success or failure with a toast
 * and store returned values.
 */
package com.brirebex.smarthome.wifiapp.device.humanexistense;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.event.DeviceRenameEvent;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.DeviceRepository;
import com.brirebex.smarthome.wifiapp.device.DeviceSettingsPresenter;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

import device.stream.SensorDataPoint;

import toast.ToastUtils;

import picker.ListPickerDialogBuilder;

import statusbar.StatusBarHelper;

import tracker.ActivityTracker;

import evrelor.VelleDexPresenter;
import evrelor.VelleDexView;

import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;
import rsd.ui.base.RsdRxSupportActivity;

import com.trello.rxlifecycle.LifecycleTransformer;

import com.trello.rxlifecycle.android.ActivityEvent;

/**
 * Screen for one device identified by feedId and uuid. It receives VelleDexPresenter results
 * through the VelleDexView callbacks.
 */
public class HumanExistenseActivity extends RsdRxSupportActivity implements VelleDexView {


    /**
     * Set only by initIntent; feedId is 0 when the extra is absent, since Bundle.getLong falls
     * back to 0, and uuid is non-empty once initIntent succeeds.
     */
    private Long feedId;
    private String uuid;

    /**
     * Latest raw state and LED values as strings; null until a stream value arrives, which
     * refreshUi treats like any unlisted value.
     */
    private String state;
    private String ledState;
    /**
     * Light reading shown in lightTv; the next four hold device values that serve only as starting
     * positions for the pickers and are not displayed.
     */
    private int light;
    private int diffval;
    private int area;
    private int hold;

    /**
     * Kept in the device's raw unit: showBlockTimeDialog divides by 1000 and onBlockTimePicked
     * multiplies by 1000, so a stored 30000 opens the picker at 30.
     */
    private int block;

    private UUIDA uuidA;
    /**
     * Non-null after a successful initIntent; initView and the online check read it without a null
     * test.
     */
    private DeviceUUIDInfo deviceInfo;

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.topBgIv)
    ImageView topBgIv;
    @BindView(R.id.stateIv)
    ImageView stateIv;
    @BindView(R.id.stateTv)
    TextView stateTv;
    @BindView(R.id.lightTv)
    TextView lightTv;
    @BindView(R.id.ledLayout)
    ViewGroup ledLayout;
    @BindView(R.id.ledIv)
    ImageView ledIv;
    @BindView(R.id.diffvalLayout)
    ViewGroup diffvalLayout;
    @BindView(R.id.areaLayout)
    ViewGroup areaLayout;
    @BindView(R.id.holdLayout)
    ViewGroup holdLayout;
    @BindView(R.id.blockLayout)
    ViewGroup blockLayout;
    @BindView(R.id.factoryLayout)
    ViewGroup factoryLayout;

    /**
     * 获取intent内容
     */
    private boolean initIntent() {
        // Returns true only when the extras hold a non-empty uuid that UUIDA.getUuidA accepts and
        // the device cache has a device at that address; otherwise onCreate finishes the activity
        // before anything else runs. The uuid key decides the branch, so an intent carrying feedId
        // but no uuid is rejected.
        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return false;
        }
        if (bundle.containsKey("uuid")) {
            feedId = bundle.getLong("feedId");
            uuid = bundle.getString("uuid");
            if (TextUtils.isEmpty(uuid)) {
                return false;
            }
            uuidA = UUIDA.getUuidA(uuid);
            if (uuidA == null) {
                return false;
            }
            deviceInfo = AppApplication.getInstance().getDeviceCache().getDeviceByAddress(uuid);
            return deviceInfo != null;
        }
        return false;
    }

    /**
     * Must run after initIntent because the module is built from the checked feedId and uuid; on
     * return the presenter field is set.
     */
    private void initInject(long feedId, String uuid) {
        ActivityComponent.builder()
                .appComponent(AppApplication.getInstance().getUserApi())
                .module(new HumanExistenseModule(this, feedId, uuid))
                .build().inject(this);
    }

    /**
     * Assigned by HumanExistenseActivityMembersInjector during inject; every command setter goes
     * through it.
     */
    VelleDexPresenter presenter;
    /**
     * Created in onCreate and used only by the top bar's menu button.
     */
    DeviceSettingsPresenter devicePresenter;

    private void initView() {
        topBar.setTitle(deviceInfo.deviceName());
        topBar.addLeftImageButton(R.drawable.vector_ic_arrow_back_white, R.id.qmui_topbar_left_back_black).setOnClickListener(v -> onBackPressed());
        topBar.addRightImageButton(R.drawable.vector_rsd_ic_hoz_more_white, R.id.qmui_topbar_more_horiz).setOnClickListener(v -> devicePresenter.showDeviceMenu(v));
        // 指示灯
        ledLayout.setOnClickListener(v -> {
            if (!checkDeviceOnline()) {
                return;
            }
            if (!checkDeviceInitialized()) {
                return;
            }
            String nextState;
            // Toggles between "1" and "2"; any other value, including null before the LED stream
            // arrives, sends "1".
            if (TextUtils.equals(ledState, "1")) {
                nextState = "2";
            } else {
                nextState = "1";
            }
            // ledState is not changed here; it updates when onLedStateSet or a later stream value
            // reports it.
            presenter.setLed(nextState);
        });
        //光差值
        diffvalLayout.setOnClickListener(v -> showLightDiffDialog());
        //感应范围
        areaLayout.setOnClickListener(v -> showSensingRangeDialog());
        //延迟时间
        holdLayout.setOnClickListener(v -> showDelayDialog());
        //阻塞时间
        blockLayout.setOnClickListener(v -> showBlockTimeDialog());
        //恢复出厂
        factoryLayout.setOnClickListener(v -> showFactoryResetDialog());
    }

    /**
     * 刷新状态流数据
     */
    private void refreshStreams() {
        // Each of the seven stream ids is read from the device cache; a missing value is skipped,
        // and applyStreamValue dispatches on the returned name, not on the id asked for.
        DeviceRepository.PropertyValue propertyValue = baseAppDevicesInterface().getDeviceStatusValue(feedId, SensorDataPoint.STATE1.streamid());
        if (propertyValue != null) {
            applyStreamValue(propertyValue.name, propertyValue.value);
        }
        propertyValue = baseAppDevicesInterface().getDeviceStatusValue(feedId, SensorDataPoint.LED.streamid());
        if (propertyValue != null) {
            applyStreamValue(propertyValue.name, propertyValue.value);
        }
        propertyValue = baseAppDevicesInterface().getDeviceStatusValue(feedId, SensorDataPoint.LIGHT.streamid());
        if (propertyValue != null) {
            applyStreamValue(propertyValue.name, propertyValue.value);
        }
        propertyValue = baseAppDevicesInterface().getDeviceStatusValue(feedId, SensorDataPoint.DIFFVAL.streamid());
        if (propertyValue != null) {
            applyStreamValue(propertyValue.name, propertyValue.value);
        }
        propertyValue = baseAppDevicesInterface().getDeviceStatusValue(feedId, SensorDataPoint.AREA.streamid());
        if (propertyValue != null) {
            applyStreamValue(propertyValue.name, propertyValue.value);
        }
        propertyValue = baseAppDevicesInterface().getDeviceStatusValue(feedId, SensorDataPoint.HOLD.streamid());
        if (propertyValue != null) {
            applyStreamValue(propertyValue.name, propertyValue.value);
        }
        propertyValue = baseAppDevicesInterface().getDeviceStatusValue(feedId, SensorDataPoint.BLOCK.streamid());
        if (propertyValue != null) {
            applyStreamValue(propertyValue.name, propertyValue.value);
        }
    }

    /**
     * 设备在线状态，否则无法进行操作
     */
    private boolean checkDeviceOnline() {
        // Shows a toast and returns false when the device is offline; every command path calls
        // this before checkDeviceInitialized.
        if (!AppApplication.getInstance().getDeviceManager().isOnline(deviceInfo)) {
            ToastUtils.show(this, "设备不在线");
            return false;
        }
        return true;
    }

    /**
     * 检查设备状态是不是6，不是6可以继续操作
     */
    private boolean checkDeviceInitialized() {
        // State "6" is the value refreshUi shows as initializing; commands are refused with a
        // toast while it holds, and a null state passes.
        if (TextUtils.equals(state, "6")) {
            ToastUtils.show(this, "设备正在初始化中");
            return false;
        }
        return true;
    }

    /**
     * The dialogs open without any checks, so the online and state checks happen here at pick
     * time; the position is then sent as a decimal string, so 45 becomes "45".
     */
    private void onLightDiffPicked(QMUIBottomSheet qmuiBottomsheet, int position) {
        if (!checkDeviceOnline()) {
            return;
        }
        if (!checkDeviceInitialized()) {
            return;
        }
        presenter.setDiffVal(String.valueOf(position));
    }

    /**
     * 设置延迟时间
     */
    private void onDelayPicked(QMUIBottomSheet qmuiBottomsheet, int position) {
        if (!checkDeviceOnline()) {
            return;
        }
        if (!checkDeviceInitialized()) {
            return;
        }
        presenter.setHold(String.valueOf(position));
    }

    /**
     * 设置阻塞时间
     */
    private void onBlockTimePicked(QMUIBottomSheet qmuiBottomsheet, int position) {
        if (!checkDeviceOnline()) {
            return;
        }
        if (!checkDeviceInitialized()) {
            return;
        }
        // Converts seconds to the device unit: picking 30 sends "30000".
        presenter.setBlock(String.valueOf(position * 1000));
    }

    /**
     * 感应范围设置
     */
    private void onSensingRangePicked(QMUIBottomSheet qmuiBottomsheet, int position) {
        if (!checkDeviceOnline()) {
            return;
        }
        if (!checkDeviceInitialized()) {
            return;
        }
        presenter.setArea(String.valueOf(position));
    }

    /**
     * Static because it needs no activity state; it only closes the dialog.
     */
    private static void onFactoryResetCancelled(QMUIDialog dialog, int index) {
        dialog.dismiss();
    }

    private void onFactoryResetConfirmed(QMUIDialog dialog, int index) {
        // The dialog closes before the checks, so a refused reset still dismisses it.
        dialog.dismiss();
        if (!checkDeviceOnline()) {
            return;
        }
        if (!checkDeviceInitialized()) {
            return;
        }
        presenter.setFactory("1");
    }

    /**
     * Returns false without starting anything when context is null or not an Activity; the feedId
     * and uuid keys must match those read by initIntent.
     */
    public static boolean launch(@Nullable Context context, Long feedId, String uuid) {
        if (!(context instanceof Activity)) {
            return false;
        }
        Intent intent = new Intent(context, HumanExistenseActivity.class);
        intent.putExtra("feedId", feedId);
        intent.putExtra("uuid", uuid);
        context.startActivity(intent);
        return true;
    }

    /**
     * Stores a stream value by its id; only state, LED and light changes redraw the header, while
     * the other four only update picker start values, and unknown ids are ignored. Numeric streams
     * go through Integer.valueOf, which throws NumberFormatException for a null or non-numeric
     * value.
     */
    @SuppressLint("SetTextI18n")
    private void applyStreamValue(String tag, String value) {
        if (TextUtils.equals(tag, SensorDataPoint.STATE1.streamid())) {
            this.state = value;
            refreshUi();
        } else if (TextUtils.equals(tag, SensorDataPoint.LED.streamid())) {
            this.ledState = value;
            refreshUi();
        } else if (TextUtils.equals(tag, SensorDataPoint.LIGHT.streamid())) {
            this.light = Integer.valueOf(value);
            refreshUi();
        } else if (TextUtils.equals(tag, SensorDataPoint.DIFFVAL.streamid())) {
            this.diffval = Integer.valueOf(value);
        } else if (TextUtils.equals(tag, SensorDataPoint.AREA.streamid())) {
            this.area = Integer.valueOf(value);
        } else if (TextUtils.equals(tag, SensorDataPoint.HOLD.streamid())) {
            this.hold = Integer.valueOf(value);
        } else if (TextUtils.equals(tag, SensorDataPoint.BLOCK.streamid())) {
            this.block = Integer.valueOf(value);
        }
    }

    /**
     * Redraws the header from state, light and ledState. State "5" uses the second background and
     * the abnormal image; "6" shows the initializing image with an empty label and a wait message
     * in place of the light; "1" to "4" and "7" each pick their own image and label; any other
     * value, such as null, leaves image and label as they were but still updates the light text.
     */
    private void refreshUi() {
        if (TextUtils.equals(state, "5")) {
            //工作异常
            topBgIv.setImageResource(R.drawable.device_human_existense_top_bg_2);
            stateIv.setImageResource(R.drawable.device_human_existense_state_abnormal);
            stateTv.setText("工作异常");
            lightTv.setText("光感值 " + light + " Lux");
        } else {
            topBgIv.setImageResource(R.drawable.device_human_existense_top_bg_1);
            if (TextUtils.equals(state, "6")) {
                //初始化中
                stateIv.setImageResource(R.drawable.device_human_existense_state_initial);
                stateTv.setText("");
                lightTv.setText("设备正在初始化中\n请稍后再操作");
            } else {
                if (TextUtils.equals(state, "1")) {
                    stateIv.setImageResource(R.drawable.device_human_existense_state_none);
                    stateTv.setText("无人状态");
                } else if (TextUtils.equals(state, "2")) {
                    stateIv.setImageResource(R.drawable.device_human_existense_state_active);
                    stateTv.setText("活动状态");
                } else if (TextUtils.equals(state, "3")) {
                    stateIv.setImageResource(R.drawable.device_human_existense_state_fallow);
                    stateTv.setText("休闲状态");
                } else if (TextUtils.equals(state, "4")) {
                    stateIv.setImageResource(R.drawable.device_human_existense_state_sleep);
                    stateTv.setText("睡眠状态");
                } else if (TextUtils.equals(state, "7")) {
                    stateIv.setImageResource(R.drawable.device_human_existense_state_initial_completed);
                    stateTv.setText("初始化完成");
                }
                lightTv.setText("光感值 " + light + " Lux");
            }
        }
        //led灯状态
        if (TextUtils.equals(ledState, "1")) {
            // Only "1" means on; "2", null or anything else shows off.
            ledIv.setImageResource(R.drawable.device_human_existense_led_on);
        } else {
            ledIv.setImageResource(R.drawable.device_human_existense_led_off);
        }
    }

    /**
     * Opens a 0 to 100 picker starting at the stored area value.
     */
    private void showSensingRangeDialog() {
        ListPickerDialogBuilder builder = new ListPickerDialogBuilder(this);
        builder.setTitle("感应范围")
                .setMin(0)
                .setMax(100)
                .setValue(area)
                .setOnValuePickedListener(this::onSensingRangePicked);
        builder.build().show();
    }

    /**
     * Range is 0 to 119 seconds; the start value uses integer division, so a stored 1500 opens at
     * 1.
     */
    private void showBlockTimeDialog() {
        ListPickerDialogBuilder builder = new ListPickerDialogBuilder(this);
        builder.setTitle("阻塞时间（秒）")
                .setMin(0)
                .setMax(119)
                .setValue(block / 1000)
                .setOnValuePickedListener(this::onBlockTimePicked);
        builder.build().show();
    }

    /**
     * Range starts at 10, not 0, and opens at the stored diffval.
     */
    private void showLightDiffDialog() {
        ListPickerDialogBuilder builder = new ListPickerDialogBuilder(this);
        builder.setTitle("光感差值")
                .setMin(10)
                .setMax(100)
                .setValue(diffval)
                .setOnValuePickedListener(this::onLightDiffPicked);
        builder.build().show();
    }

    /**
     * Cancel only dismisses; ok dismisses, runs both checks and sends "1".
     */
    private void showFactoryResetDialog() {
        new QMUIDialog.MessageDialogBuilder(this)
                .setTitle(SensorDataPoint.FACTORY.streamname())
                .setMessage("确定要进行恢复初始化？")
                .addAction(R.string.cancel, HumanExistenseActivity::onFactoryResetCancelled)
                .addAction(R.string.ok, this::onFactoryResetConfirmed)
                .show();
    }

    private void showDelayDialog() {
        ListPickerDialogBuilder builder = new ListPickerDialogBuilder(this);
        // Range is 2 to 7200, opening at the stored hold value.
        builder.setTitle("延迟时间（秒）").setMin(2).setMax(7200).setValue(hold).setOnValuePickedListener(this::onDelayPicked);
        builder.build().show();
    }

    /**
     * Order matters: the intent is checked first so a bad launch finishes before injection, inject
     * needs feedId and uuid, ButterKnife.bind must follow setContentView, and initView needs the
     * bound views and deviceInfo.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!initIntent()) {
            finish();
            return;
        }
        initInject(feedId, uuid);
        ActivityTracker.add(this);
        RxBusUtils.register(this);
        StatusBarHelper.setup(this);
        setContentView(R.layout.activity_device_human_existense);
        ButterKnife.bind(this);
        devicePresenter = new DeviceSettingsPresenter(this, feedId, uuid);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Stops RxBus delivery so stream and rename events no longer reach this screen once it is
        // destroyed.
        RxBusUtils.unregister(this);
        super.onDestroy();
    }


    @Subscribe
    public void onEvent(DeviceRenameEvent event) {
        // A null event or name is ignored; otherwise the new name goes into deviceInfo, from which
        // deviceName() builds the title.
        if (event != null && event.deviceName != null && deviceInfo != null) {
            deviceInfo.deviceName = event.deviceName;
            topBar.setTitle(deviceInfo.deviceName());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first after onCreate, so the header shows cached
        // values before any stream message arrives.
        refreshStreams();
    }

    @Subscribe
    public void onEvent(TransmissionStringMessage message) {
        // Messages for other feeds are dropped; for each stream entry with an id and datapoints,
        // the value is read back from the device cache rather than from the message, so the screen
        // shows whatever the cache holds for that stream when the event is handled.
        if (message != null && message.data != null && message.data.device != null && message.data.streams != null
        ) {
            if (message.data.device.feed_id != feedId) return;
            for (TransmissionStringMessage.Streams item : message.data.streams) {
                if (item == null) continue;
                if (TextUtils.isEmpty(item.stream_id)) continue;
                if (item.datapoints == null) continue;

                DeviceRepository.PropertyValue station = baseAppDevicesInterface().getDeviceStatusValue(feedId, item.stream_id);
                if (station != null) {
                    applyStreamValue(station.name, station.value);
                }
            }
        }
    }


    /**
     * All stream reads go through the application's device cache.
     */
    private DeviceRepository baseAppDevicesInterface() {
        return AppApplication.getInstance().getDeviceCache();
    }

    //********************************************************
    //下面为presenter回调

    @Override
    public void onDiffvalSet(String command) {
        // The four setting callbacks store the returned command so the next picker opens at the
        // new value; they don't redraw, since these values are not displayed.
        ToastUtils.show(this, getString(R.string.device_send_command_success));
        this.diffval = Integer.valueOf(command);
    }

    @Override
    public void onAreaSet(String command) {
        ToastUtils.show(this, getString(R.string.device_send_command_success));
        this.area = Integer.valueOf(command);
    }

    @Override
    public void onHoldSet(String command) {
        ToastUtils.show(this, getString(R.string.device_send_command_success));
        this.hold = Integer.valueOf(command);
    }

    @Override
    public void onBlockSet(String command) {
        ToastUtils.show(this, getString(R.string.device_send_command_success));
        // Stores the command as-is, so "30000" here reopens the block picker at 30.
        this.block = Integer.valueOf(command);
    }

    @Override
    public void onLedStateSet(String command) {
        ToastUtils.show(this, getString(R.string.device_send_command_success));
        // Unlike the other setters, the LED result redraws the header so the lamp icon changes at
        // once.
        this.ledState = command;
        refreshUi();
    }

    @Override
    public void onCommandSent(String command) {
        ToastUtils.show(this, getString(R.string.device_send_command_success));
    }

    /**
     * Both loading callbacks are empty, so requests show no progress indicator on this screen.
     */
    @Override
    public void dismissLoading() {
    }

    @Override
    public void showLoading() {
        //do nothing
    }


    //******************************************************
    //下面时错误接口统一处理
    @Override
    public void onRequestFailed(String error, String tag) {
        // The six failure callbacks all toast the message getHttpResponseError builds from error
        // and tag; the six error callbacks below all toast the generic server error string and
        // ignore the throwable.
        ToastUtils.show(this, getHttpResponseError(error, tag));
    }

    @Override
    public void onRequestFailed2(String error, String tag) {
        ToastUtils.show(this, getHttpResponseError(error, tag));
    }

    @Override
    public void onRequestFailed3(String error, String tag) {
        ToastUtils.show(this, getHttpResponseError(error, tag));
    }

    @Override
    public void onRequestFailed4(String error, String tag) {
        ToastUtils.show(this, getHttpResponseError(error, tag));
    }

    @Override
    public void onRequestFailed5(String error, String tag) {
        ToastUtils.show(this, getHttpResponseError(error, tag));
    }

    @Override
    public void onRequestFailed6(String error, String tag) {
        ToastUtils.show(this, getHttpResponseError(error, tag));
    }

    @Override
    public void onRequestError(Throwable throwable) {
        ToastUtils.showRes(this, R.string.server_error);
    }

    @Override
    public void onRequestError2(Throwable throwable) {
        ToastUtils.showRes(this, R.string.server_error);
    }

    @Override
    public void onRequestError3(Throwable throwable) {
        ToastUtils.showRes(this, R.string.server_error);
    }

    @Override
    public void onRequestError4(Throwable throwable) {
        ToastUtils.showRes(this, R.string.server_error);
    }

    @Override
    public void onRequestError5(Throwable throwable) {
        ToastUtils.showRes(this, R.string.server_error);
    }

    @Override
    public void onRequestError6(Throwable throwable) {
        ToastUtils.showRes(this, R.string.server_error);
    }

    @NonNull
    @Override
    public <T> LifecycleTransformer<T> bindUntilDestroyEvent() {
        // Lets callers bind their Rx streams to end when the activity reaches DESTROY.
        return bindUntilEvent(ActivityEvent.DESTROY);
    }

    /**
     * Ignores the provider; the presenter arrives through inject instead.
     */
    @Override
    public void setPresenter(com.brirebex.smarthome.wifiapp.device.DeviceDataProvider presenter) {
        //do nothing
    }

}
