/*
 * Stateless dialog button listener kept as one shared instance; each click hands the dialog and
 * button index unchanged to IrcDevListActivity.access$3600.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import android.content.DialogInterface;

final class ConfirmClickAction implements DialogInterface.OnClickListener {
    private static final ConfirmClickAction INSTANCE = new ConfirmClickAction();

    private ConfirmClickAction() {
    }

    /**
     * Every caller receives this same object.
     */
    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        IrcDevListActivity.access$3600(dialog, which);
    }
}
