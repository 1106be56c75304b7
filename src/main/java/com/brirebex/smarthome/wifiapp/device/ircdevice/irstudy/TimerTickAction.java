/*
 * Per-dialog action that forwards each emitted Long to TimerDialog.onTick. It keeps a strong
 * reference to the dialog while the subscription holds it.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy;

import rx.functions.Action1;

final class TimerTickAction implements Action1<Long> {
    private final TimerDialog dialog;

    private TimerTickAction(TimerDialog dialog) {
        this.dialog = dialog;
    }

    public static Action1<Long> create(TimerDialog dialog) {
        return new TimerTickAction(dialog);
    }

    @Override
    public void call(Long value) {
        dialog.onTick((Long) value);
    }
}
