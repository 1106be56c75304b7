/*
 * Assigns the presenter field of a SolleLioActivity; SolleLioComponent calls it during inject.
 */
package com.brirebex.smarthome.wifiapp.device.sollelio;

import app.sollelio.SolleLioPresenter;

import lf.b_2;

public final class SolleLioActivityMembersInjector implements b_2<SolleLioActivity> {

  public static void injectPresenter(SolleLioActivity instance, SolleLioPresenter presenter) {
    instance.presenter = presenter;
  }
}
