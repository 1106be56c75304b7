/*
 * Two-argument RxJava action that hands a dialog and its text to VideoPlayActivity.renameDevice.
 * The arguments must be a DialogInterface and a CharSequence, in that order.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import android.content.DialogInterface;

import rx.functions.Action2;

final class VideoPlayItemSelectAction implements Action2 {

  private final VideoPlayActivity activity;

  private VideoPlayItemSelectAction(VideoPlayActivity activity) {
    this.activity = activity;
  }

  public static Action2 create(VideoPlayActivity activity) {
    return new VideoPlayItemSelectAction(activity);
  }

  @Override
  public void call(Object dialog, Object text) {
    activity.renameDevice((DialogInterface) dialog, (CharSequence) text);
  }
}
