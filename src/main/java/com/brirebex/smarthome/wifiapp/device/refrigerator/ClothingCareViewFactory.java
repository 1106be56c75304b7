package com.brirebex.smarthome.wifiapp.device.refrigerator;

import mvp.device.DeviceControlView;

import lf.d_2;

public final class ClothingCareViewFactory implements lf.b_2<DeviceControlView> {
  public static DeviceControlView provideView(ClothingCarePresenterDeps module) {
    return d_2.c(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
