/*
 * Appends a unit text to every wheel entry by overriding displayText. Setting the unit redraws the
 * entries straight away.
 */
package com.brirebex.smarthome.base.ui.wheel;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * A WheelView whose rows show a unit after each entry (for example "26℃").
 */
public class ScaleWheelView extends WheelView {

    private String unitText;

    public ScaleWheelView(Context context) {
        super(context);
    }

    public ScaleWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUnitText(String unitText) {
        this.unitText = unitText;
        // showEntries rebuilds the shown texts, so a unit set after setEntries still appears.
        showEntries();
    }

    @Override
    protected String displayText(CharSequence entry) {
        // A null or empty unit leaves the entry as it is.
        return TextUtils.isEmpty(unitText) ? String.valueOf(entry) : entry + unitText;
    }
}
