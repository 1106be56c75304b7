package app.di;

import com.brirebex.smarthome.base.event.AppDeviceInfoListEvent;
import com.brirebex.smarthome.cateyeplugin.model.BrivaroDevice;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.DeviceRepository;
import com.eltezo.ir.etclass.AIR;

import com.brirebex.smarthome.base.entity.http.SceneControlResponse;
import com.brirebex.smarthome.base.entity.http.SceneListResponse;

import java.util.List;
import java.util.Set;

import rx.functions.Action1;

import events.DeviceListEvent2;

/**
 * The logged-in account's devices: cat-eye devices per group, the device repository, and the air
 * conditioner states kept in memory.
 */
public interface DeviceManager {

    boolean hasDevice(String userId);

    BrivaroDevice getBrivaroDevice(String bdyName);

    BrivaroDevice findDevice(String bid);

    void onDeviceListChanged(AppDeviceInfoListEvent event);

    DeviceRepository getIrManager();

    void updateDeviceIds(Set<String> ids);

    /**
     * False until an account is logged in.
     */
    boolean isAvailable();

    boolean isDeviceOnline(DeviceUUIDInfo deviceUUIDInfo);

    AIR getAir(String deviceKey, String deviceId);

    void setDeviceListener(DeviceListEvent2 event);

    void saveAir(String deviceToken, String deviceId, AIR air);

    void renameDevice(String bdyName, String deviceName);

    void removeDevice(String bdyName);

    /**
     * Keeps the account's scene list, as the scene tab last loaded it.
     */
    void putScenes(String userId, List<SceneListResponse.Scene> scenes);

    /**
     * Runs a scene on the server; the answer or the failure comes back on the main thread.
     */
    void executeScene(String sceneId, Action1<SceneControlResponse> onResponse, Action1<Throwable> onError);

    /**
     * Deletes a cat-eye device (by its mac) from the cat-eye account it is bound under.
     */
    void removeLocalDevice(String directUser, String mac);

    // The names the screens call, joined to the members above.

    default boolean isOnline(DeviceUUIDInfo deviceUUIDInfo) {
        return isDeviceOnline(deviceUUIDInfo);
    }

    default boolean isConnected(DeviceUUIDInfo deviceUUIDInfo) {
        return isDeviceOnline(deviceUUIDInfo);
    }

    default boolean isDeviceAvailable(DeviceUUIDInfo deviceUUIDInfo) {
        return isDeviceOnline(deviceUUIDInfo);
    }

    default BrivaroDevice findDeviceByName(String bdyName) {
        return getBrivaroDevice(bdyName);
    }

    default DeviceRepository.DeviceRecord getDeviceStatus(long feedId, String key) {
        return getIrManager().getDeviceStatus(feedId, key);
    }

    default DeviceUUIDInfo getDeviceUUIDInfo(String uuid) {
        return getIrManager().getDeviceByAddress(uuid);
    }

    default DeviceUUIDInfo getUUIDInfo(String uuid) {
        return getIrManager().getDeviceByAddress(uuid);
    }

    default List<DeviceUUIDInfo> getDeviceUuidInfos() {
        return getIrManager().getDevices();
    }
}
