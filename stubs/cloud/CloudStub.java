// Stand-in for the smart-home cloud API server that the app's Retrofit services
// (api/http/service/*, api/service/*) and net.jalvovia.DeviceApi call. Not the product's code:
// a plain HTTP server on 127.0.0.1 with accounts, SMS codes, tokens and bound devices in memory,
// and beside it the websocket push that api/ws reads (RFC 6455 text frames on a second port, path
// /ws): auth (100 -> 1000), ping (101 -> 1001), and after a /device/control the control return
// (1002) and the state report (1005) to the account's open sockets; a switch commanded on
// switch_<n>B reports (and keeps) switch_<n> at that value, as the device does.
package cloud;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CloudStub {

    /** Envelope codes as BaseResponse and SendVerifyCodeResponse read them. */
    static final String OK = "0000";
    static final String FAIL = "0001";
    static final String TOKEN_INVALID = "0008";
    static final String PHONE_EXISTS = "1001";

    /** Verification code types of SendVerifyCodeRequest. */
    static final int TYPE_REGISTER = 1;

    static volatile CloudStub lastStarted;

    /** One registered user; the password is kept in the form the client sends it. */
    static class Account {
        int id;
        String phone;
        String realname;
        String password;
        final Map<String, String> openids = new HashMap<>();
        final JsonArray devices = new JsonArray();
        final JsonArray areas = new JsonArray();
        final JsonArray versions = new JsonArray();
        final JsonObject ext = new JsonObject();
        /** Stream values by feed id, then stream id, as /device/control sets them. */
        final Map<Long, Map<String, String>> streams = new HashMap<>();
    }

    /**
     * The paths one part of the app calls, each part in its own file here: answer returns null for
     * a path it does not serve; account is the token's, or null (then a path that needs one answers
     * TOKEN_INVALID).
     */
    interface Paths {
        JsonObject answer(String path, Map<String, String> p, Account account);

        /** What a part's devices do on the commands `/device/control` sent them. */
        default void controlled(Account account, long feedId, JsonArray commands) {
        }

        /** What a part keeps of the streams a device reported. */
        default void reported(Account account, long feedId, JsonArray reported) {
        }
    }

    final List<Paths> parts = new ArrayList<>();
    private final HttpServer server;
    private final ServerSocket wsServer;
    private final List<WsClient> wsClients = new ArrayList<>();
    final Gson gson = new Gson();
    final Random random = new SecureRandom();
    final Map<String, Account> accounts = new HashMap<>();
    final Map<String, Account> tokens = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    /** Published app versions (versioncode, versionname, ostype, category, ...), oldest first; none at start. */
    final JsonArray appVersions = new JsonArray();
    private int nextId = 10001;

    private CloudStub(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        parts.add(new SwitchPaths(this));
        wsServer = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        parts.add(new AccountPaths(this));
        parts.add(new ScenePaths(this));
        parts.add(new AddDevicePaths(this));
        parts.add(new DevicePaths(this));
        parts.add(new AppliancePaths(this));
        parts.add(new IrPaths());
        parts.add(new SensorPaths(this));
        parts.add(new SharePaths(this));
        parts.add(new VoicePaths(this));
        parts.add(new LeftoverPaths(this));
        parts.add(new OrderPaths(this));
        parts.add(new CameraPaths(this));
    }

    /** Starts the stand-in on 127.0.0.1; port 0 takes a free port. */
    public static CloudStub start(int port) throws IOException {
        CloudStub stub = new CloudStub(port);
        stub.server.start();
        Thread accept = new Thread(stub::acceptWebSockets, "cloud-stub-ws");
        accept.setDaemon(true);
        accept.start();
        lastStarted = stub;
        return stub;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Port of the websocket push: ws://127.0.0.1:wsPort()/ws */
    public int wsPort() {
        return wsServer.getLocalPort();
    }

    public void stop() {
        server.stop(0);
        try {
            wsServer.close();
        } catch (IOException ignored) {
        }
    }

    /** The SMS code the last started stand-in sent to this phone, or null. */
    public static String lastCode(String phone) {
        CloudStub stub = lastStarted;
        if (stub == null) return null;
        synchronized (stub) {
            return stub.codes.get(phone);
        }
    }

    /**
     * Binds a device to this phone's account, its fields as /device/customerbindlist lists them
     * (feedId, deviceId, uuid for its type, deviceName, onLine, ...); its streams start empty.
     */
    public static void bindDevice(String phone, JsonObject device) {
        CloudStub stub = lastStarted;
        synchronized (stub) {
            stub.accounts.get(phone).devices.add(device);
        }
    }

    public static void main(String[] args) throws IOException {
        CloudStub stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("cloud stub on http://127.0.0.1:" + stub.port() + "/");
        System.out.println("websocket push on ws://127.0.0.1:" + stub.wsPort() + "/ws");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
        byte[] file = path.startsWith("/cateye/") ? CatEyeCloud.video(path) : AccountPaths.appPackage(path);
        if (file != null) {
            exchange.sendResponseHeaders(200, file.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(file);
            }
            return;
        }
        Map<String, String> params = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : gson.fromJson(body, JsonObject.class).entrySet()) {
                JsonElement v = e.getValue();
                params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.isJsonNull() ? "" : v.toString());
            }
        } else if (body.startsWith("[")) {
            params.put("body", body);
        } else if (!String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")).startsWith("multipart/")) {
            parseForm(body, params);
        } else {
            // an upload: its file part's own name and type, as its part headers give them
            Matcher part = Pattern.compile("filename=\"([^\"]*)\"[\\s\\S]*?Content-Type: *([^\\r\\n]*)").matcher(body);
            if (part.find()) {
                params.put("filename", part.group(1));
                params.put("filetype", part.group(2).trim());
            }
        }
        JsonObject answer;
        synchronized (this) {
            answer = answer(path, params);
        }
        int status = 200;
        if (answer == null) {
            System.err.println("cloud stub: no such path " + path);
            status = 404;
            answer = envelope(FAIL, "no such path: " + path);
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject answer(String path, Map<String, String> p) {
        switch (path) {
            case "/m/exists":
                return exists(p.get("mobilephone"));
            case "/m/vcode":
                return vcode(p);
            case "/m/register":
                return register(p);
            case "/m/login":
                return login(p);
            case "/app/version":
                return appVersion(p);
        }
        Account account = tokens.get(p.get("token"));
        // a push client id bound by /m/bind (type 1) stands for its account, as the to-do and voice-bind calls send it
        if (account == null) account = pushClient(p.get("token"));
        switch (path) {
            case "/token/check":
            case "/m/logout":
            case "/m/bind":
            case "/memberext/find":
            case "/device/customerbindlist":
            case "/iuserarea/get/list":
            case "/device/version/gets":
            case "/device/control":
            case "/device/stream/get":
                if (account == null) return envelope(TOKEN_INVALID, "token无效,请重新登录");
                break;
            default:
                for (Paths part : parts) {
                    JsonObject answer = part.answer(path, p, account);
                    if (answer != null) return answer;
                }
                return null;
        }
        JsonObject r = envelope(OK, "成功");
        switch (path) {
            case "/m/logout":
                tokens.remove(p.get("token"));
                break;
            case "/m/bind":
                for (Account other : accounts.values()) other.openids.remove(p.getOrDefault("type", ""), p.getOrDefault("openid", ""));
                account.openids.put(p.getOrDefault("type", ""), p.getOrDefault("openid", ""));
                break;
            case "/memberext/find":
                r.add("ext", account.ext.deepCopy());
                break;
            case "/device/customerbindlist":
                r.add("resultlist", account.devices.deepCopy());
                break;
            case "/iuserarea/get/list":
                r.add("resultlist", account.areas.deepCopy());
                break;
            case "/device/version/gets":
                r.add("resultlist", account.versions.deepCopy());
                break;
            case "/device/control":
                return control(account, p);
            case "/device/stream/get":
                return streams(account, p.getOrDefault("feedid", ""));
        }
        return r;
    }

    private JsonObject exists(String phone) {
        if (isEmpty(phone)) return envelope(FAIL, "手机号码不正确");
        JsonObject r = envelope(OK, "成功");
        r.addProperty("exists", String.valueOf(accounts.containsKey(phone)));
        return r;
    }

    private JsonObject vcode(Map<String, String> p) {
        String phone = p.get("mobilephone");
        String type = p.getOrDefault("type", "");
        if (isEmpty(phone)) return envelope(FAIL, "手机号码不正确");
        if (!md5(phone + type).equalsIgnoreCase(p.getOrDefault("check", ""))) {
            return envelope(FAIL, "校验码不正确");
        }
        boolean registered = accounts.containsKey(phone);
        if (String.valueOf(TYPE_REGISTER).equals(type) && registered) {
            JsonObject r = envelope(PHONE_EXISTS, "此号码已经注册");
            r.addProperty("existes", "true");
            return r;
        }
        if (!String.valueOf(TYPE_REGISTER).equals(type) && !registered) {
            return envelope(FAIL, "手机号码未注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("cloud stub: SMS code for " + phone + " is " + code);
        JsonObject r = envelope(OK, "验证码已发送");
        r.addProperty("existes", String.valueOf(registered));
        return r;
    }

    private JsonObject register(Map<String, String> p) {
        String phone = p.get("mobilephone");
        String realname = p.getOrDefault("realname", "");
        String password = p.get("password");
        String vcode = p.getOrDefault("vcode", "");
        if (isEmpty(phone)) return envelope(FAIL, "手机号码不正确");
        if (isEmpty(realname)) return envelope(FAIL, "昵称不能为空");
        if (isEmpty(password)) return envelope(FAIL, "密码不能为空");
        if (!md5(realname + password + phone + vcode).equalsIgnoreCase(p.getOrDefault("check", ""))) {
            return envelope(FAIL, "校验码不正确");
        }
        if (accounts.containsKey(phone)) return envelope(FAIL, "此号码已经注册");
        if (vcode.isEmpty() || !vcode.equals(codes.get(phone))) return envelope(FAIL, "短信验证码不正确");
        codes.remove(phone);
        Account a = new Account();
        a.id = nextId++;
        a.phone = phone;
        a.realname = realname;
        a.password = password;
        a.ext.addProperty("id", a.id);
        a.ext.addProperty("userid", a.id);
        a.ext.addProperty("isreceivepushmsg", 1);
        a.ext.addProperty("issound", 1);
        a.ext.addProperty("isshock", 1);
        a.ext.addProperty("noticesound", "");
        accounts.put(phone, a);
        return envelope(OK, "注册成功");
    }

    private JsonObject login(Map<String, String> p) {
        String name = p.getOrDefault("loginname", "");
        String password = p.getOrDefault("password", "");
        if (name.isEmpty()) return envelope(FAIL, "账号不能为空");
        if (password.isEmpty()) return envelope(FAIL, "密码不能为空");
        if (!md5(name + password).equalsIgnoreCase(p.getOrDefault("check", ""))) {
            return envelope(FAIL, "校验码不正确");
        }
        Account a = accounts.get(name);
        if (a == null) return envelope(FAIL, "账号未注册");
        if (!password.equals(a.password)) return envelope(FAIL, "账号密码不匹配或者被管理员限制登陆");
        String token = String.format("%032x", new BigInteger(128, random));
        tokens.put(token, a);
        JsonObject user = new JsonObject();
        user.addProperty("id", a.id);
        user.addProperty("loginname", a.phone);
        user.addProperty("realname", a.realname);
        user.addProperty("mobilephone", a.phone);
        AccountPaths.profile(a, user);
        JsonObject r = envelope(OK, "登录成功");
        r.addProperty("token", token);
        r.add("user", user);
        return r;
    }

    /** The newest published version for the client's ostype and category; versioncode 0 when none is. */
    private JsonObject appVersion(Map<String, String> p) {
        JsonObject r = envelope(OK, "成功");
        r.addProperty("versioncode", "0");
        r.addProperty("versionname", "");
        r.addProperty("necessary", 2);
        r.addProperty("appsize", "0KB");
        r.addProperty("remark", "");
        for (JsonElement e : appVersions) {
            JsonObject v = e.getAsJsonObject();
            if (v.get("ostype").getAsString().equals(p.getOrDefault("ostype", ""))
                    && v.get("category").getAsString().equals(p.getOrDefault("category", ""))) {
                for (Map.Entry<String, JsonElement> f : v.entrySet()) r.add(f.getKey(), f.getValue().deepCopy());
            }
        }
        return r;
    }

    /** The account whose push client id (bound by /m/bind, type 1) this is, or null. */
    private Account pushClient(String clientId) {
        if (isEmpty(clientId)) return null;
        for (Account a : accounts.values()) if (clientId.equals(a.openids.get("1"))) return a;
        return null;
    }

    /** The account's bound device whose field has this value, or null. */
    static JsonObject device(CloudStub.Account account, String field, String value) {
        if (account == null || value == null || value.isEmpty()) return null;
        for (JsonElement e : account.devices) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    /** A bound device's streams as /device/control last set them. */
    private JsonObject streams(Account account, String feedId) {
        JsonObject device = device(account, "feedId", feedId);
        if (device == null) return envelope(FAIL, "设备不存在");
        JsonObject result = new JsonObject();
        JsonElement online = device.get("onLine");
        result.addProperty("online", online == null || online.getAsBoolean() ? 1 : 0);
        result.addProperty("feed_id", Long.parseLong(feedId));
        result.add("device_id", device.get("deviceId"));
        JsonArray list = new JsonArray();
        for (Map.Entry<String, String> v : account.streams.getOrDefault(Long.parseLong(feedId), new HashMap<>()).entrySet()) {
            JsonObject stream = new JsonObject();
            stream.addProperty("stream_id", v.getKey());
            stream.addProperty("current_value", v.getValue());
            stream.addProperty("at", String.valueOf(System.currentTimeMillis() / 1000));
            list.add(stream);
        }
        result.add("streams", list);
        JsonObject r = envelope(OK, "成功");
        r.add("result", result);
        return r;
    }

    /**
     * Sets the streams' values and pushes them to the account's open sockets. A scene panel's scene
     * run (its "scene" stream set to a scene on its list) runs that scene and keeps the list.
     */
    JsonObject control(Account account, Map<String, String> p) {
        long feedId;
        JsonArray commands;
        try {
            feedId = Long.parseLong(p.getOrDefault("feed_id", ""));
            commands = gson.fromJson(p.getOrDefault("control", ""), JsonArray.class);
        } catch (RuntimeException e) {
            return envelope(FAIL, "参数错误");
        }
        if (commands == null || commands.size() == 0) return envelope(FAIL, "参数错误");
        Map<String, String> values = account.streams.computeIfAbsent(feedId, k -> new HashMap<>());
        String at = String.valueOf(System.currentTimeMillis() / 1000);
        JsonObject device = new JsonObject();
        device.addProperty("feed_id", feedId);
        JsonArray returned = new JsonArray();
        JsonArray reported = new JsonArray();
        for (JsonElement c : commands) {
            JsonObject command = c.getAsJsonObject();
            String streamId = command.get("stream_id").getAsString();
            String value = command.get("current_value").getAsString();
            JsonObject r = new JsonObject();
            r.addProperty("stream_id", streamId);
            r.addProperty("current_value", value);
            r.addProperty("at", at);
            returned.add(r);
            JsonObject panelScene = "scene".equals(streamId) ? listedScene(values.get(streamId), value) : null;
            if (panelScene != null) {
                // a scene panel's scene run: the scene runs, the panel's scene list stays
                runPanelScene(account, panelScene);
                continue;
            }
            values.put(streamId, value);
            reported.add(datapoint(streamId, value, at));
            if (streamId.startsWith("switch_") && streamId.endsWith("B")) {
                // a switch commanded on switch_<n>B reports its channel's state as switch_<n>
                String state = streamId.substring(0, streamId.length() - 1);
                values.put(state, value);
                reported.add(datapoint(state, value, at));
            }
        }
        JsonObject controlReturn = new JsonObject();
        controlReturn.addProperty("result", 1);
        controlReturn.add("device", device);
        controlReturn.add("streams", returned);
        push(account, 1002, controlReturn);
        report(account, feedId, reported);
        for (Paths part : parts) part.controlled(account, feedId, commands);
        JsonObject r = envelope(OK, "成功");
        r.addProperty("feedid", feedId);
        return r;
    }

    /** The scene of this id on a scene panel's list (its "scene" stream: {"scene":[{scene_id, facility}]}), or null. */
    private JsonObject listedScene(String list, String sceneId) {
        try {
            for (JsonElement e : gson.fromJson(list, JsonObject.class).getAsJsonArray("scene")) {
                if (e.getAsJsonObject().get("scene_id").getAsString().equals(sceneId)) return e.getAsJsonObject();
            }
        } catch (RuntimeException e) {
            // not a scene list
        }
        return null;
    }

    /**
     * Runs a scene panel's scene as a scene runs: each of its facilities names a bound device
     * (dev_name) whose streams take the scene's values (dev_attr, the empty ones left), pushed as
     * /device/control pushes them; an offline device is left as it is.
     */
    private void runPanelScene(Account account, JsonObject scene) {
        JsonArray facilities = scene.getAsJsonArray("facility");
        String at = String.valueOf(System.currentTimeMillis() / 1000);
        for (JsonElement f : facilities == null ? new JsonArray() : facilities) {
            JsonObject facility = f.getAsJsonObject();
            JsonObject device = device(account, "deviceName", facility.has("dev_name") ? facility.get("dev_name").getAsString() : "");
            JsonElement online = device == null ? null : device.get("onLine");
            if (device == null || (online != null && !online.getAsBoolean()) || !facility.has("dev_attr")) continue;
            long feedId = device.get("feedId").getAsLong();
            Map<String, String> values = account.streams.computeIfAbsent(feedId, k -> new HashMap<>());
            JsonArray reported = new JsonArray();
            for (Map.Entry<String, JsonElement> attr : facility.getAsJsonObject("dev_attr").entrySet()) {
                String value = attr.getValue().getAsString();
                if (value.isEmpty()) continue;
                values.put(attr.getKey(), value);
                reported.add(datapoint(attr.getKey(), value, at));
            }
            report(account, feedId, reported);
        }
    }

    /** One stream's new value as a state report carries it. */
    static JsonObject datapoint(String streamId, String value, String at) {
        JsonObject point = new JsonObject();
        point.addProperty("at", at);
        point.addProperty("value", value);
        JsonArray points = new JsonArray();
        points.add(point);
        JsonObject s = new JsonObject();
        s.addProperty("stream_id", streamId);
        s.add("datapoints", points);
        return s;
    }

    /** Pushes a device's state report (code 103) to the account's sockets and tells the parts. */
    private void report(Account account, long feedId, JsonArray reported) {
        pushReport(account, feedId, reported);
        for (Paths part : parts) part.reported(account, feedId, reported);
    }

    /** Pushes a device's state report (code 103) with these streams to the account's sockets (1005). */
    void pushReport(Account account, long feedId, JsonArray reported) {
        JsonObject feed = new JsonObject();
        feed.addProperty("feed_id", feedId);
        JsonObject report = new JsonObject();
        report.addProperty("code", 103);
        report.add("device", feed);
        report.add("streams", reported);
        push(account, 1005, report);
    }

    /** One open websocket; account is set once its auth message carried a live token. */
    private static class WsClient {
        final Socket socket;
        Account account;

        WsClient(Socket socket) {
            this.socket = socket;
        }

        synchronized void send(String text) throws IOException {
            byte[] payload = text.getBytes(StandardCharsets.UTF_8);
            OutputStream out = socket.getOutputStream();
            out.write(0x81);
            if (payload.length < 126) {
                out.write(payload.length);
            } else if (payload.length < 65536) {
                out.write(126);
                out.write(payload.length >> 8);
                out.write(payload.length & 0xff);
            } else {
                out.write(127);
                for (int i = 7; i >= 0; i--) out.write(i < 4 ? (int) ((long) payload.length >> (8 * i)) & 0xff : 0);
            }
            out.write(payload);
            out.flush();
        }
    }

    void push(Account account, int code, JsonObject data) {
        JsonObject message = new JsonObject();
        message.addProperty("code", code);
        message.addProperty("data", data.toString());
        send(account, message);
    }

    /** Sends one websocket message to each of the account's open connections. */
    void send(Account account, JsonObject message) {
        for (WsClient client : new ArrayList<>(wsClients)) {
            if (client.account != account) continue;
            try {
                client.send(message.toString());
            } catch (IOException e) {
                wsClients.remove(client);
            }
        }
    }

    private void acceptWebSockets() {
        while (!wsServer.isClosed()) {
            try {
                Socket socket = wsServer.accept();
                Thread t = new Thread(() -> serveWebSocket(socket), "cloud-stub-ws-client");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** RFC 6455: the upgrade handshake, then text frames until a close frame or the end. */
    private void serveWebSocket(Socket socket) {
        WsClient client = new WsClient(socket);
        try (socket) {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            String key = null;
            String protocol = null;
            String line = readLine(in);
            // The handshake is taken on a request line beginning "GET /ws" plus a
            // Sec-WebSocket-Key alone, and a request without these is met by closing the socket
            // with no reply. RFC 6455 has the server also require the Upgrade and Connection
            // headers and Sec-WebSocket-Version 13. It answers a request that falls short with an
            // HTTP error such as 400.
            if (line == null || !line.startsWith("GET /ws")) return;
            while ((line = readLine(in)) != null && !line.isEmpty()) {
                int colon = line.indexOf(':');
                if (colon < 0) continue;
                String name = line.substring(0, colon).trim();
                if (name.equalsIgnoreCase("Sec-WebSocket-Key")) key = line.substring(colon + 1).trim();
                if (name.equalsIgnoreCase("Sec-WebSocket-Protocol")) protocol = line.substring(colon + 1).trim();
            }
            if (key == null) return;
            String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.UTF_8)));
            String head = "HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                    + "Sec-WebSocket-Accept: " + accept + "\r\n"
                    + (protocol != null ? "Sec-WebSocket-Protocol: " + protocol + "\r\n" : "") + "\r\n";
            synchronized (client) {
                socket.getOutputStream().write(head.getBytes(StandardCharsets.UTF_8));
                socket.getOutputStream().flush();
            }
            synchronized (this) {
                wsClients.add(client);
            }
            while (true) {
                int b0 = in.read();
                if (b0 < 0) return;
                int b1 = in.readUnsignedByte();
                long length = b1 & 0x7f;
                if (length == 126) length = in.readUnsignedShort();
                else if (length == 127) length = in.readLong();
                byte[] mask = new byte[4];
                // A client frame without the mask bit is still read: the mask stays all zero, so
                // the XOR below leaves its payload as it came. RFC 6455 has the server close the
                // connection on any unmasked client frame.
                if ((b1 & 0x80) != 0) in.readFully(mask);
                byte[] payload = new byte[(int) length];
                in.readFully(payload);
                for (int i = 0; i < payload.length; i++) payload[i] ^= mask[i % 4];
                // Only the low four bits, the opcode, are read; the FIN and RSV bits are never
                // checked. A fragmented message is therefore not joined as RFC 6455 requires: its
                // first text fragment (opcode 1) goes to wsAnswer on its own, and its continuation
                // frames (opcode 0) match no branch and are dropped.
                int opcode = b0 & 0x0f;
                if (opcode == 0x8) {
                    synchronized (client) {
                        socket.getOutputStream().write(new byte[]{(byte) 0x88, 0});
                    }
                    return;
                }
                // Ping (opcode 9) and pong (opcode 10) frames match neither branch, so a ping gets
                // no answer. RFC 6455 has an endpoint answer each ping with a pong that carries
                // the same payload.
                if (opcode == 0x1) {
                    String reply;
                    synchronized (this) {
                        reply = wsAnswer(client, new String(payload, StandardCharsets.UTF_8));
                    }
                    if (reply != null) client.send(reply);
                }
            }
        } catch (IOException | NoSuchAlgorithmException e) {
            // the client went away
        } finally {
            synchronized (this) {
                wsClients.remove(client);
            }
        }
    }

    private String wsAnswer(WsClient client, String text) {
        JsonObject message;
        try {
            message = gson.fromJson(text, JsonObject.class);
        } catch (RuntimeException e) {
            return null;
        }
        JsonElement code = message == null ? null : message.get("code");
        if (code == null || !code.isJsonPrimitive()) return null;
        JsonObject r = new JsonObject();
        switch (code.getAsInt()) {
            case 100:
                JsonElement token = message.get("token");
                client.account = token == null || token.isJsonNull() ? null : tokens.get(token.getAsString());
                r.addProperty("code", 1000);
                r.addProperty("status", client.account != null ? 1 : 2);
                return r.toString();
            case 101:
                r.addProperty("code", 1001);
                return r.toString();
        }
        return null;
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) >= 0 && c != '\n') {
            if (c != '\r') line.write(c);
        }
        return c < 0 && line.size() == 0 ? null : line.toString(StandardCharsets.UTF_8);
    }

    static JsonObject envelope(String code, String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("msg", msg);
        return r;
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (isEmpty(raw)) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /** Lower-case hex MD5, as the client's Md5Util builds its check fields. */
    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
