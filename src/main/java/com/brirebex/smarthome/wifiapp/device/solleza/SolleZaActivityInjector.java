/*
 * The presenter is stored as given in the activity's control field, with no null check here.
 */
package com.brirebex.smarthome.wifiapp.device.solleza;

import solleza.SolleZaPresenter;

public final class SolleZaActivityInjector implements kf.b_2<SolleZaActivity> {

  public static void injectPresenter(SolleZaActivity instance,
      SolleZaPresenter presenter) {
    instance.control = presenter;
  }
}
