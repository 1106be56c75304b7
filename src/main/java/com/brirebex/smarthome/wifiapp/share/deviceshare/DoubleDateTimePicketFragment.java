/*
 * Dialog for choosing a start and an end value, as dates (type 0, yyyy-MM-dd) or times (type 1,
 * HH:mm or HH:mm:ss). The chosen values are kept only as the text of the two description
 * TextViews. onCreate reads the type and initial strings from the arguments, onCreateDialog
 * inflates and binds the layout, and onActivityCreated fills in the values or defaults. Tapping
 * either text opens a platform date or time picker set from the current text, and each picker
 * handler checks the new value against the other end by string comparison, showing a toast and
 * keeping the old text if the check fails. OK sends both strings to the callback, and the four
 * picker dialogs are created on first use and then reused.
 */
package com.brirebex.smarthome.wifiapp.share.deviceshare;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalTime;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brirebex.smarthome.base.BaseDialogFragment;
import com.brirebex.smarthome.base.AppContext;

import app.json.DateTimeUtil;

import app.doorlock.ToastUtils;

import rsd.main.lib.R;

import rx.functions.Action2;

/**
 * 起始、结束时间选择对话框，可用于选择日期或时间
 * - 如果用于日期选择，请在初始化Fragment参数时设置type为0，并传入存储起始和结束日期的字符串
 * - 如果日用于时间选择，type为1，同上
 */
public class DoubleDateTimePicketFragment extends BaseDialogFragment {

    /**
     * 日期格式字符串，yyyy-MM-dd
     */
    String startDate;
    /**
     * This holds the end value in the same form as startDate; in time mode both fields hold times
     * instead of dates.
     */
    String endDate;

    /**
     * 选择结果回调
     */
    private Action2<String, String> callback;

    /**
     * 起始日期描述控件
     */
    @BindView(R.id.start_date_dsc_tv)
    TextView startDateDscTv;

    /**
     * 起始日期按钮
     */
    @BindView(R.id.start_date_tv)
    TextView startDateTV;

    /**
     * 结束日期按钮
     */
    @BindView(R.id.end_date_tv)
    TextView endDateTv;

    /**
     * 结束日期描述控件
     */
    @BindView(R.id.end_date_dsc_tv)
    TextView endDateDescTv;

    /**
     * 当前类型：0表示日期，1表示时间
     */
    int type = 0;

    /**
     * Each picker is built on its first opening, then updated with the current text and shown
     * again on later taps.
     */
    DatePickerDialog startDatePickerDialog;
    DatePickerDialog endDatePickerDialog;
    TimePickerDialog startTimePickerDialog;
    TimePickerDialog endTimePickerDialog;

    /**
     * This runs only from the OK button; with no callback set, OK just closes the dialog.
     */
    private void onPositiveClick(DialogInterface dialog, int which) {

        if (callback != null) {

            // The result is whatever the two description texts show, because the picker handlers
            // write only there.
            String startDateStr = startDateDscTv.getText().toString();
            String endDateStr = endDateDescTv.getText().toString();

            if (type == 1) {
                //格式化起始日期
                if (startDateStr.length() == 5) {
                    startDateStr = startDateStr + ":00";
                }
                //格式化截止日期
                if (endDateStr.length() == 5) {
                    endDateStr = endDateStr + ":59";
                }
            }

            callback.call(startDateStr, endDateStr);
        }
    }

    private void onEndDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // DatePicker months are 0-based, hence +1; the zero-padded yyyy-MM-dd text makes string
        // order match date order, e.g. "-09-" sorts before "-10-".
        String newDate = formatDate(year, monthOfYear + 1, dayOfMonth);
        String startValue = startDateDscTv.getText().toString();

        if (newDate.compareTo(startValue) < 0) {
            ToastUtils.showShortToast(getString(R.string.date_range_limit));
            return;
        }
        endDateDescTv.setText(newDate);
    }

    private void onEndTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        String newDate = formatTime(hourOfDay, minute);
        String startValue = startDateDscTv.getText().toString();
        // The start text may carry seconds ("08:30:00") while the new end is HH:mm, so it is cut
        // to "08:30"; an end in the same minute then compares equal and is accepted.
        if (startValue.length() > 5) {
            startValue = startValue.substring(0, 5);
        }

        if (newDate.compareTo(startValue) < 0) {
            ToastUtils.showShortToast(getString(R.string.date_range_limit));
            return;
        }
        endDateDescTv.setText(newDate);
    }

    private void onStartDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // A start date earlier than today is rejected with its own message; today or any later
        // date goes on to the range check.
        LocalDate today = LocalDate.now();
        LocalDate newDate = LocalDate.of(year, monthOfYear + 1, dayOfMonth);
        // 验证周期只允许小于等于今天
        if (newDate.isBefore(today)) {
            ToastUtils.showShortToast(AppContext.getString2(R.string.date_range_limit1));
            return;
        }

        String tmpDate = formatDate(year, monthOfYear + 1, dayOfMonth);
        String endValue = endDateDescTv.getText().toString();

        // A start after the current end is rejected, while a start equal to the end is allowed.
        if (tmpDate.compareTo(endValue) > 0) {
            ToastUtils.showShortToast(getString(R.string.date_range_limit));
            return;
        }
        startDateDscTv.setText(tmpDate);
    }

    private void onStartTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        String tmpDate = formatTime(hourOfDay, minute);
        String endValue = endDateDescTv.getText().toString();

        // The new HH:mm start is compared with the end text as it stands, so a picked "18:30"
        // against an end of "18:30:59" counts as smaller and is accepted.
        if (tmpDate.compareTo(endValue) > 0) {
            ToastUtils.showShortToast(getString(R.string.date_range_limit));
            return;
        }
        startDateDscTv.setText(tmpDate);
    }

    /**
     * @param type         类型，使用0表示日期范围，1表示时间范围
     * @param startDateStr 起始日期，yyyy-MM-dd
     * @param endDateStr   结束日期，yyyy-MM-dd
     */
    public static DoubleDateTimePicketFragment newInstance(int type, String startDateStr, String endDateStr) {
        // These argument keys are read back in onCreate.
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("startDateStr", startDateStr);
        args.putString("endDateStr", endDateStr);
        DoubleDateTimePicketFragment fragment = new DoubleDateTimePicketFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        // No layout id is returned here because onCreateDialog inflates fragment_date_time_picket
        // itself.
        return 0;
    }

    @Override
    public void configUi() {
        // In time mode the two button labels are replaced with time wording.
        if (type == 1) {
            startDateTV.setText("选择开始时间");
            endDateTv.setText("选择结束时间");
        }
    }

    @Override
    public void initView(View parentView) {
    }

    public void setDateRange(String startDate, String endDate) {
        // Both values must be non-empty, or the call is ignored. The description views must
        // already be bound, which happens in onCreateDialog.
        if (TextUtils.isEmpty(startDate) || TextUtils.isEmpty(endDate)) {
            return;
        }
        // The fields are updated as well as the views, so the later fill in onActivityCreated
        // shows these values instead of the defaults.
        this.startDate = startDate;
        this.endDate = endDate;
        startDateDscTv.setText(startDate);
        endDateDescTv.setText(this.endDate);
    }

    public void setCallback(Action2<String, String> callback) {
        this.callback = callback;
    }

    /**
     * This and setDates only forward to setCallback and setDateRange.
     */
    public void setConfirmCallback(Action2<String, String> callback) {
        setCallback(callback);
    }

    public void setDates(String startDate, String endDate) {
        setDateRange(startDate, endDate);
    }

    String formatTime(int hourOfDay, int minute) {
        StringBuilder sb = new StringBuilder();
        // Each part is zero-padded to two digits, e.g. (9, 5) gives "09:05"; the values are not
        // range-checked.
        sb.append(hourOfDay < 10 ? "0" : "");
        sb.append(hourOfDay);
        sb.append(":");
        sb.append(minute < 10 ? "0" : "");
        sb.append(minute);
        return sb.toString();
    }

    /**
     * Month and day are zero-padded and the year is written as is, e.g. month 3 and day 7 give
     * "<year>-03-07"; monthOfYear must already be 1-based.
     */
    String formatDate(int year, int monthOfYear, int dayOfMonth) {
        StringBuilder sb = new StringBuilder();
        sb.append(year);
        sb.append("-");
        sb.append(monthOfYear < 10 ? "0" : "");
        sb.append(monthOfYear);
        sb.append("-");
        sb.append(dayOfMonth < 10 ? "0" : "");
        sb.append(dayOfMonth);
        return sb.toString();
    }

    /**
     * 解析日期
     *
     * @return 日期数组，依次是年、月、日，月的范围是1-12
     */
    int[] parseDate(String dateStr) {
        int[] dateArr;
        // Empty or unparsable input falls back to today's parts from
        // DateTimeUtil.currentDateParts.
        if (!TextUtils.isEmpty(dateStr)) {
            LocalDate date = DateTimeUtil.parseDateTime(dateStr, "yyyy-MM-dd");
            if (date != null) {
                dateArr = new int[]{date.getYear(), date.getMonthValue(), date.getDayOfMonth()};
            } else {
                dateArr = DateTimeUtil.currentDateParts();
            }
        } else {
            dateArr = DateTimeUtil.currentDateParts();
        }
        return dateArr;
    }

    /**
     * 解析时间
     *
     * @param timeStr 时间字符串，一般为HH:mm，也可能是HH:mm:ss
     * @return 小时、分钟、秒数组
     */
    int[] parseTime(String timeStr) {
        int[] timeArr;
        if (!TextUtils.isEmpty(timeStr)) {
            // Exactly five characters means HH:mm; anything else is parsed as HH:mm:ss. For
            // example "08:30:00" gives [8, 30, 0], and the pickers use only hour and minute.
            String pattern = timeStr.length() == 5 ? "HH:mm" : "HH:mm:ss";
            LocalTime hourMinute = DateTimeUtil.parseLocalTime(timeStr, pattern);
            if (hourMinute != null) {
                timeArr = new int[]{hourMinute.getHour(), hourMinute.getMinute(), hourMinute.getSecond()};
            } else {
                timeArr = DateTimeUtil.currentTimeParts();
            }
        } else {
            timeArr = DateTimeUtil.currentTimeParts();
        }
        return timeArr;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Only types 0 and 1 fill the texts; any other type leaves them as the layout defines
        // them.
        switch (type) {
            case 0:

                //日期类型
                if (TextUtils.isEmpty(startDate) || TextUtils.isEmpty(endDate)) {

                    //没有日期值的情况，设置默认值为当天到下个月这天
                    int[] parts = DateTimeUtil.currentDateParts();
                    // With no dates given, the range starts today and ends on the same day next
                    // month.
                    String date = formatDate(parts[0], parts[1], parts[2]);
                    startDateDscTv.setText(date);

                    // Advanced by one month; the day is clamped to the last day of a shorter month.
                    LocalDate next = LocalDate.of(parts[0], parts[1], parts[2]).plusMonths(1);
                    String endDate = formatDate(next.getYear(), next.getMonthValue(), next.getDayOfMonth());
                    endDateDescTv.setText(endDate);

                } else {

                    //已有日期值，不做格式化
                    startDateDscTv.setText(startDate);
                    endDateDescTv.setText(endDate);
                }

                break;
            case 1:

                // Both time values must be present to be used; otherwise the defaults 08:30:00 and
                // 18:30:59 are shown instead.
                if (TextUtils.isEmpty(startDate) || TextUtils.isEmpty(endDate)) {

                    //没有时间值的情况，设置默认值
                    startDateDscTv.setText("08:30:00");
                    endDateDescTv.setText("18:30:59");

                } else {
                    //如果时间格式为：08:30:00，不做格式化
                    startDateDscTv.setText(startDate);
                    endDateDescTv.setText(endDate);
                }

                break;
        }
    }

    @OnClick({R.id.start_date_dsc_tv, R.id.end_date_dsc_tv})
    void onClick(View v) {
        // Either text opens the picker that matches the type and is set from that text's current
        // value.
        switch (v.getId()) {
            case R.id.start_date_dsc_tv: {
                String date = startDateDscTv.getText().toString();
                if (type == 0) {
                    showStartDatePicker(getActivity(), date);
                } else {
                    showStartTimePicker(getActivity(), date);
                }
            }
            break;
            case R.id.end_date_dsc_tv:
                String date = endDateDescTv.getText().toString();
                if (type == 0) {
                    showEndDatePicker(getActivity(), date);
                } else {
                    showEndTimePicker(getActivity(), date);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // The arguments are read without a null check, so the fragment must be created with
        // newInstance.
        type = args.getInt("type", type);

        // Values already set through setDateRange take priority over the arguments.
        if (TextUtils.isEmpty(startDate) || TextUtils.isEmpty(endDate)) {
            startDate = args.getString("startDateStr", startDate);
            endDate = args.getString("endDateStr", endDate);
        }

        setApplyWindowLayout(false);
    }

    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        //加载布局
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_date_time_picket, null, false);
        // The view fields exist only from this bind onward; the title and label code below and
        // every later method depend on it.
        ButterKnife.bind(this, rootView);

        // The negative button has no listener, so it just closes the dialog and the callback is
        // not called.
        builder.setView(rootView)
                .setPositiveButton(R.string.ok, (dialog, which) -> onPositiveClick(dialog, which))
                .setNegativeButton(R.string.cancel, null);

        if (type == 0) {
            builder.setTitle("选择日期");
        } else {
            builder.setTitle("选择时间段");
            startDateTV.setText("开始时间");
            endDateTv.setText("结束时间");
        }

        Dialog dialog = builder.create();
        // Touching outside does not close the dialog, so the user must press OK or Cancel.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }


    void showEndDatePicker(Context context, String date) {
        // The parsed month is 1-based, so it is lowered by one for DatePickerDialog, both when
        // building and when updating.
        int[] parts = parseDate(date);
        if (endDatePickerDialog == null) {
            endDatePickerDialog = new DatePickerDialog(context, (view, year, monthOfYear, dayOfMonth) -> onEndDateSet(view, year, monthOfYear, dayOfMonth), parts[0], parts[1] - 1, parts[2]);
            endDatePickerDialog.setCanceledOnTouchOutside(false);
        } else {
            endDatePickerDialog.updateDate(parts[0], parts[1] - 1, parts[2]);
        }
        endDatePickerDialog.show();
    }

    void showEndTimePicker(Context context, String time) {
        int[] parts = parseTime(time);
        if (endTimePickerDialog == null) {
            // The time pickers run in 24-hour mode and ignore seconds, so a chosen time comes back
            // as HH:mm.
            endTimePickerDialog = new TimePickerDialog(context, (view, hourOfDay, minute) -> onEndTimeSet(view, hourOfDay, minute), parts[0], parts[1], true);
            endTimePickerDialog.setCanceledOnTouchOutside(false);
        } else {
            endTimePickerDialog.updateTime(parts[0], parts[1]);
        }

        endTimePickerDialog.show();
    }

    void showStartDatePicker(Context context, String date) {
        int[] parts = parseDate(date);
        if (startDatePickerDialog == null) {
            startDatePickerDialog = new DatePickerDialog(context, (view, year, monthOfYear, dayOfMonth) -> onStartDateSet(view, year, monthOfYear, dayOfMonth), parts[0], parts[1] - 1, parts[2]);
            startDatePickerDialog.setCanceledOnTouchOutside(false);
        } else {
            startDatePickerDialog.updateDate(parts[0], parts[1] - 1, parts[2]);
        }

        startDatePickerDialog.show();
    }

    void showStartTimePicker(Context context, String time) {
        int[] parts = parseTime(time);
        if (startTimePickerDialog == null) {
            startTimePickerDialog = new TimePickerDialog(context, (view, hourOfDay, minute) -> onStartTimeSet(view, hourOfDay, minute), parts[0], parts[1], true);
            startTimePickerDialog.setCanceledOnTouchOutside(false);
        } else {
            startTimePickerDialog.updateTime(parts[0], parts[1]);
        }
        startTimePickerDialog.show();
    }
}
