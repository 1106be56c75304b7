/*
 * Pairs a user name with a BrivaroDevicePirInfo; both fields are public and set once in the
 * constructor.
 */
package fenmeno.event;

import com.brirebex.smarthome.cateyeplugin.model.BrivaroDevicePirInfo;

/**
 * 设置人体感应参数结果, posted on the "fenmeno" tag.
 */
public class SetPirInfoEvent {

    public String userName;
    public BrivaroDevicePirInfo pirInfo;

    public SetPirInfoEvent(String userName, BrivaroDevicePirInfo pirInfo) {
        this.userName = userName;
        this.pirInfo = pirInfo;
    }
}
