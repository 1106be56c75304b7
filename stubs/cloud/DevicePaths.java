// Part of the cloud API stand-in (see CloudStub): the device menu's paths. Renaming (/device/bindmodify),
// unbinding (/device/disbind), notifications on/off (/device/msg/receive), the administrator
// (/device/admin), and firmware: /device/softversion/query answers the newest firmware published for
// the device's type, /device/softversion/issue installs it (the device then reports the new
// _soft_version stream, as a real one does once it has upgraded). Not the product's code.
package cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public class DevicePaths implements CloudStub.Paths {

    private static final String SOFT_VERSION = "_soft_version";

    private static volatile DevicePaths last;

    private final CloudStub stub;
    /** The newest firmware published for a device type (the uuid's first 8 letters). */
    private final Map<String, String> firmware = new HashMap<>();

    DevicePaths(CloudStub stub) {
        this.stub = stub;
        last = this;
    }

    /**
     * Publishes firmware for a device type, and sets the version a bound device of that phone now
     * runs (its _soft_version stream).
     */
    public static void firmware(String phone, long feedId, String running, String published) {
        DevicePaths paths = last;
        synchronized (paths.stub) {
            CloudStub.Account account = paths.stub.accounts.get(phone);
            JsonObject device = device(account, "feedId", String.valueOf(feedId));
            paths.firmware.put(type(device), published);
            account.streams.computeIfAbsent(feedId, k -> new HashMap<>()).put(SOFT_VERSION, running);
        }
    }

    @Override
    public JsonObject answer(String path, Map<String, String> p, CloudStub.Account account) {
        switch (path) {
            case "/device/bindmodify":
            case "/device/disbind":
            case "/device/msg/receive":
            case "/device/admin":
            case "/device/softversion/query":
            case "/device/softversion/issue":
                break;
            default:
                return null;
        }
        if (account == null) return CloudStub.envelope(CloudStub.TOKEN_INVALID, "token无效,请重新登录");
        switch (path) {
            case "/device/bindmodify":
                return rename(account, p.getOrDefault("deviceId", ""), p.getOrDefault("alias", ""));
            case "/device/disbind":
                return unbind(account, p.getOrDefault("deviceId", ""));
            case "/device/msg/receive":
                return receive(account, p.getOrDefault("deviceid", ""), p.getOrDefault("msgreceive", ""));
            case "/device/admin":
                return admin(p.getOrDefault("uuid", ""), p.getOrDefault("deviceid", ""));
            case "/device/softversion/query":
                return query(account, p.getOrDefault("feedids", ""));
            default:
                return issue(account, p.getOrDefault("feedid", ""));
        }
    }

    private JsonObject rename(CloudStub.Account account, String deviceId, String alias) {
        JsonObject device = device(account, "deviceId", deviceId);
        if (device == null) return CloudStub.envelope(CloudStub.FAIL, "设备不存在");
        if (alias.trim().isEmpty()) return CloudStub.envelope(CloudStub.FAIL, "名称不能为空");
        device.addProperty("deviceName", alias);
        return CloudStub.envelope(CloudStub.OK, "修改成功");
    }

    private JsonObject unbind(CloudStub.Account account, String deviceId) {
        JsonObject device = device(account, "deviceId", deviceId);
        if (device == null) return CloudStub.envelope(CloudStub.FAIL, "设备不存在");
        account.devices.remove(device);
        account.streams.remove(device.get("feedId").getAsLong());
        return CloudStub.envelope(CloudStub.OK, "解绑成功");
    }

    private JsonObject receive(CloudStub.Account account, String deviceId, String msgreceive) {
        JsonObject device = device(account, "deviceId", deviceId);
        if (device == null) return CloudStub.envelope(CloudStub.FAIL, "设备不存在");
        if (!msgreceive.equals("0") && !msgreceive.equals("1")) return CloudStub.envelope(CloudStub.FAIL, "参数错误");
        device.addProperty("msgreceive", Integer.parseInt(msgreceive));
        return CloudStub.envelope(CloudStub.OK, "成功");
    }

    /** The administrator is the account that bound the device as its main user (mainSubType 1). */
    private JsonObject admin(String uuid, String deviceId) {
        JsonObject r = CloudStub.envelope(CloudStub.OK, "成功");
        r.addProperty("deviceid", deviceId);
        r.addProperty("isbind", "0");
        for (CloudStub.Account a : stub.accounts.values()) {
            JsonObject device = uuid.isEmpty() ? device(a, "deviceId", deviceId) : device(a, "uuid", uuid);
            JsonElement main = device == null ? null : device.get("mainSubType");
            if (main != null && main.getAsInt() == 1) {
                r.addProperty("isbind", "1");
                r.addProperty("adminphone", a.phone);
                r.addProperty("deviceid", device.get("deviceId").getAsString());
            }
        }
        return r;
    }

    /** The newest firmware for each asked device (feedids, a JSON list) that has one published. */
    private JsonObject query(CloudStub.Account account, String feedIds) {
        JsonArray ids;
        try {
            ids = stub.gson.fromJson(feedIds, JsonArray.class);
        } catch (RuntimeException e) {
            ids = null;
        }
        if (ids == null || ids.size() == 0) return CloudStub.envelope(CloudStub.FAIL, "参数错误");
        JsonArray list = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject device = device(account, "feedId", id.getAsString());
            if (device == null) return CloudStub.envelope(CloudStub.FAIL, "设备不存在");
            String published = firmware.get(type(device));
            if (published == null) continue;
            JsonObject result = new JsonObject();
            result.addProperty("feedid", id.getAsString());
            result.addProperty("_soft_version", published);
            result.addProperty("_need", published.equals(running(account, device)) ? "0" : "1");
            list.add(result);
        }
        JsonObject r = CloudStub.envelope(CloudStub.OK, "成功");
        r.add("resultlist", list);
        return r;
    }

    private JsonObject issue(CloudStub.Account account, String feedId) {
        JsonObject device = device(account, "feedId", feedId);
        if (device == null) return CloudStub.envelope(CloudStub.FAIL, "设备不存在");
        String published = firmware.get(type(device));
        if (published == null) return CloudStub.envelope(CloudStub.FAIL, "没有可用的固件");
        long id = device.get("feedId").getAsLong();
        account.streams.computeIfAbsent(id, k -> new HashMap<>()).put(SOFT_VERSION, published);
        // the upgraded device reports its version, as after a control (see CloudStub.control)
        JsonObject point = new JsonObject();
        point.addProperty("at", String.valueOf(System.currentTimeMillis() / 1000));
        point.addProperty("value", published);
        JsonArray points = new JsonArray();
        points.add(point);
        JsonObject stream = new JsonObject();
        stream.addProperty("stream_id", SOFT_VERSION);
        stream.add("datapoints", points);
        JsonArray streams = new JsonArray();
        streams.add(stream);
        JsonObject feed = new JsonObject();
        feed.addProperty("feed_id", id);
        JsonObject report = new JsonObject();
        report.addProperty("code", 103);
        report.add("device", feed);
        report.add("streams", streams);
        stub.push(account, 1005, report);
        JsonObject r = CloudStub.envelope(CloudStub.OK, "成功");
        r.addProperty("feedid", id);
        r.addProperty("serial", String.valueOf(System.currentTimeMillis()));
        return r;
    }

    private static String running(CloudStub.Account account, JsonObject device) {
        return account.streams.getOrDefault(device.get("feedId").getAsLong(), new HashMap<>()).get(SOFT_VERSION);
    }

    private static String type(JsonObject device) {
        String uuid = device.get("uuid").getAsString();
        return uuid.length() < 8 ? uuid : uuid.substring(0, 8);
    }

    /** The account's bound device whose field has this value, or null. */
    static JsonObject device(CloudStub.Account account, String field, String value) {
        if (account == null || value == null || value.isEmpty()) return null;
        for (JsonElement e : account.devices) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && v.getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }
}
