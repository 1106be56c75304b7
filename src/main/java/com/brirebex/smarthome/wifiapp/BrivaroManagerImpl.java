/*
 * Keeps camera device lists per touchId, answers lookups and status queries by device type, and
 * refreshes sessions through the component's session manager, using AppDevicesPresenter as its
 * repository. init creates the singleton and initialises the presenter in the same step, and reset
 * drops the instance and destroys the presenter. Status text is "1" for online, "0" for offline,
 * or DeviceRepository.STATUS_UNKNOWN. handleEvent feeds the repository, then refreshes the session
 * of each device id the repository has cached.
 */
package com.brirebex.smarthome.wifiapp;

import androidx.collection.ArrayMap;
import android.text.TextUtils;

import com.brirebex.smarthome.base.entity.User;
import com.brirebex.smarthome.base.event.DeviceInfoListEvent;
import com.brirebex.smarthome.cateyeplugin.ICVSSUserClient;
import com.brirebex.smarthome.cateyeplugin.event.GetDeviceListEvent;
import com.brirebex.smarthome.cateyeplugin.model.BrivaroDevice;
import com.brirebex.smarthome.device.fenmeno.FenmenoSessionManager;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.device.uuida.UUIDA;
import com.brirebex.smarthome.wifiapp.model.ys.YsDeviceInfo;
import com.brirebex.smarthome.wifiapp.smartcamera.api.DeviceCacheManager;
import com.brirebex.smarthome.wifiapp.smartcamera.connection.CameraConnectionManager;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Eques摄像头类事件处理封装
 */
class BrivaroManagerImpl implements BrivaroManager {

    /**
     * Null until init(). getInstance() then falls back to NullBrivaroManager, so callers never
     * receive null.
     */
    private static BrivaroManager instance;

    /**
     * Filled only by cacheDeviceList; a later list for the same touchId replaces the earlier one,
     * and a null list is stored as is and skipped by both searches.
     */
    private Map<String, List<BrivaroDevice>> devices;

    private WifiAppComponent component;

    private BrivaroManagerImpl(WifiAppComponent wifiAppComponent,
                             String baseUrl, String userId, User user) {
        devices = new ArrayMap<>();
        // Because the presenter is initialised inside the constructor, each init() call also
        // re-initialises it with the new base URL, user id and user.
        AppDevicesPresenter.init(wifiAppComponent, baseUrl, userId, user);
        component = wifiAppComponent;
    }

    static void init(WifiAppComponent wifiAppComponent,
                     String baseUrl, String userId, User user) {
        instance = new BrivaroManagerImpl(wifiAppComponent, baseUrl, userId, user);
    }

    static BrivaroManager getInstance() {
        return instance == null ? NullBrivaroManager.getInstance() : instance;
    }

    static void reset() {
        // From here on getInstance() returns NullBrivaroManager until init() runs again.
        instance = null;
        AppDevicesPresenter.destroy();
    }

    @Override
    public DeviceRepository getRepository() {
        return AppDevicesPresenter.getInstance();
    }

    @Override
    public String getDeviceState(DeviceUUIDInfo deviceInfo) {
        //如果是摄像头，取摄像头状态
        if (deviceInfo == null)
            return DeviceRepository.STATUS_UNKNOWN;
        // ATARW3A1 reads the cached device list, ATARW4A1 and ATARW4A2 go to computeStatus, and
        // any other type, or no uuidaInfo at all, falls through to the repository lookup below.
        if (deviceInfo.uuidaInfo != null) {
            UUIDA uuida = deviceInfo.uuidaInfo.uuida;
            //猫眼
            if (uuida == UUIDA.ATARW3A1) {
                return getStatusText(deviceInfo);
            }
            //IP摄像头
            else if (uuida == UUIDA.ATARW4A1 || uuida == UUIDA.ATARW4A2) {
                return computeStatus(deviceInfo);
            }
        }
        if (deviceInfo.deviceInfo == null)
            return DeviceRepository.STATUS_UNKNOWN;
        //如果从缓冲拿到状态
        DeviceRepository.DeviceRecord record = getRepository().getDeviceStatus(deviceInfo.deviceInfo.feedId(), "onLine");
        // The status text is the name of the record stored under the feed id with the key
        // "onLine"; a missing record gives STATUS_UNKNOWN.
        if (record == null)
            return DeviceRepository.STATUS_UNKNOWN;
        return record.name;
    }

    @Override
    public void handleEvent(DeviceInfoListEvent event) {
        getRepository().onDeviceEvent(event);
        // The repository takes the event before refreshOnlineStatus reads its cached device ids,
        // so that read comes after the update.
        refreshOnlineStatus();
    }

    /**
     * 缓存设备列表
     */
    @Override
    public void cacheDeviceList(GetDeviceListEvent event) {
        // An event without a touchId is ignored, so nothing is ever stored under an empty key.
        if (event == null || TextUtils.isEmpty(event.touchId)) return;
        devices.put(event.touchId, event.devices);
    }

    @Override
    public void stopDevice(String touchId) {
        if (TextUtils.isEmpty(touchId)) return;
        if (component == null) return;
        FenmenoSessionManager deviceManager = component.getDeviceManager();
        if (deviceManager == null) return;
        // Only an existing session is used, unlike refreshDevice's getOrCreateSession; any null
        // along the way ends the call silently, otherwise the session is asked for its device
        // list.
        ICVSSUserClient brivaro = deviceManager.getSession(touchId);
        if (brivaro == null) return;
        brivaro.getDeviceList();
    }

    @Override
    public BrivaroDevice findDeviceByName(String name) {
        if (TextUtils.isEmpty(name)) return null;
        if (devices.isEmpty()) return null;

        // Linear scan of every cached list; the first device whose name equals the argument wins,
        // in the map's iteration order when several touchIds hold the same name.
        for (Map.Entry<String, List<BrivaroDevice>> entry : devices.entrySet()) {
            List<BrivaroDevice> value = entry.getValue();
            if (value == null || value.isEmpty()) continue;
            for (BrivaroDevice device : value) {
                if (name.equals(device.name))
                    return device;
            }
        }
        return null;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean isDeviceOnline(DeviceUUIDInfo deviceInfo) {
        String text = getDeviceState(deviceInfo);
        // Only the exact text "1" counts as online; "0" gives false, and a null state is false too
        // because "1".equals is called on the literal.
        return "1".equals(text);
    }

    public BrivaroDevice findDeviceByUuidInfo(DeviceUUIDInfo deviceInfo) {
        if (deviceInfo == null)
            return null;
        if (deviceInfo.uuidaInfo == null)
            return null;

        // Cat eye devices are matched by the fenmenoBdyName of their UUIDA info.
        String name = deviceInfo.uuidaInfo.fenmenoBdyName();
        return findDeviceByName(name);
    }

    @Override
    public BrivaroDevice findDeviceById(String touchId) {
        if (TextUtils.isEmpty(touchId)) return null;
        if (devices.isEmpty()) return null;

        for (Map.Entry<String, List<BrivaroDevice>> entry : devices.entrySet()) {
            List<BrivaroDevice> value = entry.getValue();
            if (value == null || value.isEmpty()) continue;
            for (BrivaroDevice device : value) {
                // A device cached under several touchIds is returned from whichever list the map
                // yields first.
                if (touchId.equals(device.id))
                    return device;
            }
        }
        return null;
    }

    public String getStatusText(DeviceUUIDInfo deviceInfo) {
        BrivaroDevice device = findDeviceByUuidInfo(deviceInfo);
        // Example: a matched device whose isOnline() is true gives "1"; no name match gives
        // STATUS_UNKNOWN rather than "0".
        return device == null ? DeviceRepository.STATUS_UNKNOWN : (device.isOnline() ? "1" : "0");
    }

    @Override
    public boolean containsDevice(String touchId) {
        // True for any touchId ever passed to cacheDeviceList, even when its stored list was null
        // or empty.
        return devices.containsKey(touchId);
    }

    /**
     * 计算摄像头状态
     */
    public String computeStatus(DeviceUUIDInfo info) {
        if (info == null || info.uuidaInfo == null) return DeviceRepository.STATUS_UNKNOWN;
        UUIDA uuida = info.uuidaInfo.UUIDA();
        if (uuida == null) return "0";

        if (uuida == UUIDA.ATARW4A1) {
            // The cached code maps 0 to STATUS_UNKNOWN, 3 to "1" and every other value to "0"; for
            // example a code of 2 yields "0".
            int status = CameraConnectionManager.getInstance().getCachedStatus(info.uuidaInfo.cameraSnid());
            if (status == 0) {
                return DeviceRepository.STATUS_UNKNOWN;
            } else if (status == 3) {
                return "1";
            } else {
                return "0";
            }
        }

        if (uuida == UUIDA.ATARW4A2) {
            String userId = getRepository().getUserId();
            DeviceCacheManager manager = component.getSmartCameraService();
            String uuid = info.uuidaInfo.uuid();

            if (TextUtils.isEmpty(uuid)) {
                return "0";
            }
            // String.replace removes every occurrence of the prefix, not only a leading one; with
            // a prefix "AB", uuid "AB12" is looked up as "12" under the repository's user id.
            YsDeviceInfo ysInfo = manager.findDeviceInfo(userId, uuid.replace(uuida.prefix, ""));
            if (ysInfo == null || ysInfo.getData() == null) {
                return "0";
            }
            // Only cached info whose data status is 1 reports "1"; missing info, missing data or
            // any other status gives "0".
            return ysInfo.getData().getStatus() == 1 ? "1" : "0";
        }

        return "0"; //不认识这种设备，默认不在线
    }

    /**
     * 刷新cateye设备所有摄像头设备状态
     */
    public void refreshOnlineStatus() {
        Set<String> devices = getRepository().getCachedDeviceIds();
        if (devices == null || devices.isEmpty())
            return;
        for (String deviceId : devices) {
            refreshDevice(deviceId);
        }
    }

    /**
     * 刷新cateye设备列表，重新读取服务器状态
     */
    public void refreshDevice(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) return;
        if (component == null) return;

        FenmenoSessionManager deviceManager = component.getDeviceManager();
        if (deviceManager == null) return;

        // A session is created if none exists; a logged-in session is asked for its device list,
        // otherwise it is only logged in with the component's application, so that pass requests
        // no list.
        ICVSSUserClient brivaro = deviceManager.getOrCreateSession(deviceId);
        if (brivaro == null) return;

        if (brivaro.isLogin()) {
            brivaro.getDeviceList();
        } else {
            brivaro.login(component.getApplication());
        }
    }

}
