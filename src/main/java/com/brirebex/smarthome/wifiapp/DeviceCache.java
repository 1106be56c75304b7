package com.brirebex.smarthome.wifiapp;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import fenmeno.client.UserClient;
import app.di.AppComponent2;
import app.di.DeviceManager;
import app.di.NullDeviceManager;
import events.DeviceListEvent2;
import app.device.helper.DeviceTimerKt;
import app.session.SessionManager;

import com.eltezo.ir.etclass.AIR;
import com.hzy.tvmao.KKACManagerV2;
import com.brirebex.smarthome.base.entity.User;
import com.brirebex.smarthome.base.event.AppDeviceInfoListEvent;
import com.brirebex.smarthome.cateyeplugin.model.BrivaroDevice;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.model.ys.YsDeviceInfo;
import com.brirebex.smarthome.wifiapp.smartcamera.yingshi.YsApiManager;

import java.util.List;
import java.util.Map;
import java.util.Set;

import com.brirebex.smarthome.device.uuida.UUIDA;

/**
 * In-memory cache of cat-eye device lists per group and of AIR objects per device key; nothing is
 * persisted, and all of it is lost with the instance.
 */
class DeviceCache implements DeviceManager {

    /**
     * Keyed by groupId. A new event for the same group replaces the whole list, and the stored
     * list may be null.
     */
    private Map<String, List<BrivaroDevice>> devicesByGroup = new ArrayMap<>();

    private Map<String, Map<String, KKACManagerV2>> kkacManagers = new ArrayMap<>();
    private Map<String, Map<String, AIR>> airConditioners = new ArrayMap<>();

    /**
     * Stays null until init; getInstance then hands out NullDeviceManager, so callers never
     * receive null.
     */
    private static DeviceManager instance = null;

    private AppComponent2 session;

    private DeviceCache(AppComponent2 session, String username, String pwd, User userInfo) {

        // Sets up the shared presenter that getIrManager returns; every method that reads statuses
        // or ids depends on it.
        AppDevicesPresenter.init(session, username, pwd, userInfo);

        this.session = session;

    }

    static DeviceManager getInstance() {
        if (instance == null) {
            return NullDeviceManager.getInstance();
        }
        return instance;
    }

    static void init(AppComponent2 session, String username, String pwd, User userInfo) {

        // Replaces any existing instance; sessions of the previous one are logged out only through
        // release().
        instance = new DeviceCache(session, username, pwd, userInfo);
    }

    //释放数据
    static void release() {

        if (instance != null) {

            // Runs while the instance still holds its session, before both the instance and the
            // presenter are cleared.
            instance.updateDeviceIds(null);

        }

        instance = null;

        AppDevicesPresenter.clearInstance();
    }

    @Override
    public boolean hasDevice(String userId) {

        // True whenever a list was stored for that id, even an empty or null one.
        return devicesByGroup.containsKey(userId);
    }

    @Override
    public BrivaroDevice getBrivaroDevice(String bdyName) {

        if (TextUtils.isEmpty(bdyName)) {
            return null;
        }

        if (devicesByGroup.isEmpty()) {
            return null;
        }

        // Linear scan of all groups; the first name match wins, so a name repeated across groups
        // resolves to whichever group the map yields first.
        for (Map.Entry<String, List<BrivaroDevice>> entry : devicesByGroup.entrySet()) {

            List<BrivaroDevice> devices = entry.getValue();

            if (devices == null || devices.isEmpty()) {
                continue;
            }

            for (BrivaroDevice device : devices) {
                if (bdyName.equals(device.name)) {
                    return device;
                }
            }
        }
        return null;
    }

    @Override
    public BrivaroDevice findDevice(String bid) {

        if (TextUtils.isEmpty(bid)) {
            return null;
        }

        if (devicesByGroup.isEmpty()) {
            return null;
        }

        for (Map.Entry<String, List<BrivaroDevice>> entry : devicesByGroup.entrySet()) {

            List<BrivaroDevice> devices = entry.getValue();

            if (devices == null || devices.isEmpty()) {
                continue;
            }

            for (BrivaroDevice device : devices) {

                if (bid.equals(device.bid)) {
                    return device;
                }

            }
        }
        return null;
    }

    /**
     * 设备列表改变，更新到缓存
     */
    @Override
    public void onDeviceListChanged(AppDeviceInfoListEvent event) {

        // The presenter takes the new list first so that refreshAll reads the updated ids.
        getIrManager().handleDeviceList(event);

        //再次刷新所有的设备
        refreshAll();
    }

    @Override
    public DeviceRepository getIrManager() {
        return AppDevicesPresenter.getInstance();
    }

    @Override
    public void updateDeviceIds(Set<String> ids) {

        if (session == null) return;

        SessionManager ss = session.getAppServices();

        if (ss == null) return;

        // Every session whose key is not in ids is removed, logged out if logged in, and released;
        // sessions whose keys are in ids are kept.
        Set<String> removed = ss.keysExcept(ids);

        if (removed != null && !removed.isEmpty()) {

            for (String id : removed) {

                UserClient client = ss.removeSession(id);

                if (client != null) {

                    if (client.isLoggedIn()) {
                        client.logOut();
                    }

                    //同时释放掉
                    client.release();
                }

            }

        }

    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public boolean isDeviceOnline(DeviceUUIDInfo deviceUUIDInfo) {
        // Only "1" counts as online; "0" and the null DEFAULT_STATUS both count as offline.
        return "1".equals(getDeviceStatus(deviceUUIDInfo));
    }

    @Override
    public AIR getAir(String deviceKey, String deviceId) {

        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(deviceKey)) {
            return null;
        }

        // Two-level lookup: device key, then deviceId; a missing level gives null.
        Map<String, AIR> deviceOfAir = airConditioners.get(deviceKey);

        if (deviceOfAir == null) {
            return null;
        }

        return deviceOfAir.get(deviceId);
    }

    @Override
    public void setDeviceListener(DeviceListEvent2 event) {

        if (event == null || TextUtils.isEmpty(event.groupId)) {
            return;
        }

        devicesByGroup.put(event.groupId, event.devices);
    }

    /**
     * 非持久化设置，清空缓存后需要重新设置
     */
    @Override
    public void saveAir(String deviceToken, String deviceId, AIR air) {

        if (air == null || TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(deviceToken)) {
            return;
        }

        // Storing the same deviceId again under one token overwrites the earlier AIR.
        Map<String, AIR> deviceOfAir = airConditioners.get(deviceToken);

        if (deviceOfAir == null) {

            deviceOfAir = new ArrayMap<>();

            deviceOfAir.put(deviceId, air);

            airConditioners.put(deviceToken, deviceOfAir);

        } else {
            deviceOfAir.put(deviceId, air);
        }
    }

    @Override
    public void renameDevice(String bdyName, String deviceName) {

        if (TextUtils.isEmpty(bdyName)) {
            return;
        }

        if (session == null) return;

        SessionManager ss = session.getAppServices();

        if (ss == null) return;

        // Unlike removeDevice, this may create a session for bdyName; nothing is sent unless that
        // session is already logged in.
        UserClient client = ss.getOrCreate(bdyName);

        if (client == null) return;

        if (client.isLoggedIn()) {
            client.delDevice(deviceName);
        }
    }

    @Override
    public void removeDevice(String bdyName) {

        if (TextUtils.isEmpty(bdyName)) {
            return;
        }

        if (session == null) return;

        SessionManager ss = session.getAppServices();

        if (ss == null) return;

        UserClient client = ss.getSession(bdyName);

        if (client == null) return;

        // Only asks an existing session for a fresh device list; nothing is removed from the
        // caches here.
        client.getDeviceList();

    }

    public void refreshDevice(String bdyName) {

        if (TextUtils.isEmpty(bdyName)) {
            return;
        }

        if (session == null) return;

        SessionManager ss = session.getAppServices();

        if (ss == null) return;

        UserClient client = ss.getOrCreate(bdyName);

        if (client == null) return;

        // A logged-in session is asked for its device list; otherwise it is logged in first.
        if (client.isLoggedIn()) {
            client.getDeviceList();
        } else {
            client.login(session.getApplication());
        }


    }

    public void refreshAll() {

        Set<String> wifiActiveIds = getIrManager().getDeviceIds();

        // Stale sessions are pruned before refreshDevice runs, since refreshDevice creates
        // sessions through getOrCreate. With null or empty ids the pruning still runs.
        updateDeviceIds(wifiActiveIds);

        if (wifiActiveIds == null || wifiActiveIds.isEmpty()) {
            return;
        }

        for (String wifiActiveId : wifiActiveIds) {
            refreshDevice(wifiActiveId);
        }
    }



    public String getYsStatus(DeviceUUIDInfo deviceUUIDInfo) {

        if (deviceUUIDInfo == null || deviceUUIDInfo.uuidaInfo == null) {
            return DeviceRepository.DEFAULT_STATUS;
        }

        UUIDA uuid = deviceUUIDInfo.getUUIDA();

        // A missing UUIDA gives "0", whereas a missing info object gives DEFAULT_STATUS (null).
        if (uuid == null) {
            return "0";
        }

        // Only these four types are queried; every other type reports "0".
        if (uuid == UUIDA.ATARW4A2 ||
                uuid == UUIDA.ATARW4A3 ||
                uuid == UUIDA.ATARW4A5 ||
                uuid == UUIDA.ATARW4A6) {

        } else {
            return "0";
        }

        String userId = getIrManager().getCurrentUserId();

        YsApiManager ysApiManager = session.getYsApiManager();

        String uuida = deviceUUIDInfo.uuidaInfo.uuid();

        if (uuida == null || TextUtils.isEmpty(uuida)) {
            return "0";
        }

        // Removes the type prefix uuid.uuidAStr from the full uuid, leaving the part passed to
        // getEZDeviceInfo.
        uuida = uuida.replace(uuid.uuidAStr, "");

        YsDeviceInfo info = ysApiManager.getEZDeviceInfo(userId, uuida);

        // "1" only when the returned status is exactly 1; a missing info or data object gives "0".
        return (info != null
                && info.getData() != null
                && info.getData().getStatus() == 1) ? "1" : "0";

    }

    public String getBrivaroStatus(DeviceUUIDInfo deviceUUIDInfo) {

        BrivaroDevice device = findBrivaroDevice(deviceUUIDInfo);

        if (device == null) {
            return DeviceRepository.DEFAULT_STATUS;
        }

        // A known device maps to "1" or "0"; an unmatched one gives DEFAULT_STATUS.
        return device.isOnline() ? "1" : "0";
    }

    public BrivaroDevice findBrivaroDevice(DeviceUUIDInfo deviceUUIDInfo) {

        BrivaroDevice brivaroDevice = null;

        if (deviceUUIDInfo != null && deviceUUIDInfo.uuidaInfo != null) {

            //BDYname 关联设备
            String bdyName = deviceUUIDInfo.uuidaInfo.fenmenoBdyName();

            brivaroDevice = getBrivaroDevice(bdyName);

        }

        return brivaroDevice;
    }

    public String getDeviceStatus(DeviceUUIDInfo deviceUUIDInfo) {

        if (deviceUUIDInfo == null) {
            return DeviceRepository.DEFAULT_STATUS;
        }

        if (deviceUUIDInfo.uuidaInfo != null) {

            UUIDA uuid = deviceUUIDInfo.uuidaInfo.uuida;

            //如果是猫眼，走猫眼状态判断
            if (uuid == UUIDA.ATARW3A1 || uuid == UUIDA.ATARW3A2) {
                return getBrivaroStatus(deviceUUIDInfo);
            } else if (DeviceTimerKt.isW4Series(uuid)) {
                return getYsStatus(deviceUUIDInfo);
            } else if (uuid == UUIDA.ATARQQAA || uuid == UUIDA.ATARTQA1) {
                //返回可用
                return "1";
            }

        }

        //第二步走正常逻辑
        if (deviceUUIDInfo.deviceInfo == null) {
            return DeviceRepository.DEFAULT_STATUS;
        }

        DeviceRepository manager = getIrManager();
        // Returns the stored "onLine" value as is, for example "1", or null when the property is
        // absent.
        DeviceRepository.PropertyValue item = manager.getStatusValue(deviceUUIDInfo.deviceInfo.feedId(), "onLine");

        if (item == null) {
            return DeviceRepository.DEFAULT_STATUS;
        }

        return item.value;

    }


}
