package com.brirebex.smarthome.wifiapp.fenmeno.bind;

import android.view.View;

/**
 * Relays view clicks to the View overload of closeActivity2. FenmeNoBindDialogClickRelayB covers
 * the dialog overload.
 */
final class FenmeNoBindClickRelayB implements View.OnClickListener {
  private final DeviceBindFenmeNoActivity activity;

  private FenmeNoBindClickRelayB(DeviceBindFenmeNoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.closeActivity2(view);
  }

  public static View.OnClickListener create(DeviceBindFenmeNoActivity activity) {
    return new FenmeNoBindClickRelayB(activity);
  }
}
