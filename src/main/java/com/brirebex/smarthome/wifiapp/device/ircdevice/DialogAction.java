/*
 * Stateless singleton Action1 that casts each emitted value to Dialog and passes it to
 * IrcDevControlActivity.access$3300; any other type throws ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import android.app.Dialog;


import rx.functions.Action1;

final class DialogAction implements Action1 {
    private static final DialogAction INSTANCE = new DialogAction();

    private DialogAction() {
    }

    public static Action1 instance() {
        return INSTANCE;
    }

    @Override
    public void call(Object object) {
        IrcDevControlActivity.access$3300((Dialog)object);
    }
}
