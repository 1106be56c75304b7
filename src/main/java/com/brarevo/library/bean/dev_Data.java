/*
 * Wraps a reply of text code, text msg and a single ResultBean, not a list. The ResultBean holds
 * _d, an int feed_id, device_id, collectionName and a list of StreamsBean entries. Each stream
 * carries stream_id, at, current_value and an untyped feed_id. toString descends through all three
 * levels, each nested class supplying its own.
 */
package com.brarevo.library.bean;

import java.util.List;

public class dev_Data {

    private String code;
    private String msg;
    /**
     * Null until setResult runs, so callers reading getResult().getStreams() must check it first.
     */
    private ResultBean result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "dev_Data{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", result=" + result +
                '}';
    }

    public static class ResultBean {

        private String _d;
        /**
         * An int here while each stream's feed_id is an Object, so the two cannot be compared
         * directly without conversion.
         */
        private int feed_id;
        private String device_id;
        private String collectionName;
        private List<StreamsBean> streams;

        public String getCollectionName() {
            return collectionName;
        }

        public String getDevice_id() {
            return device_id;
        }

        public int getFeed_id() {
            return feed_id;
        }

        public List<StreamsBean> getStreams() {
            return streams;
        }

        public String get_d() {
            return _d;
        }

        public void setCollectionName(String collectionName) {
            this.collectionName = collectionName;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public void setFeed_id(int feed_id) {
            this.feed_id = feed_id;
        }

        public void setStreams(List<StreamsBean> streams) {
            this.streams = streams;
        }

        public void set_d(String _d) {
            this._d = _d;
        }

        @Override
        public String toString() {
            return "ResultBean{" +
                    "_d='" + _d + '\'' +
                    ", feed_id=" + feed_id +
                    ", device_id='" + device_id + '\'' +
                    ", collectionName='" + collectionName + '\'' +
                    ", streams=" + streams +
                    '}';
        }

        /**
         * Shares the stream_id and current_value names with ControlDevBean.Command but is a
         * separate class, so moving values between them means copying field by field.
         */
        public static class StreamsBean {

            private String stream_id;
            private String at;
            private String current_value;
            /**
             * Declared as Object, so it accepts any type, for example a number or a string;
             * callers must check the runtime type before casting.
             */
            private Object feed_id;

            public String getAt() {
                return at;
            }

            public String getCurrent_value() {
                return current_value;
            }

            public Object getFeed_id() {
                return feed_id;
            }

            public String getStream_id() {
                return stream_id;
            }

            public void setAt(String at) {
                this.at = at;
            }

            public void setCurrent_value(String current_value) {
                this.current_value = current_value;
            }

            public void setFeed_id(Object feed_id) {
                this.feed_id = feed_id;
            }

            public void setStream_id(String stream_id) {
                this.stream_id = stream_id;
            }

            @Override
            public String toString() {
                // Prints at, current_value and stream_id before feed_id, not in declaration order.
                // feed_id uses its own toString, and null prints null.
                return "StreamsBean{" +
                        "at='" + at + '\'' +
                        ", current_value='" + current_value + '\'' +
                        ", stream_id='" + stream_id + '\'' +
                        ", feed_id=" + feed_id +
                        '}';
            }
        }
    }
}
