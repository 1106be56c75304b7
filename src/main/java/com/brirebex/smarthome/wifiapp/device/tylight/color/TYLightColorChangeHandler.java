/*
 * Base for colour listeners that keep the ColorView given at construction; subclasses must
 * implement onColorChanged.
 */
package com.brirebex.smarthome.wifiapp.device.tylight.color;

public abstract class TYLightColorChangeHandler implements TYLightColorContract.ColorChangeListener {

    private TYLightColorContract.ColorView colorView;

    public TYLightColorChangeHandler(TYLightColorContract.ColorView colorView) {
        this.colorView = colorView;
    }
}
