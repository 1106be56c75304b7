/*
 * Response naming a virtual device id; the three-argument constructor passes code and msg up to
 * BaseResponse.
 */
package com.brirebex.smarthome.base.entity.http;

public class DelVirtualDevResponse extends BaseResponse {

    public String virtualId;

    public DelVirtualDevResponse() {
    }

    public DelVirtualDevResponse(String code, String msg, String virtualId) {
        super(code, msg);
        this.virtualId = virtualId;
    }
}
