/*
 * Action1 that holds one IrcDevControlActivity and forwards each emitted IrBaseCmd to its onIrCmd.
 * forActivity builds a fresh instance per activity, and a value of any other type fails the cast
 * with ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrBaseCmd;


import rx.functions.Action1;

final class IrCmdAction implements Action1 {
    private final IrcDevControlActivity activity;

    private IrCmdAction(IrcDevControlActivity activity) {
        this.activity = activity;
    }

    public static Action1 forActivity(IrcDevControlActivity activity) {
        return new IrCmdAction(activity);
    }

    @Override
    public void call(Object irBaseCmd) {
        activity.onIrCmd((IrBaseCmd)irBaseCmd);
    }
}
