/*
 * Describes one supported infrared device type by its name and type code. It also holds a pressed
 * and an unpressed drawable resource id, which getStateListDrawable combines into one selector.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.model;

import android.graphics.drawable.StateListDrawable;

import app.json.DrawableUtil;

public class IrSupportItem {
    private int devType;
    private int noPressedResId;
    private int pressedResId;
    private String devName;

    /**
     * Both ids must be above 0, so an id left at its default of 0 makes this return null instead
     * of a drawable. The pressed id is passed first and the unpressed id second.
     */
    public StateListDrawable getStateListDrawable() {
        if (getPressedResId() > 0 && getNoPressedResId() > 0) {
            return DrawableUtil.createSelectorFromRes(getPressedResId(), getNoPressedResId());
        }
        return null;
    }

    public String getDevName() {
        return devName;
    }

    public int getDevType() {
        return devType;
    }

    public int getNoPressedResId() {
        return noPressedResId;
    }

    public int getPressedResId() {
        return pressedResId;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    public void setDevType(int devType) {
        this.devType = devType;
    }

    public void setNoPressedResId(int noPressedResId) {
        this.noPressedResId = noPressedResId;
    }

    public void setPressedResId(int pressedResId) {
        this.pressedResId = pressedResId;
    }
}
