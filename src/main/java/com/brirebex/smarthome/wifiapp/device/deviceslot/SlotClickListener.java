/*
 * Forwards every click to SlotFragment.onClick with the clicked view. The fragment then filters by
 * view id, so this listener needs no logic of its own.
 */
package com.brirebex.smarthome.wifiapp.device.deviceslot;

import android.view.View;

final class SlotClickListener implements View.OnClickListener {
  private final SlotFragment fragment;

  private SlotClickListener(SlotFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(SlotFragment fragment) {
    return new SlotClickListener(fragment);
  }

  @Override
  public void onClick(View p0) {
    fragment.onClick(p0);
  }
}
