/*
 * Assigns a presenter straight to the activity's presenter field; ToiletLidActivityComponent calls
 * it with each presenter it creates.
 */
package com.brirebex.smarthome.wifiapp.device.toilet;

import app.toilet.ToiletLidPresenter;

public final class ToiletLidActivity_MembersInjector implements kf.b_2<ToiletLidActivity> {
  public static void injectPresenter(ToiletLidActivity instance, ToiletLidPresenter presenter) {
    instance.presenter = presenter;
  }
}
