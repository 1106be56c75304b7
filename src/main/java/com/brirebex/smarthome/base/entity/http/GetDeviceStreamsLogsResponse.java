/*
 * Response holding a list of device stream log entries as Resultlist objects with String fields.
 * toString prints only the list, and each entry prints through its own toString.
 */
package com.brirebex.smarthome.base.entity.http;

import java.util.List;

public class GetDeviceStreamsLogsResponse extends BaseResponse {

    public List<Resultlist> resultlist;

    @Override
    public String toString() {
        return "GetDeviceStreamsLogsResponse{" +
                "resultlist=" + resultlist +
                '}';
    }

    /**
     * This inner class is not static, so every instance is tied to an enclosing response. Creating
     * one directly therefore needs an outer instance, as in response.new Resultlist().
     */
    public class Resultlist {
        public String _d;
        public String f_i;
        public String t;
        public String c;
        public String collectionName;

        @Override
        public String toString() {
            return "Resultlist{" +
                    "_d='" + _d + '\'' +
                    ", f_i='" + f_i + '\'' +
                    ", t='" + t + '\'' +
                    ", c='" + c + '\'' +
                    ", collectionName='" + collectionName + '\'' +
                    '}';
        }
    }
}
