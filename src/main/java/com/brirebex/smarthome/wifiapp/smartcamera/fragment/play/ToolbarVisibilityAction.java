/*
 * RxJava Action0 bound to a Toolbar and a visibility int. Each call passes both unchanged to the
 * static VideoPreviewFragment.hideToolbarAnimated, so repeated calls use identical arguments.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.fragment.play;

import androidx.appcompat.widget.Toolbar;


import rx.functions.Action0;

final class ToolbarVisibilityAction implements Action0 {
  private final Toolbar toolbar;
  private final int visibility;

  private ToolbarVisibilityAction(Toolbar toolbar, int visibility) {
    this.toolbar = toolbar;
    this.visibility = visibility;
  }

  public static Action0 create(Toolbar toolbar, int visibility) {
    return new ToolbarVisibilityAction(toolbar, visibility);
  }

  @Override public void call() {
    VideoPreviewFragment.hideToolbarAnimated(this.toolbar, this.visibility);
  }
}
