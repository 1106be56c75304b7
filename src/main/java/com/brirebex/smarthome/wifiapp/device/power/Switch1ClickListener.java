/*
 * Click listener for the first switch icon. Every click is forwarded to Switches3Fragment.onClick,
 * which picks the action from the clicked view's id.
 */
package com.brirebex.smarthome.wifiapp.device.power;

import android.view.View;

final class Switch1ClickListener implements View.OnClickListener {
  private final Switches3Fragment fragment;

  private Switch1ClickListener(Switches3Fragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(Switches3Fragment fragment) {
    return new Switch1ClickListener(fragment);
  }

  @Override
  public void onClick(View v) {
    fragment.onClick(v);
  }
}
