/*
 * Wraps restartScan on the captured BindDeviceWifiSmartlinkActivity$2 object as a Runnable, so
 * whoever runs it decides the thread and the timing of the call.
 */
package com.brirebex.smarthome.wifiapp.smartlink;

final class ScanRestartRunnable implements Runnable {
  private final BindDeviceWifiSmartlinkActivity$2 owner;

  private ScanRestartRunnable(BindDeviceWifiSmartlinkActivity$2 owner) {
    this.owner = owner;
  }

  public static Runnable create(BindDeviceWifiSmartlinkActivity$2 owner) {
    return new ScanRestartRunnable(owner);
  }

  @Override public void run() {
    owner.restartScan();
  }
}
