/*
 * Declares the one injection entry point that fills an AddShareActivity's injected members.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.deviceshare;

public interface DeviceShareComponent {
  void inject(AddShareActivity addShareActivity);
}
