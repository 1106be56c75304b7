// Stand-in for a Wi-Fi device in pairing mode (SoftAP), not the product's firmware: the TCP peer
// the app reaches over the device's hotspot (port 2019; the app's "softap.host" setting points its
// fixed address at 127.0.0.1). It reads the home network the app sends as JSON (ssid, psk, uuid),
// answers with its own uuid and mac, and joins that network: when ssid and password are those of
// the network it can see, it reaches the cloud and is online there.
package cloud;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class SoftApDevice implements AutoCloseable {

    public static final int PORT = 2019;

    private final String uuid;
    private final String mac;
    private final String networkSsid;
    private final String networkPsk;
    private final ServerSocket server;
    private volatile JsonObject received;

    /** A device with this uuid and mac, in reach of the network networkSsid / networkPsk. */
    public SoftApDevice(String uuid, String mac, String networkSsid, String networkPsk) throws IOException {
        this.uuid = uuid;
        this.mac = mac;
        this.networkSsid = networkSsid;
        this.networkPsk = networkPsk;
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT));
        Thread accept = new Thread(this::serve, "softap-device");
        accept.setDaemon(true);
        accept.start();
    }

    /** What the app sent last (ssid, psk, uuid), or null. */
    public JsonObject received() {
        return received;
    }

    private void serve() {
        while (!server.isClosed()) {
            try (Socket socket = server.accept()) {
                InputStream in = socket.getInputStream();
                byte[] buffer = new byte[1024];
                int count = in.read(buffer);
                if (count <= 0) continue;
                JsonObject wifi = new Gson().fromJson(new String(buffer, 0, count, StandardCharsets.UTF_8), JsonObject.class);
                received = wifi;
                JsonObject answer = new JsonObject();
                answer.addProperty("uuid", uuid);
                answer.addProperty("mac", mac);
                OutputStream out = socket.getOutputStream();
                out.write(answer.toString().getBytes(StandardCharsets.UTF_8));
                out.flush();
                if (networkSsid.equals(text(wifi, "ssid")) && networkPsk.equals(text(wifi, "psk"))) {
                    AddDevicePaths.online(uuid);
                }
            } catch (IOException | RuntimeException e) {
                if (!server.isClosed()) System.err.println("softap device: " + e);
            }
        }
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    @Override
    public void close() throws IOException {
        server.close();
    }
}
