/*
 * Maps a reply listing SIM card expiry records, one Expire per device, holding feedid, iccid,
 * appLastDate, simState and enableCharge behind getters and setters. These match the
 * ExpireListItemBean fields, apart from feedid, which is spelled feedId there.
 */
package com.brirebex.smarthome.base.entity.http;

import java.util.List;

public class CardExpireResponse extends BaseResponse {

    public List<Expire> resultlist;

    @Override
    public String toString() {
        // The list prints through the List toString, which calls Expire.toString; Expire declares
        // none, so each entry shows as its class name and hash code.
        return "CardExpireResponse{" +
                "resultlist=" + resultlist +
                ", code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }

    /**
     * Static nested, so it can be built and filled without an outer CardExpireResponse.
     */
    public static class Expire {

        private long feedid;
        private String iccid;
        private String appLastDate;
        private String simState;
        private boolean enableCharge;

        public String getAppLastDate() {
            return appLastDate;
        }

        public long getFeedid() {
            return feedid;
        }

        public String getIccid() {
            return iccid;
        }

        public String getSimState() {
            return simState;
        }

        public boolean isEnableCharge() {
            return enableCharge;
        }

        public void setAppLastDate(String appLastDate) {
            this.appLastDate = appLastDate;
        }

        public void setEnableCharge(boolean enableCharge) {
            this.enableCharge = enableCharge;
        }

        public void setFeedid(long feedid) {
            this.feedid = feedid;
        }

        public void setIccid(String iccid) {
            this.iccid = iccid;
        }

        public void setSimState(String simState) {
            this.simState = simState;
        }
    }
}
