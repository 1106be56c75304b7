/*
 * Passes a view click and the clicked view to the activity's openHelp. The constructor is private,
 * so instances come only from create.
 */
package com.brirebex.smarthome.wifiapp.fenmeno.bind;

import android.view.View;

final class FenmeNoBindClickRelayH implements View.OnClickListener {
  private final DeviceBindFenmeNoActivity activity;

  private FenmeNoBindClickRelayH(DeviceBindFenmeNoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.openHelp(view);
  }

  public static View.OnClickListener create(DeviceBindFenmeNoActivity activity) {
    return new FenmeNoBindClickRelayH(activity);
  }
}
