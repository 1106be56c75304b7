/*
 * Forwards each click to the activity's openFailHelp, passing along the clicked view; create is
 * the only way to get an instance because the constructor is private.
 */
package com.brirebex.smarthome.wifiapp.fenmeno.bind;

import android.view.View;

final class OpenFailHelpClickListener implements View.OnClickListener {

  private final DeviceBindFenmeNoActivity activity;

  private OpenFailHelpClickListener(DeviceBindFenmeNoActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(DeviceBindFenmeNoActivity activity) {
    return new OpenFailHelpClickListener(activity);
  }

  @Override public void onClick(View view) {
    activity.openFailHelp(view);
  }
}
