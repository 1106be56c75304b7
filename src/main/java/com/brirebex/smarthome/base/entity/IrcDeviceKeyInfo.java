/*
 * Public-field record for one key of a virtual device, holding its device id, key name, command
 * data, key type, device type, an integer command index and an id; toString lists every field in
 * declaration order.
 */
package com.brirebex.smarthome.base.entity;

public class IrcDeviceKeyInfo {
    public String vrdeviceid;
    public String keyname;
    public String cmddata;
    public String keytype;
    public String devtype;
    public int cmdindex;
    public String id;

    @Override
    public String toString() {
        return "IrcDeviceKeyInfo{" +
                "vrdeviceid='" + vrdeviceid + '\'' +
                ", keyname='" + keyname + '\'' +
                ", cmddata='" + cmddata + '\'' +
                ", keytype='" + keytype + '\'' +
                ", devtype='" + devtype + '\'' +
                ", cmdindex=" + cmdindex +
                ", id='" + id + '\'' +
                '}';
    }
}
