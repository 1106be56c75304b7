/*
 * Builds a share request made of a target phone plus per-device share entries, each with a
 * permission, a date range, a time range and a weekday limit. Entries compare equal by device id
 * alone, so a Set of them keeps at most one entry per device.
 */
package com.brirebex.smarthome.base.entity.http;

import android.text.TextUtils;

import java.util.List;

public class DeviceShareRequest {


    private String phone;
    private List<InShareListBean> inShareList;


    public List<InShareListBean> getInShareList() {
        return inShareList;
    }

    public void setInShareList(List<InShareListBean> inShareList) {
        this.inShareList = inShareList;
    }


    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public static class InShareListBean {
        private int type;

        public String deviceid;
        public String access_permission;
        public String datebegin;
        public String dateend;
        public String timebegin;
        public String timeend;
        public int weekvalid;



        /**
         * Compares only deviceid and ignores type, permission and the time window;
         * TextUtils.equals treats two null ids as equal.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj instanceof InShareListBean) {
                InShareListBean compared = (InShareListBean) obj;
                return TextUtils.equals(this.deviceid, compared.deviceid);
            }
            return false;
        }

        /**
         * Matches equals, so equal ids always give equal hashes; a null id and an empty id both
         * give 31.
         */
        @Override
        public int hashCode() {
            int r = 31;
            r += TextUtils.isEmpty(this.deviceid) ? 0 : deviceid.hashCode();
            return r;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
