/*
 * Dialog button listener that forwards the dialog and the clicked button index unchanged to the
 * fragment's onSettingsClick. The constructor is private, so instances come only from create.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.fragment.play;

import android.content.DialogInterface;


final class ConfirmClickListener implements DialogInterface.OnClickListener {
  private final VideoPreviewFragment fragment;

  private ConfirmClickListener(VideoPreviewFragment fragment) {
    this.fragment = fragment;
  }

  public static DialogInterface.OnClickListener create(VideoPreviewFragment fragment) {
    return new ConfirmClickListener(fragment);
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    this.fragment.onSettingsClick(dialog, which);
  }
}
