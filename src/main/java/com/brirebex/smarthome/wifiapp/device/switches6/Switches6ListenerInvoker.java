/*
 * Calls setupListeners on a presenter passed as Object. Anything that is not a Switches6Presenter
 * fails with a ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.device.switches6;

import di.injector.InstanceInjector;

public final class Switches6ListenerInvoker implements InstanceInjector<Switches6Presenter> {
  public static void invokeSetupListeners(Object instance) {
    ((com.brirebex.smarthome.wifiapp.device.switches6.Switches6Presenter) instance).setupListeners();
  }
}
