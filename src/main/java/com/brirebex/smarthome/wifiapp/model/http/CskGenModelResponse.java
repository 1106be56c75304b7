/*
 * Holds a reply's path, numeric code, message and dataKey, all left at their defaults until filled
 * in.
 */
package com.brirebex.smarthome.wifiapp.model.http;

public class CskGenModelResponse {

    public String path;
    public int code;
    public String msg;
    public String dataKey;
}
