/*
 * Adapter bind callback that casts the row holder to ViewHolder and the item to EzDayRecordFile,
 * then lets YsPlayCallbackActivity.bindDayItem fill the row; create builds one instance per
 * activity.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.wifiapp.model.ys.EzDayRecordFile;

import rx.functions.Action2;

final class YsPlayDayUpdateAction implements Action2 {

  private final YsPlayCallbackActivity activity;

  private YsPlayDayUpdateAction(YsPlayCallbackActivity activity) {
    this.activity = activity;
  }

  public static Action2 create(YsPlayCallbackActivity activity) {
    return new YsPlayDayUpdateAction(activity);
  }

  @Override
  public void call(Object holder, Object recordFile) {
    activity.bindDayItem((ViewHolder) holder, (EzDayRecordFile) recordFile);
  }
}
