/*
 * Builds a signed tablet login body. The constructor draws a nonce, stamps the current time and
 * signs both, then stores feedid and accesskey as given.
 */
package com.brirebex.smarthome.base.entity.http;

import java.util.UUID;

import app.json.Md5Util;

public class TabletLoginRequest {

    /**
     * 签名
     * 字符串 md5(md5(nonce) + timestamp)。
     */
    public String signature;

    /**
     * 时间戳
     * 字符串 当前时间离1970年1月1日凌晨的毫秒数。
     */
    public String timestamp;

    /**
     * 随机字符串
     * 字符串
     */
    public String nonce;

    /**
     * 当前平板的唯一标识
     * 字符串
     */
    public String feedid;

    /**
     * 模块的标记，用于进行私钥的区分。
     * 字符串
     */
    public String accesskey;

    public TabletLoginRequest(String feedid, String accesskey) {

        //随机字符串取随机UUID的md5
        this.nonce = Md5Util.md5Hex(UUID.randomUUID().toString());
        this.timestamp = String.valueOf(System.currentTimeMillis());
        // Must run after nonce and timestamp are set. The digest of the nonce and the millisecond
        // timestamp digits are joined with no separator and then hashed again, so each instance
        // gets a fresh signature.
        this.signature = Md5Util.md5Hex(Md5Util.md5Hex(nonce) + timestamp);

        this.feedid = feedid;
        this.accesskey = accesskey;
    }

    @Override
    public String toString() {
        return "TabletLoginRequest{" +
                "signature='" + signature + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", nonce='" + nonce + '\'' +
                ", feedid='" + feedid + '\'' +
                ", accesskey='" + accesskey + '\'' +
                '}';
    }
}
