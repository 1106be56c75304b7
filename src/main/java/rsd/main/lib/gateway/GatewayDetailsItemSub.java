/*
 * Mutable grid entry: icon resource, display name, uuid for lookup and navigation, and deviceId
 * for rename and unbind matching.
 */
package rsd.main.lib.gateway;

public class GatewayDetailsItemSub {

    public int icon;
    public String name;
    public String uuid;
    public String deviceId;


    public GatewayDetailsItemSub(int icon, String name, String uuid, String deviceId) {
        this.icon = icon;
        this.name = name;
        this.uuid = uuid;
        this.deviceId = deviceId;
    }
}
