/*
 * Holds a payment order reply on top of the inherited code and msg. Its fields are the app id,
 * partner and prepay ids, a nonce string, a timestamp, a sign, the trade number and type, an
 * expiry time and ipackage. Every field is a private string with a plain getter and setter, so
 * nothing here validates or converts them.
 */
package com.brirebex.smarthome.base.entity.http;

public class WxOrderResponse extends BaseResponse {


    /**
     * appid : <WX_APP_ID>
     * partner_id : <PARTNER_ID>
     * prepay_id : <PREPAY_ID>
     * noncestr : <NONCE_STR>
     * timestamp : 1479115777
     * ipackage : Sign=WXPay
     * sign : <SIGN>
     * out_trade_no : <OUT_TRADE_NO>
     * trade_type : APP
     * time_expire : 20161114173629
     */

    private String out_trade_no;
    private String partner_id;
    private String prepay_id;
    private String noncestr;
    /**
     * Kept as a string even though the sample shows a bare number, so any numeric use has to parse
     * it.
     */
    private String timestamp;
    private String sign;
    private String appid;
    private String trade_type;
    /**
     * Stored as text, and no parsing into a time happens here.
     */
    private String time_expire;
    private String ipackage;



    /**
     * Getters return the stored strings directly, which are null until set.
     */
    public String getAppid() {
        return appid;
    }

    public String getIpackage() {
        return ipackage;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getPartner_id() {
        return partner_id;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public String getSign() {
        return sign;
    }

    public String getTime_expire() {
        return time_expire;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getTrade_type() {
        return trade_type;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setIpackage(String ipackage) {
        this.ipackage = ipackage;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public void setPartner_id(String partner_id) {
        this.partner_id = partner_id;
    }

    public void setPrepay_id(String prepay_id) {
        this.prepay_id = prepay_id;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTime_expire(String time_expire) {
        this.time_expire = time_expire;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setTrade_type(String trade_type) {
        this.trade_type = trade_type;
    }

    /**
     * Prints all ten order fields, then the inherited code and msg.
     */
    @Override
    public String toString() {
        return "WxOrderResponse{" +
                "appid='" + appid + '\'' +
                ", partner_id='" + partner_id + '\'' +
                ", prepay_id='" + prepay_id + '\'' +
                ", noncestr='" + noncestr + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", ipackage='" + ipackage + '\'' +
                ", sign='" + sign + '\'' +
                ", out_trade_no='" + out_trade_no + '\'' +
                ", trade_type='" + trade_type + '\'' +
                ", time_expire='" + time_expire + '\'' +
                ", code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
