/*
 * Implements the IOTC MonitorClickListener so that each OnClick from the monitor calls
 * showLandscapeToolbar on the captured VideoPreviewFragment, with no arguments.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.fragment.play;

import com.tutk.IOTC.MonitorClickListener;


final class MonitorClickForwarder implements MonitorClickListener {
  private final VideoPreviewFragment fragment;

  private MonitorClickForwarder(VideoPreviewFragment fragment) {
    this.fragment = fragment;
  }

  public static MonitorClickListener create(VideoPreviewFragment fragment) {
    return new MonitorClickForwarder(fragment);
  }

  @Override public void OnClick() {
    this.fragment.showLandscapeToolbar();
  }
}
