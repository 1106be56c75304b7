/*
 * Calls setupListeners on a newly built presenter; an argument that is not a ClothingCarePresenter
 * fails the cast.
 */
package com.brirebex.smarthome.wifiapp.device.clothingcarenew;

public final class ClothingCarePresenter_MembersInjector
    implements kf.b_2<ClothingCarePresenter> {

  public static void injectPresenter(Object instance) {
    ((ClothingCarePresenter) instance).setupListeners();
  }
}
