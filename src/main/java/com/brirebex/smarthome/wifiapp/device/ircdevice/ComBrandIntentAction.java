/*
 * Stores a brand name and an index at creation. On each emitted Intent it calls
 * SelectComBrandActivity.access$3000 with them and that Intent.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import android.content.Intent;

import rx.functions.Action1;

final class ComBrandIntentAction implements Action1 {
  private final String brandName;
  private final int index;

  private ComBrandIntentAction(String brandName, int index) {
    this.brandName = brandName;
    this.index = index;
  }

  public static Action1 create(String brandName, int index) {
    return new ComBrandIntentAction(brandName, index);
  }

  @Override
  public void call(Object o) {
    // The values are fixed at creation, so every emission reuses the same brand name and index.
    SelectComBrandActivity.access$3000(brandName, index, (Intent) o);
  }
}
