/*
 * Mutable bean describing one Wi-Fi network: byte fields for encryption type, mode, status and
 * signal, the SSID as a byte array, and a password with a flag for whether one is needed.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.model;

public class BaseWifi {

    private boolean isNeedPwd;
    /**
     * Byte values are stored exactly as given; the class checks neither their range nor their
     * meaning.
     */
    private byte enctype;
    private byte mode;
    private byte status;
    private String password;
    private byte signal;
    /**
     * The SSID stays as raw bytes, so no charset conversion happens here, and setSsid keeps the
     * caller's array itself, so later changes by the caller show through getSsid.
     */
    private byte[] ssid;

    public byte getEnctype() {
        return enctype;
    }

    public byte getMode() {
        return mode;
    }

    public String getPassword() {
        return password;
    }

    public byte getSignal() {
        return signal;
    }

    public byte[] getSsid() {
        return ssid;
    }

    public byte getStatus() {
        return status;
    }

    public boolean isNeedPwd() {
        return isNeedPwd;
    }

    public void setEnctype(byte enctype) {
        this.enctype = enctype;
    }

    public void setIsNeedPwd(boolean isNeedPwd) {
        this.isNeedPwd = isNeedPwd;
    }

    public void setMode(byte mode) {
        this.mode = mode;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSignal(byte signal) {
        this.signal = signal;
    }

    public void setSsid(byte[] ssid) {
        this.ssid = ssid;
    }

    public void setStatus(byte status) {
        this.status = status;
    }
}
