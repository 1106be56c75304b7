/*
 * Declares the colour callbacks between a fragment and its activity. ColorView receives HSV values
 * for display, ColorChangeListener receives user changes, and attach asks a LightModeFactory
 * activity to build the listener.
 */
package com.brirebex.smarthome.wifiapp.device.tylight.color;

import android.app.Activity;

import app.stream.LightModeFactory;

public interface TYLightColorContract {

    interface ColorView {

        void onColorUpdated(int h, int s, int v);
    }

    interface ColorChangeListener {

        void onColorChanged(int h, int s, int v);
    }

    // Returns null when the activity cannot create a colour mode.
    static ColorChangeListener attach(Activity activity, ColorView colorView) {
        if (activity instanceof LightModeFactory) {
            return ((LightModeFactory) activity).createColourMode(colorView);
        }
        return null;
    }
}
