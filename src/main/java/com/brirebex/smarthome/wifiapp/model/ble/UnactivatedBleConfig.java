package com.brirebex.smarthome.wifiapp.model.ble;

/**
 * A message written to a not yet activated device over BLE, as one JSON line. type "config"
 * carries the Wi-Fi to join (ssid, psk, the device's uuid and the vendor id, either may be empty);
 * "start_replace" announces count stream values, each then sent as "replace" with its name and
 * value, and "end_replace" closes them with the same count. Unset fields stay out of the JSON.
 */
public class UnactivatedBleConfig {

    public String type;
    public String ssid;
    public String psk;
    public String uuid;
    public String vendor;
    public String name;
    public String value;
    public Integer count;

    public UnactivatedBleConfig(String ssid, String psk, String uuid, String vendor) {
        this.type = "config";
        this.ssid = ssid;
        this.psk = psk;
        this.uuid = uuid;
        this.vendor = vendor;
    }

    public UnactivatedBleConfig(String name, String value) {
        this.type = "replace";
        this.name = name;
        this.value = value;
    }

    public UnactivatedBleConfig(int count, boolean end) {
        this.type = end ? "end_replace" : "start_replace";
        this.count = count;
    }
}
