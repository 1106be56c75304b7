package com.brirebex.smarthome.wifiapp.smartcamera.camera;

/**
 * Maps a camera network type code to its short type name.
 */
public class CameraTypeNames {

    public static String getTypeName(int netType) {
        switch (netType) {
            case 1003: return "Ys";
            case 1002: return "Yoosee";
            // Every other code, including 0 and negatives, maps to "Iotc".
            default: return "Iotc";
        }
    }
}
