/*
 * Dialog listener bound to one list position. On click it calls AddShareActivity.removeDeviceAt
 * with that position plus the dialog and the clicked index.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.deviceshare;

import android.content.DialogInterface;


final class ShareIndexDialogListener implements DialogInterface.OnClickListener {
    private final AddShareActivity activity;
    private final int position;

    private ShareIndexDialogListener(AddShareActivity addShareActivity, int i) {
        this.activity = addShareActivity;
        // The position is fixed when the dialog is built. If the list changes before the click, it
        // may no longer refer to the same entry.
        this.position = i;
    }

    public static DialogInterface.OnClickListener create(AddShareActivity addShareActivity, int i) {
        return new ShareIndexDialogListener(addShareActivity, i);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.activity.removeDeviceAt(this.position, dialogInterface, i);
    }
}
