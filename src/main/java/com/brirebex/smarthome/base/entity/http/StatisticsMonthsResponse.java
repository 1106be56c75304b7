/*
 * Holds a per-month statistics reply: a timestamp t, a success flag, and a result whose months map
 * keys each month to its value as a string.
 */
package com.brirebex.smarthome.base.entity.http;

import java.util.Map;

public class StatisticsMonthsResponse extends BaseResponse {

    /**
     * t : 12323329019239
     * success : true
     * result : {"months":{"2016-11":1,"2016-10":2}}
     */

    private long t;
    private boolean success;
    private ResultBean result;

    public long getT() {
        return t;
    }

    public void setT(long t) {
        this.t = t;
    }

    /**
     * Replaces the inherited check with the payload's own success flag, which stays false when it
     * is never set.
     */
    @Override
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private Map<String, String> months;

        public Map<String, String> getMonths() {
            return months;
        }

        public void setMonths(Map<String, String> months) {
            this.months = months;
        }
    }
}
