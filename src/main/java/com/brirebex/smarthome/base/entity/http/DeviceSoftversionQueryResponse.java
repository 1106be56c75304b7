/*
 * Response listing software version records for devices. Each record is a Result made only of
 * String fields. toString prints the inherited code and msg plus the list, and the list prints
 * each entry through Result's own toString.
 */
package com.brirebex.smarthome.base.entity.http;

import java.util.List;

public class DeviceSoftversionQueryResponse extends BaseResponse {

    public List<Result> resultlist;


    @Override
    public String toString() {
        return "DeviceSoftversionQueryResponse{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", resultlist=" + resultlist +
                '}';
    }

    /**
     * One entry of resultlist. Every field is kept as a String, including dates, file size and the
     * upgrade flag, so callers must parse them before doing any arithmetic or comparison.
     */
    public static class Result {

        public String feedid;

        public String _soft_device;

        public String _soft_model;

        public String _soft_name;

        public String _soft_remark;

        public String _soft_originalname;

        public String create_date;

        public String _soft_version;

        public String _file_url;

        public String _file_size;

        public String _file_md5;

        /**
         * Because this is a String, it must be converted to an integer before the
         * greater-than-zero test. A null value or non-numeric text would make Integer.parseInt
         * throw.
         */
        public String _need;//大于0就需要升级

        @Override
        public String toString() {
            return "Result{" +
                    "feedid='" + feedid + '\'' +
                    ", _soft_device='" + _soft_device + '\'' +
                    ", _soft_model='" + _soft_model + '\'' +
                    ", _soft_name='" + _soft_name + '\'' +
                    ", _soft_remark='" + _soft_remark + '\'' +
                    ", _soft_originalname='" + _soft_originalname + '\'' +
                    ", create_date='" + create_date + '\'' +
                    ", _soft_version='" + _soft_version + '\'' +
                    ", _file_url='" + _file_url + '\'' +
                    ", _file_size='" + _file_size + '\'' +
                    ", _file_md5='" + _file_md5 + '\'' +
                    ", _need='" + _need + '\'' +
                    '}';
        }

    }

}
