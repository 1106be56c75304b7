/*
 * Dialog button listener that forwards each click to IrcDevListActivity.onConfirmClick, together
 * with a boolean chosen when the listener is built.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import android.content.DialogInterface;

final class ConfirmClickListener implements DialogInterface.OnClickListener {
    private final IrcDevListActivity activity;
    /**
     * Set once at creation and passed unchanged on every click, so each dialog can be bound to
     * either branch of onConfirmClick.
     */
    private final boolean flag;

    private ConfirmClickListener(IrcDevListActivity activity, boolean flag) {
        this.activity = activity;
        this.flag = flag;
    }

    public static DialogInterface.OnClickListener create(IrcDevListActivity activity, boolean flag) {
        return new ConfirmClickListener(activity, flag);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.onConfirmClick(flag, dialogInterface, i);
    }
}
