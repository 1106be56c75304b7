package com.brirebex.smarthome.base.model;

/**
 * The access rule of a device as DeviceVaildAccessInfo reads it: the members of AccessInfo, which
 * DeviceValidAccessInfo reads under that name.
 */
public interface IDeviceVaildAccessInfo extends AccessInfo {
}
