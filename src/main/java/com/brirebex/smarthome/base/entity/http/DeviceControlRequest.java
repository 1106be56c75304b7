/*
 * Builds a control request for one feed: a list of Command entries, each a stream id with the
 * value to set, plus an optional delay string. The two-argument constructor chains to the
 * three-argument one with a null delay. Each Command may carry its own integer delay, which stays
 * zero when the two-argument Command constructor is used.
 */
package com.brirebex.smarthome.base.entity.http;

import java.util.List;

public class DeviceControlRequest {

    public DeviceControlRequest() {
    }

    /**
     * No delay: the commands run at once.
     */
    public DeviceControlRequest(long feed_id, List<Command> control) {
        this(null, feed_id, control);
    }

    public DeviceControlRequest(String delay, long feed_id, List<Command> control) {
        this.delay = delay;
        this.feed_id = feed_id;
        this.control = control;
    }

    public String delay;

    public long feed_id;

    public List<Command> control;

    public static class Command {


        public Command() {
        }

        public Command(String stream_id, String current_value) {
            this.stream_id = stream_id;
            this.current_value = current_value;
        }

        /**
         * A command that runs delay seconds after the request, as a scene task's action carries it.
         */
        public Command(String stream_id, String current_value, int delay) {
            this(stream_id, current_value);
            this.delay = delay;
        }

        public String stream_id;

        public String current_value;

        public int delay;

        /**
         * Omits delay, so two commands that differ only in delay print alike.
         */
        @Override
        public String toString() {
            return "Command{" +
                    "stream_id='" + stream_id + '\'' +
                    ", current_value='" + current_value + '\'' +
                    '}';
        }
    }

    /**
     * An unset delay prints as 'null' in quotes, since string concatenation turns null into that
     * text.
     */
    @Override
    public String toString() {
        return "DeviceControlRequest{" +
                "delay='" + delay + '\'' +
                ", feed_id=" + feed_id +
                ", control=" + control +
                '}';
    }
}
