/*
 * Stateless click listener that routes every click to DeviceNotSupportDialog.onContactClick; get
 * always returns the one shared instance.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener {

  private static final EmptyClickListener INSTANCE = new EmptyClickListener();

  private EmptyClickListener() {
  }

  public static View.OnClickListener get() {
    return INSTANCE;
  }

  @Override
  public void onClick(View view) {
    DeviceNotSupportDialog.onContactClick(view);
  }
}
