/*
 * Scrolls the brand screen to the entry for each emitted String by calling
 * SelectBrandActivity.scrollToIndex.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import rx.functions.Action1;

final class BrandNameAction implements Action1 {
  private final SelectBrandActivity activity;

  private BrandNameAction(SelectBrandActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(SelectBrandActivity activity) {
    return new BrandNameAction(activity);
  }

  @Override
  public void call(Object o) {
    // An emission that is not a String throws ClassCastException.
    activity.scrollToIndex((String) o);
  }
}
