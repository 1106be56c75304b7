/*
 * Adapts RadioGroup check-change events to SensorTempFragment: each event is passed on unchanged
 * to the fragment's onChecked method.
 */
package com.brirebex.smarthome.wifiapp.device.sensortemp;

import android.widget.RadioGroup;

final class CheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
  private final SensorTempFragment fragment;

  private CheckedChangeListener(SensorTempFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Returns a new listener on each call, and that listener keeps the fragment reference for as
   * long as it lives.
   */
  public static RadioGroup.OnCheckedChangeListener create(SensorTempFragment fragment) {
    return new CheckedChangeListener(fragment);
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    fragment.onChecked(group, checkedId);
  }
}
