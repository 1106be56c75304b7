/*
 * Casts the instance to ClothingCarePresenter and calls its setupListeners; any other type throws
 * ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.device.clothingcare;

import lf.b_2;

public final class ClothingCarePresenterListenerInjector implements b_2<ClothingCarePresenter> {
  public static void setupListeners2(Object instance) {
    ((ClothingCarePresenter) instance).setupListeners();
  }
}
