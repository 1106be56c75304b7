/*
 * Forwards a view click, with its view, to the activity's onWifiDetectClick. Only create can build
 * an instance, since the constructor is private.
 */
package com.brirebex.smarthome.wifiapp.fenmeno.bind;

import android.view.View;

final class FenmeNoBindClickRelayF implements View.OnClickListener {
  private final DeviceBindFenmeNoActivity activity;

  private FenmeNoBindClickRelayF(DeviceBindFenmeNoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onWifiDetectClick(view);
  }

  public static View.OnClickListener create(DeviceBindFenmeNoActivity activity) {
    return new FenmeNoBindClickRelayF(activity);
  }
}
