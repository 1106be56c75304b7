/*
 * Click listener for the third switch icon. Clicks go straight to Switches3Fragment.onClick, which
 * decides between on and off from the icon tag.
 */
package com.brirebex.smarthome.wifiapp.device.power;

import android.view.View;

final class Switch3ClickListener implements View.OnClickListener {
  private final Switches3Fragment fragment;

  private Switch3ClickListener(Switches3Fragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(Switches3Fragment fragment) {
    return new Switch3ClickListener(fragment);
  }

  @Override
  public void onClick(View v) {
    fragment.onClick(v);
  }
}
