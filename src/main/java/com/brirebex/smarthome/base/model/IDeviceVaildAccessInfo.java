package com.brirebex.smarthome.base.model;

/**
 * The access rule of a device as DeviceVaildAccessInfo reads it: which device, main or sub, the
 * permission, and the valid dates, times and weekdays.
 */
public interface IDeviceVaildAccessInfo {

    String uuid();

    @IDeviceInfo.MainSubType
    int mainSubType();

    String accesspermission();

    String timebegin();

    String timeend();

    String datebegin();

    String dateend();

    int weekvalid();
}
