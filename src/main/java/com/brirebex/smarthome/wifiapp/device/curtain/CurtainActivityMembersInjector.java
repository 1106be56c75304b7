/*
 * Assigns a presenter to a CurtainActivity's presenter field; DaggerCurtainComponent calls this
 * while injecting the activity.
 */
package com.brirebex.smarthome.wifiapp.device.curtain;

import curtain.CurtainPresenter;

public final class CurtainActivityMembersInjector implements kf.b_2<CurtainActivity> {
  public static void injectPresenter(CurtainActivity instance, CurtainPresenter presenter) {
    instance.presenter = presenter;
  }
}
