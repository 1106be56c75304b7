/*
 * Runnable that, when run, passes its stored Toolbar to the static
 * VideoPreviewFragment.showToolbar. The toolbar is fixed at create time, and no fragment instance
 * is kept.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.fragment.play;

import androidx.appcompat.widget.Toolbar;


final class ToolbarUpdateRunnable implements Runnable {
  private final Toolbar toolbar;

  private ToolbarUpdateRunnable(Toolbar toolbar) {
    this.toolbar = toolbar;
  }

  public static Runnable create(Toolbar toolbar) {
    return new ToolbarUpdateRunnable(toolbar);
  }

  @Override public void run() {
    VideoPreviewFragment.showToolbar(this.toolbar);
  }
}
