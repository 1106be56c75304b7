/*
 * Click listener for the second switch icon. It forwards every click to Switches3Fragment.onClick,
 * where the view id selects which switch to flip.
 */
package com.brirebex.smarthome.wifiapp.device.power;

import android.view.View;

final class Switch2ClickListener implements View.OnClickListener {
  private final Switches3Fragment fragment;

  private Switch2ClickListener(Switches3Fragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(Switches3Fragment fragment) {
    return new Switch2ClickListener(fragment);
  }

  @Override
  public void onClick(View v) {
    fragment.onClick(v);
  }
}
