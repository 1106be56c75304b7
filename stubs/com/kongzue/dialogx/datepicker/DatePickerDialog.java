// Stand-in for DialogX's date picker module (com.kongzue.dialogx.datepicker, not on the registry):
// a DialogX BottomDialog with a wheel for each field setType enables (year, month, day, hour,
// minute, second), starting at setDefaultSelect's calendar; OK hands the date to OnDateSelected.
// Fields not shown keep the default calendar's value.
package com.kongzue.dialogx.datepicker;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.kongzue.dialogx.datepicker.interfaces.OnDateSelected;
import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.interfaces.BaseDialog;
import com.kongzue.dialogx.interfaces.OnBindView;

import java.util.Calendar;

public class DatePickerDialog {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] SUFFIX = {"年", "月", "日", "时", "分", "秒"};

    private boolean[] type = {true, true, true, false, false, false};
    private Calendar calendar = Calendar.getInstance();
    private CharSequence title;
    private BottomDialog dialog;

    public static DatePickerDialog build() {
        return new DatePickerDialog();
    }

    public DatePickerDialog setType(boolean[] type) {
        this.type = type;
        return this;
    }

    public DatePickerDialog setDefaultSelect(Calendar calendar) {
        this.calendar = (Calendar) calendar.clone();
        return this;
    }

    public DatePickerDialog setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public BottomDialog getDialog() {
        return dialog;
    }

    private void setRange(int field, NumberPicker picker) {
        int min, max;
        switch (field) {
            case Calendar.YEAR: min = 1970; max = 2100; break;
            case Calendar.MONTH: min = 0; max = 11; break;
            case Calendar.DAY_OF_MONTH: min = 1; max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH); break;
            case Calendar.HOUR_OF_DAY: min = 0; max = 23; break;
            default: min = 0; max = 59; break;
        }
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(Math.max(min, Math.min(max, calendar.get(field))));
    }

    public DatePickerDialog show(final OnDateSelected onDateSelected) {
        Activity activity = BaseDialog.getTopActivity();
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        final NumberPicker[] pickers = new NumberPicker[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            if (i >= type.length || !type[i]) continue;
            final int field = FIELDS[i];
            final String suffix = SUFFIX[i];
            NumberPicker picker = new NumberPicker(activity);
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            picker.setFormatter(v -> String.format("%02d%s", field == Calendar.MONTH ? v + 1 : v, suffix));
            setRange(field, picker);
            picker.setOnValueChangedListener((p, oldVal, newVal) -> {
                calendar.set(field, newVal);
                // the number of days follows the chosen year and month
                if (pickers[2] != null && field != Calendar.DAY_OF_MONTH) {
                    calendar.set(Calendar.DAY_OF_MONTH, Math.min(pickers[2].getValue(), calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
                    setRange(Calendar.DAY_OF_MONTH, pickers[2]);
                }
            });
            pickers[i] = picker;
            row.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        dialog = BottomDialog.build()
                .setTitle(title)
                .setCustomView(new OnBindView<BottomDialog>(row) {
                    @Override
                    public void onBind(BottomDialog d, View v) {
                    }
                })
                .setCancelButton("取消")
                .setOkButton("确定", (d, v) -> {
                    for (int i = 0; i < FIELDS.length; i++) {
                        if (pickers[i] != null) calendar.set(FIELDS[i], pickers[i].getValue());
                    }
                    if (onDateSelected != null) onDateSelected.onSelect(calendar.getTime());
                    return false;
                });
        dialog.show();
        return this;
    }
}
