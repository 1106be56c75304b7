/*
 * Stores the presenter in the fragment's package-private switchPresenter field. The object must be
 * a SwitchS2Presenter, or the cast throws.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.s2;

import dagger.MembersInjector;

public final class SwitchS2FragmentInjector implements kf.b_2<SwitchS2Fragment> {
  public static void injectPresenter(SwitchS2Fragment instance, Object presenter) {
    instance.switchPresenter = (SwitchS2Presenter) presenter;
  }
}
