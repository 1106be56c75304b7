/*
 * Null-object BrivaroManager that BrivaroManagerImpl.getInstance returns while no real instance
 * exists, so callers need no null check on the manager itself. getRepository and getDeviceState
 * return null rather than a repository or a status string, so code that dereferences those results
 * needs its own check. isDeviceOnline returns false directly instead of going through
 * getDeviceState, and every void method ignores its argument.
 */
package com.brirebex.smarthome.wifiapp;

import com.brirebex.smarthome.base.event.DeviceInfoListEvent;
import com.brirebex.smarthome.cateyeplugin.event.GetDeviceListEvent;
import com.brirebex.smarthome.cateyeplugin.model.BrivaroDevice;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

/**
 * 空实现
 */
public class NullBrivaroManager implements BrivaroManager {

    /**
     * Stateless singleton returned while BrivaroManagerImpl is not initialised. Every query reports
     * disabled, offline or not found, and every command does nothing.
     */
    private static final NullBrivaroManager INSTANCE = new NullBrivaroManager();

    /**
     * Private, so INSTANCE is the only object of this class.
     */
    private NullBrivaroManager() {
    }

    public static NullBrivaroManager getInstance() {
        return INSTANCE;
    }

    @Override
    public DeviceRepository getRepository() {
        return null;
    }

    @Override
    public String getDeviceState(DeviceUUIDInfo deviceInfo) {
        return null;
    }

    @Override
    public void handleEvent(DeviceInfoListEvent event) {
    }

    @Override
    public void cacheDeviceList(GetDeviceListEvent event) {
    }

    @Override
    public void stopDevice(String touchId) {
    }

    @Override
    public BrivaroDevice findDeviceByName(String name) {
        return null;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public boolean isDeviceOnline(DeviceUUIDInfo deviceInfo) {
        return false;
    }

    @Override
    public BrivaroDevice findDeviceById(String touchId) {
        return null;
    }

    @Override
    public boolean containsDevice(String touchId) {
        return false;
    }

}
