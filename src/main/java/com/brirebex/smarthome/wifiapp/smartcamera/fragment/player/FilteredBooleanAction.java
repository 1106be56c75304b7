/*
 * Binds a device, a name and a follow-up callback to the fragment, so that when an RxJava source
 * emits a Boolean, handleCloudServiceOpened receives all four values together.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.fragment.player;

import com.brirebex.smarthome.wifiapp.smartcamera.api.DeviceCacheManager;

import rx.functions.Action1;

final class FilteredBooleanAction implements Action1 {
  private final CameraPlayFragment presenter;

  private final DeviceCacheManager device;

  private final String name;

  private final Action1 callback;

  private FilteredBooleanAction(CameraPlayFragment presenter, DeviceCacheManager device, String name, Action1 callback) {
    this.presenter = presenter;
    this.device = device;
    this.name = name;
    this.callback = callback;
  }

  public static Action1 create(CameraPlayFragment presenter, DeviceCacheManager device,
      String name, Action1 callback) {
    return new FilteredBooleanAction(presenter, device, name, callback);
  }

  /**
   * The device, name and callback are fixed at creation; only the Boolean comes from the emission,
   * and a non-Boolean value throws ClassCastException.
   */
  @Override public void call(Object p1) {
    presenter.handleCloudServiceOpened(device, name, callback,(Boolean) p1);
  }
}
