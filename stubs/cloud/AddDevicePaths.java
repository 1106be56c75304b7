// Stand-in for the cloud's add-device paths (not the product's code): a device is activated by its
// uuid (/device/activat, /device/secondary/activat, /device/tablet/activat give it a device id, a
// feed id and an access key), is online once it has joined a network (the device stand-ins report
// that: /device/isonline), and a bind (/device/bind) puts it in the account's list that
// /device/customerbindlist returns; /device/admin tells who holds it. Plus /device/assign/uuid
// (new uuids for a type) and /m/thirdparty/qrcode (the account's own code). A gateway stands in here
// too: put into pairing by /device/control (joinnetwork1), it reports each sub-device in pairing
// mode in its user's home by its "uuid" stream; confirmed (uuid, confirm 1, duuid), it binds the
// sub-device under the given uuid to the account and pushes the gateway's new sub-device list (1004).
// An IO/485 gateway (ATARWZAa/b/c, ATART2Ab/c) needs no confirm: its joinnetwork1 value packs the
// chosen sub-device type, model, channel and trigger (a byte each, type 1 to 4 highest), and with a
// type it binds each sub-device in pairing at once, kept with that selection, and pushes the list (1004)
// with the sub-device's type named as the app's menu names the chosen model.
package cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AddDevicePaths implements CloudStub.Paths {

    /** Code /device/bind answers when the device is bound already (PadDeviceBindResponse.isBinded). */
    static final String BOUND = "4000";

    private static volatile AddDevicePaths last;

    /** One activated device. */
    static class Activation {
        String id;
        long feedId;
        String accessKey;
        String uuid;
        String brand;
        String model;
        String device;
        String mac;
        CloudStub.Account owner;
    }

    private final CloudStub cloud;
    private final Map<String, Activation> byUuid = new HashMap<>();
    private final Map<String, Activation> byId = new HashMap<>();
    private final Set<String> online = new HashSet<>();
    private final Map<CloudStub.Account, String> qrcodes = new HashMap<>();
    /** Sub-devices in pairing mode in a user's home (near their gateways), by phone, then the uuid they report. */
    private final Map<String, Set<String>> pairing = new HashMap<>();
    private long nextFeedId = 50001;
    private int nextUuid = 1;

    AddDevicePaths(CloudStub cloud) {
        this.cloud = cloud;
        last = this;
    }

    /** A device stand-in has joined a network and reached the cloud. */
    public static void online(String uuid) {
        AddDevicePaths paths = last;
        synchronized (paths.cloud) {
            paths.online.add(uuid);
        }
    }

    /** The feed id that the next activation hands out; the one it replaces is returned. */
    public static long nextFeedId(long feedId) {
        AddDevicePaths paths = last;
        synchronized (paths.cloud) {
            long before = paths.nextFeedId;
            paths.nextFeedId = feedId;
            return before;
        }
    }

    /** A sub-device in this user's home is put into pairing mode (its reset key): their gateway hears it when it joins. */
    public static void subDeviceInPairing(String phone, String duuid) {
        AddDevicePaths paths = last;
        synchronized (paths.cloud) {
            paths.pairing.computeIfAbsent(phone, k -> new HashSet<>()).add(duuid);
        }
    }

    /** A gateway got these commands by /device/control: pairing opens, or a found sub-device is confirmed. */
    @Override
    public void controlled(CloudStub.Account account, long feedId, JsonArray commands) {
        Map<String, String> c = new HashMap<>();
        for (JsonElement e : commands) {
            c.put(e.getAsJsonObject().get("stream_id").getAsString(), e.getAsJsonObject().get("current_value").getAsString());
        }
        JsonObject gateway = CloudStub.device(account, "feedId", String.valueOf(feedId));
        if (gateway == null) return;
        String at = String.valueOf(System.currentTimeMillis() / 1000);
        int selection = io485(gateway) ? selection(c.get("joinnetwork1")) : 0;
        if (selection >>> 24 >= 1 && selection >>> 24 <= 4) {
            Set<String> found = pairing.getOrDefault(account.phone, new HashSet<>());
            for (String duuid : found) {
                bind(account, gateway, feedId, duuid, model(selection)).addProperty("io485Selection", selection);
            }
            found.clear();
        } else if (c.containsKey("joinnetwork1")) {
            for (String duuid : pairing.getOrDefault(account.phone, new HashSet<>())) {
                JsonArray streams = new JsonArray();
                streams.add(CloudStub.datapoint("uuid", duuid, at));
                cloud.pushReport(account, feedId, streams);
            }
        } else if ("1".equals(c.get("confirm")) && pairing.getOrDefault(account.phone, new HashSet<>()).remove(c.getOrDefault("duuid", ""))) {
            bind(account, gateway, feedId, c.getOrDefault("uuid", ""), null);
        }
    }

    /** The IO/485 gateways, by the type their uuid starts with. */
    private static boolean io485(JsonObject gateway) {
        String uuid = gateway.has("uuid") ? gateway.get("uuid").getAsString() : "";
        for (String type : new String[]{"ATARWZAa", "ATARWZAb", "ATARWZAc", "ATART2Ab", "ATART2Ac"}) {
            if (uuid.startsWith(type)) return true;
        }
        return false;
    }

    /** joinnetwork1's packed selection, 0 when it is none (a plain pairing time). */
    private static int selection(String value) {
        try {
            return value == null ? 0 : (int) Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The IO/485 sub-device models by type (the tens digit) and number (the units digit), as the app's menu names them. */
    private static final String[][] MODELS = {
            {"随意贴一键", "紧急按钮", "烟雾传感器", "水浸传感器", "人体传感器", "门磁传感器", "可燃气体传感器", "取电开关"},
            {"多合一空气质量传感器", "负氧离子传感器", "氧气传感器", "睡眠传感器", "电表", "三相电表", "温湿度传感器"},
            {"推窗器", "声光报警器", null, "通用类继电器", "机械手"},
            {"平开帘", "卷帘"}};

    /** The name of the model packed in joinnetwork1's selection (its second byte), or null. */
    private static String model(int selection) {
        int model = (selection >>> 16) & 0xff;
        String[] names = model / 10 >= 1 && model / 10 <= 4 ? MODELS[model / 10 - 1] : new String[0];
        return model % 10 >= 1 && model % 10 <= names.length ? names[model % 10 - 1] : null;
    }

    /** The sub-device bound under the gateway to the account, the gateway's new sub-device (its type, if named) pushed (1004); its entry. */
    private JsonObject bind(CloudStub.Account account, JsonObject gateway, long feedId, String uuid, String type) {
        long subFeedId = nextFeedId++;
        JsonObject device = new JsonObject();
        device.addProperty("feedId", subFeedId);
        device.addProperty("deviceId", String.format("%032x", new java.math.BigInteger(128, cloud.random)));
        device.addProperty("uuid", uuid);
        device.addProperty("deviceName", "");
        device.addProperty("mainSubType", 1);
        device.addProperty("onLine", true);
        device.addProperty("pFeedId", feedId);
        device.add("pDeviceId", gateway.get("deviceId"));
        account.devices.add(device);
        JsonObject sub = new JsonObject();
        sub.add("id", device.get("deviceId"));
        sub.addProperty("feed_id", subFeedId);
        sub.addProperty("uuid", uuid);
        if (type != null) sub.addProperty("type", type);
        JsonArray subs = new JsonArray();
        subs.add(sub);
        JsonObject message = new JsonObject();
        message.addProperty("code", 1004);
        message.addProperty("feed_id", feedId);
        message.add("sub", subs);
        cloud.send(account, message);
        return device;
    }

    @Override
    public JsonObject answer(String path, Map<String, String> p, CloudStub.Account account) {
        switch (path) {
            case "/device/activat":
            case "/device/secondary/activat":
            case "/device/tablet/activat":
            case "/device/bind":
            case "/device/admin":
            case "/device/isonline":
            case "/device/assign/uuid":
            case "/m/thirdparty/qrcode":
                break;
            default:
                return null;
        }
        if (path.equals("/device/tablet/activat")) {
            // a tablet signs its activation: signature = md5(md5(nonce) + timestamp)
            String nonce = p.getOrDefault("nonce", "");
            if (nonce.isEmpty() || !CloudStub.md5(CloudStub.md5(nonce) + p.getOrDefault("timestamp", ""))
                    .equalsIgnoreCase(p.getOrDefault("signature", ""))) {
                return CloudStub.envelope(CloudStub.FAIL, "签名错误");
            }
            return activate(p);
        }
        // the Wi-Fi devices' UDP bind (WifiDeviceControl, WifiDeviceBindObservable) sends the login
        // name where the token goes: the phone of an account with a live session stands for it
        if (account == null) account = loggedIn(p.getOrDefault("token", ""));
        if (account == null) return CloudStub.envelope(CloudStub.TOKEN_INVALID, "token无效,请重新登录");
        switch (path) {
            case "/device/activat":
            case "/device/secondary/activat":
                return activate(p);
            case "/device/bind":
                return bind(p, account);
            case "/device/admin":
                return admin(p);
            case "/device/isonline":
                return isOnline(p.getOrDefault("uuid", ""));
            case "/device/assign/uuid":
                return assignUuid(p);
            default:
                return qrcode(account);
        }
    }

    private CloudStub.Account loggedIn(String phone) {
        CloudStub.Account a = cloud.accounts.get(phone);
        return a != null && cloud.tokens.containsValue(a) ? a : null;
    }

    private JsonObject activate(Map<String, String> p) {
        String uuid = p.getOrDefault("uuid", "");
        if (uuid.length() < 8) return CloudStub.envelope(CloudStub.FAIL, "uuid不合法");
        Activation a = byUuid.get(uuid);
        if (a == null) {
            a = new Activation();
            a.uuid = uuid;
            a.id = String.format("%032x", new java.math.BigInteger(128, cloud.random));
            a.feedId = nextFeedId++;
            a.accessKey = String.format("%016x", cloud.random.nextLong());
            byUuid.put(uuid, a);
            byId.put(a.id, a);
        }
        a.brand = p.getOrDefault("brand", "");
        a.model = p.getOrDefault("model", "");
        a.device = p.getOrDefault("device", "");
        a.mac = p.getOrDefault("mac", "");
        JsonObject result = new JsonObject();
        result.addProperty("id", a.id);
        result.addProperty("feed_id", a.feedId);
        result.addProperty("feedid", a.feedId);
        result.addProperty("access_key", a.accessKey);
        result.addProperty("accesskey", a.accessKey);
        result.addProperty("uuid", a.uuid);
        result.addProperty("brand", a.brand);
        result.addProperty("model", a.model);
        result.addProperty("device", a.device);
        result.addProperty("mac", a.mac);
        JsonObject r = CloudStub.envelope(CloudStub.OK, "激活成功");
        r.add("result", result);
        return r;
    }

    private JsonObject bind(Map<String, String> p, CloudStub.Account account) {
        Activation a = byId.get(p.getOrDefault("device_id", ""));
        if (a == null || !String.valueOf(a.feedId).equals(p.getOrDefault("feed_id", ""))) {
            return CloudStub.envelope(CloudStub.FAIL, "设备不存在");
        }
        if (!a.accessKey.equals(p.getOrDefault("access_key", ""))) return CloudStub.envelope(CloudStub.FAIL, "设备通行码错误");
        if (a.owner != null) return CloudStub.envelope(BOUND, "设备已经绑定");
        a.owner = account;
        String name = p.getOrDefault("device_name", "");
        JsonObject device = new JsonObject();
        device.addProperty("id", a.id);
        device.addProperty("customerId", account.id);
        device.addProperty("phone", account.phone);
        device.addProperty("deviceId", a.id);
        device.addProperty("feedId", a.feedId);
        device.addProperty("deviceName", name);
        device.addProperty("accessKey", a.accessKey);
        device.addProperty("device", a.device);
        device.addProperty("uuid", a.uuid);
        device.addProperty("model", a.model);
        device.addProperty("brand", a.brand);
        device.addProperty("onLine", online.contains(a.uuid));
        device.addProperty("mainSubType", 1); // the account that binds it is its main user
        account.devices.add(device);
        JsonObject result = new JsonObject();
        result.addProperty("customer_id", account.id);
        result.addProperty("phone", account.phone);
        result.addProperty("device_id", a.id);
        result.addProperty("feed_id", a.feedId);
        result.addProperty("device_name", name);
        result.addProperty("uuid", a.uuid);
        JsonObject r = CloudStub.envelope(CloudStub.OK, "绑定成功");
        r.add("result", result);
        return r;
    }

    private JsonObject admin(Map<String, String> p) {
        Activation a = byId.get(p.getOrDefault("deviceid", ""));
        if (a == null) a = byUuid.get(p.getOrDefault("uuid", ""));
        // a device activated elsewhere: DevicePaths answers from the accounts' device lists
        if (a == null) return null;
        JsonObject r = CloudStub.envelope(CloudStub.OK, "成功");
        r.addProperty("isbind", a != null && a.owner != null ? "1" : "0");
        if (a != null) r.addProperty("deviceid", a.id);
        if (a != null && a.owner != null) r.addProperty("adminphone", a.owner.phone);
        return r;
    }

    /** 1 online, 0 not (yet), 2 a uuid no device has. */
    private JsonObject isOnline(String uuid) {
        JsonObject r = CloudStub.envelope(CloudStub.OK, "成功");
        r.addProperty("state", uuid.length() < 8 ? "2" : online.contains(uuid) ? "1" : "0");
        return r;
    }

    private JsonObject assignUuid(Map<String, String> p) {
        String device = p.getOrDefault("device", "");
        String model = p.getOrDefault("model", "");
        if (device.isEmpty() || model.isEmpty()) return CloudStub.envelope(CloudStub.FAIL, "参数错误");
        JsonObject r = CloudStub.envelope(CloudStub.OK, "成功");
        r.addProperty("uuid", "ATAR" + device + model + String.format("%016X", nextUuid++));
        return r;
    }

    private JsonObject qrcode(CloudStub.Account account) {
        String code = qrcodes.computeIfAbsent(account, a -> String.format("%032x", new java.math.BigInteger(128, cloud.random)));
        JsonObject r = CloudStub.envelope(CloudStub.OK, "成功");
        r.addProperty("qrcode", code);
        return r;
    }
}
