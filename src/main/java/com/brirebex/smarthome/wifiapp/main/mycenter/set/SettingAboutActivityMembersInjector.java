/*
 * Writes the given presenter straight into the activity's package-visible presenter field;
 * SettingAboutComponent calls it during injection.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.set;


import lf.b_2;

public final class SettingAboutActivityMembersInjector implements b_2<SettingAboutActivity> {
  public static void injectPresenter(SettingAboutActivity instance, SettingPresenter presenter) {
    instance.presenter = presenter;
  }
}
