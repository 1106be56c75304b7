package com.brirebex.smarthome.base.entity.http;

/**
 * The state of a WeChat order: pay_status "1" is paid.
 */
public class WxPayResultResponse extends BaseResponse {
    private String pay_status;

    public String getPay_status() {
        return pay_status;
    }
}
