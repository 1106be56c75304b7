/*
 * Writes the given presenter straight into the fragment's presenter field, replacing any earlier
 * value.
 */
package com.brirebex.smarthome.wifiapp.device.fancontrol;

import aircontrol.presenter.AirControlPresenter;

public final class FanControlFragment_MembersInjector implements kf.b_2<FanControlFragment> {

  public static void injectPresenter(FanControlFragment instance, AirControlPresenter presenter) {
    instance.presenter = presenter;
  }
}
