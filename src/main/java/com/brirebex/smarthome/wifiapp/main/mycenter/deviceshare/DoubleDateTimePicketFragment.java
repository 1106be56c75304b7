/*
 * A dialog fragment that lets the user pick a start and an end value and hands both strings to a
 * callback on OK. pickerType 0 picks a pair of dates; other types pick a pair of times. The two
 * value labels hold the working state: defaults, argument values or setDates values are written
 * into them. Each click opens a platform date or time picker seeded from that label's text. Each
 * picker callback checks the new value against the other label before writing it back. Dates are
 * zero-padded "yyyy-MM-dd" and times "HH:mm" or "HH:mm:ss", so plain string comparison gives
 * chronological order.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.deviceshare;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.BaseDialogFragment;
import com.brirebex.smarthome.base.util.DateUtils;
import com.brirebex.smarthome.base.notify.ToastUtils;
import com.brirebex.smarthome.wifiapp.R;

import java.util.Calendar;

import rx.functions.Action2;

public class DoubleDateTimePicketFragment extends BaseDialogFragment {

    @BindView(R.id.startDateTitleTV) TextView startDateTV;
    @BindView(R.id.startDateDscTv) TextView startDateDscTv;
    @BindView(R.id.endDateTitleTV) TextView endDateTv;
    @BindView(R.id.endDateDescTv) TextView endDateDescTv;

    /**
     * 0 selects date mode. The dialog title and onClick treat every other value as time mode,
     * while initData and d handle only 1 specially.
     */
    int pickerType = 0;
    /**
     * Values that come from the arguments or from setDates. They seed the labels in d, and once
     * both are non-empty the arguments read in a no longer overwrite them.
     */
    String startDate, endDate;
    private Action2<String, String> confirmCallback;
    /**
     * Each picker dialog is created on first use and then reused, with its value reset before
     * every show.
     */
    DatePickerDialog startDatePickerDialog, endDatePickerDialog;
    TimePickerDialog startTimePickerDialog, endTimePickerDialog;

    /**
     * type picks date or time mode. An empty start or end string makes d fill in default values
     * instead.
     */
    public static DoubleDateTimePicketFragment newInstance(final int type, String startDateStr,
        String endDateStr) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("startDateStr", startDateStr);
        args.putString("endDateStr", endDateStr);
        DoubleDateTimePicketFragment fragment = new DoubleDateTimePicketFragment();
        fragment.g(args);
        return fragment;
    }

    @Override protected int getLayoutId() {
        return 0;
    }

    @Override public void initData() {
        switch (pickerType) {
            case 0:
                break;
            case 1:
                startDateTV.setText("选择开始时间");
                endDateTv.setText("选择结束时间");
                break;
        }
    }

    @Override public void a(Bundle bundle) {
        super.a(bundle);
        Bundle args = j();
        pickerType = args.getInt("type", pickerType);

        // The arguments fill startDate and endDate only while one of them is still empty, so
        // values already set through setDates are kept.
        if (TextUtils.isEmpty(startDate) || TextUtils.isEmpty(endDate)) {
            String startDateStr = args.getString("startDateStr", startDate);
            String endDateStr = args.getString("endDateStr", endDate);
            startDate = startDateStr;
            endDate = endDateStr;
        }

        j(false);
    }

    @Override public void bindViews(View view) {
    }

    void onEndDateSet(DatePicker view, int year, int month, int date) {
        // DatePicker reports a zero-based month, hence the +1 before formatting.
        String dateStr = formatDate(year, month + 1, date);
        String strStart = startDateDscTv.getText().toString();
        // Both strings share the fixed-width format, so compareTo orders them by date. An end
        // before the start is refused with a toast and the label keeps its old value; an end equal
        // to the start is accepted.
        if (dateStr.compareTo(strStart) < 0) {

            ToastUtils.showToast(a(R.string.addshare_time_set_msg));
            return;
        }
        endDateDescTv.setText(dateStr);
    }

    void onEndTimeSet(TimePicker view, int hour, int min) {
        String dateStr = formatTime(hour, min);
        String strStart = startDateDscTv.getText().toString();
        // A start that has seconds is cut to "HH:mm", so an end with the same hour and minute is
        // taken.
        if (strStart.length() > 5) {
            strStart = strStart.substring(0, 5);
        }
        if (dateStr.compareTo(strStart) < 0) {

            ToastUtils.showToast(a(R.string.addshare_time_set_msg));
            return;
        }
        endDateDescTv.setText(dateStr);
    }

    public void setDates(String startDateStr, String endDateStr) {
        // Does nothing unless both strings are non-empty. It writes the labels directly, so the
        // views must already be bound in c.
        if (TextUtils.isEmpty(startDateStr) || TextUtils.isEmpty(endDateStr)) return;

        this.startDate = startDateStr;
        this.endDate = endDateStr;
        startDateDscTv.setText(startDate);
        endDateDescTv.setText(endDate);
    }

    public void setConfirmCallback(Action2<String, String> confirmCallback) {
        this.confirmCallback = confirmCallback;
    }

    /**
     * Pads month and day to two digits: year Y, month 3, day 5 gives "Y-03-05". This fixed width
     * is what lets the callbacks compare dates as strings.
     */
    String formatDate(int year, int month, int day) {
        //日期格式化
        String monthStr = month < 10 ? "0" : "";
        String dayStr = day < 10 ? "0" : "";
        return "" + year + "-" + monthStr + month + "-" + dayStr + day;
    }

    /**
     * Hour 9 and minute 5 give "09:05"; every 24-hour value stays five characters long.
     */
    String formatTime(int hour, int min) {
        String hourStr = hour < 10 ? "0" : "";
        String minStr = min < 10 ? "0" : "";
        return "" + hourStr + hour + ":" + minStr + min;
    }

    void onStartDateSet(DatePicker view, int year, int month, int date) {

        org.b.a.f today = org.b.a.f.a();
        org.b.a.f local = org.b.a.f.a(year, month + 1, date);
        // If local.d(today) holds, the date is rejected with the validity message before the order
        // check runs.
        if (local.d(today)) {
            ToastUtils.showToast(BaseContext.getString(R.string.addshare_time_set_valid_msg));
            return;
        }

        String dateStr = formatDate(year, month + 1, date);
        String strEnd = endDateDescTv.getText().toString();
        // A start later than the current end label is refused; an equal start is allowed.
        if (dateStr.compareTo(strEnd) > 0) {
            ToastUtils.showToast(a(R.string.addshare_time_set_msg));
            return;
        }
        startDateDscTv.setText(dateStr);
    }

    void onStartTimeSet(TimePicker view, int hour, int min) {
        String dateStr = formatTime(hour, min);
        String strEnd = endDateDescTv.getText().toString();
        // The new "HH:mm" start is compared with the end label, which may carry seconds. Against
        // an end of "18:30:59", a start of "18:30" is a prefix and compares lower, so it is
        // accepted, while "18:31" is refused.
        if (dateStr.compareTo(strEnd) > 0) {
            ToastUtils.showToast(a(R.string.addshare_time_set_msg));
            return;
        }

        startDateDscTv.setText(dateStr);
    }

    /**
     * Inflates the picker layout and binds it with ButterKnife, which fills the label fields and
     * the click handler. It then builds the dialog, pairing the OK string with onConfirm and the
     * cancel string with no listener.
     */
    @Override @SuppressLint("InflateParams") public Dialog c(Bundle savedInstanceState) {
        android.support.v7.app.b_2.a_2 builder = new android.support.v7.app.b_2.a_2(l());
        View v = LayoutInflater.from(l()).inflate(R.layout.fragment_double_datepicker, null, false);
        ButterKnife.bind(this, v);
        builder.b(v)
            .a(R.string.ok, this::onConfirm)
            .b(R.string.cancel, null);
        // Time mode also renames the two title labels here.
        if (pickerType == 0) {
            builder.a("选择日期");
        } else {
            builder.a("选择时间段");
            startDateTV.setText("开始时间");
            endDateTv.setText("结束时间");
        }
        Dialog dialog = builder.b();
        // Touches outside the dialog do not dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override @SuppressLint("SetTextI18n") public void d(Bundle savedInstanceState) {
        super.d(savedInstanceState);

        switch (pickerType) {
            case 0:
                // If either stored date is missing, the start defaults to today and the end to the
                // same day one month later.
                if (TextUtils.isEmpty(startDate) || TextUtils.isEmpty(endDate)) {
                    int[] parts = DateUtils.currentDateParts();
                    startDateDscTv.setText(formatDate(parts[0], parts[1], parts[2]));
                    // 默认结束日期为一个月后
                    Calendar endCalendar = Calendar.getInstance();
                    // The month is advanced from day 1, and the day is then clamped to the new
                    // month's length. A start on 31 January gives an end of 28 February, or 29 in
                    // a leap year.
                    endCalendar.set(parts[0], parts[1] - 1, 1);
                    endCalendar.add(Calendar.MONTH, 1);
                    endCalendar.set(Calendar.DAY_OF_MONTH,
                        Math.min(parts[2], endCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
                    endDateDescTv.setText(formatDate(endCalendar.get(Calendar.YEAR),
                        endCalendar.get(Calendar.MONTH) + 1, endCalendar.get(Calendar.DAY_OF_MONTH)));
                } else {
                    startDateDscTv.setText(startDate);
                    endDateDescTv.setText(endDate);
                }
                break;
            case 1:
                if (TextUtils.isEmpty(startDate) || TextUtils.isEmpty(endDate)) {
                    // Default time window. The end carries :59 so that its last minute is
                    // included.
                    startDateDscTv.setText("08:30:00");
                    endDateDescTv.setText("18:30:59");
                } else {
                    startDateDscTv.setText(startDate);
                    endDateDescTv.setText(endDate);
                }
                break;
        }
    }

    void showStartDatePicker(Context context, String dateStr) {
        int[] parts;
        // A non-empty label is parsed as "yyyy-MM-dd"; an empty or unparsable label falls back to
        // today's parts.
        if (!TextUtils.isEmpty(dateStr)) {
            org.b.a.f localDate = DateUtils.parseLocalDate(dateStr, "yyyy-MM-dd");
            if (localDate != null) {
                parts = new int[] {
                    localDate.d(), localDate.e(), localDate.g()
                };
            } else {
                parts = DateUtils.currentDateParts();
            }
        } else {
            parts = DateUtils.currentDateParts();
        }

        if (startDatePickerDialog == null) {
            // DatePickerDialog takes a zero-based month, so the one-based parts[1] is lowered by
            // one.
            startDatePickerDialog = new DatePickerDialog(
                context,
                this::onStartDateSet,
                parts[0], parts[1] - 1, parts[2]
            );
            startDatePickerDialog.setCanceledOnTouchOutside(false);
        } else {
            startDatePickerDialog.updateDate(parts[0], parts[1] - 1, parts[2]);
        }
        startDatePickerDialog.show();
    }

    void showStartTimePicker(Context context, String timeStr) {
        int[] parts;
        if (!TextUtils.isEmpty(timeStr)) {
            // Five characters means "HH:mm"; any other length is parsed as "HH:mm:ss". Only the
            // first two parts reach the dialog.
            org.b.a.h local = DateUtils.parseLocalDateTime(timeStr, timeStr.length() == 5 ? "HH:mm" : "HH:mm:ss");
            if (local != null) {
                parts = new int[] {
                    local.a(), local.b(), local.c()
                };
            } else {
                parts = DateUtils.currentTimeParts();
            }
        } else {
            parts = DateUtils.currentTimeParts();
        }

        if (startTimePickerDialog == null) {
            // true asks for a 24-hour clock, which matches the "HH" strings compared in the
            // callbacks.
            startTimePickerDialog = new TimePickerDialog(
                context,
                this::onStartTimeSet,
                parts[0], parts[1], true
            );
            startTimePickerDialog.setCanceledOnTouchOutside(false);
        } else {
            startTimePickerDialog.updateTime(parts[0], parts[1]);
        }
        startTimePickerDialog.show();
    }

    /**
     * Seeds the dialog the same way as showStartDatePicker, but this dialog reports to
     * onEndDateSet, which checks against the start label.
     */
    void showEndDatePicker(Context context, String dateStr) {
        int[] parts;
        if (!TextUtils.isEmpty(dateStr)) {
            org.b.a.f localDate = DateUtils.parseLocalDate(dateStr, "yyyy-MM-dd");
            if (localDate != null) {
                parts = new int[] {
                    localDate.d(), localDate.e(), localDate.g()
                };
            } else {
                parts = DateUtils.currentDateParts();
            }
        } else {
            parts = DateUtils.currentDateParts();
        }

        if (endDatePickerDialog == null) {
            endDatePickerDialog = new DatePickerDialog(
                context,
                this::onEndDateSet,
                parts[0], parts[1] - 1, parts[2]
            );
            endDatePickerDialog.setCanceledOnTouchOutside(false);
        } else {
            endDatePickerDialog.updateDate(parts[0], parts[1] - 1, parts[2]);
        }
        endDatePickerDialog.show();
    }

    /**
     * Seeds the dialog the same way as showStartTimePicker, but this dialog reports to
     * onEndTimeSet.
     */
    void showEndTimePicker(Context context, String timeStr) {
        int[] parts;
        if (!TextUtils.isEmpty(timeStr)) {
            org.b.a.h local = DateUtils.parseLocalDateTime(timeStr, timeStr.length() == 5 ? "HH:mm" : "HH:mm:ss");
            if (local != null) {
                parts = new int[] {
                    local.a(), local.b(), local.c()
                };
            } else {
                parts = DateUtils.currentTimeParts();
            }
        } else {
            parts = DateUtils.currentTimeParts();
        }

        if (endTimePickerDialog == null) {
            endTimePickerDialog = new TimePickerDialog(
                context,
                this::onEndTimeSet,
                parts[0], parts[1], true
            );
            endTimePickerDialog.setCanceledOnTouchOutside(false);
        } else {
            endTimePickerDialog.updateTime(parts[0], parts[1]);
        }
        endTimePickerDialog.show();
    }

    /**
     * Each click reads the label's current text, so the picker opens on the value that was last
     * accepted.
     */
    @OnClick({ R.id.startDateDscTv, R.id.endDateDescTv }) void onClick(View v) {
        switch (v.getId()) {
            case R.id.startDateDscTv:
                String startDate = startDateDscTv.getText().toString();
                if (pickerType == 0) {
                    showStartDatePicker(l(), startDate);
                } else {
                    showStartTimePicker(l(), startDate);
                }
                break;
            case R.id.endDateDescTv:
                String endDate = endDateDescTv.getText().toString();
                if (pickerType == 0) {
                    showEndDatePicker(l(), endDate);
                } else {
                    showEndTimePicker(l(), endDate);
                }
                break;
        }
    }

    /**
     * Parses the same way as the date picker openers and returns the parts in the same order.
     * Empty or unparsable text gives today's parts.
     */
    int[] parseDate(String dateStr) {
        int[] dateParts;
        if (!TextUtils.isEmpty(dateStr)) {
            org.b.a.f localDate = DateUtils.parseLocalDate(dateStr, "yyyy-MM-dd");
            if (localDate != null) {
                dateParts = new int[] {
                    localDate.d(), localDate.e(), localDate.g()
                };
            } else {
                dateParts = DateUtils.currentDateParts();
            }
        } else {
            dateParts = DateUtils.currentDateParts();
        }
        return dateParts;
    }

    /**
     * Time counterpart of parseDate. Empty or unparsable text gives the current time's parts.
     */
    int[] parseTime(String timeStr) {
        int[] timeParts;
        if (!TextUtils.isEmpty(timeStr)) {
            org.b.a.h local = DateUtils.parseLocalDateTime(timeStr, timeStr.length() == 5 ? "HH:mm" : "HH:mm:ss");
            if (local != null) {
                timeParts = new int[] {
                    local.a(), local.b(), local.c()
                };
            } else {
                timeParts = DateUtils.currentTimeParts();
            }
        } else {
            timeParts = DateUtils.currentTimeParts();
        }
        return timeParts;
    }

    void onConfirm(DialogInterface mDialog, int which) {
        // Does nothing without a callback. It reads both labels rather than the stored fields, so
        // the picks made since opening are what gets sent.
        if (confirmCallback != null) {
            String startDate = startDateDscTv.getText().toString();
            String endDate = endDateDescTv.getText().toString();
            if (pickerType == 1) {
                // 补全秒
                if (startDate.length() == 5) {
                    startDate = startDate + ":00";
                }
                if (endDate.length() == 5) {
                    endDate = endDate + ":59";
                }
            }
            confirmCallback.call(startDate, endDate);
        }
    }
}
