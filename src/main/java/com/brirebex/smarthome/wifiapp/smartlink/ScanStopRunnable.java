/*
 * Wraps stopScan on the captured BindDeviceWifiSmartlinkActivity$2 object as a Runnable, so the
 * stop happens only when and where the Runnable is run.
 */
package com.brirebex.smarthome.wifiapp.smartlink;

final class ScanStopRunnable implements Runnable {
  private final BindDeviceWifiSmartlinkActivity$2 owner;

  private ScanStopRunnable(BindDeviceWifiSmartlinkActivity$2 owner) {
    this.owner = owner;
  }

  public static Runnable create(BindDeviceWifiSmartlinkActivity$2 owner) {
    return new ScanStopRunnable(owner);
  }

  @Override public void run() {
    owner.stopScan();
  }
}
