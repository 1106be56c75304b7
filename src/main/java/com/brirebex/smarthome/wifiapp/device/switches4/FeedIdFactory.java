/*
 * Static accessor that returns the feed id held by the given module.
 */
package com.brirebex.smarthome.wifiapp.device.switches4;

public final class FeedIdFactory implements lf.b_2<Long> {
  public static long provideFeedId(Switches4Module module) {
    return module.provideFeedId();
  }
}
