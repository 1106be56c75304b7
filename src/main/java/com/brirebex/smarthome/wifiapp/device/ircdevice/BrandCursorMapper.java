/*
 * Maps each database Cursor emitted in an Rx chain to whatever SelectBrandActivity.buildBrand
 * returns for it.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import android.database.Cursor;

import rx.functions.Func1;

final class BrandCursorMapper implements Func1 {
  private final SelectBrandActivity activity;

  private BrandCursorMapper(SelectBrandActivity activity) {
    this.activity = activity;
  }

  public static Func1 create(SelectBrandActivity activity) {
    return new BrandCursorMapper(activity);
  }

  @Override
  public Object call(Object o) {
    // The mapper itself neither moves nor closes the cursor; it passes it on as received.
    return activity.buildBrand((Cursor) o);
  }
}
