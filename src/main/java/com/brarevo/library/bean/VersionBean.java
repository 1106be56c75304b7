/*
 * Wraps a reply of text code, text msg and a list of ResultlistBean records. Each record describes
 * one software file by size, url, checksum, version, model, name, remark, storage names and
 * creation details. Every field is private behind getters and setters whose names keep the leading
 * underscores. The nested records define no toString, unlike the outer class, so the outer
 * toString shows each record only as Object's default class-name-and-hash text.
 */
package com.brarevo.library.bean;

import java.util.List;

public class VersionBean {

    private String code;
    private String msg;
    /**
     * Null until set; VersionBean.toString then prints resultlist=null rather than failing.
     */
    private List<ResultlistBean> resultlist;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ResultlistBean> getResultlist() {
        return resultlist;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResultlist(List<ResultlistBean> resultlist) {
        this.resultlist = resultlist;
    }

    @Override
    public String toString() {
        return "VersionBean{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", resultlist=" + resultlist +
                '}';
    }

    /**
     * A separate class from GetAlldevData.ResultlistBean despite the shared simple name, so code
     * handling both must qualify each by its outer class.
     */
    public static class ResultlistBean {

        private String id;
        /**
         * The size is held as a string, so arithmetic or comparison on it needs parsing by the
         * caller, which must also handle a null or non-numeric value.
         */
        private String _file_size;
        private String _file_url;
        /**
         * Stored as received, with no format or length check in this class.
         */
        private String _file_md5;
        private String _need;
        private String _soft_device;
        /**
         * The version is plain text, and compareTo orders such strings by character, so "10" comes
         * before "9"; numeric ordering needs parsing.
         */
        private String _soft_version;
        private String _soft_model;
        private String _soft_name;
        private String _soft_remark;
        private String _soft_originalname;
        private String _soft_storagename;
        private String _soft_storagepath;
        private String create_user;
        /**
         * create_date stays an unparsed string, like every field here except feedid.
         */
        private String create_date;
        /**
         * The only non-string field; it defaults to 0 when no value is set.
         */
        private int feedid;

        public String getCreate_date() {
            return create_date;
        }

        public String getCreate_user() {
            return create_user;
        }

        public int getFeedid() {
            return feedid;
        }

        public String getId() {
            return id;
        }

        /**
         * Getter names copy the field names with their leading underscore, so get_file_md5 maps to
         * _file_md5 rather than following camel case.
         */
        public String get_file_md5() {
            return _file_md5;
        }

        public String get_file_size() {
            return _file_size;
        }

        public String get_file_url() {
            return _file_url;
        }

        public String get_need() {
            return _need;
        }

        public String get_soft_device() {
            return _soft_device;
        }

        public String get_soft_model() {
            return _soft_model;
        }

        public String get_soft_name() {
            return _soft_name;
        }

        public String get_soft_originalname() {
            return _soft_originalname;
        }

        public String get_soft_remark() {
            return _soft_remark;
        }

        public String get_soft_storagename() {
            return _soft_storagename;
        }

        public String get_soft_storagepath() {
            return _soft_storagepath;
        }

        public String get_soft_version() {
            return _soft_version;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public void setCreate_user(String create_user) {
            this.create_user = create_user;
        }

        public void setFeedid(int feedid) {
            this.feedid = feedid;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void set_file_md5(String _file_md5) {
            this._file_md5 = _file_md5;
        }

        public void set_file_size(String _file_size) {
            this._file_size = _file_size;
        }

        public void set_file_url(String _file_url) {
            this._file_url = _file_url;
        }

        public void set_need(String _need) {
            this._need = _need;
        }

        public void set_soft_device(String _soft_device) {
            this._soft_device = _soft_device;
        }

        public void set_soft_model(String _soft_model) {
            this._soft_model = _soft_model;
        }

        public void set_soft_name(String _soft_name) {
            this._soft_name = _soft_name;
        }

        public void set_soft_originalname(String _soft_originalname) {
            this._soft_originalname = _soft_originalname;
        }

        public void set_soft_remark(String _soft_remark) {
            this._soft_remark = _soft_remark;
        }

        public void set_soft_storagename(String _soft_storagename) {
            this._soft_storagename = _soft_storagename;
        }

        public void set_soft_storagepath(String _soft_storagepath) {
            this._soft_storagepath = _soft_storagepath;
        }

        public void set_soft_version(String _soft_version) {
            this._soft_version = _soft_version;
        }
    }
}
