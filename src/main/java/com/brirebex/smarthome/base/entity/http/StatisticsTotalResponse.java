/*
 * Holds a total-count reply with a timestamp, a success flag, and a result that carries the total
 * as a string. Unlike the daily and monthly replies it does not extend BaseResponse, so it has no
 * code or msg, and isSuccess reads only the success field.
 */
package com.brirebex.smarthome.base.entity.http;

public class StatisticsTotalResponse {
    /**
     * t : 12323329019239
     * success : true
     * result :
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

        /**
         * total : 1
         */

        private String total;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }
    }
}
