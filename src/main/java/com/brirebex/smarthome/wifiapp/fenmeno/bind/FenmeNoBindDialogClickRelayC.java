/*
 * Forwards a dialog button press, with the dialog and the button index, to the activity's
 * closeActivity3. Any branching on which button was pressed happens inside the activity, not here.
 */
package com.brirebex.smarthome.wifiapp.fenmeno.bind;

import android.content.DialogInterface;

final class FenmeNoBindDialogClickRelayC implements DialogInterface.OnClickListener {
  private final DeviceBindFenmeNoActivity activity;

  private FenmeNoBindDialogClickRelayC(DeviceBindFenmeNoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    activity.closeActivity3(dialogInterface, i);
  }

  public static DialogInterface.OnClickListener create(DeviceBindFenmeNoActivity activity) {
    return new FenmeNoBindDialogClickRelayC(activity);
  }
}
