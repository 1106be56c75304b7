package rsd.main.lib.bind.entity;

import android.os.Bundle;

import com.google.gson.annotations.SerializedName;

/**
 * The home network a device is to join, sent to it as JSON (ssid, psk, uuid) over its hotspot or
 * BLE; uuid may be empty.
 */
public class SendWifiInfo {
    @SerializedName("ssid")
    public String ssid;
    @SerializedName("psk")
    public String psk;
    @SerializedName("uuid")
    public String uuid;

    public SendWifiInfo(String ssid, String psk, String uuid) {
        this.ssid = ssid;
        this.psk = psk;
        this.uuid = uuid;
    }

    /** Puts the parts in a fragment's arguments, from which {@link #from} rebuilds it. */
    public void putIn(Bundle args) {
        args.putString("ssid", ssid);
        args.putString("psk", psk);
        args.putString("sendUuid", uuid);
    }

    public static SendWifiInfo from(Bundle args) {
        return new SendWifiInfo(args.getString("ssid"), args.getString("psk"), args.getString("sendUuid"));
    }
}
