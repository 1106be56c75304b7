/*
 * Wraps a TemperatureView in a Runnable whose run calls that view's invalidate, so the call can be
 * passed wherever a Runnable is taken.
 */
package com.brirebex.smarthome.base.ui.widget;

final class TemperatureInvalidator implements Runnable {
    private final TemperatureView view;
    private TemperatureInvalidator(TemperatureView view) {
        this.view = view;
    }
    public static Runnable create(TemperatureView view) {
        return new TemperatureInvalidator(view);
    }
    @Override public void run() {
        view.invalidate();
    }
}
