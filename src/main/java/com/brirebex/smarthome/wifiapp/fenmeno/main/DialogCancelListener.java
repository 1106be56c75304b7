/*
 * A single shared dialog button listener that holds no state and forwards each click, with its
 * dialog and button index, to FenmeNoDeviceActivity.access$3600.
 */
package com.brirebex.smarthome.wifiapp.fenmeno.main;

import android.content.DialogInterface;


final class DialogCancelListener implements DialogInterface.OnClickListener {
    private static final DialogCancelListener INSTANCE = new DialogCancelListener();

    private DialogCancelListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FenmeNoDeviceActivity.access$3600(dialog, which);
    }
}
