package fenmeno.event;

import com.brirebex.smarthome.cateyeplugin.model.BrivaroDevice;

/**
 * 添加设备结果, posted on the "fenmeno" tag; the client fills the fields.
 */
public class AddBdyResponseEvent {

    public String userName;
    public int code;
    public String bdyName;
    public String devName;
    public BrivaroDevice device;
}
