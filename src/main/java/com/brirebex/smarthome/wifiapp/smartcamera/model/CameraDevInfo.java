/*
 * Public-field holder for camera device status; every field is mutable, and connectSSID starts as
 * an empty string while the other strings start null.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.model;

public class CameraDevInfo {
    public int    sensitivity;
    public boolean isConnect;
    public String  version;
    public String  sdFresSize;
    public String  sdTotalSize;
    public String  connectSSID = "";
    //工作方式
    public int    envMode;
    public int    recordType;
    public String devMode;
    public int    videoQuality;
    public int    videoMode;
}
