package fenmeno.event;

import com.brirebex.smarthome.cateyeplugin.model.BrivaroDeviceDetail;
import com.brirebex.smarthome.cateyeplugin.model.BrivaroDeviceTDetail;

/**
 * 设备详情 (detail from a doorbell, tDetail from a T-series device), posted on the "fenmeno" tag.
 */
public class DeviceDetailEvent {

    public String userName;
    public BrivaroDeviceDetail detail;
    public BrivaroDeviceTDetail tDetail;

    public DeviceDetailEvent(String userName, BrivaroDeviceDetail detail) {
        this.userName = userName;
        this.detail = detail;
    }

    public DeviceDetailEvent(String userName, BrivaroDeviceTDetail tDetail) {
        this.userName = userName;
        this.tDetail = tDetail;
    }
}
