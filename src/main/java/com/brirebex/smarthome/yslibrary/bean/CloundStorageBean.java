/*
 * Public-field data holder for a cloud storage response: code and msg plus a DataBean of status,
 * times, days, channel, serial and user fields, which also nests a ServiceDetailBean with the same
 * seven fields; it has no logic.
 */
package com.brirebex.smarthome.yslibrary.bean;

public class CloundStorageBean {

    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public int status;
        public long expireTime;
        public int totalDays;
        public int channelNo;
        public String deviceSerial;
        public String userName;
        public long startTime;
        /**
         * The nested detail record repeats every scalar field of DataBean.
         */
        public ServiceDetailBean serviceDetail;

        public static class ServiceDetailBean {

            public int status;
            public long expireTime;
            public int totalDays;
            public int channelNo;
            public String deviceSerial;
            public String userName;
            public long startTime;
        }
    }
}
