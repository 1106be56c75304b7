/*
 * Adapts a DialogInterface click into VideoPlayActivity.requestStoragePermission, passing the
 * dialog and the which value unchanged so the activity sees which button was pressed.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import android.content.DialogInterface;

final class VideoPlayDialogClickListener implements DialogInterface.OnClickListener {

  private final VideoPlayActivity activity;

  private VideoPlayDialogClickListener(VideoPlayActivity activity) {
    this.activity = activity;
  }

  public static DialogInterface.OnClickListener create(VideoPlayActivity activity) {
    return new VideoPlayDialogClickListener(activity);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.requestStoragePermission(dialog, which);
  }
}
