/*
 * Runnable holding one Toolbar. Running it calls the static VideoPreviewFragment.hideToolbar on
 * that toolbar, so whoever runs it decides when the hide happens.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.fragment.play;

import androidx.appcompat.widget.Toolbar;


final class ToolbarResetRunnable implements Runnable {
  private final Toolbar toolbar;

  private ToolbarResetRunnable(Toolbar toolbar) {
    this.toolbar = toolbar;
  }

  public static Runnable create(Toolbar toolbar) {
    return new ToolbarResetRunnable(toolbar);
  }

  @Override public void run() {
    VideoPreviewFragment.hideToolbar(this.toolbar);
  }
}
