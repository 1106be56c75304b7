/*
 * Forwards every tick or untick in a multi-choice dialog to
 * BindDeviceWifiSmartlinkActivity.access$3600, along with the selection flags captured at
 * creation, the dialog, the item index and its new checked state.
 */
package com.brirebex.smarthome.wifiapp.smartlink;

import android.content.DialogInterface;

final class MultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
  private final boolean[] selections;

  private MultiChoiceListener(boolean[] selections) {
    this.selections = selections;
  }

  public static DialogInterface.OnMultiChoiceClickListener create(boolean[] selections) {
    return new MultiChoiceListener(selections);
  }

  @Override public void onClick(DialogInterface dialog, int which, boolean isChecked) {
    BindDeviceWifiSmartlinkActivity.access$3600(selections, dialog, which, isChecked);
  }
}
