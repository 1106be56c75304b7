/*
 * Lets the user pick a time of day and a set of weekdays for a scene time condition, and returns
 * them as the string built by SceneUtils2.buildCronExpression. initIntent maps the "type" extra to
 * mode 0 (first add), 1 (edit, with an existing timepointexec parsed into hour, minute and
 * weekdays) or 2 (add inside an edit). onCreate fills the wheel and week views from the parsed
 * value and wires up submit, which requires at least one weekday and returns the string with
 * mode-specific extras. Mode-0 screens close on SceneFirstAddCloseEvent, at once if paused and
 * otherwise at the next onPause.
 */
package com.brirebex.smarthome.second.scene;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.base.AppContext;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.event.SceneFirstAddCloseEvent;
import com.brirebex.smarthome.view.TimeWheelView;
import com.brirebex.smarthome.view.WeekSelectView;

import statusbar.StatusBarHelper;

import rsd.main.lib.R;

/**
 * 选择时间
 */
public class SceneCondTimeEditActivity extends BaseActivity {

    //模式
    private int mode;//0首次添加 1编辑 2编辑中的添加数组项

    private boolean isTest;
    /**
     * Set only in mode 1; timePoint is parsed from it and stays null in other modes, which leaves
     * the views at their own defaults.
     */
    String timePointExec;
    SceneUtils2.TimepointExec timePoint;
    long arrayTagValue;//当mode==1或2时有
    int arrayIndex;//当mode==1时有

    TextView stateView;
    WeekSelectView weekSelectView;
    TimeWheelView timeWheelView;



    /**
     * Shows SceneUtils2's text for the selected weekdays. It runs on every WeekSelectView change
     * and once after the initial values are applied.
     */
    private void setStateShowTv(boolean[] daysOfWeek) {
        String str = SceneUtils2.describeWeekDays(daysOfWeek);
        stateView.setText(str);
    }

    public static void startEditAddForResult(Activity context, boolean isTest, long arrayTagValue, int requestCode) {
        Intent intent = new Intent(context, SceneCondTimeEditActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("istest", isTest);
        intent.putExtra("arrayTagValue", arrayTagValue);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens mode 1 with the existing string to edit and its position in the caller's array.
     */
    public static void startEditForResult(Activity context, boolean isTest, String timepointExec, long arrayTagValue, int arrayIndex, int requestCode) {
        Intent intent = new Intent(context, SceneCondTimeEditActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("istest", isTest);
        intent.putExtra("timepointexec", timepointExec);
        intent.putExtra("arrayTagValue", arrayTagValue);
        intent.putExtra("arrayIndex", arrayIndex);
        context.startActivityForResult(intent, requestCode);
    }

    public static void startFirstAdd(Activity context, boolean isTest, int requestCode) {
        Intent intent = new Intent(context, SceneCondTimeEditActivity.class);
        intent.putExtra("type", 0);
        intent.putExtra("istest", isTest);
        context.startActivityForResult(intent, requestCode);
    }


    /**
     * Returns false when extras are missing, type is missing or unknown, or a mode-specific key is
     * absent; onCreate then finishes.
     */
    public boolean initIntent() {
        final Intent intent = getIntent();
        if (intent == null) {
            return false;
        }
        final Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return false;
        }

        //必须传递type
        if (!bundle.containsKey("type")) {
            return false;
        }
        isTest = bundle.getBoolean("istest", false);

        //模式
        int type = bundle.getInt("type");
        if (type == 0) {
            //首次添加
            mode = 0;
            //不需要streamId

        }
        else if (type == 1) {
            //编辑
            mode = 1;
            //必须传递arrayTagValue，arrayIndex,timepointexec
            if (!bundle.containsKey("arrayTagValue") || !bundle.containsKey("arrayIndex")
                    || !bundle.containsKey("timepointexec")) {
                return false;
            }
            arrayTagValue = bundle.getLong("arrayTagValue");
            arrayIndex = bundle.getInt("arrayIndex");
            // Only key presence is checked, not the value; onCreate applies timePoint only when it
            // is non-null.
            timePointExec = bundle.getString("timepointexec");
                //解析为小时，分钟，days
            timePoint = SceneUtils2.parseTimepoint(timePointExec);
        }
        else if (type == 2) {
            //编辑中的添加数组项
            mode = 2;
            //必须传递arrayTagValue
            if (!bundle.containsKey("arrayTagValue")) {
                return false;
            }
            arrayTagValue = bundle.getLong("arrayTagValue");

        }
        else {
            return false;
        }


        return true;

    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!initIntent()) {
            finish();
            return;
        }

        StatusBarHelper.setup(this);
        setContentView(R.layout.center_scene_cond_time_edit_activity);

        stateView = findViewById(R.id.stateShowTv);

        weekSelectView = findViewById(R.id.weekSelectView);
        weekSelectView.setSelectChangeCallback(this::setStateShowTv);

        timeWheelView = findViewById(R.id.timeWheelView);

        //提交
        findViewById(R.id.submitView).setOnClickListener(v -> {
            // An empty weekday selection shows a toast and keeps the screen open.
            boolean[] daysOfWeek = weekSelectView.getWeekSelects();
            if (SceneUtils2.isNoWeekDay(daysOfWeek)) {
                showShortToast(AppContext.getString2(R.string.please_select_week));
                return;
            }
            //构建timepointexec
            String newTimepointExec = SceneUtils2.buildCronExpression(timeWheelView.getHour(), timeWheelView.getMinute(), daysOfWeek);
            // An empty result from buildCronExpression ends the click with no result set.
            if (TextUtils.isEmpty(newTimepointExec)) {
                return;
            }
            //传递
            if (mode == 0) {
                final Intent intent = new Intent();
                intent.putExtra("timepointexec", newTimepointExec);
                setResult(RESULT_OK, intent);
                finish();
            }
            else if (mode == 1) {
                //传递三个值
                final Intent intent = new Intent();
                intent.putExtra("arrayTagValue", arrayTagValue);
                intent.putExtra("arrayIndex", arrayIndex);
                intent.putExtra("timepointexec", newTimepointExec);
                setResult(RESULT_OK, intent);
                finish();
            }
            else if (mode == 2) {
                //传递两个值
                final Intent intent = new Intent();
                intent.putExtra("arrayTagValue", arrayTagValue);
                intent.putExtra("timepointexec", newTimepointExec);
                setResult(RESULT_OK, intent);
                finish();
            }

        });

        //设置初始值
        if (timePoint != null) {
            weekSelectView.setWeekdaySelect(timePoint.weekDaySelects);

            int minuteSetF = timePoint.minute;//分钟
            // A parsed minute outside 0 to 59 or hour outside 0 to 23 is skipped, leaving that
            // wheel at its default.
            if (minuteSetF > -1 && minuteSetF < 60) {
                timeWheelView.setMinute(minuteSetF);
            }
            int hourOfDayF = timePoint.hourOfDay;//小时
            if (hourOfDayF > -1 && hourOfDayF < 24) {
                timeWheelView.setHour(hourOfDayF);
            }

        }
        // Refreshes the weekday text for the initial selection, including when timePoint is null.
        setStateShowTv(weekSelectView.getWeekSelects());



        // Registered last, after setup succeeds; onDestroy unregisters.
        RxBusUtils.register2(this);
    }

    @Override
    protected void onDestroy() {
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }


    //---------------------关闭第一次添加编辑界面 Start----------------------
    @Subscribe
    public void onEvent(SceneFirstAddCloseEvent event) {
        // Only mode 0 closes: at once when already paused, otherwise at the next onPause.
        if (mode == 0) {
            if (paused && !isFinishing()) {
                finish();
            } else {
                //事件缓存起来,在onPause时关闭
                this.closeEvent = event;
            }
        }
    }

    private SceneFirstAddCloseEvent closeEvent;
    private boolean paused;//暂停

    @Override
    protected void onPause() {
        paused = true;
        super.onPause();

        // The cached event is cleared before finish so that it acts only once.
        if (closeEvent != null) {
            closeEvent = null;
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
    }
    //---------------------关闭第一次添加编辑界面 End----------------------

}
