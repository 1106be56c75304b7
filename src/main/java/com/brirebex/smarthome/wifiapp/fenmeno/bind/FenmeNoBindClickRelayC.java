/*
 * Routes a view click to the activity's onScanStartClick and passes the clicked view along
 * unchanged. The constructor is private, so create is the only way to get an instance.
 */
package com.brirebex.smarthome.wifiapp.fenmeno.bind;

import android.view.View;

final class FenmeNoBindClickRelayC implements View.OnClickListener {
  private final DeviceBindFenmeNoActivity activity;

  private FenmeNoBindClickRelayC(DeviceBindFenmeNoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onScanStartClick(view);
  }

  public static View.OnClickListener create(DeviceBindFenmeNoActivity activity) {
    return new FenmeNoBindClickRelayC(activity);
  }
}
