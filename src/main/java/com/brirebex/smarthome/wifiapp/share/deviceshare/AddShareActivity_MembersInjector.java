/*
 * Assigns a ShareDevicePresenter to an AddShareActivity's presenter field; DaggerAddShareComponent
 * calls it during injection.
 */
package com.brirebex.smarthome.wifiapp.share.deviceshare;

import lf.b_2;

public final class AddShareActivity_MembersInjector implements b_2<AddShareActivity> {
  public static void injectPresenter(AddShareActivity instance, ShareDevicePresenter presenter) {
    instance.presenter = presenter;
  }
}
