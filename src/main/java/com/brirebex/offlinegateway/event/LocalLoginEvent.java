/*
 * Bundles an address, a port kept as text rather than a number, an identifier and a password, each
 * stored unchecked in public fields.
 */
package com.brirebex.offlinegateway.event;

public class LocalLoginEvent {
    public String ip;
    public String port;
    public String uuid;
    public String passWord;

    public LocalLoginEvent(String ip, String port, String uuid, String passWord) {
        this.ip = ip;
        this.port = port;
        this.uuid = uuid;
        this.passWord = passWord;
    }
}
