/*
 * Delivers each emitted List to SelectModeActivity.updateItems, which refreshes the mode screen's
 * items.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import java.util.List;

import rx.functions.Action1;

final class ModeListAction implements Action1 {
  private final SelectModeActivity activity;

  private ModeListAction(SelectModeActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(SelectModeActivity activity) {
    return new ModeListAction(activity);
  }

  @Override
  public void call(Object o) {
    // Only the List cast is checked; its elements are not type-checked.
    activity.updateItems((List) o);
  }
}
