/*
 * Adds a STATUS_PLAYING constant of 6 to the inherited RealPlayStatus codes.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import com.videogo.realplay.RealPlayStatus;

public class RemotePlayStatus extends RealPlayStatus {

    public static final int STATUS_PLAYING = 6;

}
