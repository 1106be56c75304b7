/*
 * Four-argument item click callback that casts the parent ViewGroup, the clicked View, the
 * EZCloudRecordFile and the Integer position, in that order, and passes them to
 * YsPlayCallbackActivity.onCloudItemClick.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import android.view.View;
import android.view.ViewGroup;

import com.videogo.openapi.bean.EZCloudRecordFile;

import rx.functions.Action4;

final class YsPlayRecordItemAction implements Action4 {

  private final YsPlayCallbackActivity activity;

  private YsPlayRecordItemAction(YsPlayCallbackActivity activity) {
    this.activity = activity;
  }

  public static Action4 create(YsPlayCallbackActivity activity) {
    return new YsPlayRecordItemAction(activity);
  }

  @Override
  public void call(Object parent, Object view, Object recordFile, Object position) {
    // The position arrives boxed as an Integer, because Action4 carries only objects.
    activity.onCloudItemClick((ViewGroup) parent, (View) view, (EZCloudRecordFile) recordFile, (Integer) position);
  }
}
