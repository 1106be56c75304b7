/*
 * Supplies the Zigbee device UUID from the presenter module, turning a null value into a
 * NullPointerException with a fixed message.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.zigbee;

import dagger.internal.Preconditions;
import di.provider.ScopedProvider;

public final class ZigbeeUuidProviderFactory implements ScopedProvider<String> {
  public static String provideUuid(ControlCenterZigbeePresenterImpl module) {
    return Preconditions.checkNotNull(module.provideUUID(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
