/*
 * Keeps a brand name and an index from creation. For each emitted Intent it calls
 * SelectBrandActivity.access$3000 with them and that Intent.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import android.content.Intent;

import rx.functions.Action1;

final class SelectBrandIntentAction implements Action1 {
  private final String brandName;
  private final int index;

  private SelectBrandIntentAction(String brandName, int index) {
    this.brandName = brandName;
    this.index = index;
  }

  public static Action1 create(String brandName, int index) {
    return new SelectBrandIntentAction(brandName, index);
  }

  @Override
  public void call(Object o) {
    // Every emission reuses the same stored name and index.
    SelectBrandActivity.access$3000(brandName, index, (Intent) o);
  }
}
