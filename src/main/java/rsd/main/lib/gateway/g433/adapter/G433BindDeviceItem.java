/*
 * Holds the display name of one 433 bind-device row.
 */
package rsd.main.lib.gateway.g433.adapter;

public class G433BindDeviceItem {
    public String name;

    public G433BindDeviceItem(String name) {
        this.name = name;
    }
}
