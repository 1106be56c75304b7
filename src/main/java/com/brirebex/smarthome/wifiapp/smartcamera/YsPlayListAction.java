/*
 * Passes each emitted List, untyped, to onRecordsFetched on the YsPlayCallbackActivity given to
 * create; this class does no filtering or copying of the list.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import java.util.List;

import rx.functions.Action1;

final class YsPlayListAction implements Action1 {

  private final YsPlayCallbackActivity activity;

  private YsPlayListAction(YsPlayCallbackActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(YsPlayCallbackActivity activity) {
    return new YsPlayListAction(activity);
  }

  @Override
  public void call(Object list) {
    activity.onRecordsFetched((List) list);
  }
}
