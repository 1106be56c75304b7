/*
 * Pairs a path string with a dataKey string, both set by the constructor and left public.
 */
package com.brirebex.smarthome.wifiapp.model.http;

public class CskGenModel {

    public String path;
    public String dataKey;

    public CskGenModel(String path, String dataKey) {
        this.path = path;
        this.dataKey = dataKey;
    }
}
