/*
 * A single shared Func1 that casts each tick to Long and returns
 * PlaybackController.shouldKeepTicking's answer for it.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.api;

import rx.functions.Func1;

final class LongToBooleanFunc implements Func1 {
  private static final LongToBooleanFunc INSTANCE = new LongToBooleanFunc();

  private LongToBooleanFunc() {
  }

  public static Func1 getInstance() {
    return INSTANCE;
  }

  public Object call(Object ticker) {
    return PlaybackController.shouldKeepTicking((Long) ticker);
  }
}
