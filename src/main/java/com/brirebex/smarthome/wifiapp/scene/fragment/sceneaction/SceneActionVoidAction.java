/*
 * Action1 bound to one IrDelayDialog. Each emission is cast to Void, so only null passes, and is
 * handed to onConfirmClick on that dialog.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;


import rx.functions.Action1;

final class SceneActionVoidAction implements Action1 {
    private final IrDelayDialog dialog;

    private SceneActionVoidAction(IrDelayDialog irDelayDialog) {
        this.dialog = irDelayDialog;
    }

    public static Action1 create(IrDelayDialog irDelayDialog) {
        return new SceneActionVoidAction(irDelayDialog);
    }

    @Override
    public void call(Object obj) {
        this.dialog.onConfirmClick((Void) obj);
    }
}
