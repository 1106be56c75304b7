/*
 * Camera connection listener that relays each status report, with its user, code and message
 * unchanged, to the fragment's method of the same name.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice;

import com.brirebex.smarthome.wifiapp.smartcamera.connection.CameraConnectionManager;

final class DeviceCallbackForwarder implements CameraConnectionManager.ConnectionListener {
  private final MyDeviceFragment fragment;

  private DeviceCallbackForwarder(MyDeviceFragment fragment) {
    this.fragment = fragment;
  }

  public static CameraConnectionManager.ConnectionListener create(MyDeviceFragment fragment) {
    return new DeviceCallbackForwarder(fragment);
  }

  @Override
  public void onConnectionStatus(String user, int code, String message) {
    // No thread switch happens here, so the fragment is called on whatever thread the connection
    // manager reports from.
    fragment.onConnectionStatus(user, code, message);
  }
}
