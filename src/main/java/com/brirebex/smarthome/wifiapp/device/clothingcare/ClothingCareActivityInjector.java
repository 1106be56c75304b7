/*
 * Casts the argument and assigns it to the activity's presenter field; a value of another type
 * throws ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.device.clothingcare;

import lf.b_2;

public final class ClothingCareActivityInjector implements b_2<ClothingCareActivity> {
  public static void injectPresenter(ClothingCareActivity instance, Object values) {
    instance.presenter = (ClothingCarePresenter) values;
  }
}
