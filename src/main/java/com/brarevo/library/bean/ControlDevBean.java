/*
 * Pairs a numeric feed_id with an ordered list of Command entries, each carrying a delay, a
 * stream_id and a current_value as text. Fields are public and also wrapped by accessors, so a
 * direct write and a setter call change the same state.
 */
package com.brarevo.library.bean;

import java.util.List;

/**
 * 控制设备
 */
public class ControlDevBean {
    public long feed_id;
    public List<Command> control;

    public List<Command> getControl() {
        return control;
    }

    public long getFeed_id() {
        return feed_id;
    }

    public void setControl(List<Command> control) {
        this.control = control;
    }

    public void setFeed_id(long feed_id) {
        this.feed_id = feed_id;
    }

    @Override
    public String toString() {
        // Only feed_id is printed; the control list and its commands do not appear in this text,
        // so log the list itself to see them.
        return "ControlDevBean{" +
                "feed_id=" + feed_id +
                '}';
    }

    public static class Command {
        /**
         * Defaults to 0 when never set, and no range is checked here.
         */
        public int delay;
        public String current_value;
        public String stream_id;

        public String getCurrent_value() {
            return current_value;
        }

        public int getDelay() {
            return delay;
        }

        public String getStream_id() {
            return stream_id;
        }

        public void setCurrent_value(String current_value) {
            this.current_value = current_value;
        }

        public void setDelay(int delay) {
            this.delay = delay;
        }

        public void setStream_id(String stream_id) {
            this.stream_id = stream_id;
        }

        @Override
        public String toString() {
            return "Command{" +
                    "delay=" + delay +
                    ", stream_id='" + stream_id + '\'' +
                    ", current_value='" + current_value + '\'' +
                    '}';
        }
    }
}
