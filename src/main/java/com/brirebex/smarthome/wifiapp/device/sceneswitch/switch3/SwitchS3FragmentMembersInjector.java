/*
 * Stores a presenter in the fragment's package-visible presenter field, casting it to
 * SwitchS3Presenter; any other type throws ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.switch3;

import lf.b_2;

public final class SwitchS3FragmentMembersInjector implements b_2<SwitchS3Fragment> {

  public static void injectPresenter(SwitchS3Fragment instance, Object presenter) {
    instance.presenter = (SwitchS3Presenter) presenter;
  }
}
