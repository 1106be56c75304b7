/*
 * Models the server's reply to a control command (type S2C_CONTROL_RETURN) as a code plus a nested
 * data tree. The tree holds the reported streams, the device with its full record, the scene
 * attributes and result codes. The message deserializer creates it through the (code, dataStr)
 * constructor, which parses the data JSON text into Data. The other constructors let callers build
 * it directly.
 */
package com.brirebex.smarthome.api.ws.model.message;

import com.brirebex.smarthome.api.ws.model.Message;
import com.brirebex.smarthome.api.ws.model.MessageType;

import java.util.List;

import app.json.JsonUtil;

public class ControlReturnMessage extends Message {

    public int code;
    public Data data;

    public ControlReturnMessage() {
        super(MessageType.S2C_CONTROL_RETURN);
    }

    /**
     * The no-arg constructor runs first so the type is always S2C_CONTROL_RETURN.
     */
    public ControlReturnMessage(int code, Data data) {
        this();
        this.code = code;
        this.data = data;
    }

    /**
     * dataStr is JSON text that JsonUtil.fromJson2 binds into Data, so the nested classes' field
     * names must match the keys in that text.
     */
    public ControlReturnMessage(int code, String dataStr) {
        this();
        this.code = code;
        this.data = JsonUtil.fromJson2(dataStr, Data.class);
    }

    /**
     * The payload of a control reply; field names are the wire keys as they stand, including the
     * underscored control_resp.
     */
    public static class Data {
        public List<Stream> streams;
        public Device device;
        public String control_resp;
        public int result;
        public int code;
        public Attribute attribute;

        /**
         * The inner code field is left out of this string.
         */
        @Override
        public String toString() {
            return "Data{" +
                    "attribute=" + attribute +
                    ", control_resp='" + control_resp + '\'' +
                    ", device=" + device +
                    ", result=" + result +
                    ", streams=" + streams +
                    '}';
        }
    }

    /**
     * One reported data stream, whose current value is kept as a string.
     */
    public static class Stream {
        public String current_value;
        public int delay;
        public String stream_id;
        public String at;

        /**
         * The at field is left out of this string.
         */
        @Override
        public String toString() {
            return "Stream{" +
                    "current_value=" + current_value +
                    ", delay=" + delay +
                    ", stream_id='" + stream_id + '\'' +
                    '}';
        }
    }

    /**
     * Identifies the device by feed id and access key, with its full record nested in smartDevice.
     */
    public static class Device {
        public String access_key;
        public int feed_id;
        public SmartDevice smartDevice;

        @Override
        public String toString() {
            return "Device{" +
                    "access_key='" + access_key + '\'' +
                    ", feed_id=" + feed_id +
                    ", smartDevice=" + smartDevice +
                    '}';
        }
    }

    /**
     * Carries the scene serial and serial strings returned with the reply.
     */
    public static class Attribute {
        public String sceneserial;
        public String serial;

        @Override
        public String toString() {
            return "Attribute{" +
                    "sceneserial='" + sceneserial + '\'' +
                    ", serial='" + serial + '\'' +
                    '}';
        }
    }

    /**
     * The full device record, with every field named after its wire key.
     */
    public static class SmartDevice {
        public String access_key;
        public String brand;
        public int creater;
        public String createtime;
        public String device;
        public String directpwd;
        public String directuser;
        public String ext1;
        public String ext2;
        public String ext3;
        public int feed_id;
        public String id;
        public String mac;
        public String model;
        public String secretpw;
        public String source;
        public String type;
        public int updater;
        public String updatetime;
        public String uuid;

        @Override
        public String toString() {
            return "SmartDevice{" +
                    "access_key='" + access_key + '\'' +
                    ", brand='" + brand + '\'' +
                    ", creater=" + creater +
                    ", createtime='" + createtime + '\'' +
                    ", device='" + device + '\'' +
                    ", directpwd='" + directpwd + '\'' +
                    ", directuser='" + directuser + '\'' +
                    ", ext1='" + ext1 + '\'' +
                    ", ext2='" + ext2 + '\'' +
                    ", ext3='" + ext3 + '\'' +
                    ", feed_id=" + feed_id +
                    ", id='" + id + '\'' +
                    ", mac='" + mac + '\'' +
                    ", model='" + model + '\'' +
                    ", secretpw='" + secretpw + '\'' +
                    ", source='" + source + '\'' +
                    ", type='" + type + '\'' +
                    ", updater=" + updater +
                    ", updatetime='" + updatetime + '\'' +
                    ", uuid='" + uuid + '\'' +
                    '}';
        }
    }

    /**
     * Prints the type, the outer code and the nested data tree.
     */
    @Override
    public String toString() {
        return "ControlReturnMessage{" +
                "type=" + type +
                ", code=" + code +
                ", data=" + data +
                '}';
    }
}
