// Part of the cloud API stand-in (see CloudStub): sensors, door locks and gateways. A sensor is a
// device that reports on its own: report() stands in for it (its stream is set, pushed as the state
// push 1005 and logged as DevicePaths logs a control). /stream/logs/get pages through one day of a
// device's log (time yyyyMMdd, pageno from 0), as the charts read it. A switch-panel gateway holds
// its sub-devices' names as set on the panel (gatewayNames() stands in for that): once told to upload
// them (its upnames1 stream set by /device/control), /device/aliasoff/list answers them;
// /device/subnames/list lists the gateway's sub-devices (bound devices whose pDeviceId is the
// gateway's) with their key names, and /device/keyalias/update renames sub-devices and adds or
// renames their keys. A sub-device that a gateway lets join (subDeviceJoins() stands in for the two
// devices) is bound to the account under the gateway and pushed as 1004. /tb/coupons lists the shop
// coupons published (publishCoupon(); none at start) to a client known by its session token or by
// the push client id its account bound (/m/bind). Not the product's code.
package cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class SensorPaths implements CloudStub.Paths {

    private static volatile SensorPaths last;

    private final CloudStub stub;
    /** What each gateway panel holds, by feed id: "uuid|device name|key 1 name|...", one entry a sub-device. */
    private final Map<Long, JsonArray> panelNames = new HashMap<>();
    /** Each sub-device's key names (id, deviceId, keyAlias, keyNum, keyStreamid), by its device id. */
    private final Map<String, JsonArray> keys = new HashMap<>();
    private int nextKey = 1;
    /** Published coupons (title, money, desc, expireDate, tbUrl, ...) by type ("tb"). */
    private final Map<String, JsonArray> coupons = new HashMap<>();

    SensorPaths(CloudStub stub) {
        this.stub = stub;
        last = this;
    }

    /** A bound sensor of this phone's account reports a stream value, as the device does when its state changes. */
    public static void report(String phone, long feedId, String streamId, String value) {
        reportAt(phone, feedId, streamId, value, System.currentTimeMillis());
    }

    /** The same report made at this time (ms), as its log keeps it; reports are made oldest first. */
    public static void reportAt(String phone, long feedId, String streamId, String value, long millis) {
        SensorPaths paths = last;
        synchronized (paths.stub) {
            CloudStub.Account account = paths.stub.accounts.get(phone);
            account.streams.computeIfAbsent(feedId, k -> new HashMap<>()).put(streamId, value);
            String at = String.valueOf(millis / 1000);
            JsonArray reported = new JsonArray();
            reported.add(CloudStub.datapoint(streamId, value, at));
            paths.stub.pushReport(account, feedId, reported);
            DevicePaths.last.reported(account, feedId, reported);
            DevicePaths.last.history.get(account).get(feedId).get(0)
                    .addProperty("t", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(millis)));
        }
    }

    /** A bound gateway lets a sub-device join: it is bound under the gateway and the account is told (1004). */
    public static void subDeviceJoins(String phone, long gatewayFeedId, JsonObject sub, String typeName) {
        SensorPaths paths = last;
        synchronized (paths.stub) {
            CloudStub.Account account = paths.stub.accounts.get(phone);
            JsonObject gateway = CloudStub.device(account, "feedId", String.valueOf(gatewayFeedId));
            sub.add("pDeviceId", gateway.get("deviceId"));
            sub.addProperty("pFeedId", gatewayFeedId);
            account.devices.add(sub);
            JsonObject joined = new JsonObject();
            joined.add("id", sub.get("deviceId"));
            joined.add("feed_id", sub.get("feedId"));
            joined.add("uuid", sub.get("uuid"));
            joined.addProperty("type", typeName);
            JsonArray subs = new JsonArray();
            subs.add(joined);
            JsonObject message = new JsonObject();
            message.addProperty("code", 1004);
            message.addProperty("feed_id", gatewayFeedId);
            message.add("sub", subs);
            paths.stub.send(account, message);
        }
    }

    /** Publishes a shop coupon of this type. */
    public static void publishCoupon(String type, JsonObject coupon) {
        SensorPaths paths = last;
        synchronized (paths.stub) {
            paths.coupons.computeIfAbsent(type, k -> new JsonArray()).add(coupon);
        }
    }

    /** The names a bound gateway's panel holds for its sub-devices, as the user set them on it. */
    public static void gatewayNames(long feedId, String... entries) {
        SensorPaths paths = last;
        synchronized (paths.stub) {
            JsonArray names = new JsonArray();
            for (String entry : entries) names.add(entry);
            paths.panelNames.put(feedId, names);
        }
    }

    @Override
    public JsonObject answer(String path, Map<String, String> p, CloudStub.Account account) {
        if ("/tb/coupons".equals(path)) {
            return coupons(account != null ? account : pushed(p.getOrDefault("token", "")), p.getOrDefault("type", ""));
        }
        switch (path) {
            case "/stream/logs/get":
            case "/device/aliasoff/list":
            case "/device/subnames/list":
            case "/device/keyalias/update":
                if (account == null) return CloudStub.envelope(CloudStub.TOKEN_INVALID, "token无效,请重新登录");
                break;
            default:
                return null;
        }
        switch (path) {
            case "/device/aliasoff/list":
                return uploadedNames(account, p.getOrDefault("feedid", ""));
            case "/device/subnames/list":
                return subNames(account, p.getOrDefault("deviceid", ""));
            case "/device/keyalias/update":
                return updateNames(account, p);
            default:
                return dayLogs(account, p.getOrDefault("feedid", ""), p.getOrDefault("time", ""),
                        p.getOrDefault("pageno", "0"), p.getOrDefault("pagesize", "100"));
        }
    }

    /** The account that bound this push client id, or null. */
    private CloudStub.Account pushed(String clientId) {
        if (clientId.isEmpty()) return null;
        for (CloudStub.Account a : stub.accounts.values()) {
            if (a.openids.containsValue(clientId)) return a;
        }
        return null;
    }

    private JsonObject coupons(CloudStub.Account account, String type) {
        if (account == null) return CloudStub.envelope(CloudStub.TOKEN_INVALID, "token无效,请重新登录");
        JsonObject r = CloudStub.envelope(CloudStub.OK, "成功");
        r.add("resultlist", coupons.getOrDefault(type, new JsonArray()).deepCopy());
        return r;
    }

    private JsonObject uploadedNames(CloudStub.Account account, String feedId) {
        JsonObject gateway = CloudStub.device(account, "feedId", feedId);
        if (gateway == null) return CloudStub.envelope(CloudStub.FAIL, "设备不存在");
        long id = gateway.get("feedId").getAsLong();
        boolean uploaded = account.streams.getOrDefault(id, new HashMap<>()).containsKey("upnames1");
        JsonObject r = CloudStub.envelope(CloudStub.OK, "成功");
        r.add("resultlist", uploaded ? panelNames.getOrDefault(id, new JsonArray()).deepCopy() : new JsonArray());
        return r;
    }

    private JsonObject subNames(CloudStub.Account account, String gatewayId) {
        if (CloudStub.device(account, "deviceId", gatewayId) == null) return CloudStub.envelope(CloudStub.FAIL, "设备不存在");
        JsonArray list = new JsonArray();
        for (JsonElement e : account.devices) {
            JsonObject device = e.getAsJsonObject();
            if (device.get("pDeviceId") == null || !gatewayId.equals(device.get("pDeviceId").getAsString())) continue;
            String deviceId = device.get("deviceId").getAsString();
            JsonObject sub = new JsonObject();
            sub.addProperty("id", deviceId);
            sub.addProperty("alias", device.get("deviceName").getAsString());
            sub.add("uuid", device.get("uuid"));
            sub.addProperty("deviceid", deviceId);
            sub.add("keylist", keys.getOrDefault(deviceId, new JsonArray()).deepCopy());
            list.add(sub);
        }
        JsonObject r = CloudStub.envelope(CloudStub.OK, "成功");
        r.add("resultlist", list);
        return r;
    }

    private JsonObject updateNames(CloudStub.Account account, Map<String, String> p) {
        JsonArray renamed = array(p.get("devicelistupdate"));
        JsonArray added = array(p.get("keylistadd"));
        JsonArray updated = array(p.get("keylistupdate"));
        for (JsonElement e : renamed) {
            JsonObject device = CloudStub.device(account, "deviceId", text(e, "deviceId"));
            if (device == null || text(e, "alias").isEmpty()) return CloudStub.envelope(CloudStub.FAIL, "设备不存在");
        }
        for (JsonElement e : renamed) {
            CloudStub.device(account, "deviceId", text(e, "deviceId")).addProperty("deviceName", text(e, "alias"));
        }
        for (JsonElement e : added) {
            JsonObject key = new JsonObject();
            key.addProperty("id", String.valueOf(nextKey++));
            key.addProperty("deviceId", text(e, "deviceId"));
            key.addProperty("keyAlias", text(e, "keyAlias"));
            key.addProperty("keyNum", e.getAsJsonObject().get("keyNum").getAsInt());
            key.addProperty("keyStreamid", text(e, "keyStreamid"));
            keys.computeIfAbsent(text(e, "deviceId"), k -> new JsonArray()).add(key);
        }
        for (JsonElement e : updated) {
            for (JsonElement k : keys.getOrDefault(text(e, "deviceId"), new JsonArray())) {
                if (text(k, "id").equals(text(e, "id"))) k.getAsJsonObject().addProperty("keyAlias", text(e, "keyAlias"));
            }
        }
        return CloudStub.envelope(CloudStub.OK, "成功");
    }

    private JsonArray array(String json) {
        if (CloudStub.isEmpty(json)) return new JsonArray();
        JsonArray a = stub.gson.fromJson(json, JsonArray.class);
        return a == null ? new JsonArray() : a;
    }

    private static String text(JsonElement e, String field) {
        JsonElement v = e.getAsJsonObject().get(field);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    /** The entries of one day of a device's log (all of it as /stream/logs/list has it), newest first. */
    private JsonObject dayLogs(CloudStub.Account account, String feedId, String day, String pageNo, String pageSize) {
        int page;
        int size;
        try {
            page = Integer.parseInt(pageNo);
            size = Integer.parseInt(pageSize);
        } catch (NumberFormatException e) {
            return CloudStub.envelope(CloudStub.FAIL, "参数错误");
        }
        if (page < 0 || size < 1 || day.length() != 8) return CloudStub.envelope(CloudStub.FAIL, "参数错误");
        Map<String, String> all = new HashMap<>();
        all.put("feedid", feedId);
        all.put("pageno", "1");
        all.put("pagesize", String.valueOf(Integer.MAX_VALUE));
        JsonObject logs = DevicePaths.last.answer("/stream/logs/list", all, account);
        if (!CloudStub.OK.equals(logs.get("code").getAsString())) return logs;
        JsonArray ofDay = new JsonArray();
        for (JsonElement e : logs.getAsJsonArray("resultlist")) {
            if (e.getAsJsonObject().get("t").getAsString().startsWith(day)) ofDay.add(e);
        }
        JsonArray list = new JsonArray();
        for (int i = page * size; i < Math.min(ofDay.size(), (page + 1) * size); i++) list.add(ofDay.get(i));
        JsonObject r = CloudStub.envelope(CloudStub.OK, "成功");
        r.add("resultlist", list);
        return r;
    }
}
