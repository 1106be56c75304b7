/*
 * Writes the built presenter into the activity's deviceModel field.
 */
package com.brirebex.smarthome.wifiapp.device.sixseriesscreen;

import sixseries.SixSeriesScreenPresenter;

public final class SixSeriesScreenActivity_MembersInjector
    implements kf.b_2<SixSeriesScreenActivity> {
  public static void injectPresenter(
      SixSeriesScreenActivity instance, SixSeriesScreenPresenter presenter) {
    instance.deviceModel = presenter;
  }
}
