// Stand-in for DialogX's custom wheel picker module (not on the registry): a scrolling wheel of an
// adapter's texts, built on the platform NumberPicker (which draws the rows itself, so the
// adapter's row layout is not inflated); listeners hear each change of the current item.
package com.kongzue.dialogx.customwheelpicker.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends NumberPicker {

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private AbstractWheelTextAdapter viewAdapter;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setOnValueChangedListener((picker, oldVal, newVal) -> {
            for (OnWheelChangedListener l : new ArrayList<>(changingListeners)) l.onChanged(this, oldVal, newVal);
        });
    }

    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        viewAdapter = adapter;
        int count = adapter.getItemsCount();
        String[] texts = new String[Math.max(count, 1)];
        texts[0] = "";
        for (int i = 0; i < count; i++) texts[i] = String.valueOf(adapter.getItemText(i));
        int current = Math.min(getValue(), texts.length - 1);
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(texts.length - 1);
        setDisplayedValues(texts);
        setValue(current);
        setWrapSelectorWheel(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) setTextColor(adapter.textColor);
    }

    public AbstractWheelTextAdapter getViewAdapter() {
        return viewAdapter;
    }

    public int getCurrentItem() {
        return getValue();
    }

    public void setCurrentItem(int index) {
        int old = getValue();
        setValue(index);
        if (old != getValue()) {
            for (OnWheelChangedListener l : new ArrayList<>(changingListeners)) l.onChanged(this, old, getValue());
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }
}
