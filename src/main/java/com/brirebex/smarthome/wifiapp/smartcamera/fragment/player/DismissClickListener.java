/*
 * Dialog click listener that forwards the dialog and the pressed button's index to the fragment's
 * onStoragePermissionDialogClick. The fragment can therefore tell the buttons apart by the index.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.fragment.player;

import android.content.DialogInterface;


final class DismissClickListener implements DialogInterface.OnClickListener {
  private final CameraPlayFragment fragment;

  private DismissClickListener(CameraPlayFragment fragment) {
    this.fragment = fragment;
  }

  public static DialogInterface.OnClickListener create(CameraPlayFragment fragment) {
    return new DismissClickListener(fragment);
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    this.fragment.onStoragePermissionDialogClick(dialog, which);
  }
}
