/*
 * Click listener that holds the Context passed to create and hands it, with the clicked view, to
 * DeviceNotSupportDialog.finishActivity, which finishes that Context as an Activity.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import android.content.Context;
import android.view.View;

final class FinishActivityClickListener implements View.OnClickListener {

  private final Context context;

  private FinishActivityClickListener(Context context) {
    this.context = context;
  }

  public static View.OnClickListener create(Context context) {
    return new FinishActivityClickListener(context);
  }

  @Override
  public void onClick(View view) {
    DeviceNotSupportDialog.finishActivity(context, view);
  }
}
