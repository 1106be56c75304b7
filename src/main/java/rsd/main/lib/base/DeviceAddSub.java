/*
 * A DeviceAdd list entry carrying a uuida and a name; the constructor takes uuida first.
 */
package rsd.main.lib.base;

public class DeviceAddSub implements DeviceAddItem {
    public String name;
    public String uuida;

    public DeviceAddSub(String uuida, String name) {
        this.uuida = uuida;
        this.name = name;
    }
}
