/*
 * Wraps a reply made of a text code, a text msg and a list of ResultlistBean records, each holding
 * one device's nineteen fields. All fields are private and reached only through accessors.
 * toString prints the list through the List's own toString, which calls each record's toString, so
 * one call renders the whole tree; a null list prints as null.
 */
package com.brarevo.library.bean;

import java.util.List;

/**
 * 数据实体类
 */
public class GetAlldevData {

    /**
     * code is a String here, while RsdData keeps its code as an int, so checks against it must
     * compare text, not numbers.
     */
    private String code;
    private String msg;
    /**
     * Null until setResultlist runs, so callers iterating over it must check for null first.
     */
    private List<ResultlistBean> resultlist;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ResultlistBean> getResultlist() {
        return resultlist;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResultlist(List<ResultlistBean> resultlist) {
        this.resultlist = resultlist;
    }

    @Override
    public String toString() {
        return "GetAlldevData{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", resultlist=" + resultlist +
                '}';
    }

    /**
     * A nested static class, so it can be created without an outer GetAlldevData instance.
     * VersionBean has a different nested class with the same simple name, so imports must name the
     * outer class.
     */
    public static class ResultlistBean {

        /**
         * accessKey has a counterpart named access_key in RsdData.DeviceBean; the two classes are
         * not linked, and no code here copies one to the other.
         */
        private String accessKey;
        private String brand;
        /**
         * The int fields here (creater, customerId, feedId, mainSubType, updater) default to 0, so
         * an unset value cannot be told apart from a real 0.
         */
        private int creater;
        /**
         * Timestamps such as createtime, expiredate, startdate and updatetime are held as plain
         * strings; no parsing or format check happens in this class.
         */
        private String createtime;
        private int customerId;
        private String device;
        private String deviceId;
        private String deviceName;
        private String expiredate;
        /**
         * feedId is an int here but a long in ControlDevBean and ControlRequestData and a String
         * in RsdData.DeviceBean, so passing it between these beans needs an explicit conversion;
         * as an int it also tops out at 2147483647.
         */
        private int feedId;
        private String id;
        private int mainSubType;
        private String model;
        private String phone;
        private String source;
        private String startdate;
        private int updater;
        private String updatetime;
        /**
         * uuid, deviceId and model also exist as fields of SyncDeviceNameItemBean, and no code
         * here copies values between the two classes.
         */
        private String uuid;

        public String getAccessKey() {
            return accessKey;
        }

        public String getBrand() {
            return brand;
        }

        public int getCreater() {
            return creater;
        }

        public String getCreatetime() {
            return createtime;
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

        public String getExpiredate() {
            return expiredate;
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

        public String getSource() {
            return source;
        }

        public String getStartdate() {
            return startdate;
        }

        public int getUpdater() {
            return updater;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public String getUuid() {
            return uuid;
        }

        public void setAccessKey(String accessKey) {
            this.accessKey = accessKey;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public void setCreater(int creater) {
            this.creater = creater;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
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

        public void setExpiredate(String expiredate) {
            this.expiredate = expiredate;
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

        public void setSource(String source) {
            this.source = source;
        }

        public void setStartdate(String startdate) {
            this.startdate = startdate;
        }

        public void setUpdater(int updater) {
            this.updater = updater;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        @Override
        public String toString() {
            // Prints all nineteen fields in declaration order, quoting strings and leaving ints
            // bare, so an unset record shows feedId=0.
            return "ResultlistBean{" +
                    "accessKey='" + accessKey + '\'' +
                    ", brand='" + brand + '\'' +
                    ", creater=" + creater +
                    ", createtime='" + createtime + '\'' +
                    ", customerId=" + customerId +
                    ", device='" + device + '\'' +
                    ", deviceId='" + deviceId + '\'' +
                    ", deviceName='" + deviceName + '\'' +
                    ", expiredate='" + expiredate + '\'' +
                    ", feedId=" + feedId +
                    ", id='" + id + '\'' +
                    ", mainSubType=" + mainSubType +
                    ", model='" + model + '\'' +
                    ", phone='" + phone + '\'' +
                    ", source='" + source + '\'' +
                    ", startdate='" + startdate + '\'' +
                    ", updater=" + updater +
                    ", updatetime='" + updatetime + '\'' +
                    ", uuid='" + uuid + '\'' +
                    '}';
        }
    }
}
