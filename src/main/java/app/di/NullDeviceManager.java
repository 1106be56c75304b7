/*
 * Null-object DeviceManager: its overridden queries answer false, null or an empty list, its
 * updates are dropped, and executeScene reports a failure. It holds no state, so one shared
 * instance, handed out typed as the interface, serves every caller.
 */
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
 * The device manager while nobody is logged in: it knows no device and keeps nothing.
 */
public final class NullDeviceManager implements DeviceManager {
    private static final NullDeviceManager INSTANCE = new NullDeviceManager();

    private NullDeviceManager() {}

    public static DeviceManager getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean hasDevice(String userId) {
        return false;
    }

    @Override
    public BrivaroDevice getBrivaroDevice(String bdyName) {
        return null;
    }

    @Override
    public BrivaroDevice findDevice(String bid) {
        return null;
    }

    @Override
    public void onDeviceListChanged(AppDeviceInfoListEvent event) {
    }

    @Override
    public DeviceRepository getIrManager() {
        return null;
    }

    @Override
    public List<DeviceUUIDInfo> getDeviceUuidInfos() {
        // Overrides the interface default, which would read the repository from getIrManager; that
        // is null here, so the empty list is returned directly. The list is immutable.
        return java.util.Collections.emptyList();
    }

    @Override
    public void updateDeviceIds(Set<String> ids) {
    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public boolean isDeviceOnline(DeviceUUIDInfo deviceUUIDInfo) {
        // isOnline, isConnected and isDeviceAvailable forward to this method, so they also answer
        // false.
        return false;
    }

    @Override
    public AIR getAir(String deviceKey, String deviceId) {
        return null;
    }

    @Override
    public void setDeviceListener(DeviceListEvent2 event) {
    }

    @Override
    public void saveAir(String deviceToken, String deviceId, AIR air) {
    }

    @Override
    public void renameDevice(String bdyName, String deviceName) {
    }

    @Override
    public void removeDevice(String bdyName) {
    }

    @Override
    public void putScenes(String userId, List<SceneListResponse.Scene> scenes) {
    }

    /**
     * Nobody is logged in, so the scene is not run.
     */
    @Override
    public void executeScene(String sceneId, Action1<SceneControlResponse> onResponse, Action1<Throwable> onError) {
        // The error callback runs at once on the calling thread, and onResponse is never called.
        onError.call(new IllegalStateException("not logged in"));
    }

    @Override
    public void removeLocalDevice(String directUser, String mac) {
    }
}
