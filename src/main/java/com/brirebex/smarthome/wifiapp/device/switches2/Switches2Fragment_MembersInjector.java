/*
 * Writes the given presenter into the fragment's mSwitchesPresenter field;
 * DaggerSwitches2Component calls it during inject().
 */
package com.brirebex.smarthome.wifiapp.device.switches2;

import app.switches.presenter.SwitchesPresenter;

public final class Switches2Fragment_MembersInjector implements kf.b_2<Switches2Fragment> {
  public static void injectPresenter(Switches2Fragment instance, SwitchesPresenter presenter) {
    instance.mSwitchesPresenter = presenter;
  }
}
