package com.brirebex.smarthome.wifiapp.main.mycenter.set;

import com.brirebex.smarthome.base.entity.http.CheckAppVersionResponse;

/**
 * Defines the callbacks the settings/about view exposes to its presenter: showing the version,
 * reporting no update, and offering an update.
 */
public class SettingContract {

    public interface View2 {
        void showVersion(String version, int versionCode);

        void showNoUpdate();

        void showUpdateDialog(CheckAppVersionResponse appVersion);
    }


}
