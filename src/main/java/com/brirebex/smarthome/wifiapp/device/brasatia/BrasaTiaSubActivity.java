/*
 * Screen for one air conditioning sub-device: it shows power, set and measured temperature, mode
 * and fan speed, and sends changes through an injected controller. onCreate validates the launch
 * extras, injects dependencies, binds views and wires handlers. onResume pulls cached property
 * values, and bus messages for the same feed push updates. Every incoming value passes through
 * applyDeviceState or an onXChanged callback into five state fields, and refreshViews redraws the
 * whole screen from those fields. Click and seek bar handlers never change state themselves: they
 * compute the next value and send it, and the screen changes only when a callback, the cache or
 * the bus reports a value.
 */
package com.brirebex.smarthome.wifiapp.device.brasatia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.event.DeviceDisbindEvent;
import com.brirebex.smarthome.base.event.DeviceRenameEvent;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.DeviceRepository;
import com.brirebex.smarthome.wifiapp.device.DeviceDataProvider;
import com.brirebex.smarthome.wifiapp.device.DeviceSettingsPresenter;

import toast.ToastUtils;
import statusbar.StatusBarHelper;

import java.util.Locale;

import tracker.ActivityTracker;
import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;
import rsd.ui.base.RsdRxSupportActivity;

import brasatia.BrasaTiaSubPresenter;
import brasatia.BrasaTiaSubView;
import com.trello.rxlifecycle.android.ActivityEvent;

public class BrasaTiaSubActivity extends RsdRxSupportActivity implements BrasaTiaSubView {

    /**
     * Launch extras, checked together in initIntent before anything else in onCreate uses them.
     */
    private String uuid;
    private Long feedId;
    private UUIDA uuidObject;
    /**
     * Resolved from uuid in initIntent; deviceInfo also supplies the title and the device id
     * matched against bus events.
     */
    private DeviceUUIDInfo deviceInfo;

    /**
     * Stored as the raw string received; refreshViews treats only "1" as on, so any other value,
     * the default included, draws the off style.
     */
    private String powerState = "2";//开关状态 1 开 2 关
    /**
     * Both temperatures stay 0 until a value arrives from the cache, the bus or a callback.
     */
    private int targetTemp;// 设定的温度
    private int currentTemp;// 中央空调测得的当前温度
    private int mode;//模式 1:制冷 2:送风   4:除湿 8:制热
    private int windSpeed;//风速 0：自动 1：低风 2：中风 4：高风

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    /**
     * Not view-bound; the click and seek bar handlers send their commands through controller.
     */
    BrasaTiaSubPresenter controller;
    /**
     * Created in onCreate after binding and used by the top bar's more button.
     */
    DeviceSettingsPresenter morePresenter;

    //cur temp
    @BindView(R.id.curTempTv)
    TextView curTempTv;
    @BindView(R.id.unitTv)
    TextView unitTv;
    @BindView(R.id.modeStateIv)
    ImageView modeStateIv;
    @BindView(R.id.windSpeedStateIv)
    ImageView windSpeedStateIv;

    //set temp
    @BindView(R.id.setTempTv)
    TextView setTempTv;
    @BindView(R.id.setTempSeekBar)
    SeekBar setTempSeekBar;
    @BindView(R.id.minTempTv)
    TextView minTempTv;// 16左右时的值
    @BindView(R.id.maxTempTv)
    TextView maxTempTv;// 30左右时的值

    @BindView(R.id.funPowerLayout)
    ViewGroup funPowerLayout;
    @BindView(R.id.funPowerIv)
    ImageView funPowerIv;
    @BindView(R.id.funPowerTv)
    TextView funPowerTv;

    @BindView(R.id.funModeLayout)
    ViewGroup funModeLayout;
    @BindView(R.id.funWindSpeedLayout)
    ViewGroup funWindSpeedLayout;
    @BindView(R.id.funModeCoolLayout)
    ViewGroup funModeCoolLayout;
    @BindView(R.id.funModeHotLayout)
    ViewGroup funModeHotLayout;

    /**
     * Shows a toast as a side effect when the device is offline, so callers simply return on
     * false.
     */
    private boolean isDeviceOnline() {
        if (!AppApplication.getInstance().getDeviceManager().isDeviceOnline(deviceInfo)) {
            ToastUtils.showText(this, "设备不在线");
            return false;
        }
        return true;
    }

    //刷新状态
    private void refreshDeviceStates() {
        // Reads five cached properties by name and skips any that are missing, leaving that field
        // unchanged. Each value found redraws the screen, so up to five refreshViews calls run in
        // a row.
        DeviceRepository.PropertyValue power = baseAppDevicesInterface().getDeviceStatusValue(feedId, "power");
        if (power != null) {
            applyDeviceState(power.name, power.value);
        }
        DeviceRepository.PropertyValue tem = baseAppDevicesInterface().getDeviceStatusValue(feedId, "tem");
        if (tem != null) {
            applyDeviceState(tem.name, tem.value);
        }
        DeviceRepository.PropertyValue ctem = baseAppDevicesInterface().getDeviceStatusValue(feedId, "ctem");
        if (ctem != null) {
            applyDeviceState(ctem.name, ctem.value);
        }
        DeviceRepository.PropertyValue mode = baseAppDevicesInterface().getDeviceStatusValue(feedId, "mode");
        if (mode != null) {
            applyDeviceState(mode.name, mode.value);
        }
        DeviceRepository.PropertyValue fan = baseAppDevicesInterface().getDeviceStatusValue(feedId, "fan");
        if (fan != null) {
            applyDeviceState(fan.name, fan.value);
        }
    }

    /**
     * Returns false and starts nothing unless the context is an Activity; a null context fails the
     * same check.
     */
    public static boolean start(@Nullable Context context, Long feedId, String uuid) {
        if (!(context instanceof Activity)) {
            return false;
        }

        Intent intent = new Intent(context, BrasaTiaSubActivity.class);
        // These extra keys must match the ones initIntent reads.
        intent.putExtra("feedId", feedId);
        intent.putExtra("uuid", uuid);
        context.startActivity(intent);
        return true;
    }

    @SuppressLint("SetTextI18n")
    private void applyDeviceState(String name, String value) {//属性名称 属性值
        // Dispatches on the property name; an unknown name is ignored and nothing is redrawn.
        // Numeric properties go through Integer.valueOf, so a non-numeric value throws
        // NumberFormatException out of this method.
        if (TextUtils.equals(name, "power")) {
            powerState = value;
            refreshViews();

        } else if (TextUtils.equals(name, "tem")) {
            targetTemp = Integer.valueOf(value);
            refreshViews();

        } else if (TextUtils.equals(name, "ctem")) {
            currentTemp = Integer.valueOf(value);
            refreshViews();

        } else if (TextUtils.equals(name, "mode")) {
            mode = Integer.valueOf(value);
            refreshViews();

        } else if (TextUtils.equals(name, "fan")) {
            windSpeed = Integer.valueOf(value);
            refreshViews();
        }
    }

    private void refreshViews() {
        // 电源状态 高低风样式
        if (TextUtils.equals(powerState, "1")) {
            int tintColor = ContextCompat.getColor(this, R.color.air_control_center_cool_color);
            curTempTv.setTextColor(tintColor);
            unitTv.setTextColor(tintColor);

            // A mode outside 1, 2, 4 and 8 falls back to the same icon as mode 4.
            if (mode == 1) {//制冷
                modeStateIv.setImageResource(R.drawable.air_control_center_mode_cool_blue);
            } else if (mode == 2) {//送风
                modeStateIv.setImageResource(R.drawable.air_control_center_mode_hum_blue);
            } else if (mode == 4) {//除湿
                modeStateIv.setImageResource(R.drawable.air_control_center_mode_wind_blue);
            } else if (mode == 8) {//制热
                modeStateIv.setImageResource(R.drawable.air_control_center_mode_hot_blue);
            } else {
                modeStateIv.setImageResource(R.drawable.air_control_center_mode_wind_blue);
            }

            funPowerIv.setSelected(true);
            funPowerTv.setTextColor(tintColor);

        } else {
            int tintColor = ContextCompat.getColor(this, R.color.air_control_center_grey_color);
            curTempTv.setTextColor(tintColor);
            unitTv.setTextColor(tintColor);

            if (mode == 1) {//制冷
                modeStateIv.setImageResource(R.drawable.air_control_center_mode_cool_grey_state);
            } else if (mode == 2) {//送风
                modeStateIv.setImageResource(R.drawable.air_control_center_mode_hum_grey_state);
            } else if (mode == 4) {//除湿
                modeStateIv.setImageResource(R.drawable.air_control_center_mode_wind_grey_state);
            } else if (mode == 8) {//制热
                modeStateIv.setImageResource(R.drawable.air_control_center_mode_hot_grey_state);
            } else {
                modeStateIv.setImageResource(R.drawable.air_control_center_mode_wind_grey_state);
            }

            funPowerIv.setSelected(false);
            funPowerTv.setTextColor(tintColor);
        }

        // The temperatures and the fan icon are drawn the same way whether power is on or off.
        curTempTv.setText("" + currentTemp);
        setTempTv.setText(String.format(Locale.getDefault(), "温度（%d°C）", targetTemp));
        // The seek bar counts up from 16°C: a target of 24 gives progress 8. This setProgress is
        // not a user change, so the listener sends no command.
        setTempSeekBar.setProgress(targetTemp - 16);

        // A fan speed other than 0, 1, 2 and 4 shows the same icon as 0.
        if (windSpeed == 0) {
            windSpeedStateIv.setImageResource(R.drawable.air_control_center_wind_speed_0);
        } else if (windSpeed == 1) {
            windSpeedStateIv.setImageResource(R.drawable.air_control_center_wind_speed_5);
        } else if (windSpeed == 2) {
            windSpeedStateIv.setImageResource(R.drawable.air_control_center_wind_speed_3);
        } else if (windSpeed == 4) {
            windSpeedStateIv.setImageResource(R.drawable.air_control_center_wind_speed_1);
        } else {
            windSpeedStateIv.setImageResource(R.drawable.air_control_center_wind_speed_0);
        }
    }

    /**
     * Builds the component from the app-level component and a module carrying this view, feed id
     * and uuid, then injects this activity; initIntent must already have set both ids.
     */
    private void initInject(long feedId, String uuid) {
        BrasaTiaSubComponentImpl.builder()
                .setAppComponent(AppApplication.getInstance().getUserApi())
                .setModule(new BrasaTiaSubModule(this, feedId, uuid))
                .build()
                .inject(this);
    }

    private boolean initIntent() {
        // Every check here returns false on failure, and onCreate then finishes the activity.
        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }

        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return false;
        }

        if (!bundle.containsKey("uuid")) {
            return false;
        }

        // Only uuid is checked for presence; an absent feedId becomes 0 through getLong's default.
        feedId = bundle.getLong("feedId");
        uuid = bundle.getString("uuid");
        if (TextUtils.isEmpty(uuid)) {
            return false;
        }

        // A uuid that UUIDA cannot resolve, or one with no cached device, also rejects the launch.
        uuidObject = UUIDA.getUuidA(uuid);
        if (uuidObject == null) {
            return false;
        }

        deviceInfo = AppApplication.getInstance().getDeviceCache().getDeviceInfoByUuid(uuid);
        if (deviceInfo == null) {
            return false;
        }

        return true;
    }

    private void initView() {
        // deviceInfo is non-null here because onCreate calls initView only after initIntent
        // succeeds.
        topBar.setTitle(deviceInfo.deviceName());
        topBar.addLeftImageButton(R.drawable.vector_ic_arrow_back_white, R.id.qmui_topbar_back)
                .setOnClickListener(v -> onBackPressed());
        // The lambda reads morePresenter at click time; onCreate assigns it before initView runs.
        topBar.addRightImageButton(R.drawable.vector_rsd_ic_hoz_more_white, R.id.qmui_topbar_more_horiz)
                .setOnClickListener(view -> morePresenter.showDeviceMenu(view));

        // The bar spans 0 to 14, which maps to 16 through 30°C.
        setTempSeekBar.setMax(30 - 16);
        minTempTv.setText(String.valueOf(16));
        maxTempTv.setText(String.valueOf(30));
        setTempSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // changed is set only by user drags, so setProgress from refreshViews never triggers a
            // command; lastProgress holds where the drag ended.
            boolean changed;
            int lastProgress;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    changed = true;
                    lastProgress = progress;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // One command per drag, sent on release: releasing at progress 9 sends "25". The
                // flag is cleared even when offline, so that drag is dropped.
                if (changed && isDeviceOnline()) {
                    int temp = lastProgress + 16;
                    controller.setTemperature(String.valueOf(temp));
                }
                changed = false;
            }
        });

        funPowerLayout.setOnClickListener(v -> {
            if (!isDeviceOnline()) {
                return;
            }
            //设置开关状态 1 开 2 关
            String power = TextUtils.equals(powerState, "1") ? "2" : "1";
            controller.setPower(power);
        });
        funModeLayout.setOnClickListener(v -> {
            if (!isDeviceOnline()) {
                return;
            }
            // 1:制冷 2:送风  4:除湿  8:制热
            int tempMode;
            // Cycles 1, 2, 4, 8 and back to 1, and any unknown mode restarts at 1. For example,
            // mode 4 sends "8".
            if (mode == 1) {
                tempMode = 2;
            } else if (mode == 2) {
                tempMode = 4;
            } else if (mode == 4) {
                tempMode = 8;
            } else {
                tempMode = 1;
            }
            controller.setMode(String.valueOf(tempMode));
        });
        funWindSpeedLayout.setOnClickListener(v -> {
            if (!isDeviceOnline()) {
                return;
            }
            //0：自动 1：低风 2：中风 4：高风
            int tempFen;
            // Cycles 0, 1, 2, 4 and back to 0; any value other than 0, 1 and 2, 4 included, sends
            // 0.
            if (windSpeed == 0) {
                tempFen = 1;
            } else if (windSpeed == 1) {
                tempFen = 2;
            } else if (windSpeed == 2) {
                tempFen = 4;
            } else {
                tempFen = 0;
            }
            controller.setFanSpeed(String.valueOf(tempFen));
        });
        funModeCoolLayout.setOnClickListener(v -> {
            if (!isDeviceOnline()) {
                return;
            }
            // A shortcut that sends a fixed mode whatever the current one is; the hot button below
            // works the same way.
            int tempMode = 1;//1:制冷
            controller.setMode(String.valueOf(tempMode));
        });
        funModeHotLayout.setOnClickListener(v -> {
            if (!isDeviceOnline()) {
                return;
            }
            int tempMode = 8;//8:制热
            controller.setMode(String.valueOf(tempMode));
        });
    }

    //设置温度成功
    @Override
    public void onTempChanged(String result) {
        // The reported string must be numeric, as in applyDeviceState.
        targetTemp = Integer.valueOf(result);
        refreshViews();
    }

    //设置开机/关机成功
    @Override
    public void onPowerChanged(String state) {
        powerState = state;
        refreshViews();
    }

    //设置模式 制冷/送风/除湿/制热成功
    @Override
    public void onModeChanged(String mode) {
        this.mode = Integer.valueOf(mode);
        refreshViews();
    }

    //设置风速  自动/低风/中风/高风成功
    @Override
    public void onWindSpeedChanged(String fan) {
        this.windSpeed = Integer.valueOf(fan);
        refreshViews();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An invalid launch finishes before injection, bus registration and layout, so no views
        // are bound in that case.
        if (!initIntent()) {
            finish();
            return;
        }
        // Order matters: injection needs the ids from initIntent, ButterKnife.bind needs the
        // layout set first, and initView needs both the bound views and morePresenter.
        initInject(feedId, uuid);
        ActivityTracker.add(this);
        // Registers the @Subscribe methods with the bus; onDestroy unregisters them.
        RxBusUtils.register2(this);
        StatusBarHelper.applyStyle(this);
        setContentView(R.layout.activity_brasatia_sub);

        ButterKnife.bind(this);
        morePresenter = new DeviceSettingsPresenter(this, feedId, uuid);
        initView();
    }

    @Override
    protected void onDestroy() {
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    //设备修改名称
    @Subscribe
    public void onEvent(DeviceRenameEvent event) {
        if (event == null) {
            return;
        }

        // Ignores events for other devices and blank names. The cached deviceInfo name is updated
        // before the title so that later reads agree with it.
        if (deviceInfo == null || !TextUtils.equals(event.deviceId, deviceInfo.getDeviceId())) {
            return;
        }

        if (TextUtils.isEmpty(event.deviceName)) {
            return;
        }

        deviceInfo.deviceName = event.deviceName;
        topBar.setTitle(deviceInfo.deviceName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the cached values each time the screen comes back to the front, which picks up
        // changes made while it was hidden.
        refreshDeviceStates();
    }

    @Override
    public void setPresenter(DeviceDataProvider presenter) {

    }

    //设备解绑直接关闭页面
    @Subscribe
    public void onEvent(DeviceDisbindEvent event) {
        if (event == null) {
            return;
        }

        // Only an unbind of this screen's own device closes it.
        if (deviceInfo == null || !TextUtils.equals(event.deviceId, deviceInfo.getDeviceId())) {
            return;
        }

        finish();
    }

    //带有streams属性的数据类型
    @Subscribe
    public void onEvent(TransmissionStringMessage responseMessage) {
        // Messages missing data, device or streams are dropped.
        if (responseMessage == null
                || responseMessage.data == null
                || responseMessage.data.device == null
                || responseMessage.data.streams == null) {
            return;
        }

        // Compares against the unboxed feedId, so messages for other feeds are ignored.
        if (responseMessage.data.device.feed_id != feedId.longValue()) {
            return;
        }

        // Only the stream ids are taken from the message. Each value is read again from the device
        // cache by that id, so the cached value is what gets shown, and ids with no cached entry
        // are skipped.
        for (TransmissionStringMessage.Streams streams : responseMessage.data.streams) {
            if (streams == null || TextUtils.isEmpty(streams.stream_id) || streams.datapoints == null) {
                continue;
            }
            DeviceRepository.PropertyValue propertyValue = baseAppDevicesInterface().getDeviceStatusValue(feedId, streams.stream_id);
            if (propertyValue == null) {
                continue;
            }
            onEventSteamInfoChange(propertyValue.name, propertyValue.value);
        }
    }

    /**
     * Device cache that holds the property values for each feed.
     */
    private DeviceRepository baseAppDevicesInterface() {
        return AppApplication.getInstance().getDeviceCache();
    }

    private void onEventSteamInfoChange(String name, String value) { //属性名称 属性值
        applyDeviceState(name, value);
    }


    //********************************************** 错误处理  ***************************************************

    @Override
    public void showDeviceError(String errorCode, String errorMsg) {
        // Errors with a code and message show the formatted response text; errors carrying only a
        // Throwable show the generic server_error string.
        ToastUtils.showText(this, getHttpResponseError(errorCode, errorMsg));
    }

    @Override
    public void showTimeoutError(Throwable e) {
        ToastUtils.showTextRes(this, R.string.server_error);
    }

    @Override
    public void showConnectError(Throwable e) {
        ToastUtils.showTextRes(this, R.string.server_error);
    }

    @Override
    public void showRequestError(String errorCode, String errorMsg) {
        ToastUtils.showText(this, getHttpResponseError(errorCode, errorMsg));
    }

    @Override
    public void showServerFailure(String errorCode, String errorMsg) {
        ToastUtils.showText(this, getHttpResponseError(errorCode, errorMsg));
    }

    @Override
    public void showUnknownError(Throwable e) {
        ToastUtils.showTextRes(this, R.string.server_error);
    }

    @Override
    public void showLoadError(Throwable e) {
        ToastUtils.showTextRes(this, R.string.server_error);
    }

    @Override
    public void showControlError(String errorCode, String errorMsg) {
        ToastUtils.showText(this, getHttpResponseError(errorCode, errorMsg));
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void dismissLoading() {
    }

    @NonNull
    @Override
    public <T> com.trello.rxlifecycle.LifecycleTransformer<T> bindUntilDestroyEvent() {
        // Lets callers tie Rx subscriptions to this activity so they end on DESTROY.
        return bindUntilEvent(ActivityEvent.DESTROY);
    }


}
