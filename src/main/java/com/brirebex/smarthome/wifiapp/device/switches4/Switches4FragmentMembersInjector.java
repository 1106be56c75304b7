/*
 * Writes a presenter into the fragment's package-visible presenter field; the component calls this
 * during injection.
 */
package com.brirebex.smarthome.wifiapp.device.switches4;

import app.switches.presenter.SwitchesPresenter;

public final class Switches4FragmentMembersInjector implements kf.b_2<Switches4Fragment> {
  public static void injectPresenter(Switches4Fragment instance,
      SwitchesPresenter presenter) {
    instance.presenter = presenter;
  }
}
