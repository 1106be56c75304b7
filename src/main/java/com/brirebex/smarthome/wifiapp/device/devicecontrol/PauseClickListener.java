/*
 * Click listener for the pause button that only forwards to SlidingWindowFragment.onClick, where
 * the command is chosen from the view's id.
 */
package com.brirebex.smarthome.wifiapp.device.devicecontrol;

import android.view.View;

final class PauseClickListener implements View.OnClickListener {
  private final SlidingWindowFragment fragment;

  private PauseClickListener(SlidingWindowFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View p0) {
    fragment.onClick(p0);
  }

  public static View.OnClickListener create(SlidingWindowFragment fragment) {
    return new PauseClickListener(fragment);
  }
}
