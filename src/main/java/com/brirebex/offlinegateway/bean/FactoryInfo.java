/*
 * Parses a colon-separated factory string into public device fields by position: feed id, uuid,
 * mac, brand, device, model, serial, ip, port and gateway uuid. The string constructor does the
 * parsing. The no-argument constructor leaves every field at its default so callers can fill
 * fields directly. Serializable lets the whole object be passed as one value, and hasValidFeedId
 * tells whether parsing produced a usable feed id.
 */
package com.brirebex.offlinegateway.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 由冒号分隔的出厂信息字符串解析得到的设备信息
 */

public class FactoryInfo implements Serializable {

    public long feedId;                 //feed id
    public String uuid;                 //设备 id
    public String mac;                  //设备 mac
    public String brand;                //设备 brand
    public String device;               //设备 device
    public String model;                //设备 model
    public String serial;               //设备 serial
    public String ip;                   //设备 ip
    public String port;                 //设备 port
    public String gate;                 //网关 uuid

    public FactoryInfo() {
    }

    public FactoryInfo(String factoryInfo) {
        if (TextUtils.isEmpty(factoryInfo)) {
            throw new IllegalArgumentException("factoryInfo is empty");
        }

        // String.split drops trailing empty pieces, so input made only of colons, such as ":::",
        // gives an empty array and fails the next check. A colon inside any value moves every
        // later value one slot.
        String[] split = factoryInfo.split(":");
        if (split.length < 1) throw new IllegalArgumentException("factoryInfo split length < 1");

        // " 42 :dev1" gives feed id 42 and uuid "dev1". A blank first piece gives 0, and
        // non-digits make Long.parseLong throw NumberFormatException. Fields past the last piece
        // stay null.
        String trimFeedId = split[0].trim();
        if (TextUtils.isEmpty(trimFeedId)) {
            feedId = 0;
        } else {
            feedId = Long.parseLong(trimFeedId);
        }

        if (split.length > 1) {
            uuid = split[1].trim();
        }

        if (split.length > 2) {
            mac = split[2].trim();
        }

        if (split.length > 3) {
            brand = split[3].trim();
        }

        if (split.length > 4) {
            device = split[4].trim();
        }

        if (split.length > 5) {
            model = split[5].trim();
        }

        if (split.length > 6) {
            serial = split[6].trim();
        }

        if (split.length > 7) {
            ip = split[7].trim();
        }

        if (split.length > 8) {
            port = split[8].trim();
        }

        if (split.length > 9) {
            gate = split[9].trim();
        }
    }

    /**
     * Zero, which a blank id produces, and negative ids both count as invalid.
     */
    public boolean hasValidFeedId() {
        return feedId > 0L;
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
