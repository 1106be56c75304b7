package com.brirebex.smarthome.base.ui.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import wheel.OnWheelChangedListener;

/**
 * A scrolling picker of text entries, built on the platform NumberPicker; the listener hears each
 * change of the current index.
 */
public class WheelView extends NumberPicker {

    private final List<CharSequence> entries = new ArrayList<>();
    private int visibleItems = 3;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
    }

    public void setEntries(CharSequence[] items) {
        entries.clear();
        if (items != null) {
            for (CharSequence item : items) entries.add(item);
        }
        showEntries();
    }

    public void setEntries(Collection<? extends CharSequence> items) {
        entries.clear();
        if (items != null) entries.addAll(items);
        showEntries();
    }

    /**
     * The texts shown for the entries; ScaleWheelView adds its unit.
     */
    protected String displayText(CharSequence entry) {
        return String.valueOf(entry);
    }

    protected void showEntries() {
        String[] texts = new String[Math.max(entries.size(), 1)];
        texts[0] = "";
        for (int i = 0; i < entries.size(); i++) texts[i] = displayText(entries.get(i));
        int current = Math.min(getValue(), texts.length - 1);
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(texts.length - 1);
        setDisplayedValues(texts);
        setValue(current);
    }

    public int getCurrentIndex() {
        return getValue();
    }

    public void setCurrentIndex(int index) {
        setValue(index);
    }

    /**
     * The current entry, or null when there are none.
     */
    public CharSequence getCurrentItem() {
        int index = getValue();
        return index < entries.size() ? entries.get(index) : null;
    }

    /**
     * Selects the entry equal to entry's text; the index stays when no entry matches.
     */
    public void setCurrentIndexByEntry(CharSequence entry) {
        for (int i = 0; i < entries.size(); i++) {
            if (String.valueOf(entries.get(i)).equals(String.valueOf(entry))) {
                setValue(i);
                return;
            }
        }
    }

    /**
     * NumberPicker always shows three rows; the count is kept for the callers.
     */
    public void setVisibleItems(int count) {
        visibleItems = count;
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        setOnValueChangedListener(listener == null ? null
                : (picker, oldVal, newVal) -> listener.onWheelChanged(this, oldVal, newVal));
    }
}
