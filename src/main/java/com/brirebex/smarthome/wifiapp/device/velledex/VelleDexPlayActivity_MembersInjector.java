/*
 * Sets the play activity's package-visible presenter field; VelleDexActivityComponent calls
 * injectPresenter during inject, replacing any earlier presenter.
 */
package com.brirebex.smarthome.wifiapp.device.velledex;

import app.velledex.VelleDexPresenter;

public final class VelleDexPlayActivity_MembersInjector
    implements kf.b_2<VelleDexPlayActivity> {

  public VelleDexPlayActivity_MembersInjector() {
  }

  public static void injectPresenter(VelleDexPlayActivity instance, VelleDexPresenter presenter) {
    instance.presenter = presenter;
  }
}
