package com.brirebex.smarthome.wifiapp.device.velledex;

import player.MusicPadPlayPresenter;

public final class VelleDexPlayActivity_MembersInjector
    implements kf.b_2<VelleDexPlayActivity> {

  public VelleDexPlayActivity_MembersInjector() {
  }

  /**
   * Writes the field directly, so the activity's presenter field must stay package-visible.
   */
  public static void injectPresenter(VelleDexPlayActivity instance, MusicPadPlayPresenter presenter) {
    instance.presenter = presenter;
  }
}
