package com.brirebex.smarthome.wifiapp.device.switches1;

import app.switches.presenter.SwitchesPresenter;

import kf.b_2;

/**
 * Writes the package-private mSwitchesPresenter directly, so that field must stay non-private and
 * in this package.
 */
public final class Switches1FragmentInjector implements b_2<Switches1Fragment> {
  public static void injectMSwitchesPresenter(Switches1Fragment instance,
      SwitchesPresenter mSwitchesPresenter) {
    instance.mSwitchesPresenter = mSwitchesPresenter;
  }
}
