/*
 * Passes a Long day and an EzDayRecordFile to YsPlayCallbackActivity.mergeRecordFile. The first
 * argument must be the day and the second the record, or the casts throw.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import com.brirebex.smarthome.wifiapp.model.ys.EzDayRecordFile;

import rx.functions.Action2;

final class YsPlayDayRecordAction implements Action2 {

  private final YsPlayCallbackActivity activity;

  private YsPlayDayRecordAction(YsPlayCallbackActivity activity) {
    this.activity = activity;
  }

  public static Action2 create(YsPlayCallbackActivity activity) {
    return new YsPlayDayRecordAction(activity);
  }

  @Override
  public void call(Object day, Object recordFile) {
    activity.mergeRecordFile((Long) day, (EzDayRecordFile) recordFile);
  }
}
