/*
 * Sets the presenter field on an AirControlFragment; DaggerAirControlComponent calls
 * injectPresenter with a newly built presenter on every inject.
 */
package com.brirebex.smarthome.wifiapp.device.aircontrol;

import app.aircontrol.presenter.AirControlPresenter;

import lf.b_2;

public final class AirControlFragmentMembersInjector implements b_2<AirControlFragment> {

  public static void injectPresenter(AirControlFragment instance, AirControlPresenter presenter) {
    instance.presenter = presenter;
  }
}
