// Stand-in for a Wi-Fi device on the home network (the Zigbee gateway in pairing mode, or a Wi-Fi
// device that has just joined by smart-link or Esptouch), not the product's firmware: on a UDP port
// of 127.0.0.1 it answers the frames of the app's device search and bind, framed as
// com.brirebex.smarthome.device.smartconfig.UdpPacket and device.smartconfig.UdpPacketCodec frame
// them (head BB 44, length, flag, command, payload, XOR checksum, tail 44 BB) under the reply flag
// 0x01. Search (command 1, "RSDWIFI:" and a uuid or its type prefix, ":mac" after it when given): a
// device whose uuid starts with it answers its factory info
// "feedId:uuid:mac:brand:device:model:serial:ip:port:gate" (brand, device and model read from its
// uuid; feed id 0 until it is bound). Feed (command 2, "feedId:accessKey:userId"): it keeps its feed
// id and access key and answers "bind success". It is online at the cloud stand-in while it runs.
package cloud;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class LanWifiDevice implements AutoCloseable {

    private final String uuid;
    private final String mac;
    private final DatagramSocket socket;
    private volatile long feedId;
    private volatile String accessKey;

    /** A device with this uuid and mac (no colons), on the network, answering on this port (0: any free one). */
    public LanWifiDevice(String uuid, String mac, int port) throws IOException {
        this.uuid = uuid;
        this.mac = mac;
        socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        AddDevicePaths.online(uuid);
        Thread thread = new Thread(this::answer, "lan-wifi-device");
        thread.setDaemon(true);
        thread.start();
    }

    /** Where the app's search reaches it: "127.0.0.1:port" (the gateway.search setting). */
    public String searchAddress() {
        return "127.0.0.1:" + socket.getLocalPort();
    }

    /** The feed id the app gave it in the bind, 0 before. */
    public long feedId() {
        return feedId;
    }

    private void answer() {
        byte[] buffer = new byte[512];
        while (!socket.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(packet);
                byte[] frame = Arrays.copyOf(packet.getData(), packet.getLength());
                String payload = payload(frame);
                if (payload == null) continue;
                String reply = null;
                if (frame[4] == 1 && payload.startsWith("RSDWIFI:")) {
                    String asked = payload.substring("RSDWIFI:".length()).split(":")[0];
                    if (!asked.isEmpty() && uuid.startsWith(asked)) {
                        reply = feedId + ":" + uuid + ":" + mac + ":" + uuid.substring(1, 4) + ":" + uuid.substring(4, 6)
                                + ":" + uuid.substring(6, 8) + "::127.0.0.1:" + socket.getLocalPort() + ":";
                    }
                } else if (frame[4] == 2) {
                    String[] feed = payload.split(":");
                    if (feed.length == 3 && !feed[1].isEmpty()) {
                        feedId = Long.parseLong(feed[0]);
                        accessKey = feed[1];
                        reply = "bind success";
                    }
                }
                if (reply == null) continue;
                byte[] out = frame(frame[4], reply);
                socket.send(new DatagramPacket(out, out.length, packet.getSocketAddress()));
            } catch (IOException | RuntimeException e) {
                if (!socket.isClosed()) System.err.println("lan wifi device: " + e);
            }
        }
    }

    /** The payload of a well-formed frame from the app (flag 0x81, checksum right), else null. */
    private static String payload(byte[] frame) {
        if (frame.length < 8 || frame[0] != (byte) 0xBB || frame[1] != 0x44
                || frame[frame.length - 2] != 0x44 || frame[frame.length - 1] != (byte) 0xBB
                || frame[3] != (byte) 0x81 || frame[frame.length - 3] != checksum(frame)) {
            return null;
        }
        return new String(frame, 5, frame.length - 8, StandardCharsets.UTF_8);
    }

    private static byte[] frame(byte command, String payload) {
        byte[] data = payload.getBytes(StandardCharsets.UTF_8);
        byte[] frame = new byte[data.length + 8];
        frame[0] = (byte) 0xBB;
        frame[1] = 0x44;
        frame[2] = (byte) frame.length;
        frame[3] = 0x01;
        frame[4] = command;
        System.arraycopy(data, 0, frame, 5, data.length);
        frame[frame.length - 2] = 0x44;
        frame[frame.length - 1] = (byte) 0xBB;
        frame[frame.length - 3] = checksum(frame);
        return frame;
    }

    /** The length byte XOR every byte from the flag to the end of the payload. */
    private static byte checksum(byte[] frame) {
        byte b = frame[2];
        for (int i = 3; i < frame.length - 3; i++) b ^= frame[i];
        return b;
    }

    @Override
    public void close() {
        socket.close();
    }
}
