package com.brirebex.offlinegateway.bean;

/**
 * 搜索到的网关信息
 */

public class GatewaySearchInfo {

    public long feedId;                 //feed id
    public String uuid;                 //设备 id
    public String mac;                  //设备 mac
    public String brand;                //设备 brand
    public String device;               //设备 device
    public String model;                //设备 model
    public String serial;               //设备 serial
    public String ip;                   //设备 ip
    public String port;                 //设备 port
    public String gate;                 //网关 uuid

    /**
     * Same field layout as FactoryInfo. Values are stored as given, with no trimming, parsing or
     * check of feedId.
     */
    public GatewaySearchInfo(long feedId, String uuid, String mac, String brand, String device, String model, String serial, String ip, String port, String gate) {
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
