// Stand-in for the Hikvision Wi-Fi configuration SDK's discovery listener (com.hikvision.wifi; no
// registry serves it): told of cameras found on the network while they are provisioned.
package com.hikvision.wifi.configuration;

public interface DeviceDiscoveryListener {
    void onDeviceFound(DeviceInfo deviceInfo);

    void onDeviceLost(DeviceInfo deviceInfo);

    void onError(String error, int errorCode);
}
