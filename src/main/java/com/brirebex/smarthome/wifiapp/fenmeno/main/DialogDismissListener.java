/*
 * A single shared dialog button listener without state that hands each click, with the dialog and
 * button index, to FenmeNoDeviceActivity.access$3000.
 */
package com.brirebex.smarthome.wifiapp.fenmeno.main;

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
        FenmeNoDeviceActivity.access$3000(dialog, which);
    }
}
