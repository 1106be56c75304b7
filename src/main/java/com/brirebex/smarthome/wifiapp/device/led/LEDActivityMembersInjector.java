/*
 * Assigns the given VelleDexPresenter straight to an LEDActivity's presenter field, without a null
 * check.
 */
package com.brirebex.smarthome.wifiapp.device.led;

import control.VelleDexPresenter;

public final class LEDActivityMembersInjector implements kf.b_2<LEDActivity> {
  public static void injectPresenter(LEDActivity instance, VelleDexPresenter presenter) {
    instance.presenter = presenter;
  }
}
