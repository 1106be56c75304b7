/*
 * A stateless dialog button listener, kept as one shared instance, that passes each click's dialog
 * and button index on to FenmeNoDeviceActivity.access$3500.
 */
package com.brirebex.smarthome.wifiapp.fenmeno.main;

import android.content.DialogInterface;


final class DialogConfirmListener implements DialogInterface.OnClickListener {
    private static final DialogConfirmListener INSTANCE = new DialogConfirmListener();

    private DialogConfirmListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FenmeNoDeviceActivity.access$3500(dialog, which);
    }
}
