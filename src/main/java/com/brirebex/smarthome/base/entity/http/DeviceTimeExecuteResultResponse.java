/*
 * Response carrying a list of timer execution results. Each Result pairs a device feedId and a
 * timer taskId with an integer status. toString prints the inherited code and msg together with
 * the list.
 */
package com.brirebex.smarthome.base.entity.http;

import java.util.List;

public class DeviceTimeExecuteResultResponse extends BaseResponse {

    public List<Result> resultlist;

    @Override
    public String toString() {
        return "DeviceTimeExecuteResultResponse{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", resultlist=" + resultlist +
                '}';
    }

    /**
     * Static nested class, so an entry can be created without an enclosing response instance.
     */
    public static class Result {
        public long feedId;
        public int taskId;
        public int status;

        @Override
        public String toString() {
            return "Result{" +
                    "feedId=" + feedId +
                    ", taskId=" + taskId +
                    ", status=" + status +
                    '}';
        }
    }
}
