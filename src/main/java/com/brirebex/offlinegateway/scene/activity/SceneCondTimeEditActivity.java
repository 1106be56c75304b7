/*
 * Lets the user choose a time of day and at least one weekday for a scene time condition, and
 * returns it to the caller as a timepointexec string. A static starter sets one of three modes.
 * initIntent checks the extras and, in edit mode, parses the stored string so onCreate can preset
 * the week selector and the time wheel. Submitting builds a new string from the wheel and weekday
 * choices and returns it with mode-specific position extras. A summary text follows the weekday
 * selection, and in first-add mode a bus close event finishes the page at once if it is paused, or
 * otherwise at its next pause.
 */
package com.brirebex.offlinegateway.scene.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.offlinegateway.activity.OfflineBaseActivity;
import com.brirebex.smarthome.base.AppContext;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.event.SceneFirstAddCloseEvent;
import com.brirebex.smarthome.view.TimeWheelView;
import com.brirebex.smarthome.view.WeekSelectView;

import statusbar.StatusBarHelper;

import app.res.ResourceIds;
import app.res.LayoutIds;
import app.res.StringResources;

import toast.ToastUtils;

public class SceneCondTimeEditActivity extends OfflineBaseActivity {

    public static final String EXTRA_ISTEST = "istest";
    public static final String EXTRA_TYPE = "type";
    /**
     * 场景首次添加
     */
    public static final int TYPE_FIRST_ADD = 0;
    /**
     * 场景编辑
     */
    public static final int TYPE_SCENE_EDIT = 1;
    /**
     * 场景编辑添加
     */
    public static final int TYPE_SCENE_EDIT_ADD = 2;
    public static final String EXTRA_ARRAYTAGVALUE = "arrayTagValue";
    public static final String EXTRA_ARRAYINDEX = "arrayIndex";
    public static final String EXTRA_TIMEPOINTEXEC = "timepointexec";

    /**
     * Edit-add mode: the result echoes arrayTagValue with the new time string.
     */
    public static void startEditAddForResult(Activity context, boolean isTest, long arrayTagValue, int request) {
        Intent starter = new Intent(context, SceneCondTimeEditActivity.class);
        starter.putExtra(EXTRA_TYPE, TYPE_SCENE_EDIT_ADD);
        starter.putExtra(EXTRA_ISTEST, isTest);
        starter.putExtra(EXTRA_ARRAYTAGVALUE, arrayTagValue);
        context.startActivityForResult(starter, request);
    }

    /**
     * Edit mode: the stored string is parsed to preset the pickers, and arrayTagValue and
     * arrayIndex come back unchanged with the new string.
     */
    public static void startEditForResult(Activity context, boolean isTest, String timepointexec, long arrayTagValue, int arrayIndex, int request) {
        Intent starter = new Intent(context, SceneCondTimeEditActivity.class);
        starter.putExtra(EXTRA_TYPE, TYPE_SCENE_EDIT);
        starter.putExtra(EXTRA_ISTEST, isTest);
        starter.putExtra(EXTRA_TIMEPOINTEXEC, timepointexec);
        starter.putExtra(EXTRA_ARRAYTAGVALUE, arrayTagValue);
        starter.putExtra(EXTRA_ARRAYINDEX, arrayIndex);
        context.startActivityForResult(starter, request);
    }

    /**
     * First-add mode needs only isTest; the result carries just the time string.
     */
    public static void startFirstAdd(Activity context, boolean isTest, int request) {
        Intent starter = new Intent(context, SceneCondTimeEditActivity.class);
        starter.putExtra(EXTRA_TYPE, TYPE_FIRST_ADD);
        starter.putExtra(EXTRA_ISTEST, isTest);
        context.startActivityForResult(starter, request);
    }


    private int type;
    private boolean isTest;
    long arrayTagValue;
    int arrayIndex;
    String timepointexec;
    /**
     * The parsed form of timepointexec, set only in edit mode. When it is null, the pickers keep
     * their own defaults.
     */
    SceneUtils.Timepointexec mTimepointexec;

    /**
     * 如果页面传递数据合法的话，所有属性都有值
     *
     * @return true：合法，false：不合法
     */
    public boolean initIntent() {
        Intent starter = getIntent();
        if (starter == null) {
            return false;
        }
        Bundle bundle = starter.getExtras();
        if (bundle == null) {
            return false;
        }

        if (!bundle.containsKey(EXTRA_TYPE)) {
            return false;
        }
        isTest = bundle.getBoolean(EXTRA_ISTEST, false);
        // Any mode value outside the three constants fails. Edit mode needs all three of its
        // extras, edit-add needs only the tag value, and first-add needs nothing more.
        int temp = bundle.getInt(EXTRA_TYPE);
        if (temp == TYPE_FIRST_ADD) {
            type = TYPE_FIRST_ADD;
        } else if (temp == TYPE_SCENE_EDIT) {
            type = TYPE_SCENE_EDIT;
            if (!bundle.containsKey(EXTRA_ARRAYTAGVALUE)
                    || !bundle.containsKey(EXTRA_ARRAYINDEX)
                    || !bundle.containsKey(EXTRA_TIMEPOINTEXEC)) {
                return false;
            }
            arrayTagValue = bundle.getLong(EXTRA_ARRAYTAGVALUE);
            arrayIndex = bundle.getInt(EXTRA_ARRAYINDEX);
            timepointexec = bundle.getString(EXTRA_TIMEPOINTEXEC);
            mTimepointexec = SceneUtils.getTimepointexec(timepointexec);
        } else if (temp == TYPE_SCENE_EDIT_ADD) {
            type = TYPE_SCENE_EDIT_ADD;
            if (!bundle.containsKey(EXTRA_ARRAYTAGVALUE)) {
                return false;
            }
            arrayTagValue = bundle.getLong(EXTRA_ARRAYTAGVALUE);
        } else {
            return false;
        }
        return true;
    }


    TextView stateShowTv;
    TimeWheelView timeWheelView;
    WeekSelectView weekSelectView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!initIntent()) {
            finish();
            return;
        }
        StatusBarHelper.setup(this);
        setContentView(LayoutIds.center_scene_cond_time_edit_activity);
        stateShowTv = findViewById(ResourceIds.stateShowTv);
        weekSelectView = findViewById(ResourceIds.weekSelectView);
        // Each weekday toggle refreshes the summary text right away.
        weekSelectView.setSelectChangeCallback(weekdaySelect -> {
            SceneCondTimeEditActivity.this.setStateShowTv(weekdaySelect);
        });
        timeWheelView = findViewById(ResourceIds.timeWheelView);
        findViewById(ResourceIds.submitView).setOnClickListener(v -> {
            // At least one weekday must be chosen; otherwise a toast asks for one and no result is
            // set.
            boolean[] weekdaySelect = weekSelectView.getWeekSelects();
            if (SceneUtils.isTimeWeekdaySelectNull(weekdaySelect)) {
                ToastUtils.show(SceneCondTimeEditActivity.this, AppContext.getString2(StringResources.please_select_week));
                return;
            }
            // Hour, minute and weekdays are combined into one string; an empty result leaves the
            // page open.
            String timepointexec = SceneUtils.getTimepointexec(timeWheelView.getHour(), timeWheelView.getMinute(), weekdaySelect);
            if (TextUtils.isEmpty(timepointexec)) {
                return;
            }
            // Result extras differ by mode: first-add sends only the string, edit adds both
            // position extras, and edit-add adds only arrayTagValue.
            if (type == TYPE_FIRST_ADD) {
                Intent intent = new Intent();
                intent.putExtra(EXTRA_TIMEPOINTEXEC, timepointexec);
                setResult(RESULT_OK, intent);
                finish();
            } else if (type == TYPE_SCENE_EDIT) {
                Intent intent = new Intent();
                intent.putExtra(EXTRA_ARRAYTAGVALUE, arrayTagValue);
                intent.putExtra(EXTRA_ARRAYINDEX, arrayIndex);
                intent.putExtra(EXTRA_TIMEPOINTEXEC, timepointexec);
                setResult(RESULT_OK, intent);
                finish();
            } else if (type == TYPE_SCENE_EDIT_ADD) {
                Intent intent = new Intent();
                intent.putExtra(EXTRA_ARRAYTAGVALUE, arrayTagValue);
                intent.putExtra(EXTRA_TIMEPOINTEXEC, timepointexec);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // Only edit mode with a parsed value presets the pickers. Hour and minute outside 0..23
        // and 0..59 are skipped, so a stored minute of 75 leaves the wheel's minute unchanged.
        if (mTimepointexec != null) {
            weekSelectView.setWeekdaySelect(mTimepointexec.weekDaySelects);
            int minute = mTimepointexec.minute;
            if (minute > -1 && minute < 60) {
                timeWheelView.setMinute(minute);
            }
            int hour = mTimepointexec.hourOfDay;
            if (hour > -1 && hour < 24) {
                timeWheelView.setHour(hour);
            }
        }
        // Runs once after presetting so the summary matches the initial weekday state before any
        // toggle.
        setStateShowTv(weekSelectView.getWeekSelects());

        RxBusUtils.register2(this);
    }

    @Override
    protected void onDestroy() {
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    /**
     * True between onPause and onResume; onEvent uses it to choose between closing now and
     * deferring.
     */
    private boolean isPaused;

    @Subscribe
    public void onEvent(SceneFirstAddCloseEvent event) {
        // Only first-add pages react. While the page is in the foreground, the event is stored and
        // handled in onPause.
        if (this.type == TYPE_FIRST_ADD) { //场景添加某个设备
            //当前页面已不在前台，直接关闭
            if (isPaused && !isFinishing()) {
                finish();
            } else {
                this.sceneFirstAddCloseEvent = event;
            }
        }
    }

    private SceneFirstAddCloseEvent sceneFirstAddCloseEvent;

    @Override
    protected void onPause() {
        // Set before the stored event is checked, so later events finish the page directly from
        // onEvent.
        isPaused = true;
        super.onPause();
        if (this.sceneFirstAddCloseEvent != null) { //离开前台时，处理之前收到的关闭事件
            sceneFirstAddCloseEvent = null;
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPaused = false;
    }

    /**
     * Turns the weekday flags into summary text through SceneUtils.getSetTimeWeekdayShowStr;
     * called by the selector callback and once in onCreate.
     */
    private void setStateShowTv(boolean[] stateboos) {
        String show = SceneUtils.getSetTimeWeekdayShowStr(stateboos);
        stateShowTv.setText(show);
    }
}
