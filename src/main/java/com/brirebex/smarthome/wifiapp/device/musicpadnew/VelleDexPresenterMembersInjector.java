/*
 * Finishes a newly built presenter by running its setupListeners; VelleDexFragmentComponent calls
 * this once per presenter.
 */
package com.brirebex.smarthome.wifiapp.device.musicpadnew;

public final class VelleDexPresenterMembersInjector implements kf.b_2<VelleDexPresenter> {
  public static void injectVelleDexPresenter(VelleDexPresenter instance) {
    instance.setupListeners();
  }
}
