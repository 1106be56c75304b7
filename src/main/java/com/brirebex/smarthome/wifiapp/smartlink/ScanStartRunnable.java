/*
 * Wraps startScan on the captured BindDeviceWifiSmartlinkActivity$2 object as a Runnable, so the
 * call happens only when and where the Runnable is run.
 */
package com.brirebex.smarthome.wifiapp.smartlink;

final class ScanStartRunnable implements Runnable {
  private final BindDeviceWifiSmartlinkActivity$2 owner;

  private ScanStartRunnable(BindDeviceWifiSmartlinkActivity$2 owner) {
    this.owner = owner;
  }

  public static Runnable create(BindDeviceWifiSmartlinkActivity$2 owner) {
    return new ScanStartRunnable(owner);
  }

  @Override public void run() {
    owner.startScan();
  }
}
