/*
 * Action1 that forwards each value, cast to CharSequence, to the fragment's onVerifyCodeEntered. A
 * value of any other type throws ClassCastException inside call.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.fragment.player;


import rx.functions.Action1;

final class MessageConsumer implements Action1 {
  private final CameraPlayFragment fragment;

  private MessageConsumer(CameraPlayFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(CameraPlayFragment fragment) {
    return new MessageConsumer(fragment);
  }

  @Override public void call(Object value) {
    this.fragment.onVerifyCodeEntered((CharSequence) value);
  }
}
