/*
 * Sends a click on a view to the activity's onWifiSubmitClick along with that view. Instances come
 * only from create, because the constructor is private.
 */
package com.brirebex.smarthome.wifiapp.fenmeno.bind;

import android.view.View;

final class FenmeNoBindClickRelayD implements View.OnClickListener {
  private final DeviceBindFenmeNoActivity activity;

  private FenmeNoBindClickRelayD(DeviceBindFenmeNoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onWifiSubmitClick(view);
  }

  public static View.OnClickListener create(DeviceBindFenmeNoActivity activity) {
    return new FenmeNoBindClickRelayD(activity);
  }
}
