/*
 * Wraps the activity's onBindTimeout as a Runnable so it can be scheduled or posted. Each run
 * calls that method once, on whatever thread executes the Runnable.
 */
package com.brirebex.smarthome.wifiapp.fenmeno.bind;

final class FenmeNoBindRunnable implements Runnable {
  private final DeviceBindFenmeNoActivity activity;

  private FenmeNoBindRunnable(DeviceBindFenmeNoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.onBindTimeout();
  }

  public static Runnable create(DeviceBindFenmeNoActivity activity) {
    return new FenmeNoBindRunnable(activity);
  }
}
