/*
 * Dialog listener that hands each click, with its dialog and button index, to the
 * IrcDevListActivity$1 instance captured when the listener is created.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import android.content.DialogInterface;

final class InnerDialogClickListener implements DialogInterface.OnClickListener {
    private final IrcDevListActivity$1 listener;

    private InnerDialogClickListener(IrcDevListActivity$1 listener) {
        this.listener = listener;
    }

    public static DialogInterface.OnClickListener create(IrcDevListActivity$1 listener) {
        return new InnerDialogClickListener(listener);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        listener.onClick(dialogInterface, i);
    }
}
