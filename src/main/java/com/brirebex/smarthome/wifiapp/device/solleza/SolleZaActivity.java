/*
 * Shows one sensor device's readings (PM2.5, PM10, formaldehyde, temperature, humidity, battery)
 * and lets the user edit its alarm thresholds, alarm switches, no-disturb, language and
 * temperature unit. onCreate validates the launch extras against the device cache, builds the
 * Dagger graph that supplies the command presenter, binds the views and wires their listeners.
 * Readings reach the int fields through applyDataPoint, which re-renders every view via
 * refreshViews; data is pulled from the cache in onResume and again whenever an RxBus push names
 * this feed. Every user edit first checks that the device is online and then calls a setter on
 * control. The SolleZaView callbacks store the confirmed value and refresh, or show an error
 * toast.
 */
package com.brirebex.smarthome.wifiapp.device.solleza;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.event.DeviceRenameEvent;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.DeviceRepository;
import com.brirebex.smarthome.wifiapp.device.DeviceDataProvider;
import com.brirebex.smarthome.wifiapp.device.DeviceSettingsPresenter;

import javax.inject.Inject;

import toast.ToastUtils;

import statusbar.StatusBarHelper;

import tracker.ActivityTracker;

import solleza.SolleZaPresenter;
import solleza.SolleZaView;

import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;
import com.trello.rxlifecycle.android.ActivityEvent;
import rsd.ui.base.RsdRxSupportActivity;

/**
 * 空气盒子
 */
public class SolleZaActivity extends RsdRxSupportActivity implements SolleZaView {

    /**
     * Key into the device cache and the filter for pushed messages. Read with Bundle.getLong, so a
     * missing or null extra becomes 0 rather than null once initIntent succeeds.
     */
    private Long feedId;
    private String uuid;
    /**
     * Result of UUIDA.getUuidA(uuid). A null result makes initIntent reject the launch.
     */
    private UUIDA uuidA;
    private DeviceUUIDInfo deviceInfo;

    /**
     * Built by hand in onCreate after the views are bound, not injected. Only used to show the
     * device menu from the top bar's right button.
     */
    DeviceSettingsPresenter presenter;
    /**
     * Filled by initInject. Each settings command goes through it, and its results come back
     * through the SolleZaView callbacks below.
     */
    @Inject
    SolleZaPresenter control;

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.onlineIv)
    ImageView onlineIv;
    @BindView(R.id.onlineTv)
    TextView onlineTv;
    @BindView(R.id.noDisturbIv)
    ImageView noDisturbIv;
    @BindView(R.id.languageLayout)
    ViewGroup languageLayout;
    @BindView(R.id.languageDescTv)
    TextView languageDescTv;
    @BindView(R.id.measureLayout)
    ViewGroup measureLayout;
    @BindView(R.id.measureDescTv)
    TextView measureDescTv;
    @BindView(R.id.batteryTv)
    TextView batteryTv;
    @BindView(R.id.batteryDescTv)
    TextView batteryDescTv;
    @BindView(R.id.tempTv)
    TextView tempTv;
    @BindView(R.id.tempDescTv)
    TextView tempDescTv;
    @BindView(R.id.humiTv)
    TextView humiTv;
    @BindView(R.id.humiDescTv)
    TextView humiDescTv;
    @BindView(R.id.pm25Tv)
    TextView pm25Tv;
    @BindView(R.id.pm25DescTv)
    TextView pm25DescTv;
    @BindView(R.id.paTv)
    TextView paTv;
    @BindView(R.id.paDescTv)
    TextView paDescTv;
    @BindView(R.id.airTv)
    TextView airTv;
    @BindView(R.id.airDescTv)
    TextView airDescTv;
    @BindView(R.id.heatIv)
    ImageView heatIv;
    @BindView(R.id.heatValueDescTv)
    TextView heatValueDescTv;
    @BindView(R.id.heatValueSeek)
    SeekBar heatValueSeek;
    @BindView(R.id.coldIv)
    ImageView coldIv;
    @BindView(R.id.coldValueDescTv)
    TextView coldValueDescTv;
    @BindView(R.id.coldValueSeek)
    SeekBar coldValueSeek;
    @BindView(R.id.wetIv)
    ImageView wetIv;
    @BindView(R.id.wetValueDescTv)
    TextView wetValueDescTv;
    @BindView(R.id.wetValueSeek)
    SeekBar wetValueSeek;
    @BindView(R.id.dryIv)
    ImageView dryIv;
    @BindView(R.id.dryValueDescTv)
    TextView dryValueDescTv;
    @BindView(R.id.dryValueSeek)
    SeekBar dryValueSeek;

    /**
     * Last known device state. Each field stays 0 until a matching stream value is applied, so an
     * empty cache renders as zero readings and all switches off.
     */
    private int pm25;
    private int formaldehyde;
    private int temperature;
    private int humidity;
    private int battery;
    private int charging;
    private int pm10;
    /**
     * 1 means English. Any other value is shown as Chinese, matching the index order of the
     * language dialog.
     */
    private int language;
    /**
     * 1 means Celsius display. Any other value, including the default 0, shows Fahrenheit,
     * matching the unit dialog where index 0 is Fahrenheit.
     */
    private int tempMode;
    /**
     * 1 is on. The toggle sends the opposite of this value.
     */
    private int noDisturb;
    /**
     * tempHigh and tempLow hold whole degrees Celsius whatever the display unit. The high seek bar
     * covers 10 to 40 and the low one covers -20 to 10.
     */
    private int tempHigh;
    private int tempLow;
    /**
     * Humidity thresholds in percent. Both seek bars keep the default max of 100, so progress
     * equals percent.
     */
    private int humHigh;
    private int humLow;
    /**
     * Alarm switches: 1 is on and any other value is off. Each tap sends the opposite, and the
     * field changes only when the success callback arrives.
     */
    private int heatWarningSwitch;
    private int coldWarningSwitch;
    private int wetWarningSwitch;
    private int dryWarningSwitch;

    /**
     * Builds the per-screen component from the app-level component and a module that carries this
     * view, feedId and uuid, then injects control. feedId is unboxed here, so initIntent must have
     * succeeded first.
     */
    private void initInject(long feedId, String uuid) {

        DaggerSolleZaComponent.builder()
                .appComponent(AppApplication.getInstance().getUserApi())
                .module(new SolleZaModule(this, feedId, uuid))
                .build()
                .inject(this);

    }


    /**
     * Returns true only when a non-empty uuid extra is present, UUIDA accepts it and the device
     * cache holds a device with that address. On any false return, fields set before the failing
     * check stay assigned, but onCreate finishes the activity anyway.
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
        if (extras.containsKey("uuid")) {
            feedId = extras.getLong("feedId");
            uuid = extras.getString("uuid");
            if (TextUtils.isEmpty(uuid)) {
                return false;
            }
            uuidA = UUIDA.getUuidA(uuid);
            if (uuidA == null) {
                return false;
            }
            deviceInfo = AppApplication.getInstance().getDeviceCache().getDeviceByAddress(uuid);
            if (deviceInfo == null)
                return false;
        } else {
            return false;
        }

        return true;
    }


    /**
     * Needs bound views and a non-null deviceInfo. Every control that changes device state
     * re-checks online status at the moment of use before sending a command.
     */
    private void initView() {
        topBar.setTitle(deviceInfo.deviceName());
        topBar.addLeftImageButton(R.drawable.vector_ic_arrow_back_white, R.id.top_bar_left_image).setOnClickListener(view -> onBackPressed());
        topBar.addRightImageButton(R.drawable.vector_rsd_ic_hoz_more_white, R.id.qmui_topbar_more_horiz).setOnClickListener(view -> {
            presenter.showDeviceMenu(view);
        });


        // The online indicator is set only here, so it reflects the state when the screen was
        // created.
        boolean online = AppApplication.getInstance().getDeviceManager().isDeviceOnline(deviceInfo);
        onlineIv.setImageResource(online ? R.drawable.sensor_air_box_online : R.drawable.sensor_air_box_offline);
        onlineTv.setText(online ? "在线" : "离线");


        noDisturbIv.setOnClickListener(v -> {
            if (!isDeviceOnline()) return;
            // The local noDisturb field is left untouched; onNoDisturbSet updates it once the
            // command is confirmed.
            control.setNoDisturbState(noDisturb == 1 ? "0" : "1");
        });
        languageLayout.setOnClickListener(v -> showLanguageDialog());
        measureLayout.setOnClickListener(v -> showUnitDialog());
        heatIv.setOnClickListener(v -> {
            if (!isDeviceOnline()) return;
            control.setTempHighWarning(heatWarningSwitch == 1 ? "0" : "1");
        });
        // Progress 0..30 maps to 10..40 °C through the +10 below. For example, progress 15 sends
        // 25.
        heatValueSeek.setMax(30);
        heatValueSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (!isDeviceOnline()) return;
                int tempH = seekBar.getProgress() + 10;
                // Compared in Celsius against the stored low threshold regardless of the display
                // unit. A rejected value is not sent, and the bar keeps the dragged position until
                // the next refresh.
                if (tempH < tempLow) {
                    ToastUtils.showWarningToast(SolleZaActivity.this, "高温报警值不能低于低温报警值！");
                    return;
                }
                control.setTempHigh("" + tempH);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }
        });
        coldIv.setOnClickListener(v -> {
            if (!isDeviceOnline()) return;
            control.setTempLowWarning(coldWarningSwitch == 1 ? "0" : "1");
        });
        // Progress 0..30 maps to -20..10 °C through the -20 below. For example, progress 25 sends
        // 5 and progress 0 sends -20.
        coldValueSeek.setMax(30);
        coldValueSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (!isDeviceOnline()) return;
                int tempL = seekBar.getProgress() - 20;
                // Mirrors the heat check: a low threshold above the stored high one is refused
                // with a toast and not sent.
                if (tempL > tempHigh) {
                    ToastUtils.showWarningToast(SolleZaActivity.this, "低温报警值不能高于高温报警值！");
                    return;
                }
                control.setTempLow("" + tempL);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }
        });
        wetIv.setOnClickListener(v -> {
            if (!isDeviceOnline()) return;
            control.setHumHWarning(wetWarningSwitch == 1 ? "0" : "1");
        });
        // No setMax here, so the default 0..100 range applies.
        wetValueSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (!isDeviceOnline()) return;
                // With max 100 the expression equals the progress, so progress 65 sends "65". The
                // rounding only matters if the scale changes.
                int humH = Math.round(seekBar.getProgress() / 100f * 100);
                if (humH < humLow) {
                    ToastUtils.showWarningToast(SolleZaActivity.this, "潮湿报警值不能低于干燥报警值！");
                    return;
                }
                control.setHumHigh("" + humH);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }
        });
        // Same guard-and-toggle pattern as the other switches, written as a method reference.
        dryIv.setOnClickListener(this::onDryClick);
        dryValueSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (!isDeviceOnline()) return;
                // Same identity mapping as the wet bar. The result must not exceed the stored high
                // humidity or it is refused.
                int humL = Math.round(seekBar.getProgress() / 100f * 100);
                if (humL > humHigh) {
                    ToastUtils.showWarningToast(SolleZaActivity.this, "干燥报警值不能高于潮湿报警值！");
                    return;
                }
                control.setHumLow("" + humL);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }
        });
    }

    /**
     * Queries the device manager on every call instead of using the value shown in initView. Shows
     * an "offline" toast as a side effect, so callers just return on false.
     */
    private boolean isDeviceOnline() {
        boolean isOnline = AppApplication.getInstance().getDeviceManager().isDeviceOnline(deviceInfo);
        if (!isOnline) {
            ToastUtils.showToast(this, "设备不在线");
        }
        return isOnline;
    }

    /**
     * Pulls 18 stream ids from the cache one by one. An absent id is skipped and its field keeps
     * its previous value. Each hit calls applyDataPoint, which refreshes every view, so a full
     * sync redraws up to 18 times.
     */
    private void syncDataPoints() {
        // The stored name, not the requested id, is what applyDataPoint matches on, so a value is
        // applied only if its name equals one of the ids it knows.
        DeviceRepository.PropertyValue pm25P = baseAppDevicesInterface().getDeviceStatusValue(feedId, "PM25");
        if (pm25P != null) applyDataPoint(pm25P.name, pm25P.value);
        DeviceRepository.PropertyValue fmldhdP = baseAppDevicesInterface().getDeviceStatusValue(feedId, "FORMLDHD");
        if (fmldhdP != null) applyDataPoint(fmldhdP.name, fmldhdP.value);
        DeviceRepository.PropertyValue tempP = baseAppDevicesInterface().getDeviceStatusValue(feedId, "temperature1");
        if (tempP != null) applyDataPoint(tempP.name, tempP.value);
        DeviceRepository.PropertyValue humP = baseAppDevicesInterface().getDeviceStatusValue(feedId, "humidity1");
        if (humP != null) applyDataPoint(humP.name, humP.value);
        DeviceRepository.PropertyValue batP = baseAppDevicesInterface().getDeviceStatusValue(feedId, "BATTERY");
        if (batP != null) applyDataPoint(batP.name, batP.value);
        DeviceRepository.PropertyValue charP = baseAppDevicesInterface().getDeviceStatusValue(feedId, "CHARGING");
        if (charP != null) applyDataPoint(charP.name, charP.value);
        DeviceRepository.PropertyValue pm10P = baseAppDevicesInterface().getDeviceStatusValue(feedId, "PM10");
        if (pm10P != null) applyDataPoint(pm10P.name, pm10P.value);
        DeviceRepository.PropertyValue language = baseAppDevicesInterface().getDeviceStatusValue(feedId, "LANGUAGE");
        if (language != null) applyDataPoint(language.name, language.value);
        DeviceRepository.PropertyValue tempModeP = baseAppDevicesInterface().getDeviceStatusValue(feedId, "TEMP_MODE");
        if (tempModeP != null) applyDataPoint(tempModeP.name, tempModeP.value);
        DeviceRepository.PropertyValue noDisturb = baseAppDevicesInterface().getDeviceStatusValue(feedId, "NODISTURB_STATE");
        if (noDisturb != null) applyDataPoint(noDisturb.name, noDisturb.value);
        DeviceRepository.PropertyValue tempHighP = baseAppDevicesInterface().getDeviceStatusValue(feedId, "TEMP_HIGH");
        if (tempHighP != null) applyDataPoint(tempHighP.name, tempHighP.value);
        DeviceRepository.PropertyValue tempLowP = baseAppDevicesInterface().getDeviceStatusValue(feedId, "TEMP_LOW");
        if (tempLowP != null) applyDataPoint(tempLowP.name, tempLowP.value);
        DeviceRepository.PropertyValue humHP = baseAppDevicesInterface().getDeviceStatusValue(feedId, "HUM_HIGH");
        if (humHP != null) applyDataPoint(humHP.name, humHP.value);
        DeviceRepository.PropertyValue humLP = baseAppDevicesInterface().getDeviceStatusValue(feedId, "HUM_LOW");
        if (humLP != null) applyDataPoint(humLP.name, humLP.value);
        DeviceRepository.PropertyValue headP = baseAppDevicesInterface().getDeviceStatusValue(feedId, "TEMPH_WARNING");
        if (headP != null) applyDataPoint(headP.name, headP.value);
        DeviceRepository.PropertyValue coldP = baseAppDevicesInterface().getDeviceStatusValue(feedId, "TEMPL_WARNING");
        if (coldP != null) applyDataPoint(coldP.name, coldP.value);
        DeviceRepository.PropertyValue humHWP = baseAppDevicesInterface().getDeviceStatusValue(feedId, "HUMH_WARNING");
        if (humHWP != null) applyDataPoint(humHWP.name, humHWP.value);
        DeviceRepository.PropertyValue humLWP = baseAppDevicesInterface().getDeviceStatusValue(feedId, "HUML_WARNING");
        if (humLWP != null) applyDataPoint(humLWP.name, humLWP.value);
    }


    /**
     * Launches only from an Activity context. A null or non-Activity context returns false and
     * starts nothing. Both extras are read back by initIntent.
     */
    public static boolean start(@Nullable Context context, Long feedId, String uuid) {
        if (context instanceof Activity) {
            Intent intent = new Intent(context, SolleZaActivity.class);
            intent.putExtra("feedId", feedId);
            intent.putExtra("uuid", uuid);
            context.startActivity(intent);
            return true;
        }
        return false;
    }

    /**
     * Parses one stream value into its field and then redraws. Sensor readings go through
     * Float.parseFloat and Math.round, so "23.6" becomes 24. Settings and switches use
     * Integer.valueOf, so a decimal string such as "1.0" throws NumberFormatException before the
     * refresh. An unknown stream id changes no field.
     */
    @SuppressLint("SetTextI18n")
    private void applyDataPoint(String streamId, String value) {
        if (TextUtils.equals(streamId, "PM25")) {
            pm25 = Math.round(Float.parseFloat(value));
        } else if (TextUtils.equals(streamId, "FORMLDHD")) {
            formaldehyde = Math.round(Float.parseFloat(value));
        } else if (TextUtils.equals(streamId, "temperature1")) {
            temperature = Math.round(Float.parseFloat(value));
        } else if (TextUtils.equals(streamId, "humidity1")) {
            humidity = Math.round(Float.parseFloat(value));
        } else if (TextUtils.equals(streamId, "BATTERY")) {
            battery = Integer.valueOf(value);
        } else if (TextUtils.equals(streamId, "CHARGING")) {
            charging = Integer.valueOf(value);
        } else if (TextUtils.equals(streamId, "PM10")) {
            pm10 = Math.round(Float.parseFloat(value));
        } else if (TextUtils.equals(streamId, "LANGUAGE")) {
            language = Integer.valueOf(value);
        } else if (TextUtils.equals(streamId, "TEMP_MODE")) {
            tempMode = Integer.valueOf(value);
        } else if (TextUtils.equals(streamId, "NODISTURB_STATE")) {
            noDisturb = Integer.valueOf(value);
        } else if (TextUtils.equals(streamId, "TEMP_HIGH")) {
            tempHigh = Integer.valueOf(value);
        } else if (TextUtils.equals(streamId, "TEMP_LOW")) {
            tempLow = Integer.valueOf(value);
        } else if (TextUtils.equals(streamId, "HUM_HIGH")) {
            humHigh = Integer.valueOf(value);
        } else if (TextUtils.equals(streamId, "HUM_LOW")) {
            humLow = Integer.valueOf(value);
        } else if (TextUtils.equals(streamId, "TEMPH_WARNING")) {
            heatWarningSwitch = Integer.valueOf(value);
        } else if (TextUtils.equals(streamId, "TEMPL_WARNING")) {
            coldWarningSwitch = Integer.valueOf(value);
        } else if (TextUtils.equals(streamId, "HUMH_WARNING")) {
            wetWarningSwitch = Integer.valueOf(value);
        } else if (TextUtils.equals(streamId, "HUML_WARNING")) {
            dryWarningSwitch = Integer.valueOf(value);
        }
        // Runs even when no branch matched, so any call redraws the whole screen from the current
        // fields.
        refreshViews();
    }


    /**
     * Re-renders every view from the fields alone, with no state of its own, so it can be called
     * repeatedly in any order.
     */
    private void refreshViews() {
        noDisturbIv.setImageResource(noDisturb == 1 ? R.drawable.sensor_air_box_switch_on : R.drawable.sensor_air_box_switch_off);
        // 1 is charging, 2 is full and shows 100% whatever the battery field says, and any other
        // value is treated as not charging.
        if (charging == 1) {
            batteryDescTv.setText("充电中");
            batteryDescTv.setTextColor(Color.parseColor("#5498FF"));
            batteryTv.setText("电量：" + battery + "%");
        } else if (charging == 2) {
            batteryDescTv.setText("已充满");
            batteryDescTv.setTextColor(Color.parseColor("#5498FF"));
            batteryTv.setText("电量：100%");
        } else {
            batteryDescTv.setText("未充电");
            batteryDescTv.setTextColor(Color.parseColor("#FFAB4C"));
            batteryTv.setText("电量：" + battery + "%");
        }
        // Bands are taken on the Celsius value even when Fahrenheit is shown: below 10, 10 to 19,
        // 20 to 25, and 26 or more. Only 20 to 25 gets the blue colour.
        if (temperature < 10) {
            tempDescTv.setText("冷");
            tempTv.setTextColor(Color.parseColor("#FFAB4C"));
        } else if (temperature >= 10 && temperature < 20) {
            tempDescTv.setText("凉");
            tempTv.setTextColor(Color.parseColor("#FFAB4C"));
        } else if (temperature >= 20 && temperature < 26) {
            tempDescTv.setText("舒适");
            tempTv.setTextColor(Color.parseColor("#5498FF"));
        } else {
            tempDescTv.setText("热");
            tempTv.setTextColor(Color.parseColor("#FFAB4C"));
        }
        if (tempMode == 1) {
            tempTv.setText(temperature + "°C");
            measureDescTv.setText("°C");
        } else {
            // Converts with F = C × 1.8 + 32 and rounds to a whole number. For example, 25 gives
            // 77.0, shown as "77℉", and 21 gives 69.8, shown as "70℉".
            tempTv.setText(String.format("%.0f", temperature * 1.8 + 32) + "℉");
            measureDescTv.setText("℉");
        }
        // Below 40 is dry and 80 or more is wet. Only 40 to 79 counts as comfortable.
        if (humidity < 40) {
            humiDescTv.setText("干燥");
            humiTv.setTextColor(Color.parseColor("#FFAB4C"));
        } else if (humidity >= 80) {
            humiDescTv.setText("潮湿");
            humiTv.setTextColor(Color.parseColor("#FFAB4C"));
        } else {
            humiDescTv.setText("舒适");
            humiTv.setTextColor(Color.parseColor("#5498FF"));
        }
        humiTv.setText(humidity + "%");
        // PM2.5 bands: up to 50, 51 to 100, 101 to 150, 151 to 200, 201 to 300, and above 300.
        // Only the first two are blue.
        if (pm25 <= 50) {
            pm25DescTv.setText("优");
            pm25Tv.setTextColor(Color.parseColor("#5498FF"));
        } else if (pm25 > 50 && pm25 <= 100) {
            pm25DescTv.setText("良");
            pm25Tv.setTextColor(Color.parseColor("#5498FF"));
        } else if (pm25 > 100 && pm25 <= 150) {
            pm25DescTv.setText("轻度污染");
            pm25Tv.setTextColor(Color.parseColor("#FFAB4C"));
        } else if (pm25 > 150 && pm25 <= 200) {
            pm25DescTv.setText("中度污染");
            pm25Tv.setTextColor(Color.parseColor("#FFAB4C"));
        } else if (pm25 > 200 && pm25 <= 300) {
            pm25DescTv.setText("重度污染");
            pm25Tv.setTextColor(Color.parseColor("#FFAB4C"));
        } else {
            pm25DescTv.setText("严重污染");
            pm25Tv.setTextColor(Color.parseColor("#FFAB4C"));
        }
        pm25Tv.setText(pm25 + "μg/m³");
        // Formaldehyde bands: below 100 is good, 100 to 300 is light, and above 300 is heavy
        // pollution.
        if (formaldehyde < 100) {
            paDescTv.setText("良好");
            paTv.setTextColor(Color.parseColor("#5498FF"));
        } else if (formaldehyde <= 300) {
            paDescTv.setText("轻度污染");
            paTv.setTextColor(Color.parseColor("#FFAB4C"));
        } else {
            paDescTv.setText("重度污染");
            paTv.setTextColor(Color.parseColor("#FFAB4C"));
        }
        paTv.setText(formaldehyde + "μg/m³");
        // The overall rating combines PM10 and formaldehyde, but airTv shows the PM10 number. For
        // example, PM10 80 with formaldehyde 50 fails the first test (80 ≥ 75) and passes the
        // second, giving 良.
        if (pm10 < 75 && formaldehyde < 100) {
            airDescTv.setText("优");
            airTv.setTextColor(Color.parseColor("#5498FF"));
        } else if (pm10 < 150 && formaldehyde < 300) {
            airDescTv.setText("良");
            airTv.setTextColor(Color.parseColor("#5498FF"));
        } else {
            airDescTv.setText("差");
            airTv.setTextColor(Color.parseColor("#FFAB4C"));
        }
        airTv.setText(pm10 + "μg/m³");
        languageDescTv.setText(language == 1 ? "英文" : "中文");
        heatIv.setImageResource(heatWarningSwitch == 1 ? R.drawable.sensor_air_box_switch_on : R.drawable.sensor_air_box_switch_off);
        // Threshold text follows the display unit the same way as the current temperature. For
        // example, tempHigh 30 in Fahrenheit mode shows "86℉".
        if (tempMode == 1) {
            heatValueDescTv.setText(tempHigh + "°C");
        } else {
            heatValueDescTv.setText(String.format("%.0f", tempHigh * 1.8 + 32) + "℉");
        }
        // Clamps to the bar's 0..30 range. A tempHigh of 45 sits at 30, 5 sits at 0, and 35 sits
        // at 25.
        if (tempHigh < 10) {
            heatValueSeek.setProgress(0);
        } else if (tempHigh > 40) {
            heatValueSeek.setProgress(30);
        } else {
            heatValueSeek.setProgress(tempHigh - 10);
        }
        coldIv.setImageResource(coldWarningSwitch == 1 ? R.drawable.sensor_air_box_switch_on : R.drawable.sensor_air_box_switch_off);
        if (tempMode == 1) {
            coldValueDescTv.setText(tempLow + "°C");
        } else {
            coldValueDescTv.setText(String.format("%.0f", tempLow * 1.8 + 32) + "℉");
        }
        // Inverse of the -20 offset, with clamping: -25 sits at 0, 15 sits at 30, and 0 sits at
        // 20.
        if (tempLow < -20) {
            coldValueSeek.setProgress(0);
        } else if (tempLow > 10) {
            coldValueSeek.setProgress(30);
        } else {
            coldValueSeek.setProgress(tempLow + 20);
        }
        wetIv.setImageResource(wetWarningSwitch == 1 ? R.drawable.sensor_air_box_switch_on : R.drawable.sensor_air_box_switch_off);
        wetValueDescTv.setText(humHigh + "%");
        // Works out to humHigh itself after truncation. ProgressBar clamps anything outside
        // 0..100.
        wetValueSeek.setProgress((int) ((humHigh - 0) * 1.0 / 100 * 100));
        dryIv.setImageResource(dryWarningSwitch == 1 ? R.drawable.sensor_air_box_switch_on : R.drawable.sensor_air_box_switch_off);
        dryValueDescTv.setText(humLow + "%");
        // Same identity mapping for the dry threshold.
        dryValueSeek.setProgress((int) ((humLow - 0) * 1.0 / 100 * 100));
    }


    /**
     * Index 0 is Chinese and 1 is English, matching the language field's encoding. Tapping an item
     * only moves the check mark. Confirm dismisses first, then checks online status and sends the
     * chosen index as a string. The field changes only in onLanguageSet.
     */
    private void showLanguageDialog() {
        String strings[] = new String[]{"中文", "英文"};
        QMUIDialog.CheckableDialogBuilder builder = new QMUIDialog.CheckableDialogBuilder(this);
        builder.setTitle("设备语言")
                .setCheckedIndex(language == 1 ? 1 : 0)
                .addItems(strings, (dialog, which) -> builder.setCheckedIndex(which))
                .addAction("取消", (dialog, index) -> dialog.dismiss())
                .addAction("确定", (dialog, index) -> {
                    dialog.dismiss();
                    if (!isDeviceOnline()) return;
                    int lan = builder.getCheckedIndex();
                    control.setLanguage("" + lan);
                }).show();
    }

    /**
     * Index 0 is Fahrenheit and 1 is Celsius, so the sent index matches tempMode's encoding, where
     * 1 means Celsius. The display switches only when onTempModeSet reports success.
     */
    private void showUnitDialog() {
        String strings[] = new String[]{"华氏度", "摄氏度"};
        QMUIDialog.CheckableDialogBuilder builder = new QMUIDialog.CheckableDialogBuilder(this);
        builder.setTitle("设备单位")
                .setCheckedIndex(tempMode == 1 ? 1 : 0)
                .addItems(strings, (dialog, which) -> builder.setCheckedIndex(which))
                .addAction("取消", (dialog, index) -> dialog.dismiss())
                .addAction("确定", (dialog, index) -> {
                    dialog.dismiss();
                    if (!isDeviceOnline()) return;
                    int lan = builder.getCheckedIndex();
                    control.setTempMode("" + lan);
                }).show();
    }

    /**
     * Success callbacks parse the result string with Integer.valueOf, store it and redraw. A
     * non-integer result throws. This one shows no success toast, unlike the warning-switch and
     * mode callbacks.
     */
    @Override
    public void onTempLowSet(String tempData) {
        tempLow = Integer.valueOf(tempData);
        refreshViews();
    }

    /**
     * Stores the confirmed high humidity threshold and redraws, again without a toast.
     */
    @Override
    public void onHumHighSet(String humResult) {
        humHigh = Integer.valueOf(humResult);
        refreshViews();
    }

    /**
     * Unlike the other three alarm-switch callbacks, this one updates silently.
     */
    @Override
    public void onHumHighWarningSet(String wetWarningSwitchresult) {
        wetWarningSwitch = Integer.valueOf(wetWarningSwitchresult);
        refreshViews();
    }

    /**
     * Shows the success toast, then stores the new switch state so the icon flips.
     */
    @Override
    public void onTempLowWarningSet(String result) {
        ToastUtils.showToast(this, getString(R.string.device_send_command_success));
        coldWarningSwitch = Integer.valueOf(result);
        refreshViews();
    }

    @Override
    public void onHumLowWarningSet(String result) {
        ToastUtils.showToast(this, getString(R.string.device_send_command_success));
        dryWarningSwitch = Integer.valueOf(result);
        refreshViews();
    }

    @Override
    public void onTempHighWarningSet(String result) {
        ToastUtils.showToast(this, getString(R.string.device_send_command_success));
        heatWarningSwitch = Integer.valueOf(result);
        refreshViews();
    }

    /**
     * Stores the confirmed high temperature, which also repositions the heat seek bar through
     * refreshViews.
     */
    @Override
    public void onTempHighSet(String tempHresult) {
        tempHigh = Integer.valueOf(tempHresult);
        refreshViews();
    }

    /**
     * The new value changes the language label on the next redraw.
     */
    @Override
    public void onLanguageSet(String lanData) {
        ToastUtils.showToast(this, getString(R.string.device_send_command_success));
        language = Integer.valueOf(lanData);
        refreshViews();
    }

    /**
     * The order matters. The intent must validate before injection, which needs feedId and uuid.
     * Views must be inflated and bound before the presenter and initView use them. On failure the
     * activity finishes before any layout is set.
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
        // Enables the two @Subscribe handlers below. It is paired with unregister2 in onDestroy.
        RxBusUtils.register2(this);
        StatusBarHelper.setup(this);
        setContentView(R.layout.activity_solleza);
        ButterKnife.bind(this);
        presenter = new DeviceSettingsPresenter(this, feedId, uuid);
        initView();
    }


    @Override
    protected void onDestroy() {
        // Unregisters before the superclass teardown so no bus event reaches a destroyed activity.
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    /**
     * 设备重命名
     *
     * @param event 事件
     */
    @Subscribe
    public void onEvent(DeviceRenameEvent event) {
        // Ignores null events or names. It updates the cached device object's name and the top-bar
        // title, and makes no device-id check.
        if (event != null && event.deviceName != null && deviceInfo != null) {
            deviceInfo.deviceName = event.deviceName;
            topBar.setTitle(deviceInfo.deviceName());
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the cache every time the screen returns to the foreground, so changes made
        // while paused show up.
        syncDataPoints();
    }

    @Override
    public void onNoDisturbSet(String result) {
        // Shows the success toast, then stores the confirmed no-disturb state.
        ToastUtils.showToast(this, getString(R.string.device_send_command_success));
        noDisturb = Integer.valueOf(result);
        refreshViews();
    }

    @Override
    public void onTempModeSet(String result) {
        // Switching tempMode re-renders every temperature and threshold text in the new unit.
        ToastUtils.showToast(this, getString(R.string.device_send_command_success));
        tempMode = Integer.valueOf(result);
        refreshViews();
    }

    @Override
    public void onHumLowSet(String result) {
        // Stores the confirmed low humidity threshold with a toast, unlike onHumHighSet.
        ToastUtils.showToast(this, getString(R.string.device_send_command_success));
        humLow = Integer.valueOf(result);
        refreshViews();
    }

    /**
     * 设备数据点推送，只处理本设备的数据
     *
     * @param event 事件
     */
    @Subscribe
    public void onEvent(TransmissionStringMessage event) {
        // Drops events with any missing part and events for other feeds. For each usable stream it
        // shows the cache's value for that stream id, not the datapoints carried in the message,
        // so the cache must already hold the pushed data for the screen to change.
        if (event != null && event.data != null && event.data.device != null && event.data.streams != null) {
            if (event.data.device.feed_id != feedId) {
                return;
            }
            for (TransmissionStringMessage.Streams streams : event.data.streams) {
                if (streams != null && !TextUtils.isEmpty(streams.stream_id) && streams.datapoints != null) {
                    DeviceRepository.PropertyValue propertyValue = baseAppDevicesInterface().getDeviceStatusValue(feedId, streams.stream_id);
                    if (propertyValue == null) continue;
                    applyDataPoint(propertyValue.name, propertyValue.value);
                }
            }
        }
    }

    /**
     * The app-wide device cache, looked up on each call.
     */
    private DeviceRepository baseAppDevicesInterface() {
        return AppApplication.getInstance().getDeviceCache();
    }


    /**
     * Sends the opposite of the current dry alarm state. The field is updated only by
     * onHumLowWarningSet.
     */
    private void onDryClick(View v) {
        if (!isDeviceOnline()) return;
        control.setHumLowWarning(dryWarningSwitch == 1 ? "0" : "1");
    }

    /**
     * Gives callers an Rx transformer that ends their subscription when this activity reaches
     * DESTROY.
     */
    @Override
    @NonNull
    public <T> com.trello.rxlifecycle.LifecycleTransformer<T> bindUntilDestroyEvent() {
        return bindUntilEvent(ActivityEvent.DESTROY);
    }

    /**
     * Left empty: commands go through the injected control instead.
     */
    @Override
    public void setPresenter(DeviceDataProvider presenter) {

    }

    /**
     * Failure callbacks show the server's error text from getHttpResponseError, while the Error
     * callbacks show a generic server error. Neither kind touches the fields, so the screen keeps
     * the last confirmed values.
     */
    @Override
    public void onNoDisturbFailed(String errCode, String errMsg) {
        ToastUtils.showToast(this, getHttpResponseError(errCode, errMsg));
    }

    @Override
    public void onTempModeError(Throwable throwable) {
        ToastUtils.showToastRes(this, R.string.server_error);
    }

    @Override
    public void onNoDisturbError(Throwable throwable) {
        ToastUtils.showToastRes(this, R.string.server_error);
    }

    @Override
    public void onHumLowWarningError(Throwable throwable) {
        ToastUtils.showToastRes(this, R.string.server_error);
    }

    @Override
    public void onHumHighWarningFailed(String errCode, String errMsg) {
        ToastUtils.showToast(this, getHttpResponseError(errCode, errMsg));
    }

    @Override
    public void onTempLowError(Throwable throwable) {
        ToastUtils.showToastRes(this, R.string.server_error);
    }

    @Override
    public void onHumHighFailed(String errCode, String errMsg) {
        ToastUtils.showToast(this, getHttpResponseError(errCode, errMsg));
    }

    @Override
    public void onTempModeFailed(String errCode, String errMsg) {
        ToastUtils.showToast(this, getHttpResponseError(errCode, errMsg));
    }

    @Override
    public void onTempLowFailed(String errCode, String errMsg) {
        ToastUtils.showToast(this, getHttpResponseError(errCode, errMsg));
    }

    @Override
    public void onHumHighError(Throwable throwable) {
        ToastUtils.showToastRes(this, R.string.server_error);
    }

    @Override
    public void onHumLowWarningFailed(String errCode, String errMsg) {
        ToastUtils.showToast(this, getHttpResponseError(errCode, errMsg));
    }

    @Override
    public void onHumLowFailed(String errCode, String errMsg) {
        ToastUtils.showToast(this, getHttpResponseError(errCode, errMsg));
    }

    @Override
    public void onTempHighWarningFailed(String errCode, String errMsg) {
        ToastUtils.showToast(this, getHttpResponseError(errCode, errMsg));
    }

    @Override
    public void onTempHighFailed(String errCode, String errMsg) {
        ToastUtils.showToast(this, getHttpResponseError(errCode, errMsg));
    }

    @Override
    public void onHumLowError(Throwable throwable) {
        ToastUtils.showToastRes(this, R.string.server_error);
    }

    @Override
    public void onTempHighError(Throwable throwable) {
        ToastUtils.showToastRes(this, R.string.server_error);
    }

    @Override
    public void onHumHighWarningError(Throwable throwable) {
        ToastUtils.showToastRes(this, R.string.server_error);
    }

    @Override
    public void onTempLowWarningError(Throwable throwable) {
        ToastUtils.showToastRes(this, R.string.server_error);
    }

    @Override
    public void onLanguageFailed(String errCode, String errMsg) {
        ToastUtils.showToast(this, getHttpResponseError(errCode, errMsg));
    }

    @Override
    public void onTempLowWarningFailed(String errCode, String errMsg) {
        ToastUtils.showToast(this, getHttpResponseError(errCode, errMsg));
    }

    @Override
    public void onLanguageError(Throwable throwable) {
        ToastUtils.showToastRes(this, R.string.server_error);
    }

    @Override
    public void onTempHighWarningError(Throwable throwable) {
        ToastUtils.showToastRes(this, R.string.server_error);
    }

    /**
     * Both loading hooks are empty, so no progress indicator appears while a command is in flight.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {
    }
}
