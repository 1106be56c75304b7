/*
 * Routes clicks from any view it is set on to the owner's onControlClick, which receives the
 * clicked view and must tell the controls apart itself.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.fragment;

import android.view.View;

final class VideoUiClickListener implements View.OnClickListener {
  private final BaseVideoUiFragment owner;

  private VideoUiClickListener(BaseVideoUiFragment owner) {
    this.owner = owner;
  }

  public static View.OnClickListener create(BaseVideoUiFragment owner) {
    return new VideoUiClickListener(owner);
  }

  @Override public void onClick(View view) {
    owner.onControlClick(view);
  }
}
