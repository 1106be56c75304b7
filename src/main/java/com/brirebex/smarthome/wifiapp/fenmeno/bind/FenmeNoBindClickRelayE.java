/*
 * Relays a view click to the activity's onNotReadyClick and hands over the clicked view. The
 * private constructor leaves create as the single way to build one.
 */
package com.brirebex.smarthome.wifiapp.fenmeno.bind;

import android.view.View;

final class FenmeNoBindClickRelayE implements View.OnClickListener {
  private final DeviceBindFenmeNoActivity activity;

  private FenmeNoBindClickRelayE(DeviceBindFenmeNoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onNotReadyClick(view);
  }

  public static View.OnClickListener create(DeviceBindFenmeNoActivity activity) {
    return new FenmeNoBindClickRelayE(activity);
  }
}
