/*
 * Two-argument action that pairs an adapter ViewHolder with an Integer and passes both to
 * YsPlayCallbackActivity.applyItemWidth, in that order.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

import rx.functions.Action2;

final class YsPlayStateAction implements Action2 {

  private final YsPlayCallbackActivity activity;

  private YsPlayStateAction(YsPlayCallbackActivity activity) {
    this.activity = activity;
  }

  public static Action2 create(YsPlayCallbackActivity activity) {
    return new YsPlayStateAction(activity);
  }

  @Override
  public void call(Object holder, Object value) {
    activity.applyItemWidth((ViewHolder) holder, (Integer) value);
  }
}
