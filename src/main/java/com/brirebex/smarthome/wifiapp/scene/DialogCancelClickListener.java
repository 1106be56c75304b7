/*
 * Shared, stateless dialog click listener that routes every button press, with the dialog and
 * button index unchanged, to the static SceneDeviceConfigCondActivity.onDialogCancelled.
 */
package com.brirebex.smarthome.wifiapp.scene;

import android.content.DialogInterface;

final class DialogCancelClickListener implements DialogInterface.OnClickListener {
   /**
    * Only instance; it holds no per-dialog state.
    */
   private static final DialogCancelClickListener instance = new DialogCancelClickListener();

   private DialogCancelClickListener() {
   }

   public static DialogInterface.OnClickListener getInstance() {
      return instance;
   }

   @Override
   public void onClick(DialogInterface dialogInterface, int i) {
      SceneDeviceConfigCondActivity.onDialogCancelled(dialogInterface, i);
   }
}
