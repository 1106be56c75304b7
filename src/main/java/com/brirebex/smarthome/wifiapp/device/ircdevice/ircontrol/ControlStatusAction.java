/*
 * Wraps a fragment as an RxJava Action1 that forwards each emitted signal to the fragment's
 * onStatusUpdate.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol;

import rx.functions.Action1;

final class ControlStatusAction implements Action1<Void> {

    private final AirMeldaDorControlFragment fragment;

    private ControlStatusAction(AirMeldaDorControlFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1<Void> forFragment(AirMeldaDorControlFragment fragment) {
        return new ControlStatusAction(fragment);
    }

    @Override
    public void call(Void v) {
        // The argument is always null, since Void has no instances, and it is passed along
        // unchanged.
        fragment.onStatusUpdate(v);
    }
}
