/*
 * Wires a presenter into a DualLightActivity by assigning it to the activity's control field.
 */
package com.brirebex.smarthome.wifiapp.device.duallight;

import music.pad.VelleDexPresenter;

public final class DualLightActivityMembersInjector implements kf.b_2<DualLightActivity> {

  public static void injectPresenter(DualLightActivity instance,
      VelleDexPresenter presenter) {
    instance.control = presenter;
  }
}
