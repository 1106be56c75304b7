/*
 * Passes each emitted Integer to SelectBrandActivity.onLetterSelected, so a stream of letter
 * selections drives the brand screen.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import rx.functions.Action1;

final class BrandCountAction implements Action1 {
  private final SelectBrandActivity activity;

  private BrandCountAction(SelectBrandActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(SelectBrandActivity activity) {
    return new BrandCountAction(activity);
  }

  @Override
  public void call(Object o) {
    // A value that is not an Integer fails the cast.
    activity.onLetterSelected((Integer) o);
  }
}
