/*
 * Forwards each dismissal, together with the DialogInterface that was dismissed, to
 * ShowIrLearnDialog.onDismissed. It holds a strong reference to that dialog.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy;

import android.content.DialogInterface;

final class ShowIrLearnDismissListener implements DialogInterface.OnDismissListener {
    private final ShowIrLearnDialog dialog;

    private ShowIrLearnDismissListener(ShowIrLearnDialog dialog) {
        this.dialog = dialog;
    }

    public static DialogInterface.OnDismissListener create(ShowIrLearnDialog dialog) {
        return new ShowIrLearnDismissListener(dialog);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        dialog.onDismissed(dialogInterface);
    }
}
