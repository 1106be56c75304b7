/*
 * Dialog button listener tied to one IrcDevListActivity, forwarding each click's dialog and button
 * index to that activity's onDialogClick.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import android.content.DialogInterface;

final class DialogClickAction implements DialogInterface.OnClickListener {
    private final IrcDevListActivity activity;

    private DialogClickAction(IrcDevListActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call builds a new listener, which holds the activity for as long as the listener itself
     * is kept.
     */
    public static DialogInterface.OnClickListener create(IrcDevListActivity activity) {
        return new DialogClickAction(activity);
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        activity.onDialogClick(dialog, which);
    }
}
