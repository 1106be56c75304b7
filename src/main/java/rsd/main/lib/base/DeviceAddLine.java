/*
 * A DeviceAdd list entry that carries only a name.
 */
package rsd.main.lib.base;

public class DeviceAddLine implements DeviceAddItem {
    public String name;

    public DeviceAddLine(String name) {
        this.name = name;
    }
}
