// Part of the cloud API stand-in (see CloudStub): the Ezviz camera cloud (the app's ys.url setting
// points its open-platform address here; the Ezviz SDK stand-in in stubs/com/videogo calls it too).
// /api/time/get answers the server time; /api/method token/getAccessToken gives an access token to
// the phone of an account of this cloud (another phone: 10011, no camera service). The cameras are
// those that came on the network (cameraOnline(): a camera set up on Wi-Fi, by the Ezviz SDK
// stand-in's pairing or for tests): a probe (/api/lapp/device/probe) tells whether a serial is one
// that can be added (200), is this user's already (120020), another user's (120022) or unknown
// (120002); /api/lapp/device/add adds it to the
// token's user when its verify code is right (else 120010). A camera with cloud storage keeps the
// clips it recorded (cloudRecorded(), for tests: the service is paid and not rebuilt):
// /api/lapp/cloud/storage/device/info gives the time its storage began (else 60020, not
// opened), /api/cloud/files/get the clips of a time span. A user who has not opened the Ezviz
// service (serviceNotOpened(), for tests) gets 10011 for a token until it is opened by SMS: the
// transfer methods openYSServiceSmsCode (sends a code) and openYSService (checks it, else 10012).
// /api/lapp/device/list lists the token user's cameras (status 1 while on the network; a camera
// that went off it, cameraOffline() for tests, is 0); a camera of the user keeps its settings: its
// Wi-Fi sound (/api/lapp/device/sound/switch/status and /set, on at first) and its image flip
// (/api/lapp/device/ptz/mirror turns it over; an offline camera refuses with 20007).
// Pan/tilt: a camera with a pan/tilt head (cameraTurns(), for tests) is listed with supportPTZ 1;
// /api/lapp/device/ptz/start and /stop turn it (the last command per camera is kept, ptz()); one
// without refuses (60000), an offline one too (20007). A clip's download path (/clip/<fileId>)
// answers 200 while its camera's cloud storage keeps it (cloudCleared() drops them, for tests),
// else 49999; the Ezviz SDK stand-in plays the clip by it.
// Each camera keeps its presets by channel: /api/lapp/device/preset/add keeps where it points as the
// lowest free index of 1 to 12 and gives that index (all 12 taken: 60008), /move turns the camera to
// a kept index (already there: 60010), /clear forgets one; an index not kept is refused with 60011,
// an offline camera with 20007. A move without an access token names the camera by its serial
// alone, which must be one a user added (else 20002); with a token, as for add and clear, the camera
// must be the token user's.
// Not the product's code.
package cloud;

import com.google.gson.JsonObject;

import com.google.gson.JsonArray;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

public class CameraPaths implements CloudStub.Paths {

    private static volatile CameraPaths last;

    private final CloudStub stub;
    /** Access tokens and the phone each was given to. */
    private final Map<String, String> tokens = new HashMap<>();
    /** Cameras on the network: serial to verify code. */
    private final Map<String, String> codes = new HashMap<>();
    /** Cameras added: serial to the phone of the user who added it. */
    private final Map<String, String> owners = new HashMap<>();

    /** Clips each camera recorded to its cloud storage: serial to {start, stop} in ms. */
    private final Map<String, List<long[]>> clips = new HashMap<>();

    /** Cameras' Wi-Fi sound: serial to enable (1 when unset). */
    private final Map<String, Integer> sounds = new HashMap<>();
    /** Cameras whose image is turned over. */
    private final Set<String> flipped = new HashSet<>();
    /** Cameras that went off the network. */
    private final Set<String> offline = new HashSet<>();
    /** Cameras with a pan/tilt head. */
    private final Set<String> panTilt = new HashSet<>();
    /** The last pan/tilt command each camera got: "start 0" (ptz/start, direction 0 up) and so on. */
    private final Map<String, String> ptzCommands = new HashMap<>();

    /** Presets kept by each camera's channel ("serial/channel"): their indexes. */
    private final Map<String, Set<Integer>> presets = new HashMap<>();
    /** The preset each camera's channel last turned to. */
    private final Map<String, Integer> positions = new HashMap<>();

    /** Phones of users who have not opened the Ezviz service. */
    private final Set<String> withoutService = new HashSet<>();
    /** The SMS code last sent to each phone for opening the service. */
    private final Map<String, String> smsCodes = new HashMap<>();

    CameraPaths(CloudStub stub) {
        this.stub = stub;
        last = this;
    }

    /** An Ezviz camera with this serial and verify code (as on its label) is on the network. */
    public static void cameraOnline(String serial, String verifyCode) {
        synchronized (last.stub) {
            last.codes.put(serial, verifyCode);
        }
    }

    /** The camera went off the network (for tests). */
    public static void cameraOffline(String serial) {
        synchronized (last.stub) {
            last.offline.add(serial);
        }
    }

    /** The camera has a pan/tilt head (for tests). */
    public static void cameraTurns(String serial) {
        synchronized (last.stub) {
            last.panTilt.add(serial);
        }
    }

    /** The last pan/tilt command the camera got ("start 0", "stop 0", ...), or null. */
    public static String ptz(String serial) {
        synchronized (last.stub) {
            return last.ptzCommands.get(serial);
        }
    }

    /** The camera's cloud storage dropped the clips it kept (for tests). */
    public static void cloudCleared(String serial) {
        synchronized (last.stub) {
            last.clips.remove(serial);
        }
    }

    /** The camera's Wi-Fi sound (1 on, 0 off). */
    public static int sound(String serial) {
        synchronized (last.stub) {
            return last.sounds.getOrDefault(serial, 1);
        }
    }

    /** Whether the camera's image is turned over. */
    public static boolean flipped(String serial) {
        synchronized (last.stub) {
            return last.flipped.contains(serial);
        }
    }

    /** The preset the camera's first channel last turned to (0: none). */
    public static int position(String serial) {
        synchronized (last.stub) {
            return last.positions.getOrDefault(serial + "/1", 0);
        }
    }

    /** This user has not opened the Ezviz service yet. */
    public static void serviceNotOpened(String phone) {
        synchronized (last.stub) {
            last.withoutService.add(phone);
        }
    }

    /** The SMS code sent to this phone for opening the Ezviz service, or null. */
    public static String smsCode(String phone) {
        synchronized (last.stub) {
            return last.smsCodes.get(phone);
        }
    }

    /** The phone of the user who added this camera, or null. */
    public static String owner(String serial) {
        synchronized (last.stub) {
            return last.owners.get(serial);
        }
    }

    /** The camera recorded a clip to its cloud storage (its storage opens with the first). */
    public static void cloudRecorded(String serial, long start, long stop) {
        synchronized (last.stub) {
            last.clips.computeIfAbsent(serial, k -> new ArrayList<>()).add(new long[]{start, stop});
        }
    }

    private static JsonObject result(String code, String msg, JsonObject data) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("msg", msg);
        if (data != null) result.add("data", data);
        JsonObject answer = new JsonObject();
        answer.add("result", result);
        // the open API's own form (code, msg) beside the method API's (result)
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        return answer;
    }

    @Override
    public JsonObject answer(String path, Map<String, String> p, CloudStub.Account account) {
        if (path.equals("/api/lapp/device/ptz/start") || path.equals("/api/lapp/device/ptz/stop")) {
            return ptz(path, p);
        }
        if (path.startsWith("/clip/")) {
            return clip(path.substring("/clip/".length()));
        }
        switch (path) {
            case "/api/time/get": {
                JsonObject data = new JsonObject();
                data.addProperty("serverTime", System.currentTimeMillis() / 1000);
                return result("200", "操作成功", data);
            }
            case "/api/method":
                return method(p);
            case "/api/lapp/device/probe":
            case "/api/lapp/device/add":
                return device(path, p);
            case "/api/lapp/cloud/storage/device/info":
                return storage(p);
            case "/api/lapp/device/list":
                return list(p);
            case "/api/lapp/device/sound/switch/status":
            case "/api/lapp/device/sound/switch/set":
            case "/api/lapp/device/ptz/mirror":
                return setting(path, p);
            case "/api/cloud/files/get":
                return files(p);
            case "/api/lapp/device/preset/add":
            case "/api/lapp/device/preset/move":
            case "/api/lapp/device/preset/clear":
                return preset(path, p);
            default:
                return null;
        }
    }

    private JsonObject list(Map<String, String> p) {
        String phone = tokens.get(p.get("accessToken"));
        if (phone == null) {
            return result("10002", "accessToken异常或过期", null);
        }
        JsonArray data = new JsonArray();
        for (Map.Entry<String, String> owned : owners.entrySet()) {
            if (!phone.equals(owned.getValue())) continue;
            JsonObject camera = new JsonObject();
            camera.addProperty("deviceSerial", owned.getKey());
            camera.addProperty("deviceName", owned.getKey());
            camera.addProperty("status", offline.contains(owned.getKey()) ? 0 : 1);
            camera.addProperty("supportPTZ", panTilt.contains(owned.getKey()) ? 1 : 0);
            data.add(camera);
        }
        JsonObject answer = result("200", "操作成功", null);
        answer.add("data", data);
        return answer;
    }

    /** A setting of one of the token user's cameras: read or set its sound, turn its image over. */
    private JsonObject setting(String path, Map<String, String> p) {
        String phone = tokens.get(p.get("accessToken"));
        String serial = p.get("deviceSerial");
        if (phone == null) {
            return result("10002", "accessToken异常或过期", null);
        }
        if (!phone.equals(owners.get(serial))) {
            return result("20018", "该用户不拥有该设备", null);
        }
        if (path.endsWith("/status")) {
            JsonObject data = new JsonObject();
            data.addProperty("enable", sounds.getOrDefault(serial, 1));
            JsonObject answer = result("200", "操作成功", data);
            answer.add("data", data);
            return answer;
        }
        if (offline.contains(serial)) {
            return result("20007", "设备不在线", null);
        }
        if (path.endsWith("/set")) {
            sounds.put(serial, Integer.parseInt(p.get("enable")));
        } else if (!flipped.remove(serial)) {
            flipped.add(serial);
        }
        return result("200", "操作成功", null);
    }

    /** Turns one of the token user's cameras that has pan/tilt, or stops it. */
    private JsonObject ptz(String path, Map<String, String> p) {
        String phone = tokens.get(p.get("accessToken"));
        String serial = p.get("deviceSerial");
        if (phone == null) {
            return result("10002", "accessToken异常或过期", null);
        }
        if (!phone.equals(owners.get(serial))) {
            return result("20018", "该用户不拥有该设备", null);
        }
        if (offline.contains(serial)) {
            return result("20007", "设备不在线", null);
        }
        if (!panTilt.contains(serial)) {
            return result("60000", "设备不支持云台控制", null);
        }
        ptzCommands.put(serial, path.substring(path.lastIndexOf('/') + 1) + " " + p.get("direction"));
        return result("200", "操作成功", null);
    }

    /** A clip at its download path: there while its camera's cloud storage keeps it. */
    private JsonObject clip(String fileId) {
        int dash = fileId.lastIndexOf('-');
        List<long[]> recorded = dash < 0 ? null : clips.get(fileId.substring(0, dash));
        int index;
        try {
            index = Integer.parseInt(fileId.substring(dash + 1));
        } catch (NumberFormatException e) {
            index = -1;
        }
        if (recorded == null || index < 0 || index >= recorded.size()) {
            return result("49999", "录像文件不存在", null);
        }
        return result("200", "操作成功", null);
    }

    /** A preset of one of the user's cameras: keep where it points, turn to a kept one, forget one. */
    private JsonObject preset(String path, Map<String, String> p) {
        String serial = p.get("deviceSerial");
        String token = p.get("accessToken");
        String phone = tokens.get(token);
        if (token != null && phone == null) {
            return result("10002", "accessToken异常或过期", null);
        }
        if (token == null && !path.endsWith("/move")) {
            return result("10001", "参数错误", null);
        }
        if (!owners.containsKey(serial)) {
            return result(phone == null ? "20002" : "20018", phone == null ? "设备不存在" : "该用户不拥有该设备", null);
        }
        if (phone != null && !phone.equals(owners.get(serial))) {
            return result("20018", "该用户不拥有该设备", null);
        }
        if (offline.contains(serial)) {
            return result("20007", "设备不在线", null);
        }
        String channel = serial + "/" + p.getOrDefault("channelNo", "1");
        Set<Integer> kept = presets.computeIfAbsent(channel, k -> new TreeSet<>());
        if (path.endsWith("/add")) {
            int index = 1;
            while (kept.contains(index)) index++;
            if (index > 12) {
                return result("60008", "预置点个数超过最大值", null);
            }
            kept.add(index);
            positions.put(channel, index);
            JsonObject data = new JsonObject();
            data.addProperty("index", index);
            JsonObject answer = result("200", "操作成功", data);
            answer.add("data", data);
            return answer;
        }
        int index;
        try {
            index = Integer.parseInt(p.get("index"));
        } catch (RuntimeException e) {
            return result("10001", "参数错误", null);
        }
        if (!kept.contains(index)) {
            return result("60011", "预置点不存在", null);
        }
        if (path.endsWith("/clear")) {
            kept.remove(index);
            return result("200", "操作成功", null);
        }
        if (positions.get(channel) != null && positions.get(channel) == index) {
            return result("60010", "该预置点已是当前位置", null);
        }
        positions.put(channel, index);
        return result("200", "操作成功", null);
    }

    private JsonObject storage(Map<String, String> p) {
        String serial = p.get("deviceSerial");
        List<long[]> recorded = clips.get(serial);
        if (recorded == null) {
            return result("60020", "该设备未开通云存储", null);
        }
        long start = Long.MAX_VALUE;
        for (long[] clip : recorded) start = Math.min(start, clip[0]);
        JsonObject data = new JsonObject();
        data.addProperty("deviceSerial", serial);
        data.addProperty("channelNo", 1);
        data.addProperty("status", 1);
        data.addProperty("startTime", start);
        JsonObject answer = result("200", "操作成功", data);
        answer.add("data", data);
        return answer;
    }

    private JsonObject files(Map<String, String> p) {
        SimpleDateFormat asked = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        SimpleDateFormat told = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        long from, to;
        try {
            from = asked.parse(p.get("startTime")).getTime();
            to = asked.parse(p.get("endTime")).getTime();
        } catch (Exception e) {
            return result("10001", "参数错误", null);
        }
        String serial = p.get("deviceSerial");
        JsonArray data = new JsonArray();
        List<long[]> recorded = clips.get(serial);
        for (int i = 0; recorded != null && i < recorded.size(); i++) {
            long[] clip = recorded.get(i);
            if (clip[0] < from || clip[0] > to) continue;
            JsonObject file = new JsonObject();
            file.addProperty("file_id", serial + "-" + i);
            file.addProperty("coverPic", "http://127.0.0.1:" + stub.port() + "/cover/" + serial + "-" + i + "?");
            file.addProperty("downloadPath", "http://127.0.0.1:" + stub.port() + "/clip/" + serial + "-" + i);
            file.addProperty("key_checksum", "");
            file.addProperty("start_time", told.format(clip[0]));
            file.addProperty("stop_time", told.format(clip[1]));
            data.add(file);
        }
        JsonObject answer = new JsonObject();
        JsonObject result = result("200", "操作成功", null).getAsJsonObject("result");
        result.add("data", data);
        answer.add("result", result);
        return answer;
    }

    private JsonObject method(Map<String, String> p) {
        JsonObject params = stub.gson.fromJson(p.get("params"), JsonObject.class);
        String phone = params == null || !params.has("phone") ? null : params.get("phone").getAsString();
        CloudStub.Account user = phone == null ? null : stub.accounts.get(phone);
        if ("openYSServiceSmsCode".equals(p.get("method")) && phone != null) {
            String code = String.format("%06d", new Random().nextInt(1000000));
            smsCodes.put(phone, code);
            System.out.println("cloud stub: Ezviz service SMS code for " + phone + " is " + code);
            return result("200", "操作成功", null);
        }
        if ("openYSService".equals(p.get("method")) && phone != null) {
            String code = params.has("smsCode") ? params.get("smsCode").getAsString() : null;
            if (code == null || !code.equals(smsCodes.get(phone))) {
                return result("10012", "短信验证码错误", null);
            }
            smsCodes.remove(phone);
            withoutService.remove(phone);
            return result("200", "操作成功", null);
        }
        if (!"token/getAccessToken".equals(p.get("method"))) {
            return result("10002", "method unknown", null);
        }
        if (user == null || withoutService.contains(phone)) {
            return result("10011", "未开通萤石服务", null);
        }
        String token = "at." + UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, phone);
        JsonObject data = new JsonObject();
        data.addProperty("accessToken", token);
        data.addProperty("userId", String.valueOf(user.id));
        return result("200", "操作成功", data);
    }

    private JsonObject device(String path, Map<String, String> p) {
        String phone = tokens.get(p.get("accessToken"));
        if (phone == null) {
            return result("10002", "accessToken异常或过期", null);
        }
        String serial = p.get("deviceSerial");
        String code = codes.get(serial);
        if (code == null) {
            return result("120002", "设备不存在", null);
        }
        String owner = owners.get(serial);
        if (owner != null) {
            return phone.equals(owner) ? result("120020", "用户已绑定该设备", null) : result("120022", "设备已被别人添加", null);
        }
        if (path.endsWith("/add")) {
            if (!code.equals(p.get("validateCode"))) {
                return result("120010", "验证码错误", null);
            }
            owners.put(serial, phone);
        }
        return result("200", "操作成功", null);
    }
}
