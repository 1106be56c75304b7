/*
 * Adapts an RxJava Action1 to VideoPreviewFragment: each emitted value is cast to BaseResponse and
 * passed to onPasswordModified on the fragment given to create.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.fragment.play;

import com.brirebex.smarthome.base.entity.http.BaseResponse;


import rx.functions.Action1;

final class BaseResponseConsumer implements Action1 {
  private final VideoPreviewFragment fragment;

  private BaseResponseConsumer(VideoPreviewFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(VideoPreviewFragment fragment) {
    return new BaseResponseConsumer(fragment);
  }

  @Override public void call(Object value) {
    this.fragment.onPasswordModified((BaseResponse) value);
  }
}
