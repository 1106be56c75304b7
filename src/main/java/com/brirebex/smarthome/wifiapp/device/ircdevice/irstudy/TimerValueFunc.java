/*
 * Raw Func1, one shared instance, that maps each Long through TimerDialog.isExpired. Any other
 * input type fails the cast with ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy;

import rx.functions.Func1;

final class TimerValueFunc implements Func1 {
    private static final TimerValueFunc INSTANCE = new TimerValueFunc();

    private TimerValueFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object value) {
        return TimerDialog.isExpired((Long) value);
    }
}
