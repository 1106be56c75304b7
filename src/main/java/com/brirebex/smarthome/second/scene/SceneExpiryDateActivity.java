/*
 * Edits when a scene is active: a start and end time of day, a start and end date, and a set of
 * weekdays. startEditForResult packs the current values into extras, initIntent reads them back
 * under the same keys, and onCreate fills the date texts, the week selector and the two time
 * wheels. The shared date picker updates one date at a time and rebuilds validWeekdays, the
 * weekdays that fall inside the date range. The week selector's click listener checks
 * validWeekdays to refuse days outside that range. Submit writes the edited values back under the
 * launch keys as the activity result.
 */
package com.brirebex.smarthome.second.scene;

import org.threeten.bp.LocalTime;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.view.TimeWheelView;
import com.brirebex.smarthome.view.WeekSelectSimpleView;

import statusbar.StatusBarHelper;

import java.util.Locale;

import app.json.DateTimeUtil;
import app.json.StringUtil;

import rsd.main.lib.R;

/**
 * 编辑 某周期内
 */
public class SceneExpiryDateActivity extends BaseActivity {

    private TextView startDateTv;

    private TextView endDateTv;

    private WeekSelectSimpleView weekSelectView;

    /**
     * Times are "HH:mm" strings, the format onCreate parses and submit writes.
     */
    private String startTime;
    private String endTime;
    /**
     * Dates are "yyyy-MM-dd" strings, matching the picker output and the parse pattern.
     */
    private String startDate;
    private String endDate;
    /**
     * Weekday mask, decoded with SceneUtils2.decodeWeekDays and re-encoded on submit; submit
     * rejects 0, meaning no day is chosen.
     */
    private int weekValid;
    /**
     * Passed through unchanged from the launch extras to the result.
     */
    private int arrayIndex;

    /**
     * Weekdays inside the start–end date range, indexed by week selector position; stays null
     * until both dates are known.
     */
    boolean[] validWeekdays;

    /**
     * Created on the first showSelectDateDailog call and reused after that, so its listener is
     * built only once.
     */
    DatePickerDialog datePickerDialog;

    /**
     * Tells the single shared date listener which date it is setting; it is read when the date is
     * confirmed, not when the dialog is created.
     */
    boolean selectingStartDate;

    private TimeWheelView startTimeWheel;
    private TimeWheelView endTimeWheel;



    /**
     * 编辑界面
     */
    public static void startEditForResult(Activity activity, String startTime, String endTime, String startDate, String endDate, int weekValid, int arrayIndex, int requestCode) {
        Intent intent = new Intent(activity, SceneExpiryDateActivity.class);

        intent.putExtra("arrayIndex", arrayIndex);
        // Empty values are left out, so initIntent reads null for them.
        if (!TextUtils.isEmpty(startTime)) {
            intent.putExtra("timebegin", startTime);
        }
        if (!TextUtils.isEmpty(endTime)) {
            intent.putExtra("timeend", endTime);
        }
        if (!TextUtils.isEmpty(startDate)) {
            intent.putExtra("datebeg", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            intent.putExtra("dateend", endDate);
        }
        // arrayIndex and weekvalid are always put, so initIntent's containsKey check passes for
        // any caller of this method.
        intent.putExtra("weekvalid", weekValid);

        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 检查intent
     */
    public boolean initIntent() {
        Intent intent = getIntent();
        // Returning false makes onCreate finish right away.
        if (intent == null) return false;

        Bundle extras = intent.getExtras();

        if (extras == null) return false;
        if (!extras.containsKey("arrayIndex")) return false;

        arrayIndex = extras.getInt("arrayIndex");

        startTime = extras.getString("timebegin");
        endTime = extras.getString("timeend");
        startDate = extras.getString("datebeg");
        endDate = extras.getString("dateend");
        // An absent weekvalid reads as 0, which means no weekdays.
        weekValid = extras.getInt("weekvalid");

        computeValidWeekdays();

        return true;
    }

    /**
     * validWeekdays is only computed when both dates are known. initIntent calls this with the
     * dates that came in, and onCreate again after defaulting a missing start date.
     */
    private void computeValidWeekdays() {
        if (!TextUtils.isEmpty(endDate) && !TextUtils.isEmpty(startDate)) {
            int weekdayMask = DateTimeUtil.weekdayMask(DateTimeUtil.parseDateTime(startDate, "yyyy-MM-dd"),
                    DateTimeUtil.parseDateTime(endDate, "yyyy-MM-dd"));
            validWeekdays = SceneUtils2.decodeWeekDays(weekdayMask);
        }
    }

    private void showSelectDateDailog(boolean start) {
        selectingStartDate = start;
        // init holds year, 1-based month and day; the month is lowered by one below because
        // DatePickerDialog counts months from 0.
        int[] init = DateTimeUtil.currentTimeParts();
        if (datePickerDialog == null) {
            datePickerDialog = new DatePickerDialog(this, (view, year, month, dayOfMonth) -> {

                // The picker's month is 0-based, so month 2 with day 5 gives "03" and "05";
                // zero-padding keeps the fixed "yyyy-MM-dd" width.
                String monthStr = String.format(Locale.US, "%02d", month + 1);
                String dayStr = String.format(Locale.US, "%02d", dayOfMonth);

                String startZ;
                String endZ;
                if (selectingStartDate) {
                    startZ = year + "-" + monthStr + "-" + dayStr;
                    endZ = endDate;
                }
                else {
                    endZ = year + "-" + monthStr + "-" + dayStr;
                    startZ = startDate;
                }

                if (!TextUtils.isEmpty(endZ) && !TextUtils.isEmpty(startZ)) {
                    // Plain string order matches date order only because both strings have the
                    // same fixed, zero-padded width. A rejected pick leaves both the field and its
                    // text unchanged.
                    if (startZ.compareTo(endZ) > 0) {
                        showShortToast("开始日期大于结束日期");
                        return;
                    }
                }

                if (selectingStartDate) {
                    startDate = startZ;
                    startDateTv.setText(startDate);
                } else {
                    endDate = endZ;
                    endDateTv.setText(endDate);
                }

                // Replaces the week selection with exactly the days in the new range, which
                // discards any days the user had picked by hand.
                if (!TextUtils.isEmpty(startZ) && !TextUtils.isEmpty(endZ)) {
                    int weekdayMask = DateTimeUtil.weekdayMask(DateTimeUtil.parseDateTime(startZ, "yyyy-MM-dd"),
                            DateTimeUtil.parseDateTime(endZ, "yyyy-MM-dd"));
                    validWeekdays = SceneUtils2.decodeWeekDays(weekdayMask);

                    weekSelectView.setWeekdaySelect(validWeekdays);
                }
            }, init[0], init[1] - 1, init[2]);
        }

        // Presets the picker to the field being edited; if that field is empty or has no three
        // parts, the reused picker keeps its last position.
        String date = null;
        if (selectingStartDate) {
            date = startDate;
        }
        else {
            date = endDate;
        }
        if (!TextUtils.isEmpty(date)) {
            String[] hs = date.split("-");
            if (hs.length == 3) {
                // A part that does not parse falls back to today's matching part.
                int[] parsed = {
                        StringUtil.parseIntOrDefault(hs[0], init[0]),
                        StringUtil.parseIntOrDefault(hs[1], init[1]),
                        StringUtil.parseIntOrDefault(hs[2], init[2])
                };

                datePickerDialog.getDatePicker().init(parsed[0], parsed[1] - 1, parsed[2], null);
            }
        }

        datePickerDialog.show();
    }



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Finishing without setResult gives the caller RESULT_CANCELED.
        if (!initIntent()) {
            finish();
            return;
        }

        StatusBarHelper.setup(this);
        setContentView(R.layout.center_scene_expiry_date_activity);

        startDateTv = (TextView) findViewById(R.id.startDateTv);
        endDateTv = (TextView) findViewById(R.id.endDateTv);
        weekSelectView = (WeekSelectSimpleView) findViewById(R.id.weekSelectView);

        startTimeWheel = (TimeWheelView)findViewById(R.id.timeStartWheelView);
        endTimeWheel = (TimeWheelView)findViewById(R.id.timeEndWheelView);



        // 开始日期
        if (TextUtils.isEmpty(startDate)) {
            // The start date defaults to today, but validWeekdays was built in initIntent before
            // this. So with an end date given and no start date, validWeekdays is built here.
            startDate = DateTimeUtil.formatTime("yyyy-MM-dd");
            computeValidWeekdays();
        }
        startDateTv.setText(startDate);

        // 结束日期
        if (TextUtils.isEmpty(endDate)) {
            // No end date stays blank; week taps and submit both require one.
            endDateTv.setText("");

        } else {
            endDateTv.setText(endDate);
        }

        // 选择星期
        boolean[] weekChecks = SceneUtils2.decodeWeekDays(weekValid);
        // The selector first shows the incoming weekValid mask, not the range-derived
        // validWeekdays.
        weekSelectView.setWeekdaySelect(weekChecks);

        // Returns true only when an end date exists and the tapped position is set in
        // validWeekdays; otherwise it shows a toast and returns false.
        weekSelectView.setItemClickListener(position -> {
            boolean[] validWeekdays = SceneExpiryDateActivity.this.validWeekdays;

            if (TextUtils.isEmpty(endDate)) {
                showShortToast("请选择结束日期");
                return false;
            }

            if (validWeekdays != null && validWeekdays[position]) {
                return true;
            } else {
                showShortToast("周不在日期范围内");
                return false;
            }
        });


        // 选择开始、结束时间
        int sh = 0, sm = 0, eh = 23, em = 59;
        if (!TextUtils.isEmpty(startTime)) {
            LocalTime time = DateTimeUtil.parseLocalTime(startTime, "HH:mm");
            if (time != null) {
                sh = time.getHour();
                sm = time.getMinute();
            }
        }
        startTimeWheel.setMinute(sm);
        startTimeWheel.setHour(sh);


        if (!TextUtils.isEmpty(endTime)) {
            LocalTime time = DateTimeUtil.parseLocalTime(endTime, "HH:mm");
            if (time != null) {
                eh = time.getHour();
                em = time.getMinute();
            }
        }
        endTimeWheel.setMinute(em);
        endTimeWheel.setHour(eh);
        // 事件回调
        findViewById(R.id.startDateLayout).setOnClickListener(v -> showSelectDateDailog(true));
        findViewById(R.id.endDateLayout).setOnClickListener(v -> showSelectDateDailog(false));

        // 确定
        findViewById(R.id.submitView).setOnClickListener(v -> {
            // Submit needs an end date and at least one weekday before it builds the result.
            if (TextUtils.isEmpty(endDate)) {
                showShortToast("请选择结束日期");
                return;
            }

            // 选择的周
            boolean[] selectVaild = weekSelectView.getWeekSelects();
            weekValid = SceneUtils2.encodeWeekDays(selectVaild);
            if (weekValid == 0) {
                showShortToast("请选择周");
                return;
            }

            // 如果没有选择开始日期，那么用当前日期做开始日期
            if (TextUtils.isEmpty(startDate)) {
                startDate = DateTimeUtil.formatTime("yyyy-MM-dd");
            }
            int startHour = startTimeWheel.getHour();
            int startMinute = startTimeWheel.getMinute();
            int endHour = endTimeWheel.getHour();
            int endMinute = endTimeWheel.getMinute();
            // Hour 7 and minute 5 give "07:05", the same "HH:mm" pattern onCreate parses.
            startTime = String.format(Locale.US, "%02d:%02d", startHour, startMinute);
            endTime = String.format(Locale.US, "%02d:%02d", endHour, endMinute);


            Intent i = new Intent();
            // Uses the same keys as the launch extras, so the caller can read the result the same
            // way it wrote the request.
            i.putExtra("arrayIndex", arrayIndex);
            i.putExtra("timebegin", startTime);
            i.putExtra("timeend", endTime);
            i.putExtra("datebeg", startDate);
            i.putExtra("dateend", endDate);
            i.putExtra("weekvalid", weekValid);
            setResult(RESULT_OK, i);
            finish();
        });
    }

    @Override
    protected void onDestroy() {
        // Dismissing the dialog before the activity is destroyed keeps its window from staying
        // attached to a dead activity.
        if (datePickerDialog != null && datePickerDialog.isShowing()) {
            datePickerDialog.dismiss();
            datePickerDialog = null;
        }

        super.onDestroy();

    }

}
