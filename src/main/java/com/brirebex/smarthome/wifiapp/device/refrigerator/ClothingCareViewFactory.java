/*
 * Returns the view held by ClothingCarePresenterDeps, throwing NullPointerException with the given
 * message when it is null.
 */
package com.brirebex.smarthome.wifiapp.device.refrigerator;

import mvp.device.DeviceControlView;

import dagger.internal.Preconditions;

public final class ClothingCareViewFactory implements lf.b_2<DeviceControlView> {
  public static DeviceControlView provideView(ClothingCarePresenterDeps module) {
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
