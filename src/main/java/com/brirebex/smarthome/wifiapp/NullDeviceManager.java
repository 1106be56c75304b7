/*
 * Implements DeviceRepository with no devices and no state. Every query returns null, false or 0,
 * and every update or event handler returns without doing anything. One shared instance is
 * exposed, so callers never need a null check on the repository reference itself. They must still
 * check every result.
 */
package com.brirebex.smarthome.wifiapp;

import com.brirebex.smarthome.api.ws.model.message.ControlReturnMessage;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.base.entity.http.DeviceTimeGetResponse;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.base.event.DeviceInfoListEvent;
import com.brirebex.smarthome.base.model.DeviceValidAccessInfo;
import com.brirebex.smarthome.device.uuida.DeviceSeries;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

import java.util.List;
import java.util.Set;

public class NullDeviceManager implements DeviceRepository {

    /**
     * Built eagerly when the class loads. The class has no fields, so this one instance can serve
     * every caller.
     */
    private static final NullDeviceManager INSTANCE = new NullDeviceManager();

    private NullDeviceManager() {
    }

    public static NullDeviceManager getInstance() {
        return INSTANCE;
    }

    /**
     * Always reports not ready, which is the one result a caller can check to tell this empty
     * repository apart from a populated one.
     */
    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public String getUserId() {
        return null;
    }

    @Override
    public DeviceUUIDInfo findDeviceByUuid(String uuid) {
        return null;
    }

    @Override
    public void setDeviceName(long id, String name) {

    }

    @Override
    public String formatUuid(DeviceUUIDInfo deviceUUIDInfo) {
        return null;
    }

    @Override
    public DeviceUUIDInfo findDeviceByAddress(String sequence) {
        return null;
    }

    /**
     * The list methods return null rather than an empty list. A caller that iterates the result
     * without a null check gets a NullPointerException.
     */
    @Override
    public List<DeviceUUIDInfo> listOnlineDevices() {
        return null;
    }

    @Override
    public List<DeviceUUIDInfo> listAllDevices() {
        return null;
    }

    @Override
    public DeviceUUIDInfo findDeviceByName(String name) {
        return null;
    }

    @Override
    public void clearDevices() {

    }

    /**
     * Also null, not an empty set, so callers must check before testing membership.
     */
    @Override
    public Set<String> getCachedDeviceIds() {
        return null;
    }

    @Override
    public DeviceUUIDInfo findDeviceById(long deviceId) {
        return null;
    }

    @Override
    public DeviceUUIDInfo findDeviceByKey(String key) {
        return null;
    }

    /**
     * No key is ever registered here, whatever the input, including null.
     */
    @Override
    public boolean isDeviceRegistered(String deviceKey) {
        return false;
    }

    /**
     * The time, stream, control and message updates below all discard their input. Nothing is
     * stored, so later lookups still return null.
     */
    @Override
    public void updateDeviceTime(long deviceId, DeviceTimeGetResponse time) {

    }

    @Override
    public void updateStream(GetDeviceStreamResponse stream) {

    }

    /**
     * Returns null for any device id and offset, so no timer is ever found.
     */
    @Override
    public com.brirebex.smarthome.device.timer.TimerItem getTimerItem(long deviceId, int off) {
        return null;
    }

    @Override
    public void updateControlResult(long deviceId, String serverAddress, String serialId, DeviceControlResponse response) {

    }

    @Override
    public void handleControlReturn(ControlReturnMessage message) {

    }

    @Override
    public void handleTransmission(TransmissionStringMessage message) {

    }

    @Override
    public void onDeviceEvent(DeviceInfoListEvent event) {

    }

    @Override
    public List<DeviceUUIDInfo> listSensorDevices() {
        return null;
    }

    @Override
    public List<DeviceUUIDInfo> listSwitchDevices() {
        return null;
    }

    @Override
    public List<DeviceUUIDInfo> listLightDevices() {
        return null;
    }

    @Override
    public List<DeviceUUIDInfo> listCameraDevices() {
        return null;
    }

    /**
     * Zero for every series, matching listDevicesBySeries returning null. A zero count does not
     * mean the list call gives an empty list.
     */
    @Override
    public int countDevicesBySeries(DeviceSeries series) {
        return 0;
    }

    @Override
    public List<DeviceUUIDInfo> listDevicesBySeries(DeviceSeries series) {
        return null;
    }

    @Override
    public List<DeviceUUIDInfo> listDevicesByUuids(List<String> device_list) {
        return null;
    }

    @Override
    public DeviceValidAccessInfo getDeviceConfig(String uuid) {
        return null;
    }

    @Override
    public List<DeviceUUIDInfo> listSharedDevices() {
        return null;
    }

    /**
     * No status exists for any id or serial, as with every other lookup.
     */
    @Override
    public DeviceRecord getDeviceStatus(long deviceId, String serial) {
        return null;
    }
}
