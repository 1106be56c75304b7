/*
 * Rx consumer that casts each emitted item to Bitmap and passes it to setHoverBitmap on the owner;
 * a non-Bitmap item throws ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.fragment;

import android.graphics.Bitmap;

import rx.functions.Action1;

final class VideoUiBitmapConsumer implements Action1 {
  private final BaseVideoUiFragment owner;

  private VideoUiBitmapConsumer(BaseVideoUiFragment owner) {
    this.owner = owner;
  }

  public static Action1 create(BaseVideoUiFragment owner) {
    return new VideoUiBitmapConsumer(owner);
  }

  @Override public void call(Object o) {
    owner.setHoverBitmap((Bitmap) o);
  }
}
