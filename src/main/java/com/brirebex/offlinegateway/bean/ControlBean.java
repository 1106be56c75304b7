/*
 * Groups a list of stream controls with a device uuid and a code, plus a small attribute holder.
 */
package com.brirebex.offlinegateway.bean;

import java.util.ArrayList;

public class ControlBean {
    public String uuid;
    public int code;
    public Attribute attribute;
    public ArrayList<Control> control;

    public ControlBean(ArrayList<Control> control, String uuid, int code) {
        this.uuid = uuid;
        this.code = code;
        this.control = control;
        // The attribute is always created here, so it is never null right after construction; its
        // two strings start null.
        this.attribute = new Attribute();
    }

    public static class Control {
        public int delay;
        public String stream_id;
        public String current_value;

        /**
         * delay is not set by this constructor and stays 0 unless assigned later.
         */
        public Control(String stream_id, String current_value) {
            this.stream_id = stream_id;
            this.current_value = current_value;
        }

        @Override
        public String toString() {
            return "Control{" +
                    "delay=" + delay +
                    ", stream_id='" + stream_id + '\'' +
                    ", current_value='" + current_value + '\'' +
                    '}';
        }
    }

    public static class Attribute {
        public String sceneserial;
        public String serial;
    }
}
