/*
 * Models a reply of message text, an int msgcode, a boolean result flag and a list of DataBean
 * entries. Each entry describes one item by code, image, name, url, times, flags, id, sequence and
 * status. Only data is public; the other outer fields are private and reached through accessors.
 * toString renders the whole tree because DataBean has its own toString and the list delegates to
 * it.
 */
package com.brarevo.library.bean;

import java.util.List;

public class bannerBean {

    private String message;
    /**
     * This is an int, unlike the String codes in GetAlldevData and WayNames, so it defaults to 0
     * when absent.
     */
    private int msgcode;
    /**
     * A boolean read through isResult, the JavaBeans getter form for booleans; it defaults to
     * false.
     */
    private boolean result;
    /**
     * Public, so callers may read or replace the list directly as well as through getData and
     * setData; both reach the same reference.
     */
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getMsgcode() {
        return msgcode;
    }

    public boolean isResult() {
        return result;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMsgcode(int msgcode) {
        this.msgcode = msgcode;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "bannerBean{" +
                "message='" + message + '\'' +
                ", msgcode=" + msgcode +
                ", result=" + result +
                ", data=" + data +
                '}';
    }

    public static class DataBean {

        private String adCode;
        /**
         * adImg and adUrl are plain strings with no format check.
         */
        private String adImg;
        private String adName;
        private String adUrl;
        /**
         * createTime and editTime stay unparsed strings.
         */
        private String createTime;
        /**
         * deleteFlag and status are kept as text, with no enum or check limiting their values.
         */
        private String deleteFlag;
        private String description;
        private String editTime;
        private String id;
        /**
         * The only int in DataBean; it defaults to 0 when unset, and nothing here sorts entries by
         * it.
         */
        private int sequence;
        private String status;

        public String getAdCode() {
            return adCode;
        }

        public String getAdImg() {
            return adImg;
        }

        public String getAdName() {
            return adName;
        }

        public String getAdUrl() {
            return adUrl;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDeleteFlag() {
            return deleteFlag;
        }

        public String getDescription() {
            return description;
        }

        public String getEditTime() {
            return editTime;
        }

        public String getId() {
            return id;
        }

        public int getSequence() {
            return sequence;
        }

        public String getStatus() {
            return status;
        }

        public void setAdCode(String adCode) {
            this.adCode = adCode;
        }

        public void setAdImg(String adImg) {
            this.adImg = adImg;
        }

        public void setAdName(String adName) {
            this.adName = adName;
        }

        public void setAdUrl(String adUrl) {
            this.adUrl = adUrl;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDeleteFlag(String deleteFlag) {
            this.deleteFlag = deleteFlag;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setEditTime(String editTime) {
            this.editTime = editTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSequence(int sequence) {
            this.sequence = sequence;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        @Override
        public String toString() {
            // Prints all eleven fields in declaration order, quoting strings and leaving sequence
            // bare.
            return "DataBean{" +
                    "adCode='" + adCode + '\'' +
                    ", adImg='" + adImg + '\'' +
                    ", adName='" + adName + '\'' +
                    ", adUrl='" + adUrl + '\'' +
                    ", createTime='" + createTime + '\'' +
                    ", deleteFlag='" + deleteFlag + '\'' +
                    ", description='" + description + '\'' +
                    ", editTime='" + editTime + '\'' +
                    ", id='" + id + '\'' +
                    ", sequence=" + sequence +
                    ", status='" + status + '\'' +
                    '}';
        }
    }
}
