/*
 * Writes the given presenter straight into the fragment's package-private switchesPresenter field,
 * without any null check.
 */
package com.brirebex.smarthome.wifiapp.device.switches3;

import app.switches.presenter.SwitchesPresenter;

public final class Switches3Fragment_MembersInjector implements kf.b_2<Switches3Fragment> {

  public static void injectPresenter(Switches3Fragment instance, SwitchesPresenter presenter) {
    instance.switchesPresenter = presenter;
  }
}
