/*
 * Writes a built presenter, this package's VelleDexPresenter, straight into the fragment's
 * presenter field without further setup.
 */
package com.brirebex.smarthome.wifiapp.device.musicpadnew;

public final class VelleDexFragmentMembersInjector implements kf.b_2<VelleDexFragmentNew> {
  public static void injectVelleDexPresenterProvider(VelleDexFragmentNew instance,
      VelleDexPresenter velleDexPresenterProvider) {
    instance.presenter = velleDexPresenterProvider;
  }
}
