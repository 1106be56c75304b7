/*
 * Maps each emitted Integer to the result of SelectModeActivity.queryModels.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import rx.functions.Func1;

final class ModeIndexMapper implements Func1 {
  private final SelectModeActivity activity;

  private ModeIndexMapper(SelectModeActivity activity) {
    this.activity = activity;
  }

  public static Func1 create(SelectModeActivity activity) {
    return new ModeIndexMapper(activity);
  }

  @Override
  public Object call(Object o) {
    // The Integer is passed on boxed; an emission that is not an Integer fails the cast.
    return activity.queryModels((Integer) o);
  }
}
