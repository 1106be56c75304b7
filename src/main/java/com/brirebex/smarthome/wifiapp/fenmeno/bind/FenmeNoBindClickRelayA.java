package com.brirebex.smarthome.wifiapp.fenmeno.bind;

import android.view.View;

/**
 * Relays view clicks to closeActivity(View). The dialog overload is reached through
 * FenmeNoBindDialogClickRelayA instead.
 */
final class FenmeNoBindClickRelayA implements View.OnClickListener {
  private final DeviceBindFenmeNoActivity activity;

  private FenmeNoBindClickRelayA(DeviceBindFenmeNoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.closeActivity(view);
  }

  public static View.OnClickListener create(DeviceBindFenmeNoActivity activity) {
    return new FenmeNoBindClickRelayA(activity);
  }
}
