/*
 * Holds one row of an expiry list: device and SIM card fields, a charge flag, an icon and the
 * itemViewType tag for the row.
 */
package com.brirebex.smarthome.base.entity.expire;

public class ExpireListItemBean {

    public long feedId;
    public String appLastDate;
    public String simState;
    public int icon;
    public boolean enableCharge;
    public String deviceName;
    public String iccid;
    public int itemViewType;

    public ExpireListItemBean(long feedId, String appLastDate, String simState, int icon, boolean enableCharge, String deviceName, String iccid, int itemViewType) {
        this.feedId = feedId;
        this.appLastDate = appLastDate;
        this.simState = simState;
        this.icon = icon;
        this.enableCharge = enableCharge;
        this.deviceName = deviceName;
        this.iccid = iccid;
        this.itemViewType = itemViewType;
    }

    /**
     * Builds a row from only a state and a view type, so feedId stays 0, icon 0, enableCharge
     * false and the other Strings null.
     */
    public ExpireListItemBean(String simState, int itemViewType) {
        this.simState = simState;
        this.itemViewType = itemViewType;
    }
}
