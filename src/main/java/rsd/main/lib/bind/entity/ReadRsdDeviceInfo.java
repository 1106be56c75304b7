/*
 * Gson model holding a device's uuid and MAC, read from JSON fields of the same names, with a
 * toString that prints both quoted.
 */
package rsd.main.lib.bind.entity;

import com.google.gson.annotations.SerializedName;

public class ReadRsdDeviceInfo {
    @SerializedName("uuid")
    public String uuid;
    @SerializedName("mac")
    public String mac;

    @Override
    public String toString() {
        return "ReadRsdDeviceInfo{" +
                "uuid='" + uuid + '\'' +
                ", mac='" + mac + '\'' +
                '}';
    }
}
