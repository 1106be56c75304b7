/*
 * Models a server-to-client message reporting that a gateway's sub-device list changed. Each Sub
 * entry holds one device's record, and feed_id names the owning gateway. All fields are public and
 * filled directly, with no constructor arguments or validation. toString prints the list through
 * each Sub's own toString.
 */
package com.brirebex.smarthome.api.ws.model.message;

import com.brirebex.smarthome.api.ws.model.Message;
import com.brirebex.smarthome.api.ws.model.MessageType;

import java.util.List;

/**
 * 网关删除设备变化，包括添加和移除
 */
public class SubDeviceListChangeMessage extends Message {
    public int code;
    /**
     * sub is not initialised, so it stays null until assigned. toString then prints "null" rather
     * than an empty list.
     */
    public List<Sub> sub;
    /**
     * 所属网关 feed_id
     */
    public int feed_id;

    public SubDeviceListChangeMessage() {
        super(MessageType.S2C_SUB_DEVICE_LIST_CHANGE);
    }

    @Override
    public String toString() {
        return "SubDeviceListChangeMessage{" +
                "code=" + code +
                ", sub=" + sub +
                ", feed_id=" + feed_id +
                '}';
    }

    /**
     * Holds one device record from the changed list. Int fields default to 0 and string fields to
     * null when absent.
     */
    public static class Sub {
        public String id;
        public int creater;
        public String createtime;
        /**
         * 旧网关没有
         */
        public int updater;
        /**
         * 旧网关没有
         */
        public String updatetime;
        /**
         * This is the device record's own feed_id, kept separately from the message-level feed_id.
         */
        public int feed_id;
        public String access_key;
        public String brand;
        public String model;
        public String device;
        public String type;
        public String uuid;
        public String mac;
        public String source;
        public String ext1;
        public String ext2;
        public String ext3;
        public String directuser;//当为feed_id时返回
        public String directpwd;//当为feed_id时返回

        @Override
        public String toString() {
            return "Sub{" +
                    "id='" + id + '\'' +
                    ", creater=" + creater +
                    ", createtime='" + createtime + '\'' +
                    ", updater=" + updater +
                    ", updatetime='" + updatetime + '\'' +
                    ", feed_id=" + feed_id +
                    ", access_key='" + access_key + '\'' +
                    ", brand='" + brand + '\'' +
                    ", model='" + model + '\'' +
                    ", device='" + device + '\'' +
                    ", type='" + type + '\'' +
                    ", uuid='" + uuid + '\'' +
                    ", mac='" + mac + '\'' +
                    ", source='" + source + '\'' +
                    ", ext1='" + ext1 + '\'' +
                    ", ext2='" + ext2 + '\'' +
                    ", ext3='" + ext3 + '\'' +
                    ", directuser='" + directuser + '\'' +
                    ", directpwd='" + directpwd + '\'' +
                    '}';
        }
    }
}
