/*
 * Wraps a response whose result holds code, msg and a Data record with accessToken and userId.
 * getAccessToken walks result then data and returns null when either is missing, so callers get
 * null instead of an exception. The toString methods chain, each printing its nested object
 * through the next.
 */
package com.brirebex.smarthome.yslibrary.bean;

public class YsBaseBean {

    public ResultBean result;

    public String getAccessToken() {
        // Checking result before data avoids a NullPointerException when the response has no
        // result or an empty result.
        return result != null && result.data != null ?
                result.data.accessToken : null;
    }


    @Override
    public String toString() {
        // Printing nests ResultBean's text, which in turn includes Data's fields.
        return "YsBaseBean{" +
                "result=" + result +
                '}';
    }

    public static class ResultBean {

        public String code;
        public String msg;
        public Data data;

        @Override
        public String toString() {
            return "ResultBean{" +
                    "code='" + code + '\'' +
                    ", msg='" + msg + '\'' +
                    ", data=" + data +
                    '}';
        }
    }


    /**
     * Data is a sibling static class rather than nested in ResultBean, which reaches it through
     * its data field.
     */
    public static class Data {

        public String accessToken;
        public String userId;

        @Override
        public String toString() {
            return "Data{" +
                    "accessToken='" + accessToken + '\'' +
                    ", userId='" + userId + '\'' +
                    '}';
        }
    }
}
