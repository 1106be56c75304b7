/*
 * Edits the validity window of one scene entry: a start and end date, a daily start and end time,
 * and a set of weekdays. A caller opens it through startEditForResult, and initIntent loads the
 * extras into fields. onCreate then fills the date labels, weekday view and two time wheels, and
 * the date dialog and submit button change those fields afterwards. validSelectWeeks records which
 * weekdays fall inside the chosen date range, gates weekday taps, and is rebuilt whenever both
 * dates are known. Submit checks the inputs and returns all six values, with the caller's
 * arrayIndex, as a RESULT_OK result.
 */
package com.brirebex.offlinegateway.scene.activity;

import app.json.DateTimeUtil;
import app.json.StringUtil;
import app.res.LayoutIds;
import app.res.ResourceIds;

import org.threeten.bp.LocalTime;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.brirebex.offlinegateway.activity.OfflineBaseActivity;
import com.brirebex.smarthome.view.TimeWheelView;
import com.brirebex.smarthome.view.WeekSelectSimpleView;

import toast.ToastUtils;

import statusbar.StatusBarHelper;

import java.util.Locale;

/**
 * Description 场景时间编辑
 */
public class SceneExpiryDateActivity extends OfflineBaseActivity {

    /**
     * Extra keys shared by the launch intent and the result intent, so the caller reads the result
     * back under the same names it sent.
     */
    public final static String EXTRA_TIMEBEGIN = "timebegin";
    public final static String EXTRA_TIMEEND = "timeend";
    public final static String EXTRA_DATEBEG = "datebeg";
    public final static String EXTRA_DATEEND = "dateend";
    public final static String EXTRA_WEEKVALID = "weekvalid";
    public final static String EXTRA_ARRAYINDEX = "arrayIndex";

    /**
     * Times are "HH:mm" strings and dates "yyyy-MM-dd" strings, and any of them may be null when
     * the caller had none. weekvalid is the int form of the weekday selection:
     * SceneUtils.getWeekSelects turns it into the view's boolean array, getWeekvalid turns it
     * back, and 0 means none chosen.
     */
    private String timebegin;
    private String timeend;
    private String datebeg;
    private String dateend;
    private int weekvalid;
    /**
     * Not used here except to be echoed in the result, so the caller can tell which of its entries
     * was edited.
     */
    private int arrayIndex;

    private TextView startDateTv;
    private TextView endDateTv;
    private WeekSelectSimpleView weekSelectView;
    private TimeWheelView timeStartWheelView;
    private TimeWheelView timeEndWheelView;

    /**
     * Indexed by the weekday view's tap position; rebuilt from the date range in
     * computeValidSelectWeeks and in the date dialog callback.
     */
    boolean[] validSelectWeeks;//可用选择的周

    /**
     * Empty strings are left out of the intent, so initIntent reads null for them. arrayIndex and
     * weekvalid are always written, and arrayIndex is the one extra initIntent requires.
     */
    public static void startEditForResult(Activity activity, String timebegin, String timeend,
                                          String datebeg, String dateend, int weekvalid, int arrayIndex, int requestCode) {
        Intent intent = new Intent(activity, SceneExpiryDateActivity.class);
        intent.putExtra(EXTRA_ARRAYINDEX, arrayIndex);
        if (!TextUtils.isEmpty(timebegin)) {
            intent.putExtra(EXTRA_TIMEBEGIN, timebegin);
        }
        if (!TextUtils.isEmpty(timeend)) {
            intent.putExtra(EXTRA_TIMEEND, timeend);
        }
        if (!TextUtils.isEmpty(datebeg)) {
            intent.putExtra(EXTRA_DATEBEG, datebeg);
        }
        if (!TextUtils.isEmpty(dateend)) {
            intent.putExtra(EXTRA_DATEEND, dateend);
        }
        intent.putExtra(EXTRA_WEEKVALID, weekvalid);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Returns false when there is no intent, no extras or no arrayIndex, which makes onCreate
     * finish at once. A missing weekvalid reads as 0.
     */
    public boolean initIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return false;
        }
        if (!bundle.containsKey(EXTRA_ARRAYINDEX)) {
            return false;
        }

        arrayIndex = bundle.getInt(EXTRA_ARRAYINDEX);
        timebegin = bundle.getString(EXTRA_TIMEBEGIN);
        timeend = bundle.getString(EXTRA_TIMEEND);
        datebeg = bundle.getString(EXTRA_DATEBEG);
        dateend = bundle.getString(EXTRA_DATEEND);
        weekvalid = bundle.getInt(EXTRA_WEEKVALID);

        // Called here so that a range passed in by the caller already limits weekday taps before
        // the date dialog is ever used.
        computeValidSelectWeeks();

        return true;
    }

    /**
     * validSelectWeeks is set only when both dates are present. While it is null, every weekday
     * tap is refused. onCreate calls this again after defaulting a missing start date.
     */
    private void computeValidSelectWeeks() {
        if (!TextUtils.isEmpty(dateend) && !TextUtils.isEmpty(datebeg)) {
            int interval = DateTimeUtil.weekdayMask(DateTimeUtil.parseDateTime(datebeg, "yyyy-MM-dd"), DateTimeUtil.parseDateTime(dateend, "yyyy-MM-dd"));
            validSelectWeeks = SceneUtils.getWeekSelects(interval);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!initIntent()) {
            finish();
            return;
        }
        StatusBarHelper.init(this);
        setContentView(LayoutIds.center_scene_expiry_date_activity);

        startDateTv = findViewById(ResourceIds.startDateTv);
        endDateTv = findViewById(ResourceIds.endDateTv);
        weekSelectView = findViewById(ResourceIds.weekSelectView);
        timeStartWheelView = findViewById(ResourceIds.timeStartWheelView);
        timeEndWheelView = findViewById(ResourceIds.timeEndWheelView);

        // With no start date, today is used and shown. The week gate is rebuilt because initIntent
        // could not build it without a start date.
        if (TextUtils.isEmpty(datebeg)) {
            datebeg = DateTimeUtil.formatTime("yyyy-MM-dd");
            computeValidSelectWeeks();
        }
        startDateTv.setText(datebeg);

        if (TextUtils.isEmpty(dateend)) {
            endDateTv.setText("");
        } else {
            endDateTv.setText(dateend);
        }

        // The checks start from the caller's saved selection, not from the date range; the range
        // is applied only through the tap listener below.
        boolean[] validWeeks = SceneUtils.getWeekSelects(weekvalid);
        weekSelectView.setWeekdaySelect(validWeeks);
        weekSelectView.setItemClickListener(position -> {
            boolean[] validSelectWeeks = SceneExpiryDateActivity.this.validSelectWeeks;

            // A tap returns false first when no end date is chosen, then when its position is
            // outside validSelectWeeks; true lets it through.
            if (TextUtils.isEmpty(dateend)){
                ToastUtils.show(SceneExpiryDateActivity.this,"请选择结束日期");
                return false;
            }

            if (validSelectWeeks == null || !validSelectWeeks[position]) {
                ToastUtils.show(SceneExpiryDateActivity.this, "周不在日期范围内");
                return false;
            }
            return true;
        });


        // The start wheel defaults to 00:00 and the end wheel to 23:59, so an entry without times
        // covers the whole day. A time that fails to parse as "HH:mm" keeps the default.
        int startHour = 0;
        int startMinute = 0;
        if (!TextUtils.isEmpty(timebegin)) {
            LocalTime hourMinute = DateTimeUtil.parseLocalTime(timebegin, "HH:mm");
            if (hourMinute != null) {
                startHour = hourMinute.getHour();
                startMinute = hourMinute.getMinute();
            }
        }
        timeStartWheelView.setMinute(startMinute);
        timeStartWheelView.setHour(startHour);

        int endHour = 23;
        int endMinute = 59;
        if (!TextUtils.isEmpty(timeend)) {
            LocalTime hourMinute = DateTimeUtil.parseLocalTime(timeend, "HH:mm");
            if (hourMinute != null) {
                endHour = hourMinute.getHour();
                endMinute = hourMinute.getMinute();
            }
        }
        timeEndWheelView.setMinute(endMinute);
        timeEndWheelView.setHour(endHour);

        // Both date rows share one dialog; the boolean tells it which date the pick replaces.
        findViewById(ResourceIds.startDateLayout).setOnClickListener(v -> {
            showSelectDateDailog(true);
        });

        findViewById(ResourceIds.endDateLayout).setOnClickListener(v -> {
            showSelectDateDailog(false);
        });

        findViewById(ResourceIds.submitView).setOnClickListener(v -> {
            // Checks run in this order and stop at the first failure with a toast: end date, then
            // at least one weekday, then time order.
            if (TextUtils.isEmpty(dateend)) {
                ToastUtils.show(this, "请选择结束日期");
                return;
            }

            weekvalid = SceneUtils.getWeekvalid(weekSelectView.getWeekSelects());
            if (weekvalid == 0) {
                ToastUtils.show(this, "请选择周");
                return;
            }

            if (TextUtils.isEmpty(datebeg)) {
                datebeg = DateTimeUtil.formatTime("yyyy-MM-dd");
            }

            int pickedStartHour = timeStartWheelView.getHour();
            int pickedStartMinute = timeStartWheelView.getMinute();
            int pickedEndHour = timeEndWheelView.getHour();
            int pickedEndMinute = timeEndWheelView.getMinute();
            // Equal times pass. For example, a start of 08:30 with an end of 08:15 is refused,
            // while 08:30 to 08:30 is kept.
            if (pickedEndHour < pickedStartHour || (pickedEndHour == pickedStartHour && pickedEndMinute < pickedStartMinute)) {
                ToastUtils.show(this, "开始时间大于结束时间");
                return;
            }

            // Locale.US keeps ASCII digits, so hour 7 and minute 5 become "07:05", the same
            // pattern used to parse the incoming times.
            timebegin = String.format(Locale.US, "%02d:%02d", pickedStartHour, pickedStartMinute);
            timeend = String.format(Locale.US, "%02d:%02d", pickedEndHour, pickedEndMinute);

            // All six values are returned whether or not the user changed them, next to the
            // unchanged arrayIndex.
            Intent data = new Intent();
            data.putExtra(EXTRA_ARRAYINDEX, arrayIndex);
            data.putExtra(EXTRA_TIMEBEGIN, timebegin);
            data.putExtra(EXTRA_TIMEEND, timeend);
            data.putExtra(EXTRA_DATEBEG, datebeg);
            data.putExtra(EXTRA_DATEEND, dateend);
            data.putExtra(EXTRA_WEEKVALID, weekvalid);
            setResult(Activity.RESULT_OK, data);
            finish();
        });
    }

    /**
     * Created on first use and reused. isDateStart is a field because the callback lambda is built
     * only once, so it must read which date is being edited at each pick rather than the side from
     * the first call.
     */
    DatePickerDialog mDateDailog;
    boolean isDateStart;//是否开始日期

    private void showSelectDateDailog(boolean dateStart) {
        this.isDateStart = dateStart;
        // array[1] is treated as a 1-based month, as the - 1 below shows. These parts give the
        // dialog its first date and serve as the fallback for unreadable stored parts.
        int[] array = DateTimeUtil.currentTimeParts();
        if (mDateDailog == null) {
            mDateDailog = new DatePickerDialog(SceneExpiryDateActivity.this, (view, year, month, dayOfMonth) -> {
                // DatePicker months start at 0, hence the +1. Both parts are zero-padded, so month
                // index 2 and day 5 give "03" and "05", matching "yyyy-MM-dd".
                String monthStr = String.format(Locale.US, "%02d", month + 1);
                String dayStr = String.format(Locale.US, "%02d", dayOfMonth);

                String newStartDate = year + "-" + monthStr + "-" + dayStr;
                // The date not being edited is taken from the current fields so that the pair can
                // be compared.
                String newEndDate = dateend;
                if (!isDateStart) {
                    newEndDate = year + "-" + monthStr + "-" + dayStr;
                    newStartDate = datebeg;
                }

                if (!TextUtils.isEmpty(newEndDate) && !TextUtils.isEmpty(newStartDate)) {
                    // Zero-padded yyyy-MM-dd strings sort the same way as the dates they hold, so
                    // a string comparison is enough, and the same day for both passes. A refused
                    // pick changes neither field nor label.
                    if (newStartDate.compareTo(newEndDate) > 0) {
                        ToastUtils.show(SceneExpiryDateActivity.this, "开始日期大于结束日期");
                        return;
                    }
                }

                if (isDateStart) {
                    datebeg = newStartDate;
                    startDateTv.setText(newStartDate);
                } else {
                    dateend = newEndDate;
                    endDateTv.setText(newEndDate);
                }

                // A new range also replaces the weekday checks with every weekday inside it,
                // discarding the earlier selection.
                if (!TextUtils.isEmpty(newStartDate) && !TextUtils.isEmpty(newEndDate)) {
                    int interval = DateTimeUtil.weekdayMask(DateTimeUtil.parseDateTime(newStartDate, "yyyy-MM-dd"), DateTimeUtil.parseDateTime(newEndDate, "yyyy-MM-dd"));
                    boolean[] validWeeks = SceneUtils.getWeekSelects(interval);
                    SceneExpiryDateActivity.this.validSelectWeeks = validWeeks;
                    weekSelectView.setWeekdaySelect(validWeeks);
                }
            }, array[0], array[1] - 1, array[2]);
        }
        // The picker is moved to the stored date of the side being edited. With no stored date it
        // keeps whatever date it showed last, or today on first use. A part that is not a number
        // falls back to today's value for that part.
        String oldData = this.isDateStart ? datebeg : dateend;
        if (!TextUtils.isEmpty(oldData)) {
            String[] dates = oldData.split("-");
            if (dates.length == 3) {
                int[] dailogDate = new int[3];
                dailogDate[0] = StringUtil.parseIntOrDefault(dates[0], array[0]);
                dailogDate[1] = StringUtil.parseIntOrDefault(dates[1], array[1]);
                dailogDate[2] = StringUtil.parseIntOrDefault(dates[2], array[2]);
                // The null listener here only concerns in-picker changes; a confirmed pick still
                // reaches the dialog callback above.
                mDateDailog.getDatePicker().init(dailogDate[0], dailogDate[1] - 1, dailogDate[2], null);
            }
        }
        mDateDailog.show();
    }

    @Override
    protected void onDestroy() {
        // A dialog still on screen is dismissed before the activity goes away, so its window does
        // not outlive the activity.
        if (mDateDailog != null && mDateDailog.isShowing()) {
            mDateDailog.dismiss();
            mDateDailog = null;
        }
        super.onDestroy();
    }
}
