package com.brirebex.smarthome.base.entity.http;

/**
 * /device/tablet/activat: the tablet's identity and the signed nonce of the activation.
 */
public class TabletActivatRequest {
    public String uuid;
    public String mac;
    public String model;
    public String brand;
    public String device;
    public String source;
    public String directuser;
    public String directpwd;
    public String ext1;
    public String ext2;
    public String ext3;
    public String nonce;
    public String timestamp;
    public String signature;
}
