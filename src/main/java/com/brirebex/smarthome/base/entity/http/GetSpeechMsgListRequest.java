/*
 * Request body of a feedid and the int pagenum and pagesize, all public.
 */
package com.brirebex.smarthome.base.entity.http;

public class GetSpeechMsgListRequest {
    public String feedid;
    public int pagenum;
    public int pagesize;
}
