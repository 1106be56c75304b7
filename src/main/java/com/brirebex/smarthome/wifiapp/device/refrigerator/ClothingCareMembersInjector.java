/*
 * Casts the given object to ClothingCarePresenter and runs its setupListeners; other types fail
 * the cast.
 */
package com.brirebex.smarthome.wifiapp.device.refrigerator;

public final class ClothingCareMembersInjector implements kf.b_2<ClothingCarePresenter> {
  public static void injectSetupListeners(Object instance) {
    ((ClothingCarePresenter) instance).setupListeners();
  }
}
