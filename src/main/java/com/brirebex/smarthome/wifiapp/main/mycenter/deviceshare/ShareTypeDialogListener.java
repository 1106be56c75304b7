/*
 * Dialog listener that forwards a click to AddShareActivity.onPhoneChosen. It includes the item
 * array captured when the dialog was built, so the handler can map the clicked index to its entry.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.deviceshare;

import android.content.DialogInterface;


final class ShareTypeDialogListener implements DialogInterface.OnClickListener {
    private final AddShareActivity activity;
    private final String[] items;

    private ShareTypeDialogListener(AddShareActivity addShareActivity, String[] items) {
        this.activity = addShareActivity;
        // The array is stored, not copied, so changing its contents after creation changes what
        // the handler sees.
        this.items = items;
    }

    public static DialogInterface.OnClickListener create(AddShareActivity addShareActivity, String[] items) {
        return new ShareTypeDialogListener(addShareActivity, items);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.activity.onPhoneChosen(this.items, dialogInterface, i);
    }
}
