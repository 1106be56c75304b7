/*
 * Single shared dialog listener with no state that routes every click to the static
 * IrcDevListActivity.onDismissClick.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    /**
     * Created eagerly at class load; getInstance always returns this same object.
     */
    private static final DismissClickListener INSTANCE = new DismissClickListener();

    private DismissClickListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        IrcDevListActivity.onDismissClick(dialogInterface, i);
    }
}
