/*
 * Casts the given presenter and stores it in the fragment's switchesPresenter field. Anything that
 * is not a Switches6Presenter throws ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.device.switches6;

import di.injector.InstanceInjector;

public final class Switches6PresenterInjector implements InstanceInjector<Switches6Fragment> {
  public static void injectPresenter(Switches6Fragment instance, Object presenter) {
    instance.switchesPresenter = (com.brirebex.smarthome.wifiapp.device.switches6.Switches6Presenter) presenter;
  }
}
