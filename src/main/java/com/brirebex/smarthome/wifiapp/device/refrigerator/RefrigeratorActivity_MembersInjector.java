/*
 * Assigns the given object to the activity's presenter field after casting it to
 * ClothingCarePresenter, so an object of the wrong type throws ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.device.refrigerator;

public final class RefrigeratorActivity_MembersInjector implements kf.b_2<RefrigeratorActivity> {

  public static void injectPresenter(com.brirebex.smarthome.wifiapp.device.refrigerator.RefrigeratorActivity instance, Object presenter)
   {
      instance.presenter = (com.brirebex.smarthome.wifiapp.device.refrigerator.ClothingCarePresenter) presenter;
  }
}
