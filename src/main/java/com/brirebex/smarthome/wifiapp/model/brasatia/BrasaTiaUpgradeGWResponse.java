package com.brirebex.smarthome.wifiapp.model.brasatia;

/**
 * The answer to a gateway upgrade request: code 1 is success.
 */
public class BrasaTiaUpgradeGWResponse {
    public int code;
    public String msg;
}
