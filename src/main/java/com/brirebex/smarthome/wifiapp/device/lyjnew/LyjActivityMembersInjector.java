/*
 * Assigns the given presenter straight into the activity's package-visible presenter field, with
 * no null check.
 */
package com.brirebex.smarthome.wifiapp.device.lyjnew;

import quanoto.VelleDexPresenter;

@SuppressWarnings("all")
public final class LyjActivityMembersInjector implements kf.b_2<LyjActivity> {
  public static void injectInjector(LyjActivity activity, VelleDexPresenter presenter) {
    activity.presenter = presenter;
  }
}
