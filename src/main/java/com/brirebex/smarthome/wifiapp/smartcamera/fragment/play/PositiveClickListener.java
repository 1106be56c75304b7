/*
 * Dialog click listener that passes the dialog and button index to the fragment's
 * onOpenPermissionClick. The fragment is fixed at create time, so every click reaches that same
 * instance.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.fragment.play;

import android.content.DialogInterface;


final class PositiveClickListener implements DialogInterface.OnClickListener {
  private final VideoPreviewFragment fragment;

  private PositiveClickListener(VideoPreviewFragment fragment) {
    this.fragment = fragment;
  }

  public static DialogInterface.OnClickListener create(VideoPreviewFragment fragment) {
    return new PositiveClickListener(fragment);
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    this.fragment.onOpenPermissionClick(dialog, which);
  }
}
