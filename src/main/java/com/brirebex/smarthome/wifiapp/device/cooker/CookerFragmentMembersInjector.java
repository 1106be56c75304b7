/*
 * Sets a CookerFragment's presenter field directly; this is how DaggerCookerComponent hands over
 * each presenter it creates.
 */
package com.brirebex.smarthome.wifiapp.device.cooker;

import app.cooker.CookerPresenter;

import injector.MembersInjector;

public final class CookerFragmentMembersInjector implements MembersInjector<CookerFragment> {
  public static void injectPresenter(CookerFragment instance, CookerPresenter presenter) {
    instance.presenter = presenter;
  }
}
