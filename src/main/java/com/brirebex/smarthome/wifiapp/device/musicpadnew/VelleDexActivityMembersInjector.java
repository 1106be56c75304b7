package com.brirebex.smarthome.wifiapp.device.musicpadnew;

import velledex.VelleDexPresenter;

public final class VelleDexActivityMembersInjector implements kf.b_2<VelleDexPlayActivityNew> {
  /**
   * Sets the activity's presenter field directly. Through the import, the parameter is
   * velledex.VelleDexPresenter.
   */
  public static void injectVelleDexPresenterProvider(VelleDexPlayActivityNew instance,
      VelleDexPresenter velleDexPresenterProvider) {
    instance.presenter = velleDexPresenterProvider;
  }
}
