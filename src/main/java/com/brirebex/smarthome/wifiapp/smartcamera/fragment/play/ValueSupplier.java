/*
 * RxJava Func0 whose call returns whatever the fragment's applyVideoQuality returns. The work runs
 * on each call, not when create is called.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.fragment.play;


import rx.functions.Func0;

final class ValueSupplier implements Func0 {
  private final VideoPreviewFragment fragment;

  private ValueSupplier(VideoPreviewFragment fragment) {
    this.fragment = fragment;
  }

  public static Func0 create(VideoPreviewFragment fragment) {
    return new ValueSupplier(fragment);
  }

  @Override public Object call() {
    return this.fragment.applyVideoQuality();
  }
}
