package app.di;

import com.brirebex.smarthome.base.event.AppDeviceInfoListEvent;
import com.brirebex.smarthome.cateyeplugin.model.BrivaroDevice;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.DeviceRepository;
import com.eltezo.ir.etclass.AIR;

import java.util.Set;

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
}
