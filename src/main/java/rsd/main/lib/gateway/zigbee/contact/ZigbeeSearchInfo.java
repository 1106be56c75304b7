/*
 * Plain mutable record for one device found by a Zigbee search. The constructor takes all ten
 * values in a fixed positional order, so callers must keep the string arguments in the same
 * sequence as the fields. It is the element type of the search result list and the input to
 * startBind.
 */
package rsd.main.lib.gateway.zigbee.contact;

public class ZigbeeSearchInfo {

    public long feedId;
    public String uuid;
    public String mac;
    public String brand;
    public String device;
    public String model;
    public String serial;
    public String ip;
    public String port;
    public String gate;


    public ZigbeeSearchInfo(long feedId, String uuid, String mac, String brand, String device, String model, String serial, String ip, String port, String gate) {
        this.feedId = feedId;
        this.uuid = uuid;
        this.mac = mac;
        this.brand = brand;
        this.device = device;
        this.model = model;
        this.serial = serial;
        this.ip = ip;
        this.port = port;
        this.gate = gate;
    }
}
