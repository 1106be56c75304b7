/*
 * Carries a dialog and its text to the activity, so that when a Boolean result arrives
 * VideoPlayActivity.onRenameResult receives all three values together.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import android.content.DialogInterface;

import rx.functions.Action1;

final class VideoPlayConfirmAction implements Action1 {

  private final VideoPlayActivity activity;

  private final DialogInterface dialog;

  private final CharSequence sequence;

  private VideoPlayConfirmAction(VideoPlayActivity activity, DialogInterface dialog,
      CharSequence sequence) {
    this.activity = activity;
    this.dialog = dialog;
    this.sequence = sequence;
  }

  public static Action1 create(VideoPlayActivity activity, DialogInterface dialog,
      CharSequence sequence) {
    return new VideoPlayConfirmAction(activity, dialog, sequence);
  }

  @Override
  public void call(Object result) {
    // The Boolean comes from the subscribed stream, while dialog and sequence are the values
    // captured by create.
    activity.onRenameResult(dialog, sequence, (Boolean) result);
  }
}
