/*
 * Dialog button listener that hands the dialog and the clicked index straight to
 * AddShareActivity.openAppSettings. All behaviour of the button therefore lives in the activity.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.deviceshare;

import android.content.DialogInterface;


final class ShareCancelClickListener implements DialogInterface.OnClickListener {
    private final AddShareActivity activity;

    private ShareCancelClickListener(AddShareActivity addShareActivity) {
        this.activity = addShareActivity;
    }

    public static DialogInterface.OnClickListener create(AddShareActivity addShareActivity) {
        return new ShareCancelClickListener(addShareActivity);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The index is passed unchanged, and the activity decides whether it matters.
        this.activity.openAppSettings(dialogInterface, i);
    }
}
