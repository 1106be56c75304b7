// Stand-in for the HF (hiflying) smart-link Wi-Fi provisioning SDK (com.hiflying.smartlink; no
// registry serves it; the modules in pairing mode that pick up the broadcast: v7/SmartLinkDevice). A module that has joined the network: its IP and MAC.
package com.hiflying.smartlink;

public class SmartLinkedModule {
    private final String ip;
    private final String mac;

    public SmartLinkedModule(String ip, String mac) {
        this.ip = ip;
        this.mac = mac;
    }

    public String getIp() {
        return ip;
    }

    public String getMac() {
        return mac;
    }

    @Override
    public String toString() {
        return "SmartLinkedModule{ip=" + ip + ", mac=" + mac + "}";
    }
}
