/*
 * Adapts the positive button of the Wi-Fi dialog in SetWifiPasswordActivity to openWifiSettings,
 * which opens the system wireless settings screen. The factory create is the only way to construct
 * one.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.camera.addcamera;

import android.content.DialogInterface;


final class WirelessSettingsClickListener implements DialogInterface.OnClickListener {
    private final SetWifiPasswordActivity activity;

    private WirelessSettingsClickListener(SetWifiPasswordActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(SetWifiPasswordActivity activity) {
        return new WirelessSettingsClickListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.openWifiSettings(dialog, which);
    }
}
