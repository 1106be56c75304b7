/*
 * Hands each finished List to SelectBrandActivity.updateItems, which updates the brand screen.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import java.util.List;

import rx.functions.Action1;

final class BrandListAction implements Action1 {
  private final SelectBrandActivity activity;

  private BrandListAction(SelectBrandActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(SelectBrandActivity activity) {
    return new BrandListAction(activity);
  }

  @Override
  public void call(Object o) {
    // This is a raw List cast, so element types are not checked here.
    activity.updateItems((List) o);
  }
}
