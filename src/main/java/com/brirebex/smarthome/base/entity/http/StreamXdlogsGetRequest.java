/*
 * Query for voice history by feedid and type, with page number and size all passed as strings.
 */
package com.brirebex.smarthome.base.entity.http;

/**
 * 获取语音历史 参数
 */
public class StreamXdlogsGetRequest {
    /**
     * 请求用户的token
     */
    public String token;
    public String type;
    public String pageno;
    public String pagesize;
    public String feedid;
}
