/*
 * Declares the single call that fills a four-switch fragment's dependencies.
 */
package com.brirebex.smarthome.wifiapp.device.onoffswitch;

interface OnoffSwitch4Component  {
  void inject(OnoffSwitch4Fragment feedFragment);
}
