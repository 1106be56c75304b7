/*
 * Holds the fields of a device-report push message, which the Getui receiver fills from the
 * payload JSON when its code matches the device-alarm constant. Each stream carries its id and a
 * list of datapoints, and each datapoint keeps its time and value as strings.
 */
package com.brirebex.smarthome.wifiapp.push;

import java.util.List;

/**
 * Description:设备上报数据通知推送
 */
public class PushDeviceMsgData {

    public String _t;
    public String code;
    public String desc;
    public int feedid;
    public String msg;
    public String devicename;
    public String sound;
    public boolean remind;
    public List<Streams> streams;
    public String title;
    public String uuid;

    public class Streams {
        public String stream_id;
        public List<Datapoints> datapoints;

        public class Datapoints {
            public String at;
            public String value;
        }
    }

    /**
     * The remind field is left out, so logged objects never show it, and streams print through the
     * list's own toString.
     */
    @Override
    public String toString() {
        return "PushDeviceMsgData{" +
                "_t='" + _t + '\'' +
                ", code='" + code + '\'' +
                ", desc='" + desc + '\'' +
                ", feedid=" + feedid +
                ", msg='" + msg + '\'' +
                ", devicename='" + devicename + '\'' +
                ", sound='" + sound + '\'' +
                ", streams=" + streams +
                ", title='" + title + '\'' +
                ", uuid='" + uuid + '\'' +
                '}';
    }
}
