// Stand-in for DialogX's custom wheel picker module (com.kongzue.dialogx.customwheelpicker, not on
// the registry): a DialogX BottomDialog with a row of wheels. Each wheel's items come from the
// OnWheelChangeListener, asked again for the wheels to the right when one moves; OK hands the
// chosen texts and indexes to OnCustomWheelPickerSelected.
package com.kongzue.dialogx.customwheelpicker;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.kongzue.dialogx.customwheelpicker.interfaces.OnCustomWheelPickerSelected;
import com.kongzue.dialogx.customwheelpicker.interfaces.OnWheelChangeListener;
import com.kongzue.dialogx.customwheelpicker.view.ArrayWheelAdapter;
import com.kongzue.dialogx.customwheelpicker.view.WheelView;
import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.interfaces.BaseDialog;
import com.kongzue.dialogx.interfaces.OnBindView;

import java.util.Arrays;

public class CustomWheelPickerDialog {

    private int wheelCount = 1;
    private int[] defaultSelect = new int[0];
    private CharSequence title;
    private OnWheelChangeListener onWheelChangeListener;
    private WheelView[] wheels = new WheelView[0];
    private String[][] wheelData = new String[0][];
    private BottomDialog dialog;

    public static CustomWheelPickerDialog build() {
        return new CustomWheelPickerDialog();
    }

    public CustomWheelPickerDialog setWheelCount(int wheelCount) {
        this.wheelCount = wheelCount;
        return this;
    }

    public CustomWheelPickerDialog setDefaultSelect(int wheelIndex, int selectIndex) {
        if (defaultSelect.length <= wheelIndex) defaultSelect = Arrays.copyOf(defaultSelect, wheelIndex + 1);
        defaultSelect[wheelIndex] = selectIndex;
        return this;
    }

    public CustomWheelPickerDialog setOnWheelChangeListener(OnWheelChangeListener onWheelChangeListener) {
        this.onWheelChangeListener = onWheelChangeListener;
        return this;
    }

    public CustomWheelPickerDialog setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public int getWheelSelectedIndex(int wheelIndex) {
        if (wheelIndex < 0 || wheelIndex >= wheels.length) return 0;
        return wheels[wheelIndex] != null ? wheels[wheelIndex].getCurrentItem() : defaultIndex(wheelIndex);
    }

    public String getWheelSelectedText(int wheelIndex) {
        String[] data = wheelIndex >= 0 && wheelIndex < wheelData.length ? wheelData[wheelIndex] : null;
        int index = getWheelSelectedIndex(wheelIndex);
        return data != null && index >= 0 && index < data.length ? data[index] : "";
    }

    public BottomDialog getDialog() {
        return dialog;
    }

    private int defaultIndex(int wheelIndex) {
        return wheelIndex < defaultSelect.length ? defaultSelect[wheelIndex] : 0;
    }

    /** Asks the listener for this wheel's items and shows them, keeping the index within them. */
    private void loadWheel(int wheelIndex) {
        String[] data = onWheelChangeListener == null ? null : onWheelChangeListener.onGetWheelData(this, wheelIndex);
        wheelData[wheelIndex] = data == null ? new String[0] : data;
        WheelView wheel = wheels[wheelIndex];
        if (wheel != null) {
            wheel.setViewAdapter(new ArrayWheelAdapter<>(wheel.getContext(), Arrays.asList(wheelData[wheelIndex])));
        }
    }

    public CustomWheelPickerDialog show(final OnCustomWheelPickerSelected onSelected) {
        wheels = new WheelView[wheelCount];
        wheelData = new String[wheelCount][];
        Activity activity = BaseDialog.getTopActivity();
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < wheelCount; i++) {
            WheelView wheel = new WheelView(activity);
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            wheels[i] = wheel;
            loadWheel(i);
            wheel.setCurrentItem(Math.min(defaultIndex(i), Math.max(wheelData[i].length - 1, 0)));
            final int index = i;
            wheel.addChangingListener((w, oldValue, newValue) -> {
                for (int j = index + 1; j < wheels.length; j++) loadWheel(j);
            });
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
                    String[] texts = new String[wheels.length];
                    int[] indexes = new int[wheels.length];
                    StringBuilder text = new StringBuilder();
                    for (int i = 0; i < wheels.length; i++) {
                        indexes[i] = getWheelSelectedIndex(i);
                        texts[i] = getWheelSelectedText(i);
                        text.append(texts[i]);
                    }
                    if (onSelected != null) onSelected.onSelected(this, text.toString(), texts, indexes);
                    return false;
                });
        dialog.show();
        return this;
    }
}
