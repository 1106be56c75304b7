/*
 * Edits one gateway clock alarm and sends it to the device. launch passes uuid, feedId, streamId
 * and the encoded alarm string. The activity finishes unless the uuid is non-empty, the device is
 * in the app's device cache and the alarm string is non-empty. initView parses the string with
 * GatewayAlarm to preset the hour and minute wheels and the weekday selector. Turning a wheel
 * rewrites the time in alarmStr immediately, while Save adds the weekday choices and an open flag
 * and sends the result through a SwitchPresenterImpl. The SwitchView callbacks drive a loading
 * dialog, show failure toasts and close the screen on success.
 */
package com.brirebex.smarthome.wifiapp.device.gatewayclock.setting;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.kongzue.dialogx.customwheelpicker.view.ArrayWheelAdapter;
import com.kongzue.dialogx.customwheelpicker.view.OnWheelChangedListener;
import com.kongzue.dialogx.customwheelpicker.view.WheelView;
import com.kongzue.dialogx.interfaces.BaseDialog;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.view.WeekSelectSimpleView;
import com.brirebex.smarthome.wifiapp.AppApplication;

import statusbar.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import devicecontrol3.SwitchPresenter;
import devicecontrol3.SwitchPresenterImpl;
import devicecontrol3.SwitchView;

import rsd.main.lib.R;
import rsd.main.lib.base.GatewayAlarm;

public class ClockSettingActivity extends BaseActivity implements SwitchView {

    private String uuid;
    private Long feedId;
    private String streamId;
    private String alarmStr;

    private QMUITopBarLayout topBarLayout;

    private WeekSelectSimpleView weekSelectView;


    private WheelView hourWheel;
    private WheelView minuteWheel;

    /**
     * Labels are unpadded ("0" to "23" and "0" to "59"), so each wheel index equals the number it
     * shows.
     */
    private List<String> hours;
    private List<String> minutes;
    /**
     * The current wheel values, kept in step with alarmStr by updateAlarmTime.
     */
    private int hour;
    private int minute;


    private QMUITipDialog loadingDialog;

    private SwitchPresenter presenter;

    DeviceUUIDInfo deviceInfo;

    /**
     * If the parsed hour is 24 or more, the wheel falls back to index 0. The minute wheel below
     * applies the same rule at 60.
     */
    private void setupHourWheel() {
        hours = new ArrayList<>();
        for (int i = 0; i <= 23; i++) {
            hours.add(i + "");
        }

        // The adapter takes the top activity tracked by the dialog library as its context, while
        // the text color is resolved from this activity.
        ArrayWheelAdapter<String> hoursAdapter = new ArrayWheelAdapter<String>(BaseDialog.getTopActivity(), hours);
        hoursAdapter.setItemResource(R.layout.default_item_date);
        hoursAdapter.setItemTextResource(R.id.default_item_date_name_tv);
        hoursAdapter.setTextColor(ContextCompat.getColor(this, R.color.black60));

        hourWheel.setViewAdapter(hoursAdapter);
        hourWheel.setCurrentItem(hour < hours.size() ? hour : 0);
    }

    private void setupMinuteWheel() {
        minutes = new ArrayList<>();
        for (int i = 0; i <= 59; i++) {
            minutes.add(i + "");
        }

        ArrayWheelAdapter<String> minutesAdapter = new ArrayWheelAdapter<String>(BaseDialog.getTopActivity(), minutes);
        minutesAdapter.setItemResource(R.layout.default_item_date);
        minutesAdapter.setItemTextResource(R.id.default_item_date_name_tv);
        minutesAdapter.setTextColor(ContextCompat.getColor(this, R.color.black60));

        minuteWheel.setViewAdapter(minutesAdapter);
        minuteWheel.setCurrentItem(minute < minutes.size() ? minute : 0);
    }

    /**
     * Re-parses the current alarmStr, overwrites only the time as two-digit text and encodes it
     * again. Example: hour 7 and minute 5 are written as "07" and "05".
     */
    private void updateAlarmTime() {
        GatewayAlarm alarm = new GatewayAlarm(alarmStr);
        alarm.setHour(String.format("%02d", hour));
        alarm.setMinute(String.format("%02d", minute));
        alarmStr = alarm.getAlarmStr();
    }

    /**
     * Weekday choices are read only here, at save time, and the alarm is always marked open.
     * alarmStr is updated before sending, so the field holds the new value even if the command
     * then fails.
     */
    private void saveAlarm() {
        boolean[] weekSelects = weekSelectView.getWeekSelects();
        GatewayAlarm alarm = new GatewayAlarm(alarmStr);
        alarm.setOpen(true);
        alarm.setWeekSelects(weekSelects);
        alarmStr = alarm.getAlarmStr();
        presenter.sendCommand(streamId, alarmStr);
    }

    public static void launch(Activity activity, String uuid, long feedId, String streamId, String alarmStr) {
        Intent it = new Intent(activity, ClockSettingActivity.class);
        it.putExtra("uuid", uuid);
        it.putExtra("feedId", feedId);
        it.putExtra("streamId", streamId);
        it.putExtra("alarmStr", alarmStr);
        activity.startActivity(it);
    }

    private boolean initIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return false;
        }
        uuid = bundle.getString("uuid");
        if (TextUtils.isEmpty(uuid)) {
            return false;
        }
        deviceInfo = AppApplication.getInstance().getDeviceCache().getDeviceByUuid(uuid);
        if (deviceInfo == null) {
            return false;
        }
        feedId = bundle.getLong("feedId");

        streamId = bundle.getString("streamId");

        alarmStr = bundle.getString("alarmStr");
        // An empty alarm string ends the screen, because initView has nothing to parse.
        if (TextUtils.isEmpty(alarmStr)) {
            return false;
        }

        return true;
    }

    private void initView() {
        topBarLayout = findViewById(R.id.topbar);

        hourWheel = findViewById(R.id.id_hour);
        minuteWheel = findViewById(R.id.id_minute);

        weekSelectView =  findViewById(R.id.weekSelectView);

        topBarLayout.setTitle("闹钟");

        topBarLayout.addLeftTextButton("取消", R.id.topbar_left_back_img)
                .setOnClickListener(v -> onBackPressed());

        topBarLayout.addRightTextButton("保存", R.id.topbar_right_save_tv)
                .setOnClickListener(v -> saveAlarm());


        // Parsed once: it seeds the wheels and later supplies the weekday selection. An invalid
        // string starts the wheels at 00:00, but its weekday selection is still applied.
        GatewayAlarm alarm = new GatewayAlarm(alarmStr);
        if (alarm.isValid()) {
            // parseInt accepts the padded form, so "07" becomes 7 and matches wheel index 7.
            hour = Integer.parseInt(alarm.getHour());
            minute = Integer.parseInt(alarm.getMinute());
        } else {
            hour = 0;
            minute = 0;
        }
        // Both wheels are built after hour and minute are set, so each opens on the stored time.
        setupHourWheel();
        setupMinuteWheel();

        hourWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Guards against an index beyond the list, leaving the previous value in place.
                if (newValue < hours.size()) {
                    hour = Integer.valueOf(hours.get(newValue));
                    updateAlarmTime();
                }
            }
        });
        minuteWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if (newValue < minutes.size()) {
                    minute = Integer.valueOf(minutes.get(newValue));
                    updateAlarmTime();
                }
            }
        });

        weekSelectView.setWeekdaySelect(alarm.getWeekSelects());

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!initIntent()) {
            finish();
            return;
        }

        setContentView(R.layout.activity_clock_setting);
        StatusBarHelper.apply(this);

        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        RxBusUtils.register2(this);

        // Created before initView so the Save button always has a presenter to call.
        presenter = new SwitchPresenterImpl(this, feedId, uuid);

        initView();
    }


    @Override
    public void onDestroy() {
        RxBusUtils.unregister2(this);

        super.onDestroy();
    }

    /**
     * Hides any visible dialog, then creates the single dialog on first use and shows it again on
     * later calls.
     */
    @Override
    public void showLoading() {
        dismissLoading();
        if (loadingDialog == null) {
            loadingDialog = new QMUITipDialog.Builder(this)
                    .setIconType(1)
                    .create();
        }
        loadingDialog.show();
    }

    @Override
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showError(Throwable throwable) {
        showShortToast(getString(R.string.device_send_command_failure));
    }

    @Override
    public void showFailure(String code, String detail) {
        showShortToast(getHttpResponseError(code, detail));
    }

    /**
     * Closes the editor once the device confirms. Errors leave it open with the edited values
     * intact.
     */
    @Override
    public void showSuccess() {
        finish();
    }
}
