/*
 * Sends each emitted List to onRecordsRefreshed on the YsPlayCallbackActivity given to create.
 * This is a separate entry point from the fetched and append paths used by the sibling list
 * actions.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import java.util.List;

import rx.functions.Action1;

final class YsPlayRecordListAction implements Action1 {

  private final YsPlayCallbackActivity activity;

  private YsPlayRecordListAction(YsPlayCallbackActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(YsPlayCallbackActivity activity) {
    return new YsPlayRecordListAction(activity);
  }

  @Override
  public void call(Object list) {
    activity.onRecordsRefreshed((List) list);
  }
}
