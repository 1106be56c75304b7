package com.brirebex.smarthome.base.entity.http;

/**
 * 设备激活登录token刷新
 */
public class DeviceActivatModifyRequest {

/**
  * token: 用户令牌
  *deviceid: “”
  *directuser: “”
  *directpwd: “”
  *ext1
  *ext2
  *ext3
  */
    public String token;
    public String deviceid;
    public String directuser;
    public String directpwd;
    public String ext1;
    public String ext2;
    public String ext3;
    public String ext4;


    /**
     * @param token input
     * @param deviceid input
     * @param ext4 共享码
     */
    public DeviceActivatModifyRequest(String token, String deviceid, String ext4) {
        this.token = token;
        this.deviceid = deviceid;
        this.ext4 = ext4;
    }

    /**
     * @param token input
     * @param deviceid input
     * @param directuser input
     * @param directpwd input
     */
    public DeviceActivatModifyRequest(String token, String deviceid, String directuser, String directpwd) {
        this.directpwd = directpwd;
        this.directuser = directuser;
        this.deviceid = deviceid;
        this.token = token;
    }

    public DeviceActivatModifyRequest() {
    }
}
