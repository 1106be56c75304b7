/*
 * Supplies the SlotView held by the Zigbee presenter module, failing with a NullPointerException
 * if the module returns null instead of a view.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.zigbee;

import app.feed.component.SlotView;

import dagger.internal.Preconditions;
import di.provider.ScopedProvider;

public final class ZigbeeViewProviderFactory implements ScopedProvider<SlotView> {
  public static SlotView provideView(ControlCenterZigbeePresenterImpl module) {
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
