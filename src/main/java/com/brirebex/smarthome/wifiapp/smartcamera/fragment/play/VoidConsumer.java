/*
 * Action1 that casts each value to Void and forwards it to the fragment's onPlayClick. Because
 * Void has no instances, only null passes the cast.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.fragment.play;


import rx.functions.Action1;

final class VoidConsumer implements Action1 {
  private final VideoPreviewFragment fragment;

  private VoidConsumer(VideoPreviewFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(VideoPreviewFragment fragment) {
    return new VoidConsumer(fragment);
  }

  @Override public void call(Object value) {
    this.fragment.onPlayClick((Void) value);
  }
}
