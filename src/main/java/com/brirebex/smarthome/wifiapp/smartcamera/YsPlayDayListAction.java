/*
 * Hands each emitted List to YsPlayCallbackActivity.appendRecords as a raw List, so element types
 * are not checked at this point.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import java.util.List;

import rx.functions.Action1;

final class YsPlayDayListAction implements Action1 {

  private final YsPlayCallbackActivity activity;

  private YsPlayDayListAction(YsPlayCallbackActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(YsPlayCallbackActivity activity) {
    return new YsPlayDayListAction(activity);
  }

  @Override
  public void call(Object list) {
    activity.appendRecords((List) list);
  }
}
