/*
 * Dialog click listener that hands the dialog and button index straight to the fragment's
 * onExitClick. It keeps a reference to that fragment for as long as the listener itself is held.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.fragment.play;

import android.content.DialogInterface;


final class NegativeClickListener implements DialogInterface.OnClickListener {
  private final VideoPreviewFragment fragment;

  private NegativeClickListener(VideoPreviewFragment fragment) {
    this.fragment = fragment;
  }

  public static DialogInterface.OnClickListener create(VideoPreviewFragment fragment) {
    return new NegativeClickListener(fragment);
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    this.fragment.onExitClick(dialog, which);
  }
}
