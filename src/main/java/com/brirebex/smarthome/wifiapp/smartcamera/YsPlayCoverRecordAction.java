/*
 * Binds a cloud recording's cover into an adapter row. The BitmapDrawable fixed at creation, plus
 * the ViewHolder and EZCloudRecordFile passed to call, all go to
 * YsPlayCallbackActivity.bindCloudCover.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import android.graphics.drawable.BitmapDrawable;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.videogo.openapi.bean.EZCloudRecordFile;

import rx.functions.Action2;

final class YsPlayCoverRecordAction implements Action2 {

  private final YsPlayCallbackActivity activity;

  private final BitmapDrawable drawable;

  private YsPlayCoverRecordAction(YsPlayCallbackActivity activity, BitmapDrawable drawable) {
    this.activity = activity;
    this.drawable = drawable;
  }

  public static Action2 create(YsPlayCallbackActivity activity, BitmapDrawable drawable) {
    return new YsPlayCoverRecordAction(activity, drawable);
  }

  @Override
  public void call(Object holder, Object recordFile) {
    // Argument order matters: holder comes first and the record second, matching the casts.
    activity.bindCloudCover(drawable, (ViewHolder) holder, (EZCloudRecordFile) recordFile);
  }
}
