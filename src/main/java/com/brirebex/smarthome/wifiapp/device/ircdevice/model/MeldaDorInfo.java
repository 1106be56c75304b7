/*
 * Serializable holder for one device record, with seventeen private fields, each read and written
 * only through its own getter and setter; nothing is checked or converted, so every value comes
 * back exactly as it was set, null included.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.model;

import java.io.Serializable;

public class MeldaDorInfo implements Serializable {
    private String brand;
    /**
     * The int fields creater, customerId, feedId and mainSubType read as 0 until set, while the
     * String fields start as null.
     */
    private int creater;
    private int customerId;
    private String device;
    private String deviceId;
    private String deviceName;
    /**
     * The three ext fields are free strings, and nothing in this class gives them a meaning or a
     * format.
     */
    private String ext1;
    private String ext2;
    private String ext3;
    private int feedId;
    /**
     * id, deviceId and uuid are stored separately; none is derived from or checked against
     * another.
     */
    private String id;
    private int mainSubType;
    private String model;
    private String phone;
    /**
     * Server time is kept as text and never parsed, so whatever format the caller supplies is
     * stored unchanged.
     */
    private String servertime;
    private String source;
    private String uuid;


    public String getBrand() {
        return brand;
    }

    public int getCreater() {
        return creater;
    }

    public int getCustomerId() {
        return customerId;
    }

    public String getDevice() {
        return device;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getExt1() {
        return ext1;
    }

    public String getExt2() {
        return ext2;
    }

    public String getExt3() {
        return ext3;
    }

    public int getFeedId() {
        return feedId;
    }

    public String getId() {
        return id;
    }

    public int getMainSubType() {
        return mainSubType;
    }

    public String getModel() {
        return model;
    }

    public String getPhone() {
        return phone;
    }

    public String getServertime() {
        return servertime;
    }

    public String getSource() {
        return source;
    }

    public String getUuid() {
        return uuid;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCreater(int creater) {
        this.creater = creater;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setExt1(String ext1) {
        this.ext1 = ext1;
    }

    public void setExt2(String ext2) {
        this.ext2 = ext2;
    }

    public void setExt3(String ext3) {
        this.ext3 = ext3;
    }

    public void setFeedId(int feedId) {
        this.feedId = feedId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMainSubType(int mainSubType) {
        this.mainSubType = mainSubType;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setServertime(String servertime) {
        this.servertime = servertime;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * No field is transient, so serialization writes uuid along with every other field.
     */
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
