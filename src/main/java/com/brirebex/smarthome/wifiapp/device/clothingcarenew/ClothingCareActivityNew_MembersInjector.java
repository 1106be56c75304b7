/*
 * Writes the supplied presenter into the deviceControl field of ClothingCareActivityNew.
 */
package com.brirebex.smarthome.wifiapp.device.clothingcarenew;

public final class ClothingCareActivityNew_MembersInjector
    implements kf.b_2<ClothingCareActivityNew> {

  public static void injectPresenter(ClothingCareActivityNew instance, Object presenter) {
      // A non-null argument that is not a ClothingCarePresenter fails here with a
      // ClassCastException.
      instance.deviceControl = (ClothingCarePresenter) presenter;
  }
}
