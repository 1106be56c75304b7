/*
 * Shows and controls one LED device. It resolves the device from intent extras and the device
 * cache, injects its control presenter, then keeps the power toggle, brightness seek bar and
 * preview picker in step with the device state. On every resume, refreshStatus reads the cached
 * stream values and routes each by stream id into updateState, which sets powerOn or brightness
 * and redraws. User input goes the other way: tapping the power image or ending a seek bar drag
 * updates local state and calls the presenter, but only after checkOnline passes. Rename events
 * from the bus retitle the top bar.
 */
package com.brirebex.smarthome.wifiapp.device.led;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.event.DeviceRenameEvent;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.DeviceRepository;
import com.brirebex.smarthome.wifiapp.device.DeviceDataProvider;
import com.brirebex.smarthome.wifiapp.device.DeviceSettingsPresenter;

import toast.ToastUtils;

import statusbar.StatusBarHelper;

import tracker.ActivityTracker;

import rsd.main.lib.R;
import rsd.ui.base.RsdRxSupportActivity;

import ssh.aar.tuya.view.WhiteBrightPicker;

import com.trello.rxlifecycle.LifecycleTransformer;

import com.trello.rxlifecycle.android.ActivityEvent;

import control.VelleDexPresenter;
import control.VelleDexView;

import device.stream.SwitchPoint;

public class LEDActivity extends RsdRxSupportActivity implements VelleDexView {

    /**
     * Set from the "feedId" extra; getLong gives 0 when that key is absent.
     */
    private Long feedId;
    private String uuid;

    /**
     * Cached record for uuid; initIntent only succeeds when it is non-null, so initView reads it
     * without a check.
     */
    private DeviceUUIDInfo deviceInfo;

    private boolean powerOn;
    /**
     * Device-side brightness scale. The seek bar works in percent, 0 to 100, and every conversion
     * divides or multiplies by this value.
     */
    private static int maxBrightness = 255;
    /**
     * Brightness on the 0..maxBrightness scale, for example 128 for a half-way slider.
     */
    private int brightness;

    /**
     * 绑定控件
     */
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    @BindView(R.id.contentLayout)
    ViewGroup contentLayout;
    @BindView(R.id.picker)
    WhiteBrightPicker picker;
    @BindView(R.id.valSeek)
    SeekBar valSeek;
    @BindView(R.id.valSeekTv)
    TextView valSeekTv;

    @BindView(R.id.powerIv)
    ImageView powerIv;

    VelleDexPresenter presenter;
    private DeviceSettingsPresenter inflateMorePresenter;

    /**
     * Only an Activity context is accepted; otherwise it returns false and starts nothing. The
     * extras use the keys that initIntent reads.
     */
    public static boolean start(@Nullable Context context, Long feedId,
                                  String uuid
    ) {
        if (!(context instanceof Activity)) {
            return false;
        }
        Intent intent = new Intent(context, LEDActivity.class);
        intent.putExtra("feedId", feedId);
        intent.putExtra("uuid", uuid);
        context.startActivity(intent);

        return true;
    }

    /**
     * Builds the component from the app-level user component and a module holding this view,
     * feedId and uuid, then injects this activity. It must run after initIntent has set both
     * values.
     */
    private void initInject(long feedId, String uuid) {
        DaggerLedComponent.builder()
                .setAppComponent(AppApplication.getInstance().getUserApi())
                .setModule(new LedModule(this, feedId, uuid))
                .build().inject(this);
    }

    /**
     * Succeeds only when the extras hold a non-empty "uuid" and the device cache knows that
     * address. Every other case returns false, and onCreate then finishes the activity.
     */
    private boolean initIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return false;
        }
        if (bundle.containsKey("uuid")) {
            uuid = bundle.getString("uuid");
            if (TextUtils.isEmpty(uuid)) {
                return false;
            }
            feedId = bundle.getLong("feedId");
            deviceInfo = AppApplication.getInstance().getDeviceCache().getDeviceByAddress(uuid);
            return deviceInfo != null;
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stops before inflating or registering anything when the extras do not identify a cached
        // device.
        if (!initIntent()) {
            finish();
            return;
        }
        initInject(feedId, uuid);

        // Registers for bus events so that onEvent receives rename notices.
        RxBusUtils.register2(this);
        ActivityTracker.add(this);

        StatusBarHelper.setup(this);
        setContentView(R.layout.act_device_led);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        inflateMorePresenter = new DeviceSettingsPresenter(this, feedId, uuid);

        initView();
    }

    /**
     * Writes the new name into deviceInfo before retitling, because the title is read from
     * deviceInfo.deviceName(). A null event or a null name is ignored.
     */
    @Subscribe
    public void onEvent(DeviceRenameEvent event) {
        if (event == null) {
            return;
        }
        String deviceName = event.deviceName;
        if (deviceName == null) {
            return;
        }
        if (deviceInfo != null) {
            deviceInfo.deviceName = deviceName;
            topBar.setTitle(deviceInfo.deviceName());
        }
    }

    private void initView() {
        topBar.setTitle(deviceInfo.deviceName());
        topBar.addLeftImageButton(R.drawable.vector_ic_arrow_back_white, R.id.qmui_topbar_item_left_back).setOnClickListener(v -> onBackPressed());
        topBar.addRightImageButton(R.drawable.vector_rsd_ic_hoz_more_white, R.id.qmui_topbar_more_horiz).setOnClickListener(
                view -> inflateMorePresenter.showDeviceMenu(view)
        );

        // The preview and percentage label follow every progress change, but a level command is
        // only sent when the drag ends, so one drag sends one command.
        valSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                picker.setWhiteBright(progress / 100f);
                valSeekTv.setText(progress + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (!checkOnline()) {
                    return;
                }
                // Converts percent to the device scale: progress 50 gives 50 / 100 * 255 = 127.5,
                // which rounds to 128.
                brightness = Math.round(seekBar.getProgress() / 100f * maxBrightness);
                presenter.setLevel(brightness);
            }
        });

        powerIv.setOnClickListener(view -> {
            if (!checkOnline()) {
                return;
            }
            // The toggle is applied to state and view locally before the presenter is called.
            powerOn = !powerOn;
            updatePowerView();
            presenter.setPower(powerOn);
        });

        // These defaults stay on screen until refreshStatus, run from onResume, replaces them with
        // cached values.
        powerOn = true;
        brightness = maxBrightness;
        updatePowerView();
        updateBrightnessView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshStatus();
    }

    /**
     * Shows a toast and returns false when the device manager reports the device offline. Both
     * control paths call this before changing any state.
     */
    private boolean checkOnline() {
        if (!AppApplication.getInstance().getDeviceManager().isOnline(deviceInfo)) {
            ToastUtils.show(this, "设备不在线");
            return false;
        }
        return true;
    }

    @SuppressLint("SetTextI18n")
    private void updateState(String streamId, String value) {
        // A power value of "1" means on; any other value, including null, means off.
        if (TextUtils.equals(streamId, SwitchPoint.POWER1.streamid())) {
            powerOn = TextUtils.equals(value, "1");
            updatePowerView();
        } else if (TextUtils.equals(streamId, "level1")) {
            // Expects a decimal integer on the device scale.
            brightness = Integer.parseInt(value);
            updateBrightnessView();
        }
    }

    /**
     * Converts the device scale back to percent: brightness 128 gives 128 / 255 * 100 = 50.2,
     * which rounds to 50. The label uses the same rounding, so it matches the seek bar.
     */
    private void updateBrightnessView() {
        picker.setWhiteBright((float) brightness / maxBrightness);
        valSeek.setProgress(Math.round((float) brightness / maxBrightness * 100));
        valSeekTv.setText(Math.round((float) brightness / maxBrightness * 100) + "%");
    }

    private void updatePowerView() {
        if (powerOn) {
            contentLayout.setVisibility(View.VISIBLE);
            powerIv.setImageResource(R.drawable.ic_power_on_black);
        } else {
            // The controls are hidden while the device is off; INVISIBLE still keeps their layout
            // space.
            contentLayout.setVisibility(View.INVISIBLE);
            powerIv.setImageResource(R.drawable.ic_power_off_black);
        }
    }

    /**
     * Reads the cached power and level values for feedId and routes each through updateState by
     * its name. Power is applied before level, and a missing value leaves the current state
     * unchanged.
     */
    private void refreshStatus() {
        DeviceRepository.PropertyValue propertyValue = baseAppDevicesInterface().getDeviceStatusValue(feedId, SwitchPoint.POWER1.streamid());
        if (propertyValue != null) {
            updateState(propertyValue.name, propertyValue.value);
        }
        propertyValue = baseAppDevicesInterface().getDeviceStatusValue(feedId, "level1");
        if (propertyValue != null) {
            updateState(propertyValue.name, propertyValue.value);
        }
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
    public void onControlSuccess() {

    }

    @Override
    public void showControlError(String s, String s1) {

    }

    @Override
    public void onControlFailure(Throwable throwable) {

    }

    @Override
    @NonNull
    public <T> LifecycleTransformer<T> bindUntilDestroyEvent() {
        // Streams bound with this transformer end when the activity reaches DESTROY.
        return bindUntilEvent(ActivityEvent.DESTROY);
    }

    /**
     * Device cache from the application, used both for status values and for the lookup in
     * initIntent.
     */
    private DeviceRepository baseAppDevicesInterface() {
        return AppApplication.getInstance().getDeviceCache();
    }
}
