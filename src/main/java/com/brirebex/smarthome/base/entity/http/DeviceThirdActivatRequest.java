/*
 * Holds the fields sent to activate a third-party device. The six-argument constructor fills the
 * core identity fields and leaves mac, the direct user and password pair, and ext1 to ext4 null.
 * The no-argument constructor leaves every field to be assigned directly.
 */
package com.brirebex.smarthome.base.entity.http;

public class DeviceThirdActivatRequest {

    /**
     * Source codes held as ints, while the source field is a String, so these must be converted to
     * text before they are assigned to it.
     */
    public static final int SOURCE_THIRD = 2;
    public static final int SOURCE_HOUSEKEEP = 10;

    /**
     * token : string
     * brand : string
     * model : string
     * device : string
     * uuid : string
     * mac : string
     * source : string
     * directuser : string
     * directpwd : string
     * ext1 : string
     * ext2 : string
     * ext3 : string
     * ext4 : string
     */

    public String token;
    public String brand;
    public String model;
    public String device;
    public String uuid;
    public String mac;
    public String source;
    public String directuser;
    public String directpwd;
    public String ext1;
    public String ext2;
    public String ext3;
    public String ext4;


    public DeviceThirdActivatRequest(String token, String brand, String model, String device, String uuid, String source) {
        this.token = token;
        this.brand = brand;
        this.model = model;
        this.device = device;
        this.uuid = uuid;
        this.source = source;
    }

    public DeviceThirdActivatRequest() {
    }

    /**
     * Lists every field, including null ones, which print as the text null.
     */
    @Override
    public String toString() {
        return "DeviceThirdActivatRequest{" +
                "token='" + token + '\'' +
                ", brand='" + brand + '\'' +
                ", model='" + model + '\'' +
                ", device='" + device + '\'' +
                ", uuid='" + uuid + '\'' +
                ", mac='" + mac + '\'' +
                ", source='" + source + '\'' +
                ", directuser='" + directuser + '\'' +
                ", directpwd='" + directpwd + '\'' +
                ", ext1='" + ext1 + '\'' +
                ", ext2='" + ext2 + '\'' +
                ", ext3='" + ext3 + '\'' +
                ", ext4='" + ext4 + '\'' +
                '}';
    }


}
