package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy;

import rx.functions.Action1;

/**
 * Forwards each Void emission to the dialog's onLayoutReady, and holds a strong reference to
 * that dialog.
 */
final class ShowIrLearnDialogVoidAction implements Action1<Void> {
    private final ShowIrLearnDialog dialog;

    private ShowIrLearnDialogVoidAction(ShowIrLearnDialog dialog) {
        this.dialog = dialog;
    }

    public static Action1<Void> create(ShowIrLearnDialog dialog) {
        return new ShowIrLearnDialogVoidAction(dialog);
    }

    @Override
    public void call(Void value) {
        dialog.onLayoutReady(value);
    }
}
