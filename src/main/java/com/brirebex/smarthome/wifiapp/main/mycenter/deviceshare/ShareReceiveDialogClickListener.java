/*
 * Dialog button listener that passes the stored Action0, the dialog and the pressed button to
 * ShareReceiveFragment's static action method.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.deviceshare;

import android.content.DialogInterface;

import rx.functions.Action0;

final class ShareReceiveDialogClickListener implements DialogInterface.OnClickListener {
    private final Action0 action;

    private ShareReceiveDialogClickListener(Action0 action) {
        this.action = action;
    }

    public static DialogInterface.OnClickListener create(Action0 action) {
        return new ShareReceiveDialogClickListener(action);
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int which) {
        // which is the button constant or item index that Android reports for this click.
        ShareReceiveFragment.action(this.action, dialogInterface, which);
    }
}
