/*
 * A dialog button listener that binds an activity and a string when it is created. On a click it
 * passes that string, the dialog and the button index to the activity's onRestartConfirmed, and
 * each create call makes a new instance.
 */
package com.brirebex.smarthome.wifiapp.fenmeno.main;

import android.content.DialogInterface;


final class DialogStringClickListener implements DialogInterface.OnClickListener {
    private final FenmeNoDeviceActivity activity;
    private final String text;

    private DialogStringClickListener(FenmeNoDeviceActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    public static DialogInterface.OnClickListener create(FenmeNoDeviceActivity activity, String text) {
        return new DialogStringClickListener(activity, text);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.onRestartConfirmed(this.text, dialog, which);
    }
}
