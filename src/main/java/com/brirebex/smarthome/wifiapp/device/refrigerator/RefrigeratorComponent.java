/*
 * Declares the single injection entry point that fills a RefrigeratorActivity's dependencies.
 */
package com.brirebex.smarthome.wifiapp.device.refrigerator;

interface RefrigeratorComponent {
  void inject(RefrigeratorActivity refrigeratorActivity);
}
