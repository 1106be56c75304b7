package com.brirebex.offlinegateway.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.gateway.control.ControlEventHandler;
import app.gateway.control.ControlEventListener;
import app.gateway.control.ControlFinishListener;
import app.res.ColorRes;
import app.res.LayoutIds;
import app.res.ResourceIds;

import com.kongzue.dialogx.customwheelpicker.view.AbstractWheelTextAdapter;
import com.kongzue.dialogx.customwheelpicker.view.ArrayWheelAdapter;
import com.kongzue.dialogx.customwheelpicker.view.OnWheelChangedListener;
import com.kongzue.dialogx.customwheelpicker.view.WheelView;
import com.kongzue.dialogx.interfaces.BaseDialog;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.view.WeekSelectSimpleView;

import statusbar.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import rsd.main.lib.base.GatewayAlarm;

/**
 * Edits one alarm stream (hour, minute, weekdays) and sends it through ControlEventHandler. The
 * screen closes when onFinished is called.
 */
public class OfflineClockSettingActivity extends OfflineBaseActivity implements ControlFinishListener {

    private long feedId;
    private String uuid;
    private String streamId;
    private String alarmStr;

    private int hour;
    private int minute;
    private ControlEventListener presenter;


    private QMUITopBarLayout topBar;
    private WheelView hourWheel;
    private WheelView minuteWheel;
    private WeekSelectSimpleView weekSelectView;

    private List<String> hourList;
    private List<String> minuteList;

    /**
     * Items are the plain numbers 0..23, so a wheel index equals the hour it shows. An hour
     * outside the list starts the wheel at 0.
     */
    private void fillHourWheel() {
        hourList = new ArrayList<>();
        for (int i = 0; i <= 23; i++) {
            hourList.add(i + "");
        }

        AbstractWheelTextAdapter adapter = new ArrayWheelAdapter<>(BaseDialog.getTopActivity(), hourList);
        adapter.setItemResource(LayoutIds.default_item_date);
        adapter.setItemTextResource(ResourceIds.default_item_date_name_tv);
        adapter.setTextColor(ContextCompat.getColor(this, ColorRes.black60));
        hourWheel.setViewAdapter(adapter);
        hourWheel.setCurrentItem(hour < hourList.size() ? hour : 0);
    }

    private void fillMinuteWheel() {
        minuteList = new ArrayList<>();
        for (int i = 0; i <= 59; i++) {
            minuteList.add(i + "");
        }

        AbstractWheelTextAdapter adapter = new ArrayWheelAdapter<>(BaseDialog.getTopActivity(), minuteList);
        adapter.setItemResource(LayoutIds.default_item_date);
        adapter.setItemTextResource(ResourceIds.default_item_date_name_tv);
        adapter.setTextColor(ContextCompat.getColor(this, ColorRes.black60));
        minuteWheel.setViewAdapter(adapter);
        minuteWheel.setCurrentItem(minute < minuteList.size() ? minute : 0);

    }

    /**
     * Only the context and uuid are checked here. The started screen finishes at once if streamId
     * or alarm is empty, yet this still returns true.
     */
    public static boolean launch(@Nullable Context context, long feedId, String uuid, String streamId, String alarm) {
        if (!(context instanceof Activity)) {
            return false;
        }

        if (TextUtils.isEmpty(uuid)) {
            return false;
        }

        Intent intent = new Intent(context, OfflineClockSettingActivity.class);
        intent.putExtra("feedId", feedId);
        intent.putExtra("uuid", uuid);
        intent.putExtra("streamId", streamId);
        intent.putExtra("alarmStr", alarm);
        context.startActivity(intent);
        return true;
    }

    /**
     * Rewrites only the time in alarmStr, zero-padded; for example hour 7 and minute 5 become "07"
     * and "05". The open state and weekdays stay as parsed.
     */
    private void updateAlarmTime() {
        GatewayAlarm alarm = new GatewayAlarm(alarmStr);
        alarm.setHour(String.format("%02d", hour));
        alarm.setMinute(String.format("%02d", minute));
        alarmStr = alarm.getAlarmStr();
    }

    /**
     * Saving always switches the alarm on and takes the weekdays from the view. The time was
     * already written into alarmStr by the wheel listeners.
     */
    private void saveAlarm() {
        boolean[] weekdaySelects = weekSelectView.getWeekSelects();

        GatewayAlarm alarm = new GatewayAlarm(alarmStr);
        alarm.setOpen(true);
        alarm.setWeekSelects(weekdaySelects);
        alarmStr = alarm.getAlarmStr();
        presenter.onEvent(streamId, alarmStr);
    }

    private void initView() {
        topBar = findViewById(ResourceIds.topBar);
        hourWheel = findViewById(ResourceIds.id_hour);
        minuteWheel = findViewById(ResourceIds.id_minute);
        weekSelectView = findViewById(ResourceIds.weekSelectView);

        topBar.q("闹钟");
        topBar.j("取消", ResourceIds.qmui_topbar_left_back_black).setOnClickListener(v -> onBackPressed());
        topBar.m("保存", ResourceIds.qmui_rsd_device_add_scan).setOnClickListener(v -> saveAlarm());

        // A string that fails isValid starts the wheels at 0:00. Its weekdays are still applied
        // below.
        GatewayAlarm alarm = new GatewayAlarm(alarmStr);
        if (alarm.isValid()) {
            hour = Integer.parseInt(alarm.getHour());
            minute = Integer.parseInt(alarm.getMinute());
        } else {
            hour = 0;
            minute = 0;
        }

        // Wheels are filled after hour and minute are set and before the listeners are attached.
        // Setting the initial position therefore does not call updateAlarmTime.
        fillHourWheel();
        fillMinuteWheel();

        hourWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // An index past the list is skipped rather than read.
                if (newValue < hourList.size()) {
                    hour = Integer.valueOf(hourList.get(newValue));
                    updateAlarmTime();
                }
            }
        });
        minuteWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if (newValue < minuteList.size()) {
                    minute = Integer.valueOf(minuteList.get(newValue));
                    updateAlarmTime();
                }
            }
        });

        weekSelectView.setWeekdaySelect(alarm.getWeekSelects());
    }

    private boolean praseIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return false;
        }
        feedId = bundle.getLong("feedId");
        uuid = bundle.getString("uuid");
        streamId = bundle.getString("streamId");
        alarmStr = bundle.getString("alarmStr");
        // All three are required. An empty alarm string makes onCreate finish the screen.
        if (TextUtils.isEmpty(uuid) || TextUtils.isEmpty(streamId) || TextUtils.isEmpty(alarmStr)) {
            return false;
        }
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!praseIntent()) {
            finish();
            return;
        }
        setContentView(LayoutIds.activity_clock_setting);
        StatusBarHelper.init(this);
        RxBusUtils.register2(this);

        presenter = new ControlEventHandler(this, this, uuid);
        initView();
    }

    @Override
    public void onDestroy() {
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    /**
     * Closes the screen once the handler reports completion.
     */
    @Override
    public void onFinished() {
        finish();
    }
}
