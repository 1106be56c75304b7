/*
 * Forwards a dialog button press to the activity's closeActivity overload that takes the
 * DialogInterface and the button index. The activity can then act differently for each button of
 * the same dialog.
 */
package com.brirebex.smarthome.wifiapp.fenmeno.bind;

import android.content.DialogInterface;

final class FenmeNoBindDialogClickRelayA implements DialogInterface.OnClickListener {
  private final DeviceBindFenmeNoActivity activity;

  private FenmeNoBindDialogClickRelayA(DeviceBindFenmeNoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    // The button index i is passed through untouched, so the activity sees the same value the
    // dialog reported.
    activity.closeActivity(dialogInterface, i);
  }

  public static DialogInterface.OnClickListener create(DeviceBindFenmeNoActivity activity) {
    return new FenmeNoBindDialogClickRelayA(activity);
  }
}
