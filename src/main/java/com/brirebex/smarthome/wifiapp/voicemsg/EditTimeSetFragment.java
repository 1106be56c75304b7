/*
 * A bottom dialog for choosing a date and a time, shown as text in two labels and kept in five int
 * fields. When the activity is created, the fields and labels start at the current date and time;
 * tapping a label opens the platform date or time picker, whose result overwrites the matching
 * fields and label. Confirm hands the chosen moment, as epoch milliseconds from
 * getSelectedTimeMillis, to the confirm callback, and cancel runs the cancel callback. Callers
 * attach both callbacks through chained setters.
 */
package com.brirebex.smarthome.wifiapp.voicemsg;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brirebex.smarthome.base.BaseDialogFragment;
import com.brirebex.smarthome.wifiapp.R;

import app.util.DensityUtils;
import app.json.DateTimeUtil;

import java.util.Calendar;

import rx.functions.Action0;
import rx.functions.Action1;

public class EditTimeSetFragment extends BaseDialogFragment {
    /**
     * month is zero based, as Calendar and DatePickerDialog use it, while the labels show month +
     * 1.
     */
    int year, month, day, hour, minute;
    @BindView(R.id.selectDateTv)
    TextView selectDateTv;
    @BindView(R.id.selectTimeTv)
    TextView selectTimeTv;



    /**
     * Called from the date picker with a zero-based month; a monthOfYear of 0 is shown as "1月".
     */
    private void updateDate(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        this.year = year;
        month = monthOfYear;
        day = dayOfMonth;
        String time = year + "年" + (monthOfYear + 1) + "月" + dayOfMonth + "日";
        selectDateTv.setText(time);
    }

    /**
     * Minutes are not padded, so hour 9 and minute 5 show as "9时5分".
     */
    private void updateTime(TimePicker view, int hourOfDay, int minute) {
        hour = hourOfDay;
        this.minute = minute;
        String time = hourOfDay + "时" + minute + "分";
        selectTimeTv.setText(time);
    }

    public static EditTimeSetFragment newInstance(Bundle bundle) {
        EditTimeSetFragment fragment = new EditTimeSetFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void configWindowParams(WindowManager.LayoutParams lp) {
        super.configWindowParams(lp);

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // 203 dp is converted to pixels for the current screen density; a dimAmount of 0 leaves
        // the screen behind the dialog undimmed.
        lp.height = DensityUtils.dpToPx(this.getActivity(), 203.0F);
        lp.dimAmount = 0.0f;
    }

    /**
     * Calendar.set keeps the seconds and milliseconds of the moment getInstance was called, so two
     * calls for the same choice can return different values.
     */
    public long getSelectedTimeMillis() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.set(year, month, day, hour, minute);
        return c.getTimeInMillis();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // cl[1] is reduced by one because the code treats it as a one-based month before storing
        // it in the zero-based field.
        int[] cl = DateTimeUtil.currentDateParts();
        year = cl[0];
        month = cl[1] - 1;
        day = cl[2];

        cl = DateTimeUtil.currentTimeParts();
        hour = cl[0];
        minute = cl[1];
        selectDateTv.setText(year + "年" + (month + 1) + "月" + day + "日");
        selectTimeTv.setText(hour + "时" + minute + "分");

    }

    @OnClick({R.id.cancel_tv, R.id.confirm_tv, R.id.selectDateTv, R.id.selectTimeTv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_tv:
                // This method does not dismiss the dialog, and an unset callback makes the tap do
                // nothing.
                if (cancelCallback != null) cancelCallback.call();
                break;
            case R.id.confirm_tv:
                if (confirmCallback != null) confirmCallback.call(getSelectedTimeMillis());
                break;
            // Opening the picker first resets the date fields to today, and the picker starts from
            // today rather than from an earlier choice; the fields change again only when the user
            // sets a date in the picker.
            case R.id.selectDateTv: {
                int[] cl = DateTimeUtil.currentDateParts();
                year = cl[0];
                month = cl[1] - 1;
                day = cl[2];
                DatePickerDialog dialog = new DatePickerDialog(getActivity(),
                        (picker, selectedYear, selectedMonth, selectedDay) -> EditTimeSetFragment.this.updateDate(picker, selectedYear, selectedMonth, selectedDay)
                        , cl[0], cl[1] - 1, cl[2]);
                dialog.show();
                break;
            }
            // The time fields likewise reset to now, and the picker uses the 24-hour format.
            case R.id.selectTimeTv: {
                int[] cl = DateTimeUtil.currentTimeParts();
                hour = cl[0];
                minute = cl[1];
                TimePickerDialog dialog = new TimePickerDialog(getActivity(),
                        (picker, selectedHour, selectedMinute) -> EditTimeSetFragment.this.updateTime(picker, selectedHour, selectedMinute)
                        , cl[0], cl[1], true);
                dialog.show();
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        // Anchors the dialog to the bottom start edge, which fits the full width and fixed height
        // set in configWindowParams.
        setGravity(Gravity.START | Gravity.BOTTOM);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        configUi();
    }

    @Override
    public void configUi() {
    }

    @Override
    protected int getInset() {
        return 0;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_input_content;
    }

    private Action0 cancelCallback;
    private Action1<Long> confirmCallback;

    /**
     * Both setters return this, so they can be chained after newInstance.
     */
    public EditTimeSetFragment setCancelCallback(Action0 callback) {
        cancelCallback = callback;
        return this;
    }

    public EditTimeSetFragment setConfirmCallback(Action1<Long> callback) {
        confirmCallback = callback;
        return this;
    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this, view);
    }
}
