/*
 * Pairs an account's user name with a PIR info object, and both fields stay reassignable after
 * construction.
 */
package fenmeno.event;

import com.brirebex.smarthome.cateyeplugin.model.BrivaroDevicePirInfo;

/**
 * 人体感应参数, posted on the "fenmeno" tag.
 */
public class PirInfoEvent {

    public String userName;
    public BrivaroDevicePirInfo pirInfo;

    public PirInfoEvent(String userName, BrivaroDevicePirInfo pirInfo) {
        this.userName = userName;
        this.pirInfo = pirInfo;
    }
}
