/*
 * Integer codes for the camera families, and a mapping from a code to a short type label.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

public class CameraTypeInfo {
    public static final int TYPE_CAMERA_UNKONW = 1000;
    public static final int TYPE_CAMERA_IOTC = 1001;
    public static final int TYPE_CAMERA_YOOSEE = 1002;//普通的平台（设备和用户）
    public static final int TYPE_CAMERA_YS = 1003;//萤石设备

    public static final String YOOSEE_PREFIX = "#Yoosee";

    public static String getTypeString(int cameraType) {

        // Any code not matched below, such as TYPE_CAMERA_UNKONW (1000), falls back to "Iotc", the
        // same label as 1001.
        String str = "Iotc";
        switch (cameraType) {
            case TYPE_CAMERA_IOTC:
                str = "Iotc";
                break;
            case TYPE_CAMERA_YOOSEE:
                str = "Yoosee";
                break;
            case TYPE_CAMERA_YS:
                str = "Ys";
                break;
            default:
                break;
        }

        return str;

    }

}
