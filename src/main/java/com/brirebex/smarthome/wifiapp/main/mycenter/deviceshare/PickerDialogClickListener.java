/*
 * Routes a dialog button click to the fragment's confirm handler, so the dialog needs no inner
 * class.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.deviceshare;

import android.content.DialogInterface;

final class PickerDialogClickListener implements DialogInterface.OnClickListener {
  private final DoubleDateTimePicketFragment fragment;

  private PickerDialogClickListener(DoubleDateTimePicketFragment fragment) {
    this.fragment = fragment;
  }

  public static DialogInterface.OnClickListener create(DoubleDateTimePicketFragment fragment) {
    return new PickerDialogClickListener(fragment);
  }

  @Override
  public void onClick(DialogInterface p1, int p2) {
    // The second argument is the index or id of the clicked button, as Android's dialog reports
    // it.
    fragment.onConfirm(p1, p2);
  }
}
