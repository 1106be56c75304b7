// Stand-in for the cloud paths of the switches, plugs and panels screens: the voice key
// names of a switch's channels (/speech/device/key/list, add, alt) and the
// six-series screen's page profile (/spad/x6/getprofile, setprofile), the devices a pad may
// show (/device/padlist: the account's bound devices), and a power strip's energy use by day,
// month and in total (/tuya/statistics: the sums of the "add_ele" its device reported), and the
// scene a scene panel's key is bound to (/scene/switch/g, s, d): a key the panel reports pressed
// runs its scene as /device/scene/control does. (A super switch's to-do list goes up as its
// device's "music" file: ScenePaths keeps those.) Not the product's code; state in memory, by account.
package cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

class SwitchPaths implements CloudStub.Paths {

    private final CloudStub stub;
    /** Each account's named keys: id, deviceId, keyAlias, keyStreamid, keyNum. */
    private final Map<CloudStub.Account, JsonArray> keys = new HashMap<>();
    /** Each account's six-series screen profiles by feed id, as setprofile stored them. */
    private final Map<CloudStub.Account, Map<String, JsonObject>> profiles = new HashMap<>();
    /** Each account's energy use by feed id, then day (yyyyMMdd): the sum of the add_ele reported that day. */
    private final Map<CloudStub.Account, Map<Long, TreeMap<String, BigDecimal>>> energy = new HashMap<>();
    /** Each account's key bindings: id, deviceId, feedId, sceneId, streamId, value, status. */
    private final Map<CloudStub.Account, JsonArray> sceneKeys = new HashMap<>();
    private int nextKeyId = 1;

    SwitchPaths(CloudStub stub) {
        this.stub = stub;
    }

    @Override
    public JsonObject answer(String path, Map<String, String> p, CloudStub.Account account) {
        if (!path.startsWith("/speech/device/key/") && !path.startsWith("/spad/x6/") && !path.equals("/device/padlist")
                && !path.equals("/tuya/statistics") && !path.startsWith("/scene/switch/")) return null;
        if (account == null) return CloudStub.envelope(CloudStub.TOKEN_INVALID, "token无效,请重新登录");
        if (path.startsWith("/scene/switch/")) return sceneKey(path, account, p);
        if (path.equals("/tuya/statistics")) return statistics(account, p);
        if (path.equals("/device/padlist")) return padList(account);
        if (path.startsWith("/spad/x6/")) return profile(path, account, p);
        JsonArray own = keys.computeIfAbsent(account, a -> new JsonArray());
        switch (path) {
            case "/speech/device/key/list": {
                JsonArray list = new JsonArray();
                for (JsonElement e : own) {
                    if (e.getAsJsonObject().get("deviceId").getAsString().equals(p.getOrDefault("deviceId", ""))) {
                        list.add(e.deepCopy());
                    }
                }
                JsonObject r = CloudStub.envelope(CloudStub.OK, "成功");
                r.add("resultlist", list);
                return r;
            }
            case "/speech/device/key/add": {
                JsonArray added;
                try {
                    added = stub.gson.fromJson(p.getOrDefault("body", ""), JsonArray.class);
                } catch (RuntimeException e) {
                    added = null;
                }
                if (added == null || added.size() == 0) return CloudStub.envelope(CloudStub.FAIL, "参数错误");
                for (JsonElement e : added) {
                    JsonObject key = e.getAsJsonObject();
                    if (CloudStub.device(account, "deviceId", string(key, "deviceId")) == null) return CloudStub.envelope(CloudStub.FAIL, "设备不存在");
                    if (CloudStub.isEmpty(string(key, "keyAlias"))) return CloudStub.envelope(CloudStub.FAIL, "别名不能为空");
                }
                for (JsonElement e : added) {
                    JsonObject key = e.getAsJsonObject();
                    JsonObject same = find(own, "deviceId", string(key, "deviceId"), "keyStreamid", string(key, "keyStreamid"));
                    if (same == null) {
                        same = new JsonObject();
                        same.addProperty("id", String.valueOf(nextKeyId++));
                        own.add(same);
                    }
                    same.addProperty("deviceId", string(key, "deviceId"));
                    same.addProperty("keyAlias", string(key, "keyAlias"));
                    same.addProperty("keyStreamid", string(key, "keyStreamid"));
                    same.addProperty("keyNum", string(key, "keyNum"));
                }
                return CloudStub.envelope(CloudStub.OK, "成功");
            }
            case "/speech/device/key/alt": {
                JsonObject key = find(own, "id", p.getOrDefault("id", ""), null, null);
                if (key == null) return CloudStub.envelope(CloudStub.FAIL, "按键不存在");
                if (CloudStub.isEmpty(p.get("keyAlias"))) return CloudStub.envelope(CloudStub.FAIL, "别名不能为空");
                key.addProperty("keyAlias", p.get("keyAlias"));
                return CloudStub.envelope(CloudStub.OK, "成功");
            }
        }
        return null;
    }

    /**
     * getprofile: the feed's stored profile, or a new one with no pages; setprofile: stores the
     * body (its fields as the request's parameters) as the feed's profile.
     */
    private JsonObject profile(String path, CloudStub.Account account, Map<String, String> p) {
        String fid = p.getOrDefault("fid", "");
        if (CloudStub.device(account, "feedId", fid) == null) return CloudStub.envelope(CloudStub.FAIL, "设备不存在");
        Map<String, JsonObject> byFeed = profiles.computeIfAbsent(account, a -> new HashMap<>());
        if (path.equals("/spad/x6/setprofile")) {
            JsonObject profile = new JsonObject();
            for (Map.Entry<String, String> e : p.entrySet()) {
                if (e.getKey().equals("token") || e.getKey().equals("fid")) continue;
                String v = e.getValue();
                profile.add(e.getKey(), v.startsWith("{") || v.startsWith("[")
                        ? stub.gson.fromJson(v, JsonElement.class) : new JsonPrimitive(v));
            }
            profile.addProperty("fid", Long.parseLong(fid));
            profile.addProperty("uid", account.id);
            byFeed.put(fid, profile);
            return CloudStub.envelope(CloudStub.OK, "成功");
        }
        if (!path.equals("/spad/x6/getprofile")) return null;
        JsonObject profile = byFeed.get(fid);
        if (profile == null) {
            profile = new JsonObject();
            profile.addProperty("fid", Long.parseLong(fid));
            profile.addProperty("uid", account.id);
            profile.add("pages", new JsonArray());
        }
        JsonObject r = CloudStub.envelope(CloudStub.OK, "成功");
        r.add("profile", profile.deepCopy());
        return r;
    }

    /**
     * g: the feed's key bindings; s: binds a key (feedId, streamId, value) to a scene, replacing
     * the binding of that id or of that key; d: removes the binding of that id.
     */
    private JsonObject sceneKey(String path, CloudStub.Account account, Map<String, String> p) {
        JsonArray own = sceneKeys.computeIfAbsent(account, a -> new JsonArray());
        switch (path) {
            case "/scene/switch/g": {
                JsonArray list = new JsonArray();
                for (JsonElement e : own) {
                    if (string(e.getAsJsonObject(), "feedId").equals(p.getOrDefault("feedid", ""))) list.add(e.deepCopy());
                }
                JsonObject r = CloudStub.envelope(CloudStub.OK, "成功");
                r.add("resultlist", list);
                return r;
            }
            case "/scene/switch/s": {
                if (CloudStub.device(account, "feedId", p.get("feedId")) == null) return CloudStub.envelope(CloudStub.FAIL, "设备不存在");
                if (CloudStub.isEmpty(p.get("sceneId"))) return CloudStub.envelope(CloudStub.FAIL, "场景不存在");
                if (CloudStub.isEmpty(p.get("streamId"))) return CloudStub.envelope(CloudStub.FAIL, "参数错误");
                JsonObject key = CloudStub.isEmpty(p.get("id"))
                        ? find(own, "feedId", p.get("feedId"), "streamId", p.get("streamId"))
                        : find(own, "id", p.get("id"), null, null);
                if (key == null) {
                    key = new JsonObject();
                    key.addProperty("id", String.valueOf(nextKeyId++));
                    own.add(key);
                }
                for (String field : new String[]{"deviceId", "feedId", "sceneId", "streamId", "value", "status"}) {
                    key.addProperty(field, p.getOrDefault(field, ""));
                }
                return CloudStub.envelope(CloudStub.OK, "成功");
            }
            case "/scene/switch/d":
                JsonObject key = find(own, "id", p.getOrDefault("id", ""), null, null);
                if (key == null) return CloudStub.envelope(CloudStub.FAIL, "绑定不存在");
                own.remove(key);
                return CloudStub.envelope(CloudStub.OK, "成功");
        }
        return null;
    }

    /**
     * What a device reported: a bound key pressed (its stream at the bound value) runs its scene;
     * "add_ele" (energy used since its last report) adds to today's use.
     */
    @Override
    public void reported(CloudStub.Account account, long feedId, JsonArray reported) {
        for (JsonElement e : reported) {
            JsonObject stream = e.getAsJsonObject();
            for (JsonElement point : stream.getAsJsonArray("datapoints")) {
                JsonObject key = find(sceneKeys.getOrDefault(account, new JsonArray()), "feedId", String.valueOf(feedId),
                        "streamId", string(stream, "stream_id"));
                if (key != null && string(key, "value").equals(string(point.getAsJsonObject(), "value"))) {
                    for (CloudStub.Paths part : stub.parts) if (part instanceof ScenePaths) ((ScenePaths) part).run(account, string(key, "sceneId"));
                }
            }
            if (!"add_ele".equals(string(stream, "stream_id"))) continue;
            for (JsonElement point : stream.getAsJsonArray("datapoints")) {
                BigDecimal used;
                try {
                    used = new BigDecimal(string(point.getAsJsonObject(), "value"));
                } catch (NumberFormatException ignored) {
                    continue;
                }
                energy.computeIfAbsent(account, a -> new HashMap<>()).computeIfAbsent(feedId, f -> new TreeMap<>())
                        .merge(LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE), used, BigDecimal::add);
            }
        }
    }

    /**
     * The device (its uuid less the first eight characters as _did) and its use: _method total,
     * days (each day from start_day to end_day) or months (each month from start_month to
     * end_month). The answer's result is the statistics as a JSON string.
     */
    private JsonObject statistics(CloudStub.Account account, Map<String, String> p) {
        JsonObject device = null;
        for (JsonElement e : account.devices) {
            String uuid = string(e.getAsJsonObject(), "uuid");
            if (uuid.length() > 8 && uuid.substring(8).equals(p.getOrDefault("_did", ""))) device = e.getAsJsonObject();
        }
        if (device == null) return CloudStub.envelope(CloudStub.FAIL, "设备不存在");
        if (!"add_ele".equals(p.get("code"))) return CloudStub.envelope(CloudStub.FAIL, "参数错误");
        TreeMap<String, BigDecimal> days = energy.getOrDefault(account, new HashMap<>())
                .getOrDefault(device.get("feedId").getAsLong(), new TreeMap<>());
        JsonObject result = new JsonObject();
        try {
            switch (p.getOrDefault("_method", "")) {
                case "total":
                    result.addProperty("total", sum(days, "", "99999999").toPlainString());
                    break;
                case "days": {
                    DateTimeFormatter f = DateTimeFormatter.BASIC_ISO_DATE;
                    Map<String, String> each = new LinkedHashMap<>();
                    for (LocalDate d = LocalDate.parse(p.get("start_day"), f); !d.isAfter(LocalDate.parse(p.get("end_day"), f)); d = d.plusDays(1)) {
                        each.put(d.format(f), sum(days, d.format(f), d.format(f)).toPlainString());
                    }
                    result.add("days", stub.gson.toJsonTree(each));
                    break;
                }
                case "months": {
                    DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyyMM");
                    Map<String, String> each = new LinkedHashMap<>();
                    for (YearMonth m = YearMonth.parse(p.get("start_month"), f); !m.isAfter(YearMonth.parse(p.get("end_month"), f)); m = m.plusMonths(1)) {
                        each.put(m.format(f), sum(days, m.format(f) + "01", m.format(f) + "31").toPlainString());
                    }
                    result.add("months", stub.gson.toJsonTree(each));
                    break;
                }
                default:
                    return CloudStub.envelope(CloudStub.FAIL, "参数错误");
            }
        } catch (RuntimeException e) {
            return CloudStub.envelope(CloudStub.FAIL, "参数错误");
        }
        JsonObject statistics = new JsonObject();
        statistics.addProperty("t", System.currentTimeMillis());
        statistics.addProperty("success", true);
        statistics.add("result", result);
        JsonObject r = CloudStub.envelope(CloudStub.OK, "成功");
        r.addProperty("result", statistics.toString());
        return r;
    }

    private static BigDecimal sum(TreeMap<String, BigDecimal> days, String from, String to) {
        BigDecimal sum = BigDecimal.ZERO;
        for (BigDecimal used : days.subMap(from, true, to, true).values()) sum = sum.add(used);
        return sum;
    }

    /** The bound devices as a pad lists them: did, feedid, devicename, device and model (from the uuid's type), online. */
    private static JsonObject padList(CloudStub.Account account) {
        JsonArray list = new JsonArray();
        for (JsonElement e : account.devices) {
            JsonObject d = e.getAsJsonObject();
            String uuid = string(d, "uuid");
            JsonObject item = new JsonObject();
            item.addProperty("did", string(d, "deviceId"));
            item.addProperty("feedid", string(d, "feedId"));
            item.addProperty("fid", string(d, "feedId"));
            item.addProperty("uid", account.id);
            item.addProperty("phone", account.phone);
            item.addProperty("devicename", string(d, "deviceName"));
            item.addProperty("device", uuid.length() >= 8 ? uuid.substring(4, 6) : "");
            item.addProperty("model", uuid.length() >= 8 ? uuid.substring(6, 8) : "");
            item.addProperty("online", d.has("onLine") && !d.get("onLine").getAsBoolean() ? "0" : "1");
            list.add(item);
        }
        JsonObject r = CloudStub.envelope(CloudStub.OK, "成功");
        r.add("resultlist", list);
        return r;
    }

    private static JsonObject find(JsonArray list, String k1, String v1, String k2, String v2) {
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (v1.equals(string(o, k1)) && (k2 == null || v2.equals(string(o, k2)))) return o;
        }
        return null;
    }

    private static String string(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }
}
