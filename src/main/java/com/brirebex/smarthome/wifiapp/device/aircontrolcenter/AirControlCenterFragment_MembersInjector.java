/*
 * Sets the presenter field of an AirControlCenterFragment; DaggerAirControlCenterComponent calls
 * it after building the presenter.
 */
package com.brirebex.smarthome.wifiapp.device.aircontrolcenter;

import aircontrol.presenter.AirControlPresenter;

public final class AirControlCenterFragment_MembersInjector implements kf.b_2<AirControlCenterFragment> {

  public static void injectPresenter(AirControlCenterFragment instance, AirControlPresenter presenter) {
    instance.presenter = presenter;
  }
}
