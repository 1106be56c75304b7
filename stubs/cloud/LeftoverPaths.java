// Stand-in for two services the six-series screen's custom commands use. The voice-model encoder
// (/cskEncoder/genModel, the app's cmd.url setting points here): it builds a model from the
// command words sent for a bound device and answers where the device fetches it (path) and its
// key (dataKey); both paths answer what was built. The device-side stream update
// (/dev/updataStream): a device known by its feed id and access key sets its streams' values.
// Not the product's code.
package cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public class LeftoverPaths implements CloudStub.Paths {

    private final CloudStub stub;
    /** Built models and their keys, by the path /cskEncoder/genModel answered for them. */
    private final Map<String, JsonObject> models = new HashMap<>();

    LeftoverPaths(CloudStub stub) {
        this.stub = stub;
    }

    @Override
    public JsonObject answer(String path, Map<String, String> p, CloudStub.Account account) {
        if (path.equals("/dev/updataStream")) return updateStream(p);
        if (models.containsKey(path)) return models.get(path).deepCopy();
        if (!path.equals("/cskEncoder/genModel")) return null;
        if (account == null) return CloudStub.envelope(CloudStub.TOKEN_INVALID, "token无效,请重新登录");
        String fid = p.getOrDefault("fid", "");
        if (CloudStub.device(account, "feedId", fid) == null) return CloudStub.envelope(CloudStub.FAIL, "设备不存在");
        JsonArray words = new JsonArray();
        for (String word : p.getOrDefault("ws", "").split(",")) {
            if (!word.isEmpty()) words.add(word);
        }
        String name = "/cskEncoder/model/" + fid + "/" + CloudStub.md5(words.toString());
        JsonObject model = CloudStub.envelope(CloudStub.OK, "成功");
        model.add("ws", words);
        JsonObject key = CloudStub.envelope(CloudStub.OK, "成功");
        key.addProperty("key", CloudStub.md5(model.toString()));
        models.put(name + ".bin", model);
        models.put(name + ".key", key);
        JsonObject r = CloudStub.envelope(CloudStub.OK, "成功");
        r.addProperty("path", name + ".bin");
        r.addProperty("dataKey", name + ".key");
        return r;
    }

    /** The streams a device sends with its feed id and access key, kept as /device/stream/get reports them. */
    private JsonObject updateStream(Map<String, String> p) {
        JsonObject device = stub.gson.fromJson(p.getOrDefault("device", "{}"), JsonObject.class);
        String feedId = device.has("feed_id") ? device.get("feed_id").getAsString() : "";
        String accessKey = device.has("access_key") ? device.get("access_key").getAsString() : "";
        for (CloudStub.Account account : stub.accounts.values()) {
            JsonObject bound = CloudStub.device(account, "feedId", feedId);
            if (bound == null) continue;
            if (!accessKey.equals(bound.has("accessKey") ? bound.get("accessKey").getAsString() : "")) break;
            Map<String, String> streams = account.streams.computeIfAbsent(Long.parseLong(feedId), k -> new HashMap<>());
            for (JsonElement e : stub.gson.fromJson(p.getOrDefault("streams", "[]"), JsonArray.class)) {
                JsonArray points = e.getAsJsonObject().getAsJsonArray("datapoints");
                streams.put(e.getAsJsonObject().get("stream_id").getAsString(),
                        points.get(points.size() - 1).getAsJsonObject().get("value").getAsString());
            }
            return CloudStub.envelope(CloudStub.OK, "成功");
        }
        return CloudStub.envelope(CloudStub.FAIL, "设备不存在");
    }
}
