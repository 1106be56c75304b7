// Stand-in for a Wi-Fi device in smart-config pairing mode, not the product's firmware: it hears
// the Wi-Fi name and password SmartConfigClient broadcasts; when they are those of the network it
// can see, it joins it, reaches the cloud (online there) and tells the phone where it is: a UDP
// datagram {port, hostName, mac, ip} to the phone's port 10255 on this machine.
package com.iflytek.smartconfig.client;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

import cloud.AddDevicePaths;

public class SmartConfigDevice implements AutoCloseable {

    static final int PHONE_PORT = 10255;

    private final String uuid;
    private final String mac;
    private final String networkSsid;
    private final String networkPsk;
    private volatile boolean joined;

    /** A device with this uuid and mac, in pairing mode, in reach of networkSsid / networkPsk. */
    public SmartConfigDevice(String uuid, String mac, String networkSsid, String networkPsk) {
        this.uuid = uuid;
        this.mac = mac;
        this.networkSsid = networkSsid;
        this.networkPsk = networkPsk;
        SmartConfigClient.listening.add(this);
    }

    void hear(String ssid, String password) {
        if (joined || !networkSsid.equals(ssid) || !networkPsk.equals(password)) return;
        joined = true;
        AddDevicePaths.online(uuid);
        try (DatagramSocket socket = new DatagramSocket()) {
            JSONObject where = new JSONObject();
            where.put("port", 38899);
            where.put("hostName", uuid);
            where.put("mac", mac);
            where.put("ip", "127.0.0.1");
            byte[] data = where.toString().getBytes(StandardCharsets.UTF_8);
            socket.send(new DatagramPacket(data, data.length, InetAddress.getLoopbackAddress(), PHONE_PORT));
        } catch (IOException | JSONException e) {
            System.err.println("smart-config device: " + e);
        }
    }

    @Override
    public void close() {
        SmartConfigClient.listening.remove(this);
    }
}
