/*
 * Rx error callback that pairs each Throwable with a fixed text chosen at creation, then passes
 * both to the fragment's control-error handler.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice;

import rx.functions.Action1;

final class ErrorHandler implements Action1 {
  private final MyDeviceFragment fragment;

  private final String text;

  private ErrorHandler(MyDeviceFragment fragment, String text) {
    this.fragment = fragment;
    this.text = text;
  }

  public static Action1 create(MyDeviceFragment fragment, String text) {
    return new ErrorHandler(fragment, text);
  }

  @Override
  public void call(Object error) {
    fragment.onControlError(text, (Throwable) error);
  }
}
