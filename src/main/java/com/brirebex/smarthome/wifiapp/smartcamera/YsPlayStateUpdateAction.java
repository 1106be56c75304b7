/*
 * Same shape as YsPlayStateAction but routed to bindItemLayout: each call casts a ViewHolder and
 * an Integer and hands them to the YsPlayCallbackActivity given to create.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

import rx.functions.Action2;

final class YsPlayStateUpdateAction implements Action2 {

  private final YsPlayCallbackActivity activity;

  private YsPlayStateUpdateAction(YsPlayCallbackActivity activity) {
    this.activity = activity;
  }

  public static Action2 create(YsPlayCallbackActivity activity) {
    return new YsPlayStateUpdateAction(activity);
  }

  @Override
  public void call(Object holder, Object value) {
    activity.bindItemLayout((ViewHolder) holder, (Integer) value);
  }
}
