// Stand-in for the Hikvision Wi-Fi configuration SDK's found-device record (com.hikvision.wifi; no
// registry serves it): the camera's serial and how far it has come (on Wi-Fi, on the platform,
// reported), the states the app reads by name.
package com.hikvision.wifi.configuration;

public class DeviceInfo {

    public enum State {
        WIFI, PLAT, REPORT
    }

    private final String serialNo;
    private final State state;

    public DeviceInfo(String serialNo, State state) {
        this.serialNo = serialNo;
        this.state = state;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public State getState() {
        return state;
    }

    @Override
    public String toString() {
        return "DeviceInfo{serialNo=" + serialNo + ", state=" + state + "}";
    }
}
