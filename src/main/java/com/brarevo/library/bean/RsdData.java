/*
 * Models a reply with an int code, one DeviceBean (feed_id and access_key, both text) and a list
 * of StreamsBean entries. Each stream names a stream_id and holds a list of DatapointsBean pairs
 * of at and value, so the data nests three levels: reply, stream, datapoint. toString on the outer
 * object walks every level, because each nested class defines its own toString and the lists
 * delegate to them.
 */
package com.brarevo.library.bean;

import java.util.List;

public class RsdData {

    private DeviceBean device;
    /**
     * An int, unlike the String code of GetAlldevData, VersionBean and WayNames; it reads 0 when
     * unset.
     */
    private int code;
    private List<StreamsBean> streams;

    public int getCode() {
        return code;
    }

    public DeviceBean getDevice() {
        return device;
    }

    public List<StreamsBean> getStreams() {
        return streams;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDevice(DeviceBean device) {
        this.device = device;
    }

    public void setStreams(List<StreamsBean> streams) {
        this.streams = streams;
    }

    @Override
    public String toString() {
        return "RsdData{" +
                "code=" + code +
                ", device=" + device +
                ", streams=" + streams +
                '}';
    }

    public static class DeviceBean {

        /**
         * A String here, so numeric feed ids from other beans must be converted to text before
         * being stored.
         */
        private String feed_id;
        private String access_key;

        public String getAccess_key() {
            return access_key;
        }

        public String getFeed_id() {
            return feed_id;
        }

        public void setAccess_key(String access_key) {
            this.access_key = access_key;
        }

        public void setFeed_id(String feed_id) {
            this.feed_id = feed_id;
        }

        @Override
        public String toString() {
            return "DeviceBean{" +
                    "feed_id='" + feed_id + '\'' +
                    ", access_key='" + access_key + '\'' +
                    '}';
        }
    }

    /**
     * Differs from dev_Data.ResultBean.StreamsBean, which holds a single at and current_value
     * instead of a datapoints list, so the two are not interchangeable.
     */
    public static class StreamsBean {

        private String stream_id;
        private List<DatapointsBean> datapoints;

        public List<DatapointsBean> getDatapoints() {
            return datapoints;
        }

        public String getStream_id() {
            return stream_id;
        }

        public void setDatapoints(List<DatapointsBean> datapoints) {
            this.datapoints = datapoints;
        }

        public void setStream_id(String stream_id) {
            this.stream_id = stream_id;
        }

        @Override
        public String toString() {
            return "StreamsBean{" +
                    "stream_id='" + stream_id + '\'' +
                    ", datapoints=" + datapoints +
                    '}';
        }

        public static class DatapointsBean {

            /**
             * Both at and value are kept as raw strings; nothing here parses them or orders
             * datapoints by at.
             */
            private String at;
            private String value;

            public String getAt() {
                return at;
            }

            public String getValue() {
                return value;
            }

            public void setAt(String at) {
                this.at = at;
            }

            public void setValue(String value) {
                this.value = value;
            }

            @Override
            public String toString() {
                return "DatapointsBean{" +
                        "at='" + at + '\'' +
                        ", value='" + value + '\'' +
                        '}';
            }
        }
    }
}
