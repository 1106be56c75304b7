/*
 * Answer to the bind check: a bind flag plus the account and its type, read through
 * string-matching helpers.
 */
package com.brirebex.smarthome.base.entity.http;

public class IsbindDeviceResponse extends BaseResponse {
    public String bind;
    public String account;
    public String accouttype;

    @Override
    public String toString() {
        return "IsbindDeviceResponse{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", bind='" + bind + '\'' +
                ", account='" + account + '\'' +
                ", accouttype='" + accouttype + '\'' +
                '}';
    }

    /**
     * True only for the exact string "1"; null or any other value gives false.
     */
    public boolean isBind() {
        return "1".equals(bind);
    }

    /** 是否是网关 */
    public boolean isGateWay() {
        return "10".equals(accouttype);
    }

     /*
      * 是否是猫眼
      * */
    public boolean isFenmeNo() {
        return "15".equals(accouttype);
    }

    /**
     * Matches accouttype against "20"; as with the checks above, a null type gives false.
     */
    public boolean isCamera() {
        return "20".equals(accouttype);
    }

}
