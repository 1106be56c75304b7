// Stand-in for the cloud paths of the lights and appliances screens: light groups
// (/device/group/support, /device/group/create, /group/device/list, /group/device/operate), a
// device's unit names (/device/stream/update sets its names_orders stream, /devices/get reads a
// stream of several devices). A
// model groups with the account's devices of the same model; a created group is bound to the
// account as a group device (ATARQQAA, ext1 its members' model). Not the product's code; state in
// memory, by account. Also the central-AC gateway maker's cloud (/weixin/*). report: a device's own stream report, for tests.
package cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public class AppliancePaths implements CloudStub.Paths {

    private final CloudStub stub;
    /** Each account's groups: group device id to its members' device ids. */
    private final Map<CloudStub.Account, Map<String, JsonArray>> groups = new HashMap<>();
    private long nextGroup = 90001;
    /** The central-AC gateway cloud's brands (code = index + 1), and upgrades by gateway address. */
    private static final String[] BRANDS = {"Brand 1", "Brand 2", "Brand 3"};
    private final Map<String, String> upgrades = new HashMap<>();
    private static volatile AppliancePaths last;

    AppliancePaths(CloudStub stub) {
        this.stub = stub;
        last = this;
    }

    /** A bound device of that phone reports a stream value (as the device itself would): kept, and pushed. */
    public static void report(String phone, long feedId, String streamId, String value) {
        AppliancePaths paths = last;
        synchronized (paths.stub) {
            CloudStub.Account account = paths.stub.accounts.get(phone);
            account.streams.computeIfAbsent(feedId, k -> new HashMap<>()).put(streamId, value);
            JsonArray streams = new JsonArray();
            streams.add(CloudStub.datapoint(streamId, value, String.valueOf(System.currentTimeMillis() / 1000)));
            paths.stub.pushReport(account, feedId, streams);
        }
    }

    @Override
    public JsonObject answer(String path, Map<String, String> p, CloudStub.Account account) {
        if (path.startsWith("/weixin/")) return gatewayCloud(path, p);
        if (!path.startsWith("/device/group/") && !path.startsWith("/group/device/")
                && !path.equals("/devices/get") && !path.equals("/device/stream/update")) return null;
        if (account == null) return CloudStub.envelope(CloudStub.TOKEN_INVALID, "token无效,请重新登录");
        if (path.equals("/devices/get")) return streams(account, p);
        if (path.equals("/device/stream/update")) {
            String feedId = p.getOrDefault("feedid", "");
            if (CloudStub.device(account, "feedId", feedId) == null) return CloudStub.envelope(CloudStub.FAIL, "设备不存在");
            account.streams.computeIfAbsent(Long.parseLong(feedId), k -> new HashMap<>())
                    .put("names_orders", p.getOrDefault("namesorders", ""));
            return CloudStub.envelope(CloudStub.OK, "成功");
        }
        Map<String, JsonArray> own = groups.computeIfAbsent(account, a -> new HashMap<>());
        switch (path) {
            case "/device/group/support": {
                if (CloudStub.isEmpty(p.get("dm"))) return CloudStub.envelope(CloudStub.FAIL, "参数错误");
                JsonObject r = CloudStub.envelope(CloudStub.OK, "成功");
                JsonArray dms = new JsonArray();
                dms.add(p.get("dm"));
                r.add("dms", dms);
                return r;
            }
            case "/device/group/create": {
                if (CloudStub.isEmpty(p.get("name"))) return CloudStub.envelope(CloudStub.FAIL, "名称不能为空");
                JsonArray dids = members(p.get("dids"));
                if (dids == null || dids.size() < 2) return CloudStub.envelope(CloudStub.FAIL, "群组设备必须大于等于2个");
                long feedId = nextGroup++;
                JsonObject group = new JsonObject();
                group.addProperty("feedId", feedId);
                group.addProperty("deviceId", "group" + feedId);
                group.addProperty("uuid", "ATARQQAA" + feedId);
                group.addProperty("deviceName", p.get("name"));
                group.addProperty("ext1", p.getOrDefault("ext1", ""));
                group.addProperty("onLine", true);
                group.addProperty("mainSubType", 1);
                account.devices.add(group);
                own.put("group" + feedId, dids);
                return CloudStub.envelope(CloudStub.OK, "成功");
            }
            case "/group/device/list":
            case "/group/device/operate": {
                JsonArray list = own.get(p.getOrDefault("gid", ""));
                if (list == null) return CloudStub.envelope(CloudStub.FAIL, "群组不存在");
                if (path.equals("/group/device/operate")) {
                    JsonArray dids = members(p.get("dids"));
                    if (dids == null || dids.size() < 2) return CloudStub.envelope(CloudStub.FAIL, "群组设备必须大于等于2个");
                    own.put(p.get("gid"), dids);
                    list = dids;
                }
                JsonObject r = CloudStub.envelope(CloudStub.OK, "成功");
                r.add("resultlist", list.deepCopy());
                return r;
            }
        }
        return null;
    }

    /**
     * The central-AC gateway maker's cloud (the app's brasatia.url setting points here): the brands
     * a gateway may switch to, and the upgrades asked for, by gateway address. Its answers carry
     * code 1 for success.
     */
    private JsonObject gatewayCloud(String path, Map<String, String> p) {
        JsonObject r = new JsonObject();
        if (path.equals("/weixin/allUpgradeBasicInfoMutex")) {
            JsonArray data = new JsonArray();
            for (int i = 0; i < BRANDS.length; i++) {
                JsonObject brand = new JsonObject();
                brand.addProperty("dataType", "brand");
                brand.addProperty("name", BRANDS[i]);
                brand.addProperty("code", String.valueOf(i + 1));
                data.add(brand);
            }
            r.addProperty("code", 1);
            r.add("data", data);
            return r;
        }
        if (!path.equals("/weixin/addUpgradeGw")) return null;
        String brand = p.getOrDefault("targetBrand", "");
        boolean known = brand.matches("[1-9][0-9]*") && Integer.parseInt(brand) <= BRANDS.length;
        if (CloudStub.isEmpty(p.get("gwAddress")) || "null".equals(p.get("gwAddress")) || !known) {
            r.addProperty("code", 0);
            r.addProperty("msg", "参数错误");
            return r;
        }
        upgrades.put(p.get("gwAddress"), brand);
        r.addProperty("code", 1);
        r.addProperty("msg", "成功");
        return r;
    }

    /** The brand a gateway was last asked to switch to, or null. */
    public static String upgrade(String gwAddress) {
        AppliancePaths paths = last;
        synchronized (paths.stub) {
            return paths.upgrades.get(gwAddress);
        }
    }

    /** One stream (streamid) of each of the account's devices named in feedids (comma separated). */
    private JsonObject streams(CloudStub.Account account, Map<String, String> p) {
        JsonArray list = new JsonArray();
        for (String feedId : p.getOrDefault("feedids", "").split(",")) {
            if (CloudStub.device(account, "feedId", feedId.trim()) == null) continue;
            String value = account.streams.getOrDefault(Long.parseLong(feedId.trim()), new HashMap<>())
                    .get(p.getOrDefault("streamid", ""));
            if (value == null) continue;
            JsonObject stream = new JsonObject();
            stream.addProperty("stream_id", p.get("streamid"));
            stream.addProperty("current_value", value);
            list.add(stream);
        }
        JsonObject r = CloudStub.envelope(CloudStub.OK, "成功");
        r.add("resultlist", list);
        return r;
    }

    private JsonArray members(String dids) {
        try {
            return stub.gson.fromJson(dids, JsonArray.class);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
