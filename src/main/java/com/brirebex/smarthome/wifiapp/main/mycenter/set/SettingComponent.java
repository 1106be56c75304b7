/*
 * Declares the injection entry point for SettingAboutActivity.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.set;

public interface SettingComponent {
    void injectMembers(SettingAboutActivity activity);
}
