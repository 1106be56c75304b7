// Stand-in for the LAN gateway (the smart control centre the offline screens talk to). Not the
// product's code: a plain device on 127.0.0.1 that answers the search datagram (framed as
// wifi.payload.WifiPayloadEncoder frames it, answered with its factory info
// "feedId:uuid:mac:brand:device:model:serial:ip:port:gate" under reply flag 0x01, type 0x03) and
// speaks the TCP frames of gateway.net.FrameCodec (a 14-byte header ending in the little-endian
// body length, then a JSON body): log-in 2001 -> 200 / 201, device list 2005 -> 205, snapshot
// 2006 -> 206, versions or a sub-device's key names 2010 -> 210, names in use 2020 -> 220, naming a
// key (or, on the gateway's own uuid, renaming the gateway by its _major_name) 2007 -> 207 and
// 210, scene list 2015 -> 215, run scene 2017 -> 217 (its actions set
// the streams, each reported 204), delete scene 2013 -> 213, control 1002 -> status report 204
// (on the gateway itself: joinnetwork1 lets the sub-devices in pairing mode join, deldevice1
// removes one; each answered with the new device list 205; its other streams, the clock's among
// them, are kept and reported 204). The hub reports its own readings (temperature1, humidity1) as a
// sub-device does: kept with its streams (snapshot 206) and reported 204.
// Its password, sub-devices with their streams, and scenes are kept in memory.
package gateway;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GatewayStub {

    /** One sub-device joined to the gateway: its streams by id. */
    static class Sub {
        final String uuid;
        String name;
        final String feedId;
        final Map<String, String> streams = new LinkedHashMap<>();
        /** The names given to its keys, by stream id. */
        final Map<String, String> aliases = new LinkedHashMap<>();

        Sub(String uuid, String name, String feedId) {
            this.uuid = uuid;
            this.name = name;
            this.feedId = feedId;
        }
    }

    private final String uuid;
    /** Its own name, as the device list gives it; the app renames it (2007, _major_name on its uuid). */
    private String name;
    private final String password;
    private final Map<String, Sub> subs = new LinkedHashMap<>();
    /** Sub-devices put in pairing mode (by the user's button), joining at the next joinnetwork1. */
    private final List<Sub> pairing = new ArrayList<>();
    private final List<JsonObject> scenes = new ArrayList<>();
    private final Map<String, String[]> sceneActions = new LinkedHashMap<>();
    /** The gateway's own streams: its clock (clock_time1), backlight and the like. */
    private final Map<String, String> own = new LinkedHashMap<>();
    private final List<Socket> clients = new ArrayList<>();
    private final DatagramSocket udp;
    private final ServerSocket tcp;
    private volatile boolean running = true;
    private int nextId = 100;

    private GatewayStub(String uuid, String name, String password) throws IOException {
        this.uuid = uuid;
        this.name = name;
        this.password = password;
        InetAddress local = InetAddress.getByName("127.0.0.1");
        udp = new DatagramSocket(new InetSocketAddress(local, 0));
        tcp = new ServerSocket(0, 5, local);
        thread("gateway-udp", this::answerSearches);
        thread("gateway-tcp", this::accept);
    }

    /** A gateway with this uuid (a gateway UUIDA and its serial), name and log-in password. */
    public static GatewayStub start(String uuid, String name, String password) throws IOException {
        return new GatewayStub(uuid, name, password);
    }

    /** Where the search datagram goes: "127.0.0.1:port". */
    public String searchAddress() {
        return "127.0.0.1:" + udp.getLocalPort();
    }

    public int tcpPort() {
        return tcp.getLocalPort();
    }

    /** A sub-device as the gateway knows it after it joined, with its streams' starting values. */
    public synchronized void addSubDevice(String subUuid, String subName, String... streamValues) {
        Sub sub = new Sub(subUuid, subName, String.valueOf(nextId++));
        for (int i = 0; i + 1 < streamValues.length; i += 2) {
            sub.streams.put(streamValues[i], streamValues[i + 1]);
        }
        subs.put(subUuid, sub);
    }

    /** The app's open connections. */
    public int connections() {
        synchronized (clients) {
            return clients.size();
        }
    }

    /** A sub-device in pairing mode: it joins when the app next opens the network (joinnetwork1). */
    public synchronized void pairing(String subUuid, String subName, String... streamValues) {
        addSubDevice(subUuid, subName, streamValues);
        pairing.add(subs.remove(subUuid));
    }

    public synchronized String stream(String subUuid, String streamId) {
        Sub sub = subs.get(subUuid);
        return sub == null ? null : sub.streams.get(streamId);
    }

    public synchronized boolean hasSubDevice(String subUuid) {
        return subs.containsKey(subUuid);
    }

    /** A scene of the gateway; its actions as sub-device uuid, stream id and value, in threes. */
    public synchronized void addScene(String id, String sceneName, String... actions) {
        JsonObject scene = new JsonObject();
        scene.addProperty("id", id);
        scene.addProperty("name", sceneName);
        scene.addProperty("doflag", 1);
        scene.addProperty("actioncounts", String.valueOf(actions.length / 3));
        scenes.add(scene);
        sceneActions.put(id, actions);
    }

    public synchronized String alias(String subUuid, String streamId) {
        Sub sub = subs.get(subUuid);
        return sub == null ? null : sub.aliases.get(streamId);
    }

    /** The gateway's own name. */
    public synchronized String name() {
        return name;
    }

    public synchronized String gatewayStream(String streamId) {
        return own.get(streamId);
    }

    public synchronized boolean hasScene(String id) {
        return sceneActions.containsKey(id);
    }

    public void stop() {
        running = false;
        udp.close();
        try {
            tcp.close();
        } catch (IOException ignored) {
        }
        synchronized (clients) {
            for (Socket socket : clients) {
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
            }
            clients.clear();
        }
    }

    private static void thread(String name, Runnable body) {
        Thread thread = new Thread(body, name);
        thread.setDaemon(true);
        thread.start();
    }

    // ---- the search ----

    private void answerSearches() {
        byte[] buffer = new byte[512];
        while (running) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                udp.receive(packet);
                byte[] data = Arrays.copyOf(packet.getData(), packet.getLength());
                String payload = data.length >= 8 && (data[0] & 0xff) == 0xBB && (data[1] & 0xff) == 0x44 && data[4] == 0x03
                        ? new String(data, 5, data.length - 8, StandardCharsets.UTF_8) : "";
                if (!payload.startsWith("RSDWIFI:")) {
                    continue;
                }
                String info = "1:" + uuid + ":000000000001:RSD:WG:WG005ZR:" + uuid.substring(8)
                        + ":127.0.0.1:" + tcp.getLocalPort() + ":" + uuid;
                byte[] reply = searchFrame(info.getBytes(StandardCharsets.UTF_8));
                udp.send(new DatagramPacket(reply, reply.length, packet.getSocketAddress()));
            } catch (IOException e) {
                return;
            }
        }
    }

    private static byte[] searchFrame(byte[] payload) {
        byte[] frame = new byte[payload.length + 8];
        frame[0] = (byte) 0xBB;
        frame[1] = 0x44;
        frame[2] = (byte) frame.length;
        frame[3] = 0x01;
        frame[4] = 0x03;
        System.arraycopy(payload, 0, frame, 5, payload.length);
        byte sum = frame[2];
        for (int i = 3; i < frame.length - 3; i++) {
            sum ^= frame[i];
        }
        frame[frame.length - 3] = sum;
        frame[frame.length - 2] = 0x44;
        frame[frame.length - 1] = (byte) 0xBB;
        return frame;
    }

    // ---- the TCP protocol ----

    private void accept() {
        while (running) {
            try {
                Socket socket = tcp.accept();
                synchronized (clients) {
                    clients.add(socket);
                }
                thread("gateway-client", () -> serve(socket));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        boolean loggedIn = false;
        try {
            InputStream in = socket.getInputStream();
            OutputStream out = socket.getOutputStream();
            ByteArrayOutputStream pending = new ByteArrayOutputStream();
            byte[] buffer = new byte[2048];
            int read;
            while ((read = in.read(buffer)) != -1) {
                pending.write(buffer, 0, read);
                byte[] data = pending.toByteArray();
                int at = 0;
                while (data.length - at >= 14) {
                    int length = (data[at + 12] & 0xff) | (data[at + 13] & 0xff) << 8;
                    if (data.length - at < 14 + length) {
                        break;
                    }
                    JsonObject request = JsonParser.parseString(
                            new String(data, at + 14, length, StandardCharsets.UTF_8)).getAsJsonObject();
                    at += 14 + length;
                    int code = request.get("code").getAsInt();
                    if (code == 2001) {
                        loggedIn = logIn(request, out);
                    } else if (loggedIn) {
                        answer(code, request, out);
                    }
                }
                pending.reset();
                pending.write(data, at, data.length - at);
            }
        } catch (IOException | RuntimeException e) {
            // the app closed the connection, or the stand-in stopped
        } finally {
            synchronized (clients) {
                clients.remove(socket);
            }
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private boolean logIn(JsonObject request, OutputStream out) throws IOException {
        JsonObject user = request.getAsJsonObject("user");
        boolean ok = uuid.equals(str(request, "uuid")) && user != null && password.equals(str(user, "pwd"));
        JsonObject reply = new JsonObject();
        if (ok) {
            reply.addProperty("code", 200);
            reply.addProperty("msg", "登录成功");
            JsonObject account = new JsonObject();
            account.addProperty("id", 1);
            account.addProperty("loginname", str(user, "name"));
            reply.add("user", account);
        } else {
            reply.addProperty("code", 201);
            reply.addProperty("msg", "密码错误");
        }
        send(out, reply);
        return ok;
    }

    private synchronized void answer(int code, JsonObject request, OutputStream out) throws IOException {
        String target = str(request, "uuid");
        switch (code) {
            case 2005:
                send(out, deviceList());
                break;
            case 2006:
                if (uuid.equals(target)) send(out, ownSnapshot());
                for (Sub sub : subs.values()) {
                    if (uuid.equals(target) || sub.uuid.equals(target)) {
                        JsonObject reply = reply(206);
                        reply.addProperty("uuid", sub.uuid);
                        JsonArray streams = new JsonArray();
                        for (Map.Entry<String, String> e : sub.streams.entrySet()) {
                            JsonObject stream = new JsonObject();
                            stream.addProperty("stream_id", e.getKey());
                            stream.addProperty("value", e.getValue());
                            streams.add(stream);
                        }
                        reply.add("streams", streams);
                        send(out, reply);
                    }
                }
                break;
            case 2010:
                send(out, versionsAndNames(target));
                break;
            case 2020: {
                // the key names in use on the gateway
                StringBuilder used = new StringBuilder();
                for (Sub sub : subs.values()) {
                    for (String alias : sub.aliases.values()) {
                        used.append(used.length() == 0 ? "" : "|").append(alias);
                    }
                }
                JsonObject reply = reply(220);
                reply.addProperty("uuid", uuid);
                reply.addProperty("usedname", used.toString());
                send(out, reply);
                break;
            }
            case 2007: {
                // name keys: confirmed (207), then the device's names reported again (210); on the
                // gateway's own uuid, its _major_name is the gateway's new name
                Sub sub = subs.get(target);
                JsonArray alias = request.getAsJsonArray("alias");
                if (uuid.equals(target) && alias != null) {
                    for (JsonElement a : alias) {
                        if ("_major_name".equals(str(a.getAsJsonObject(), "stream_id"))) {
                            name = str(a.getAsJsonObject(), "value");
                        }
                    }
                    send(out, reply(207));
                    send(out, versionsAndNames(target));
                    break;
                }
                if (sub == null || alias == null) {
                    break;
                }
                for (JsonElement a : alias) {
                    sub.aliases.put(str(a.getAsJsonObject(), "stream_id"), str(a.getAsJsonObject(), "value"));
                }
                send(out, reply(207));
                send(out, versionsAndNames(target));
                break;
            }
            case 2011: case 2012: saveScene(code, request, out); break;
            case 2016: sendSceneDetail(request, out); break;
            case 2018: sceneUnion(out); break;
            case 2041: case 2042: case 2043: case 2044: remote(code, request, out); break;
            case 2015: {
                JsonObject reply = reply(215);
                JsonArray list = new JsonArray();
                for (JsonObject scene : scenes) {
                    list.add(scene);
                }
                reply.add("resultlist", list);
                send(out, reply);
                break;
            }
            case 2017: {
                // run a scene: its actions set their sub-devices' streams, each reported (204)
                String[] actions = sceneActions.get(str(request.getAsJsonObject("msg"), "sceneid"));
                for (int i = 0; actions != null && i + 2 < actions.length; i += 3) {
                    Sub sub = subs.get(actions[i]);
                    if (sub != null) {
                        sub.streams.put(actions[i + 1], actions[i + 2]);
                        send(out, report(sub.uuid, actions[i + 1], actions[i + 2]));
                    }
                }
                JsonObject reply = reply(217);
                reply.addProperty("msg", actions == null ? "场景不存在" : "场景执行成功");
                send(out, reply);
                break;
            }
            case 2013: {
                // delete a scene
                String id = str(request.getAsJsonObject("msg"), "id");
                boolean found = sceneActions.remove(id) != null;
                scenes.removeIf(scene -> id != null && id.equals(str(scene, "id")));
                JsonObject reply = reply(213);
                reply.addProperty("msg", found ? "删除成功" : "场景不存在");
                send(out, reply);
                break;
            }
            case 1002: {
                Sub sub = subs.get(target);
                JsonArray controls = request.getAsJsonArray("control");
                if (uuid.equals(target) && controls != null) {
                    gatewayControl(controls, out);
                    break;
                }
                if (sub == null || controls == null) {
                    break;
                }
                JsonObject report = reply(204);
                JsonObject device = new JsonObject();
                device.addProperty("uuid", sub.uuid);
                report.add("device", device);
                JsonArray streams = new JsonArray();
                for (JsonElement c : controls) {
                    String id = str(c.getAsJsonObject(), "stream_id");
                    String value = str(c.getAsJsonObject(), "current_value");
                    sub.streams.put(id, value);
                    JsonObject point = new JsonObject();
                    point.addProperty("at", String.valueOf(System.currentTimeMillis()));
                    point.addProperty("value", value);
                    JsonArray points = new JsonArray();
                    points.add(point);
                    JsonObject stream = new JsonObject();
                    stream.addProperty("stream_id", id);
                    stream.add("datapoints", points);
                    streams.add(stream);
                }
                report.add("streams", streams);
                send(out, report);
                break;
            }
            case 2031: case 2032: case 2033: case 2034: sceneKeys(code, request, out); break;
            default:
                break;
        }
    }

    /** The gateway's own streams: joinnetwork1 lets the pairing sub-devices join, deldevice1 removes one. */
    private void gatewayControl(JsonArray controls, OutputStream out) throws IOException {
        if (radioControl(controls, out)) return;
        for (JsonElement c : controls) {
            String id = str(c.getAsJsonObject(), "stream_id");
            String value = str(c.getAsJsonObject(), "current_value");
            if ("joinnetwork1".equals(id) && !pairing.isEmpty()) {
                for (Sub sub : pairing) {
                    subs.put(sub.uuid, sub);
                }
                pairing.clear();
                send(out, deviceList());
            } else if ("deldevice1".equals(id) && subs.remove(value) != null) {
                send(out, deviceList());
            } else if (!"joinnetwork1".equals(id) && !"deldevice1".equals(id)) {
                own.put(id, value);
                send(out, report(uuid, id, value));
            }
        }
    }

    private JsonObject deviceList() {
        JsonObject reply = reply(205);
        JsonObject device = new JsonObject();
        device.addProperty("uuid", uuid);
        device.addProperty("name", name);
        device.addProperty("status", "1");
        reply.add("device", device);
        JsonArray list = new JsonArray();
        for (Sub sub : subs.values()) {
            JsonObject item = new JsonObject();
            item.addProperty("uuid", sub.uuid);
            item.addProperty("name", sub.name);
            item.addProperty("status", "1");
            item.addProperty("feed_id", sub.feedId);
            item.addProperty("deviceId", sub.feedId);
            list.add(item);
        }
        reply.add("subdevice", list);
        return reply;
    }

    /** 210: the gateway's versions, or a sub-device's key names. */
    private JsonObject versionsAndNames(String target) {
        JsonObject reply = reply(210);
        reply.addProperty("uuid", target);
        JsonArray alias = new JsonArray();
        Sub sub = subs.get(target);
        String[][] values = sub != null ? new String[0][]
                : new String[][]{{"_soft_version", "1.0.0"}, {"_hard_version", "1.0"}, {"_voice_version", "0.0.3"}};
        for (String[] v : values) {
            JsonObject a = new JsonObject();
            a.addProperty("stream_id", v[0]);
            a.addProperty("value", v[1]);
            alias.add(a);
        }
        for (Map.Entry<String, String> e : sub == null ? new LinkedHashMap<String, String>().entrySet() : sub.aliases.entrySet()) {
            JsonObject a = new JsonObject();
            a.addProperty("stream_id", e.getKey());
            a.addProperty("value", e.getValue());
            alias.add(a);
        }
        reply.add("alias", alias);
        return reply;
    }

    /** A status report (204) of one stream of a sub-device. */
    private static JsonObject report(String subUuid, String streamId, String value) {
        JsonObject report = reply(204);
        JsonObject device = new JsonObject();
        device.addProperty("uuid", subUuid);
        report.add("device", device);
        JsonObject point = new JsonObject();
        point.addProperty("at", String.valueOf(System.currentTimeMillis()));
        point.addProperty("value", value);
        JsonArray points = new JsonArray();
        points.add(point);
        JsonObject stream = new JsonObject();
        stream.addProperty("stream_id", streamId);
        stream.add("datapoints", points);
        JsonArray streams = new JsonArray();
        streams.add(stream);
        report.add("streams", streams);
        return report;
    }

    private static JsonObject reply(int code) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", "请求成功");
        return reply;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static void send(OutputStream out, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        byte[] header = {0x44, (byte) 0xBB, 0x31, 0x30, 0x00, (byte) 0xFF, 0x01, 0x01, 0, 0, 0, 0,
                (byte) (bytes.length & 0xFF), (byte) ((bytes.length >> 8) & 0xFF)};
        synchronized (out) {
            out.write(header);
            out.write(bytes);
            out.flush();
        }
    }

    // ---- scene-switch keys, reports and 433 radio devices ----

    /** The scenes bound to scene-switch keys: id, deviceId (the switch's uuid), sceneId, streamId, value. */
    private final List<JsonObject> keyScenes = new ArrayList<>();
    /** A 433 radio device waiting to be learnt (its button pressed), and the streams sent to it meanwhile. */
    private Sub radio;

    /**
     * The scenes of a switch's keys: 2034 -> 230 lists them, 2031 binds a key (231), 2032 changes
     * a binding (232), 2033 removes one (233).
     */
    private void sceneKeys(int code, JsonObject request, OutputStream out) throws IOException {
        JsonObject msg = request.getAsJsonObject("msg");
        String id = str(msg, "id");
        if (code == 2034) {
            JsonObject reply = reply(230);
            JsonArray list = new JsonArray();
            for (JsonObject key : keyScenes) {
                if (str(key, "deviceId").equals(str(msg, "uuid"))) {
                    list.add(key);
                }
            }
            reply.add("resultlist", list);
            send(out, reply);
            return;
        }
        keyScenes.removeIf(key -> code != 2031 && str(key, "id").equals(id));
        if (code != 2033) {
            bindKey(code == 2031 ? String.valueOf(nextId++) : id, str(msg, "uuid"),
                    str(msg, "streamId"), str(msg, "value"), str(msg, "sceneId"));
        }
        send(out, reply(code - 1800));
    }

    private void bindKey(String id, String subUuid, String streamId, String value, String sceneId) {
        JsonObject key = new JsonObject();
        key.addProperty("id", id);
        key.addProperty("deviceId", subUuid);
        key.addProperty("feedId", subs.containsKey(subUuid) ? subs.get(subUuid).feedId : "0");
        key.addProperty("sceneId", sceneId);
        key.addProperty("streamId", streamId);
        key.addProperty("value", value);
        key.addProperty("status", 1);
        keyScenes.add(key);
    }

    /** A scene bound to a key of a scene switch, as the gateway keeps it. */
    public synchronized void bindKeyScene(String subUuid, String streamId, String sceneId) {
        bindKey(String.valueOf(nextId++), subUuid, streamId, "1", sceneId);
    }

    /** The scene bound to this key of a switch, or null. */
    public synchronized String keyScene(String subUuid, String streamId) {
        for (JsonObject key : keyScenes) {
            if (str(key, "deviceId").equals(subUuid) && str(key, "streamId").equals(streamId)) {
                return str(key, "sceneId");
            }
        }
        return null;
    }

    /**
     * A sub-device, or the hub itself on its own uuid (its temperature1, humidity1), reports a
     * stream by itself (a sensor's reading, a key pressed): 204 to every client.
     */
    public void reportItself(String subUuid, String streamId, String value) throws IOException {
        List<Socket> open;
        synchronized (clients) {
            open = new ArrayList<>(clients);
        }
        synchronized (this) {
            (uuid.equals(subUuid) ? own : subs.get(subUuid).streams).put(streamId, value);
            for (Socket socket : open) {
                send(socket.getOutputStream(), report(subUuid, streamId, value));
            }
        }
    }

    /** A 433 radio device with its button pressed: the gateway learns it at the next joinnetwork1 of a 433 type. */
    public synchronized void pairingRadio(String radioUuid, String radioName) {
        radio = new Sub(radioUuid, radioName, String.valueOf(nextId++));
    }

    /** What the app sent to the 433 device being learnt. */
    public synchronized String radioStream(String streamId) {
        return radio == null ? null : radio.streams.get(streamId);
    }

    /**
     * 433 learning on the gateway: joinnetwork1 with a 433 type's value reports the heard device's
     * uuid (204, stream "uuid"); commands carrying "uuid" go to that device; confirm 1 adds it
     * under the given uuid (the new device list 205), confirm 0 forgets it.
     */
    private boolean radioControl(JsonArray controls, OutputStream out) throws IOException {
        Map<String, String> sent = new LinkedHashMap<>();
        for (JsonElement c : controls) {
            sent.put(str(c.getAsJsonObject(), "stream_id"), str(c.getAsJsonObject(), "current_value"));
        }
        if (radio != null && sent.containsKey("joinnetwork1") && !"1".equals(sent.get("joinnetwork1"))) {
            send(out, report(uuid, "uuid", radio.uuid));
            return true;
        }
        if (radio == null || !sent.containsKey("uuid")) {
            return false;
        }
        String confirm = sent.remove("confirm");
        if ("1".equals(confirm)) {
            Sub joined = new Sub(sent.get("uuid"), radio.name, radio.feedId);
            joined.streams.putAll(radio.streams);
            subs.put(joined.uuid, joined);
            radio = null;
            send(out, deviceList());
        } else if ("0".equals(confirm)) {
            radio = null;
        } else {
            sent.remove("uuid");
            radio.streams.putAll(sent);
        }
        return true;
    }

    // ---- scenes saved and read (2011 add -> 211, 2012 edit -> 212, 2016 a scene's detail -> 216,
    // 2018 the linkage switches' streams other scenes use -> 218), the gateway's own snapshot (2006
    // of its uuid -> 206), its IR remotes (2044 list -> 240, 2041 add -> 241, 2042 edit -> 242,
    // 2043 delete -> 243); a key pressed on a remote is a control of its sendcontrol1 stream ----

    /** The scenes the app saved, as it sent them (AddSceneRequest), with the ids the gateway gave. */
    private final Map<String, JsonObject> sceneDetails = new LinkedHashMap<>();
    private final List<JsonObject> remotes = new ArrayList<>();

    /** An IR remote kept on the gateway: a library code set (cmdtype 1) of this device type. */
    public synchronized void addRemote(String remoteName, String deviceType, String codeId) {
        JsonObject remote = new JsonObject();
        remote.addProperty("id", String.valueOf(nextId++));
        remote.addProperty("deviceid", uuid);
        remote.addProperty("name", remoteName);
        remote.addProperty("modelno", "*");
        remote.addProperty("devicetype", deviceType);
        remote.addProperty("cmdtype", "1");
        remote.addProperty("cmdid", codeId);
        remote.addProperty("brand", "");
        remote.addProperty("sortno", remotes.size() + 1);
        remotes.add(remote);
    }

    /** The scene of this name as the gateway gives its detail (null if none). */
    public synchronized JsonObject scene(String sceneName) {
        for (JsonObject scene : scenes) {
            if (sceneName.equals(str(scene, "name"))) {
                return sceneDetail(str(scene, "id"));
            }
        }
        return null;
    }

    private void saveScene(int code, JsonObject request, OutputStream out) throws IOException {
        JsonObject scene = request.getAsJsonObject("msg").getAsJsonObject("scene");
        String id = code == 2011 || isEmpty(str(scene, "id")) ? String.valueOf(nextId++) : str(scene, "id");
        scene.addProperty("id", id);
        scene.addProperty("creater", 1);
        scene.addProperty("owner", 1);
        for (JsonElement c : array(scene, "scenecondits")) {
            named(c.getAsJsonObject(), id);
        }
        List<String> actions = new ArrayList<>();
        for (JsonElement t : array(scene, "scenetasks")) {
            JsonObject task = named(t.getAsJsonObject(), id);
            for (JsonElement a : JsonParser.parseString(str(task, "action")).getAsJsonArray()) {
                actions.addAll(Arrays.asList(str(task, "uuid"), str(a.getAsJsonObject(), "stream_id"),
                        str(a.getAsJsonObject(), "current_value")));
            }
        }
        sceneDetails.put(id, scene);
        sceneActions.put(id, actions.toArray(new String[0]));
        JsonObject entry = new JsonObject();
        for (String key : new String[]{"id", "name", "doflag", "actioncounts", "picurl", "creater", "owner",
                "timebegin", "timeend"}) {
            if (scene.has(key)) {
                entry.add(key, scene.get(key));
            }
        }
        int at = 0;
        while (at < scenes.size() && !id.equals(str(scenes.get(at), "id"))) {
            at++;
        }
        if (at < scenes.size()) {
            scenes.set(at, entry);
        } else {
            scenes.add(entry);
        }
        JsonObject reply = reply(code == 2011 ? 211 : 212);
        reply.addProperty("msg", code == 2011 ? "添加成功" : "修改成功");
        send(out, reply);
    }

    /** A condition or task of scene id, with an id of its own. */
    private JsonObject named(JsonObject item, String sceneId) {
        item.addProperty("sceneid", sceneId);
        if (isEmpty(str(item, "id"))) {
            item.addProperty("id", String.valueOf(nextId++));
        }
        return item;
    }

    private void sendSceneDetail(JsonObject request, OutputStream out) throws IOException {
        JsonObject detail = sceneDetail(str(request.getAsJsonObject("msg"), "sceneid"));
        JsonObject reply = reply(216);
        if (detail == null) {
            reply.addProperty("msg", "场景不存在");
        } else {
            reply.add("result", detail);
        }
        send(out, reply);
    }

    /** A scene as saved; one given by addScene has a task per action. Null when there is none. */
    private JsonObject sceneDetail(String id) {
        String[] actions = sceneActions.get(id);
        if (actions == null || sceneDetails.containsKey(id)) {
            return actions == null ? null : sceneDetails.get(id);
        }
        JsonObject detail = new JsonObject();
        for (JsonObject scene : scenes) {
            if (id.equals(str(scene, "id"))) {
                detail = scene.deepCopy();
            }
        }
        detail.addProperty("creater", 1);
        JsonArray tasks = new JsonArray();
        for (int i = 0; i + 2 < actions.length; i += 3) {
            Sub sub = subs.get(actions[i]);
            JsonObject action = new JsonObject();
            action.addProperty("stream_id", actions[i + 1]);
            action.addProperty("current_value", actions[i + 2]);
            JsonArray list = new JsonArray();
            list.add(action);
            JsonObject task = new JsonObject();
            task.addProperty("id", id + "-" + i / 3);
            task.addProperty("sceneid", id);
            task.addProperty("uuid", actions[i]);
            task.addProperty("feedid", sub == null ? "0" : sub.feedId);
            task.addProperty("deviceid", sub == null ? null : sub.feedId);
            task.addProperty("devicename", sub == null ? null : sub.name);
            task.addProperty("action", list.toString());
            task.addProperty("sort", i / 3);
            tasks.add(task);
        }
        detail.add("scenetasks", tasks);
        return detail;
    }

    /** 218: for each linkage switch (ATARZ4A*), the streams scenes use as conditions and as actions. */
    private void sceneUnion(OutputStream out) throws IOException {
        JsonArray list = new JsonArray();
        for (Sub sub : subs.values()) {
            if (!sub.uuid.startsWith("ATARZ4A")) {
                continue;
            }
            JsonArray conds = new JsonArray();
            JsonArray actions = new JsonArray();
            for (Map.Entry<String, String[]> e : sceneActions.entrySet()) {
                JsonObject saved = sceneDetails.get(e.getKey());
                for (JsonElement c : saved == null ? new JsonArray() : array(saved, "scenecondits")) {
                    if (sub.uuid.equals(str(c.getAsJsonObject(), "uuid"))) {
                        conds.add(sceneStream(str(c.getAsJsonObject(), "streamid"), str(c.getAsJsonObject(), "value"), e.getKey()));
                    }
                }
                for (int i = 0; i + 2 < e.getValue().length; i += 3) {
                    if (sub.uuid.equals(e.getValue()[i])) {
                        actions.add(sceneStream(e.getValue()[i + 1], e.getValue()[i + 2], e.getKey()));
                    }
                }
            }
            JsonObject result = new JsonObject();
            result.addProperty("device_id", sub.feedId);
            result.add("conds", conds);
            result.add("actions", actions);
            list.add(result);
        }
        JsonObject reply = reply(218);
        reply.add("resultlist", list);
        send(out, reply);
    }

    private static JsonObject sceneStream(String streamId, String value, String sceneId) {
        JsonObject stream = new JsonObject();
        stream.addProperty("stream_id", streamId);
        stream.addProperty("value", value);
        stream.addProperty("scene_id", sceneId);
        return stream;
    }

    /** 206 of the gateway itself: its own streams (clock, alarms, backlight, ...). */
    private JsonObject ownSnapshot() {
        JsonObject reply = reply(206);
        reply.addProperty("uuid", uuid);
        JsonArray streams = new JsonArray();
        for (Map.Entry<String, String> e : own.entrySet()) {
            JsonObject stream = new JsonObject();
            stream.addProperty("stream_id", e.getKey());
            stream.addProperty("value", e.getValue());
            streams.add(stream);
        }
        reply.add("streams", streams);
        return reply;
    }

    /** The gateway's IR remotes: 2044 lists them (240); 2041 adds, 2042 edits, 2043 deletes one. */
    private void remote(int code, JsonObject request, OutputStream out) throws IOException {
        JsonObject msg = request.getAsJsonObject("msg");
        String id = str(msg, "id");
        JsonObject reply = reply(code == 2044 ? 240 : code - 1800);
        if (code == 2041) {
            msg.addProperty("id", String.valueOf(nextId++));
            remotes.add(msg);
        } else if (code == 2042) {
            remotes.replaceAll(remote -> id != null && id.equals(str(remote, "id")) ? msg : remote);
        } else if (code == 2043) {
            remotes.removeIf(remote -> id != null && id.equals(str(remote, "id")));
        } else {
            JsonArray list = new JsonArray();
            remotes.forEach(list::add);
            reply.add("resultlist", list);
        }
        send(out, reply);
    }

    private static JsonArray array(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
