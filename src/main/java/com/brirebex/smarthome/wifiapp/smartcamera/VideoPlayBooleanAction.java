/*
 * Stateless singleton Action1 that passes each Boolean result to the static
 * VideoPlayActivity.onBooleanResult, so it holds no activity reference.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import rx.functions.Action1;

final class VideoPlayBooleanAction implements Action1 {

  private static final VideoPlayBooleanAction INSTANCE = new VideoPlayBooleanAction();

  private VideoPlayBooleanAction() {
  }

  public static Action1 get() {
    return INSTANCE;
  }

  @Override
  public void call(Object result) {
    VideoPlayActivity.onBooleanResult((Boolean) result);
  }
}
