/*
 * Sets the activity's deviceStreamSource field to the given presenter; MiniPadComponent calls it
 * during injection.
 */
package com.brirebex.smarthome.wifiapp.device.minipad;

import device.control.MiniEvreLor;

public final class MiniPadActivityMembersInjector implements kf.b_2<MiniPadActivity> {
  public static void injectPresenter(MiniPadActivity instance, MiniEvreLor presenter) {
    instance.deviceStreamSource = presenter;
  }
}
