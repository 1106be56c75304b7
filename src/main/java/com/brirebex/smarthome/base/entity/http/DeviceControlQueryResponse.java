/*
 * Response listing records, each a Result with serial, status, feed id, u, scene, reply date, raw
 * control response and _d. The list field has no access modifier, so only code in this package
 * reads it directly; toString prints it through each Result's toString.
 */
package com.brirebex.smarthome.base.entity.http;

import java.util.List;

public class DeviceControlQueryResponse extends BaseResponse {


    List<Result> resultlist;


    @Override
    public String toString() {
        return "DeviceControlQueryResponse{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", resultlist=" + resultlist +
                '}';
    }


    public static class Result {

        public String serial;

        public int status;

        public long feed_id;

        public int u;

        public long scene;

        public String replaydate;

        public String control_resp;

        public String _d;

        /**
         * statusReply is true only for 0 and statusSend only for 1; any other status, such as 2,
         * makes both false.
         */
        public boolean statusReply() {
            return status == 0;
        }

        public boolean statusSend() {
            return 1 == status;
        }

        @Override
        public String toString() {
            return "ShareItem{" +
                    "serial='" + serial + '\'' +
                    ", status=" + status +
                    ", feed_id=" + feed_id +
                    ", u=" + u +
                    ", scene=" + scene +
                    ", replaydate='" + replaydate + '\'' +
                    ", control_resp='" + control_resp + '\'' +
                    ", _d='" + _d + '\'' +
                    '}';
        }
    }


}
