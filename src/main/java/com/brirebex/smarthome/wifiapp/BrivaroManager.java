package com.brirebex.smarthome.wifiapp;

import com.brirebex.smarthome.base.event.DeviceInfoListEvent;
import com.brirebex.smarthome.cateyeplugin.event.GetDeviceListEvent;
import com.brirebex.smarthome.cateyeplugin.model.BrivaroDevice;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

/**
 * Eques摄像头类事件处理封装
 *
 */
public interface BrivaroManager {

    /**
     * 是否已启用
     */
    boolean isEnabled();

    /**
     * 判断设备是否在线
     */
    boolean isDeviceOnline(DeviceUUIDInfo deviceInfo);

    /**
     * 通过名字查找设备
     *
     * @param name Iot设备名
     */
    BrivaroDevice findDeviceByName(String name);

    /**
     * Finds a cached device by device id. BrivaroManagerImpl compares the argument with device.id
     * and does not use it as a map key.
     */
    BrivaroDevice findDeviceById(String touchId);

    /**
     * 是否已缓存该touchId的设备列表
     */
    boolean containsDevice(String touchId);

    /**
     * 停用设备
     */
    void stopDevice(String touchId);

    /**
     * 缓存设备列表
     */
    void cacheDeviceList(GetDeviceListEvent event);

    /**
     * 收到IOT事件
     */
    void handleEvent(DeviceInfoListEvent event);

    /**
     * 获取设备状态文本
     */
    String getDeviceState(DeviceUUIDInfo deviceInfo);

    /**
     * 获取设备表仓库
     */
    DeviceRepository getRepository();
}
