/*
 * Dialog listener that forwards the dialog and the clicked index to
 * AddShareActivity.onSelectionChanged. It keeps no state besides the activity.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.deviceshare;

import android.content.DialogInterface;


final class ShareDialogConfirmListener implements DialogInterface.OnClickListener {
    private final AddShareActivity activity;

    private ShareDialogConfirmListener(AddShareActivity addShareActivity) {
        this.activity = addShareActivity;
    }

    public static DialogInterface.OnClickListener create(AddShareActivity addShareActivity) {
        return new ShareDialogConfirmListener(addShareActivity);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The handler receives the raw which-argument. For a dialog button this is a negative
        // constant, and for a list item it is the item's index.
        this.activity.onSelectionChanged(dialogInterface, i);
    }
}
