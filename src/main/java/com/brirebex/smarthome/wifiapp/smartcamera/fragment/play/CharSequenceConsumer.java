/*
 * RxJava Action1 that casts each value to CharSequence and forwards it to onPasswordEntered on the
 * VideoPreviewFragment captured by create.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.fragment.play;


import rx.functions.Action1;

final class CharSequenceConsumer implements Action1 {
  private final VideoPreviewFragment fragment;

  private CharSequenceConsumer(VideoPreviewFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(VideoPreviewFragment fragment) {
    return new CharSequenceConsumer(fragment);
  }

  @Override public void call(Object value) {
    this.fragment.onPasswordEntered((CharSequence) value);
  }
}
