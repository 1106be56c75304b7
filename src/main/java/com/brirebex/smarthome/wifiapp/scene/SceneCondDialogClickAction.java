/*
 * Wraps an Rx Action2 as an Android dialog click listener. Each press passes the wrapped action,
 * the dialog and the button index to the static SceneDeviceConfigCondActivity.dispatchDialogClick.
 */
package com.brirebex.smarthome.wifiapp.scene;

import android.content.DialogInterface;

import rx.functions.Action2;

final class SceneCondDialogClickAction implements DialogInterface.OnClickListener {
   private final Action2 action;

   private SceneCondDialogClickAction(Action2 action2) {
      this.action = action2;
   }

   public static DialogInterface.OnClickListener create(Action2 action2) {
      return new SceneCondDialogClickAction(action2);
   }

   @Override
   public void onClick(DialogInterface dialogInterface, int i) {
      SceneDeviceConfigCondActivity.dispatchDialogClick(this.action, dialogInterface, i);
   }
}
