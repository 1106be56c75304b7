/*
 * Binds a fixed which value to a dialog click and forwards it to VideoFragment.onDeleteConfirmed
 * with the dialog and the button index Android passes; the two which values are separate.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.fragment;

import android.content.DialogInterface;

final class DialogClickListener implements DialogInterface.OnClickListener {
  private final VideoFragment host;
  private final int which;

  private DialogClickListener(VideoFragment host, int which) {
    this.host = host;
    this.which = which;
  }

  public static DialogInterface.OnClickListener create(VideoFragment host, int which) {
    return new DialogClickListener(host, which);
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    host.onDeleteConfirmed(this.which, dialog, which);
  }
}
