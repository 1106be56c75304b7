package com.brirebex.smarthome.wifiapp.smartcamera.util;

import android.content.Context;
import android.widget.EditText;

import rsd.main.lib.bind.utils.GetCurWifiInfoUtil;

/**
 * Prepares the smart-config form once the phone is on Wi-Fi: the SSID field gets the name of the
 * network the phone is on, the one the camera is to join.
 */
public class ConfigStarter {

    public static void setup(Context context, String ssid, String password, EditText ssidEditText, String uid, byte authMode) {
        ssidEditText.setText(GetCurWifiInfoUtil.getCurWifiSSID(context));
    }
}
