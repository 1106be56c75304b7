/*
 * Wraps an EZDeviceInfo behind IDeviceInfo together with the phone passed to the constructor. Only
 * the name, uuid and online state are read from the wrapped info, and each gives null or false
 * while it is null. device, brand and model come from UUIDA.ATARW4A2, phone() and getData() return
 * the stored fields, and the remaining getters return fixed values.
 */
package com.brirebex.smarthome.wifiapp.model.ys;

import com.brirebex.smarthome.base.model.IDeviceInfo;
import com.videogo.openapi.bean.EZDeviceInfo;

import com.brirebex.smarthome.device.uuida.UUIDA;

/**
 * 萤石设备信息
 */

public class YsDeviceInfo implements IDeviceInfo<EZDeviceInfo> {


    /**
     * Can be replaced through setData and may be null, which the name, uuid and online getters
     * check before use.
     */
    private EZDeviceInfo ysDeviceInfo;
    public String phone;

    public YsDeviceInfo(String phone, EZDeviceInfo ysDeviceInfo) {
        this.phone = phone;
        this.ysDeviceInfo = ysDeviceInfo;
    }

    @Override
    public String deviceName() {
        if (ysDeviceInfo != null) {
            return ysDeviceInfo.getDeviceName();
        }
        return null;
    }


    @Override
    public String uuid() {
        if (ysDeviceInfo != null) {
            // The uuid is the string form of UUIDA.ATARW4A2 followed by the device serial, so two
            // infos with the same serial yield the same uuid.
            return UUIDA.ATARW4A2 + ysDeviceInfo.getDeviceSerial();
        }
        return null;
    }

    @Override
    public EZDeviceInfo getData() {
        return ysDeviceInfo;
    }

    @Override
    public void setData(EZDeviceInfo ysDeviceInfo) {
        this.ysDeviceInfo = ysDeviceInfo;
    }

    @Override
    public int customerId() {
        return 0;
    }

    @Override
    public String phone() {
        return phone;
    }

    @Override
    public long feedId() {
        return 0;
    }

    @Override
    public String id() {
        return null;
    }

    @Override
    public int mainSubType() {
        // mainSubType and source are fixed at 1 and "2" for every instance, whatever the wrapped
        // info holds.
        return 1;
    }

    @Override
    public String source() {
        return "2";
    }

    @Override
    public int weekvalid() {
        return 0;
    }

    @Override
    public int createId() {
        return 0;
    }

    @Override
    public String device() {
        return UUIDA.ATARW4A2.device;
    }

    @Override
    public String brand() {
        return UUIDA.ATARW4A2.brand;
    }

    @Override
    public String model() {
        return UUIDA.ATARW4A2.model;
    }

    @Override
    public String servertime() {
        return null;
    }

    @Override
    public int msgreceive() {
        return 0;
    }

    @Override
    public String timebegin() {
        return null;
    }

    @Override
    public String timeend() {
        return null;
    }

    @Override
    public String datebegin() {
        return null;
    }

    @Override
    public String dateend() {
        return null;
    }

    @Override
    public String deviceId() {
        return null;
    }

    @Override
    public long pFeedId() {
        return 0;
    }

    @Override
    public String pDeviceId() {
        return null;
    }

    @Override
    public String ext1() {
        return null;
    }

    @Override
    public String ext2() {
        return null;
    }

    @Override
    public String ext3() {
        return null;
    }

    @Override
    public String ext4() {
        return null;
    }

    @Override
    public String ext5() {
        return null;
    }

    @Override
    public String ext6() {
        return null;
    }

    @Override
    public String accessKey() {
        return null;
    }

    @Override
    public String directuser() {
        return null;
    }

    @Override
    public String directpwd() {
        return null;
    }

    @Override
    public String accesspermission() {
        return null;
    }

    @Override
    public boolean onLine() {
        // Online only when the wrapped status equals 1; any other status, or no wrapped info,
        // reads as offline.
        return ysDeviceInfo != null && ysDeviceInfo.getStatus() == 1;
    }

}
