/*
 * Runs setupListeners on a presenter; a non-WasherPresenter argument fails the cast with
 * ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.device.washer;

import lf.b_2;

public final class WasherPresenterMembersInjector implements b_2<WasherPresenter> {
  public static void injectListeners(Object instance) {
    ((WasherPresenter)instance).setupListeners();
  }
}
