/*
 * Hands each emitted List to SelectComBrandActivity.updateItems to refresh that screen's items.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import java.util.List;

import rx.functions.Action1;

final class ComBrandListAction implements Action1 {
  private final SelectComBrandActivity activity;

  private ComBrandListAction(SelectComBrandActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(SelectComBrandActivity activity) {
    return new ComBrandListAction(activity);
  }

  @Override
  public void call(Object o) {
    // The emission must be a List, or the cast fails.
    activity.updateItems((List) o);
  }
}
