/*
 * Stateless click listener shared as one static instance; each click forwards the dialog and
 * button id to the static DeviceOperations.onDetailConfirmClick.
 */
package com.brirebex.smarthome.wifiapp.device;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {
    private static final DialogDismissListener INSTANCE = new DialogDismissListener();

    private DialogDismissListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DeviceOperations.onDetailConfirmClick(dialog, which);
    }
}
