/*
 * Stores a presenter directly in the fragment's presenter field; VelleDexFragmentComponent calls
 * this during inject.
 */
package com.brirebex.smarthome.wifiapp.device.velledex;

public final class VelleDexFragment_MembersInjector implements kf.b_2<VelleDexFragment> {

  public VelleDexFragment_MembersInjector() {}

  public static void injectPresenter(VelleDexFragment instance, VelleDexPresenter presenter) {
    instance.presenter = presenter;
  }
}
