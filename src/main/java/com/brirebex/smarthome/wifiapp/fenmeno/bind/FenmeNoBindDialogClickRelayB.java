package com.brirebex.smarthome.wifiapp.fenmeno.bind;

import android.content.DialogInterface;

/**
 * Dialog counterpart of FenmeNoBindClickRelayB. It forwards the dialog and the button index to the
 * DialogInterface overload of closeActivity2.
 */
final class FenmeNoBindDialogClickRelayB implements DialogInterface.OnClickListener {
  private final DeviceBindFenmeNoActivity activity;

  private FenmeNoBindDialogClickRelayB(DeviceBindFenmeNoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    activity.closeActivity2(dialogInterface, i);
  }

  public static DialogInterface.OnClickListener create(DeviceBindFenmeNoActivity activity) {
    return new FenmeNoBindDialogClickRelayB(activity);
  }
}
