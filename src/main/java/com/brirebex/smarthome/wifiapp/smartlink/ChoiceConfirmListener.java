/*
 * Connects the confirm button of a multi-choice dialog to the activity: it captures the selection
 * flags and list at creation, then on each click passes them, the dialog and the button index to
 * confirmSelectedGateways.
 */
package com.brirebex.smarthome.wifiapp.smartlink;

import android.content.DialogInterface;

import java.util.List;

final class ChoiceConfirmListener implements DialogInterface.OnClickListener {
  private final BindDeviceWifiSmartlinkActivity activity;
  /**
   * Stored by reference, so any flag changed in this array after create is seen when the button is
   * pressed.
   */
  private final boolean[] selections;
  private final List list;

  private ChoiceConfirmListener(BindDeviceWifiSmartlinkActivity activity, boolean[] selections,
      List list) {
    this.activity = activity;
    this.selections = selections;
    this.list = list;
  }

  public static DialogInterface.OnClickListener create(BindDeviceWifiSmartlinkActivity activity,
      boolean[] selections, List list) {
    return new ChoiceConfirmListener(activity, selections, list);
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    activity.confirmSelectedGateways(selections, list, dialog, which);
  }
}
