/*
 * Holds a device's factory record: feed id, uuid, mac, brand, device, model, serial, ip, port and
 * gate. The parsing constructor fills these in that order from a colon-separated string, and
 * isValid then checks only the feed id. For "12:u1:aa", feedId is 12, uuid is "u1", mac is "aa"
 * and the rest stay null.
 */
package com.brirebex.smarthome.device.smartconfig;

import android.text.TextUtils;

import java.io.Serializable;

public class FactoryInfo implements Serializable {

    public long feedId;
    public String uuid;
    public String mac;
    public String brand;
    public String device;
    public String model;
    public String serial;
    public String ip;
    public String port;
    public String gate;

    public FactoryInfo() {
    }

    /**
     * Parses a colon-separated factory info string; missing trailing parts stay null.
     */
    public FactoryInfo(String factoryInfo) {
        if (TextUtils.isEmpty(factoryInfo)) {
            throw new IllegalArgumentException("factoryInfo is empty");
        }

        // String.split drops trailing empty parts, so "12:u1::" gives a length of 2 and every
        // field after uuid stays null.
        String[] aryFactoryInfo = factoryInfo.split(":");

        // This is reached for a string made only of colons, such as "::", which splits into an
        // empty array.
        if (aryFactoryInfo.length < 1) throw new IllegalArgumentException("factoryInfo split length < 1");
        if (TextUtils.isEmpty(aryFactoryInfo[0])) {
            this.feedId = 0;
        } else {
            // A first part that isn't a whole number makes parseLong throw NumberFormatException
            // out of the constructor.
            this.feedId = Long.parseLong(aryFactoryInfo[0]);
        }
        if (aryFactoryInfo.length > 1) {
            this.uuid = aryFactoryInfo[1];
        }
        if (aryFactoryInfo.length > 2) {
            this.mac = aryFactoryInfo[2];
        }
        if (aryFactoryInfo.length > 3) {
            this.brand = aryFactoryInfo[3];
        }
        if (aryFactoryInfo.length > 4) {
            this.device = aryFactoryInfo[4];
        }
        if (aryFactoryInfo.length > 5) {
            this.model = aryFactoryInfo[5];
        }
        if (aryFactoryInfo.length > 6) {
            this.serial = aryFactoryInfo[6];
        }
        if (aryFactoryInfo.length > 7) {
            this.ip = aryFactoryInfo[7];
        }
        if (aryFactoryInfo.length > 8) {
            this.port = aryFactoryInfo[8];
        }
        if (aryFactoryInfo.length > 9) {
            this.gate = aryFactoryInfo[9];
        }

    }

    /**
     * An empty first part sets feedId to 0, so such a record is invalid; negative ids are also
     * invalid.
     */
    public boolean isValid() {
        return feedId > 0;
    }

    @Override
    public String toString() {
        return "FactoryInfo{" +
                "feedId=" + feedId +
                ", uuid='" + uuid + '\'' +
                ", mac='" + mac + '\'' +
                ", brand='" + brand + '\'' +
                ", device='" + device + '\'' +
                ", model='" + model + '\'' +
                ", serial='" + serial + '\'' +
                ", ip='" + ip + '\'' +
                ", port='" + port + '\'' +
                ", gate='" + gate + '\'' +
                '}';
    }
}
