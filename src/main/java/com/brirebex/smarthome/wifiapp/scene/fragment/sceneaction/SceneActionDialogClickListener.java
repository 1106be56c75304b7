/*
 * Dialog click listener bound to one IrDelayDialog. Each click is forwarded, with the same
 * DialogInterface and button index, to that dialog's onDialogClick, which then decides which
 * button was pressed.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import android.content.DialogInterface;


final class SceneActionDialogClickListener implements DialogInterface.OnClickListener {
    private final IrDelayDialog dialog;

    private SceneActionDialogClickListener(IrDelayDialog irDelayDialog) {
        this.dialog = irDelayDialog;
    }

    public static DialogInterface.OnClickListener create(IrDelayDialog irDelayDialog) {
        return new SceneActionDialogClickListener(irDelayDialog);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.dialog.onDialogClick(dialogInterface, i);
    }
}
