/*
 * Holds one shared cache of gateway sub-devices, home list rows and scenes, obtained through
 * getInstance(). The set methods load the cache, the find, filter and is methods scan it linearly,
 * and the update methods edit cached entries in place. No method is synchronized, and the getters
 * hand out the stored lists themselves.
 */
package app.devices;

import android.text.TextUtils;

import com.brirebex.offlinegateway.bean.Device;
import com.brirebex.offlinegateway.bean.SceneListResponse;
import com.brirebex.smarthome.base.model.IDeviceVaildAccessInfo;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.device.uuida.info.BaseUUIDAInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import com.brirebex.smarthome.device.uuida.UUIDA;
import rsd.main.lib.center.adapter.HomeDeviceItemDevice;

public class DeviceManager {
    private static volatile DeviceManager instance;
    /**
     * Filled once in the constructor with each UUIDA constant's uuidAStr. setDevices uses it
     * through isKnownUuida to drop any device whose uuid equals one of these strings.
     */
    private ArrayList<String> uuidStrings = new ArrayList<>();
    /**
     * Replaced by a new list on each setDevices call rather than cleared, so a list obtained
     * earlier from getDeviceInfos keeps the old entries.
     */
    private ArrayList<DeviceUUIDInfo> deviceInfos = new ArrayList<>();
    /**
     * scenes and homeDevices are cleared and refilled in place, so lists returned by their getters
     * reflect later loads.
     */
    private List<SceneListResponse.Scene> scenes = new ArrayList<>();
    private ArrayList<HomeDeviceItemDevice> homeDevices = new ArrayList<>();

    private DeviceManager() {
        UUIDA[] uuidas = UUIDA.values();
        for (UUIDA uuida : uuidas) {
            uuidStrings.add(uuida.uuidAStr);
        }
    }

    /**
     * The inner null check stops two threads that both saw null from each building an instance.
     */
    public static DeviceManager getInstance() {
        if (instance == null) {
            synchronized (DeviceManager.class) {
                if (instance == null) {
                    instance = new DeviceManager();
                }
            }
        }
        return instance;
    }


    /**
     * Nothing is known until setDevices() has run (a gateway with no sub-devices never runs it).
     * Returns null for a null or empty uuid, or when nothing matches.
     */
    public DeviceUUIDInfo findDeviceInfo(String uuid) {
        if (TextUtils.isEmpty(uuid)) {
            return null;
        }
        for (DeviceUUIDInfo deviceInfo : deviceInfos) {
            IDeviceVaildAccessInfo dvai = deviceInfo.deviceInfo;
            if (dvai != null && uuid.equals(dvai.uuid())) {
                return deviceInfo;
            }
        }
        return null;
    }

    /**
     * Same search as findDeviceInfo but skips null entries. setDevices itself never stores a null,
     * because it reads ui.uuidaInfo before adding.
     */
    public DeviceUUIDInfo findDeviceInfoSafe(String uuid) {
        if (TextUtils.isEmpty(uuid)) {
            return null;
        }
        for (DeviceUUIDInfo deviceInfo : deviceInfos) {
            if (deviceInfo == null) {
                continue;
            }
            IDeviceVaildAccessInfo dvai = deviceInfo.deviceInfo;
            if (dvai != null && uuid.equals(dvai.uuid())) {
                return deviceInfo;
            }
        }
        return null;
    }

    /**
     * Returns null, not an empty list, for a null or empty set. For example, set {X} over entries
     * with uuida X, Y, X returns the first and third, in cache order.
     */
    public List<DeviceUUIDInfo> filterDevicesByUuida(Set<UUIDA> set) {
        if (set != null && !set.isEmpty()) {
            List<DeviceUUIDInfo> list = new ArrayList<>();
            for (DeviceUUIDInfo deviceInfo : deviceInfos) {
                if (deviceInfo == null) {
                    continue;
                }
                BaseUUIDAInfo uuIDAInfo = deviceInfo.uuidaInfo;
                if (uuIDAInfo != null) {
                    UUIDA uuid = uuIDAInfo.uuida;
                    if (uuid != null && set.contains(uuid)) {
                        list.add(deviceInfo);
                    }
                }
            }
            return list;
        } else {
            return null;
        }
    }

    /**
     * TextUtils.equals treats two nulls as equal, so a null uuid returns the first row whose uuid
     * is also null.
     */
    public HomeDeviceItemDevice findHomeDevice(String uuid) {
        for (HomeDeviceItemDevice device : homeDevices) {
            if (device != null && TextUtils.equals(device.uuid, uuid)) {
                return device;
            }
        }
        return null;
    }

    public SceneListResponse.Scene findScene(String sceneId) {
        if (TextUtils.isEmpty(sceneId)) {
            return null;
        }
        if (scenes == null || scenes.isEmpty()) {
            return null;
        }

        for (SceneListResponse.Scene scene : scenes) {
            if (TextUtils.equals(sceneId, scene.id)) {
                return scene;
            }
        }
        return null;
    }

    /**
     * Only the first scene with that name counts, and it is a conflict when that scene's id
     * differs from newId. For example, with scene {id 1, name A}, (1, A) gives false because it is
     * the same scene, and (2, A) gives true.
     */
    public boolean isSceneNameConflict(String newId, String name) {
        if (scenes == null || scenes.isEmpty()) {
            return false;
        }
        for (SceneListResponse.Scene scene : scenes) {
            if (TextUtils.equals(scene.name, name)) {
                return !TextUtils.equals(newId, scene.id);
            }
        }
        return false;
    }

    /**
     * Matches on uuidaInfo.uuid, not on deviceInfo.uuid() as the find methods do, and answers with
     * the first match's onLine(). No match gives false.
     */
    public boolean isDeviceOnline(String uuid) {
        if (deviceInfos == null || deviceInfos.isEmpty()) {
            return false;
        }
        for (DeviceUUIDInfo deviceUUIDInfo : deviceInfos) {
            if (TextUtils.equals(deviceUUIDInfo.uuidaInfo.uuid, uuid)) {
                return deviceUUIDInfo.deviceInfo.onLine();
            }
        }
        return false;
    }

    /**
     * homeDevices is copied first. A device is then kept only if it is non-null, its uuid is not a
     * UUIDA string, and it produces a non-null uuidaInfo, which the later lookups rely on.
     */
    public void setDevices(ArrayList<Device> devices, ArrayList<HomeDeviceItemDevice> homeDevices) {
        this.homeDevices.clear();
        this.homeDevices.addAll(homeDevices);
        deviceInfos = new ArrayList<>(devices.size());
        for (Device device : devices) {
            if (device == null) {
                continue;
            }
            if (isKnownUuida(device.uuid)) {
                continue;
            }
            DeviceUUIDInfo ui = device.newDeviceUUIDInfo();
            if (ui.uuidaInfo == null) {
                continue;
            }
            deviceInfos.add(ui);
        }
    }

    public void setHomeDevices(ArrayList<HomeDeviceItemDevice> homeDevices) {
        this.homeDevices.clear();
        this.homeDevices.addAll(homeDevices);
    }

    /**
     * Clearing before the check means a null or empty list empties the cache instead of keeping
     * the previous scenes.
     */
    public void setScenes(List<SceneListResponse.Scene> scenes) {
        this.scenes.clear();
        if (scenes == null || scenes.isEmpty()) {
            return;
        }
        this.scenes.addAll(scenes);
    }

    public void updateDeviceName(String uuid, String name) {
        for (DeviceUUIDInfo deviceInfo : deviceInfos) {
            BaseUUIDAInfo uuIDAInfo = deviceInfo.uuidaInfo;
            if (uuIDAInfo != null && TextUtils.equals(uuIDAInfo.uuid, uuid)) {
                deviceInfo.deviceName = name;
            }
        }
        for (HomeDeviceItemDevice device : homeDevices) {
            if (device == null) {
                continue;
            }
            if (TextUtils.equals(device.uuid, uuid)) {
                device.deviceName = name;
            }
        }
    }

    /**
     * Casts deviceInfo to Device, so matching entries must wrap a Device; any other
     * IDeviceVaildAccessInfo type throws ClassCastException.
     */
    public void updateDeviceStatus(String uuid, String status) {
        for (DeviceUUIDInfo deviceInfo : deviceInfos) {
            BaseUUIDAInfo uuIDAInfo = deviceInfo.uuidaInfo;
            if (uuIDAInfo != null && TextUtils.equals(uuIDAInfo.uuid, uuid)) {
                ((Device) deviceInfo.deviceInfo).status = status;
            }
        }
    }

    public void clearHomeDevices() {
        this.homeDevices.clear();
    }

    public ArrayList<HomeDeviceItemDevice> getHomeDevices() {
        return homeDevices;
    }

    public ArrayList<DeviceUUIDInfo> getDeviceInfos() {
        return deviceInfos;
    }

    public List<SceneListResponse.Scene> getScenes() {
        return scenes;
    }

    public boolean isKnownUuida(String uuid) {
        return uuidStrings.contains(uuid);
    }
}
