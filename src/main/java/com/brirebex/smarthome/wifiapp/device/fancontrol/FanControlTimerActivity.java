/*
 * Lets the user turn a fan's power-on or power-off timer on or off and pick its time. A caller
 * starts it for a result, passing the timer type and the current value. onCreate checks those
 * extras, and initView parses the value into the switch state and the wheel. The submit button
 * returns the type together with either an HH:mm string or an empty string for a disabled timer.
 */
package com.brirebex.smarthome.wifiapp.device.fancontrol;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.view.TimeWheelView;

import statusbar.StatusBarHelper;

import java.util.Locale;

import rsd.main.lib.R;

/**
 * 设置定时开机/定时关机界面
 */
public class FanControlTimerActivity extends BaseActivity {

    TimeWheelView timeWheelView;

    private ImageView switchImage;
    /**
     * 是否启用定时
     */
    boolean enabled;
    int hour;
    int minute;

    public String timerType;
    public String timerValue;

    public static void startPowerOffTimer(Activity activity, String timerValueFan, int requestCode) {
        Intent intent = new Intent(activity, FanControlTimerActivity.class);
        intent.putExtra("timerType", "powerOffTimer");
        intent.putExtra("timerValueFan", timerValueFan);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startPowerOnTimer(Activity activity, String timerValueFan, int requestCode) {
        Intent intent = new Intent(activity, FanControlTimerActivity.class);
        intent.putExtra("timerType", "powerOnTimer");
        intent.putExtra("timerValueFan", timerValueFan);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Returns false, which makes onCreate close the screen, when there are no extras or when the
     * type is neither of the two values the start methods put. A missing timerValueFan is allowed
     * and just leaves the timer disabled.
     */
    private boolean initIntent() {
        Intent intent = getIntent();
        if (intent == null) return false;
        Bundle extras = intent.getExtras();
        if (extras == null) return false;
        timerType = extras.getString("timerType");
        if (!TextUtils.equals("powerOnTimer", timerType)
                && !TextUtils.equals("powerOffTimer", timerType)) {
            return false;
        }

        timerValue = extras.getString("timerValueFan");
        return true;
    }

    private void initView() {

        timeWheelView = findViewById(R.id.timeWheelView);

        switchImage = findViewById(R.id.switchImage);
        switchImage.setOnClickListener(v -> {
            enabled = !enabled;
            setSwitchImage(enabled);
        });

        findViewById(R.id.submitView).setOnClickListener(view -> {

            // An empty string is sent when the switch is off, and the parser below also reads an
            // empty value as disabled.
            String v = "";
            if (enabled) {

                int hour = timeWheelView.getHour();
                int min = timeWheelView.getMinute();

                // Pads both parts to two digits, so 8 and 5 become 08:05, which matches the
                // five-character form the parser accepts on the next open.
                v = String.format(Locale.getDefault(), "%02d:%02d", hour, min);
            }

            Intent intent = new Intent();
            intent.putExtra("timerType", timerType);
            intent.putExtra("timerValueFan", v);
            setResult(RESULT_OK, intent);
            finish();
        });

        // Only a trimmed value of exactly five characters that splits on a colon into two integers
        // enables the timer. For example, 07:30 gives hour 7 and minute 30. By contrast, 7:30 is
        // too short and ab:cd fails to parse, so both fall back to disabled at 0:0.
        if (!TextUtils.isEmpty(timerValue)
                && timerValue.trim().length() == 5) {

            String s = timerValue.trim();
            String[] split = s.split(":");
            if (split.length == 2) {
                try {
                    this.hour = Integer.parseInt(split[0]);
                    this.minute = Integer.parseInt(split[1]);
                    this.enabled = true;
                } catch (Exception e) {
                    this.enabled = false;
                    this.hour = 0;
                    this.minute = 0;
                }
            } else {
                this.enabled = false;
                this.hour = 0;
                this.minute = 0;
            }

        } else {
            this.enabled = false;
            this.hour = 0;
            this.minute = 0;
        }


        setSwitchImage(enabled);
        // With no saved time, the wheel gets a one-time listener instead, so the user's first
        // scroll turns the switch on.
        if (this.enabled) {

            timeWheelView.setMinute(this.minute);
            timeWheelView.setHour(this.hour);


        } else {

            //未设置
            timeWheelView.setWheelChangedListener((wheelView, i, i1) -> {
                onWheelChanged(wheelView, i, i1);
            });

        }

    }

    private void onWheelChanged(TimeWheelView wheelView, int i, int i1) {

        // Removes itself first, so only the first wheel change after opening flips the switch on;
        // after that, only taps on the switch image change it.
        timeWheelView.setWheelChangedListener(null);
        enabled = true;
        setSwitchImage(true);

    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Exits before setContentView when the extras are invalid, so initView never runs with an
        // unknown timer type.
        if (!initIntent()) {
            finish();
            return;
        }

        StatusBarHelper.apply(this);

        setContentView(R.layout.activity_fancontrol_timer);

        initView();
    }

    /**
     * 设置Switch图标
     */
    private void setSwitchImage(boolean isOn) {
        switchImage.setImageResource(isOn ? R.drawable.deviceset_use_open : R.drawable.deviceset_use_close);
    }
}
