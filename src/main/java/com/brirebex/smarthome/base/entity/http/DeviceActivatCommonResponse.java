/*
 * Sets a common shape for device activation replies: subclasses supply the feed id, id, access key
 * and a printable result, and toString builds its text from getResultStr.
 */
package com.brirebex.smarthome.base.entity.http;

public abstract class DeviceActivatCommonResponse extends BaseResponse {

    @Override
    public String toString() {
        return "DeviceActivatResponse{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", result=" + getResultStr() +
                '}';
    }

    public abstract long getFeed_id();

    public abstract String getId();

    public abstract String getAccessKey();

    @Override
    public boolean isSuccess() {
        return "0000".equals(code);
    }

    protected abstract String getResultStr();
}
