// Stand-in for the cloud paths of the IR remote screens: the virtual remotes kept on an
// IR blaster (/vd/list, /vd/save, /vd/del) and the learned keys of each remote (/vc/list,
// /vc/save). Not the product's code; state in memory, by account.
package cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class IrPaths implements CloudStub.Paths {

    /** Each account's virtual remotes, as VirtualDeviceInfo names their fields. */
    private final Map<CloudStub.Account, JsonArray> remotes = new HashMap<>();
    /** Each account's learned keys, as IrcDeviceKeyInfo names their fields. */
    private final Map<CloudStub.Account, JsonArray> keys = new HashMap<>();
    private int nextId = 1;

    @Override
    public JsonObject answer(String path, Map<String, String> p, CloudStub.Account account) {
        if (!path.startsWith("/vd/") && !path.startsWith("/vc/")) return null;
        if (account == null) return CloudStub.envelope(CloudStub.TOKEN_INVALID, "token无效,请重新登录");
        JsonArray own = remotes.computeIfAbsent(account, a -> new JsonArray());
        JsonArray ownKeys = keys.computeIfAbsent(account, a -> new JsonArray());
        switch (path) {
            case "/vd/list": {
                String deviceId = p.getOrDefault("deviceid", "");
                if (CloudStub.device(account, "deviceId", deviceId) == null) return CloudStub.envelope(CloudStub.FAIL, "设备不存在");
                JsonArray list = new JsonArray();
                for (JsonElement e : own) {
                    if (deviceId.equals(e.getAsJsonObject().get("deviceId").getAsString())) list.add(e.deepCopy());
                }
                JsonObject r = CloudStub.envelope(CloudStub.OK, "成功");
                r.add("resultlist", list);
                return r;
            }
            case "/vd/save": {
                JsonObject remote;
                if (!CloudStub.isEmpty(p.get("id"))) {
                    remote = find(own, "id", p.get("id"));
                    if (remote == null) return CloudStub.envelope(CloudStub.FAIL, "虚拟设备不存在");
                } else {
                    if (CloudStub.device(account, "deviceId", p.get("deviceid")) == null) return CloudStub.envelope(CloudStub.FAIL, "设备不存在");
                    if (CloudStub.isEmpty(p.get("name"))) return CloudStub.envelope(CloudStub.FAIL, "名称不能为空");
                    remote = new JsonObject();
                    remote.addProperty("id", String.valueOf(nextId++));
                    remote.addProperty("deviceId", p.get("deviceid"));
                    remote.addProperty("createUser", account.id);
                    own.add(remote);
                }
                String[][] fields = {{"name", "name"}, {"modelno", "modelNo"}, {"devicetype", "deviceType"},
                        {"codetype", "codeType"}, {"codeid", "codeId"}, {"brand", "brand"}, {"remark", "remark"},
                        {"ext1", "ext1"}, {"ext2", "ext2"}};
                for (String[] f : fields) {
                    if (p.containsKey(f[0])) remote.addProperty(f[1], p.get(f[0]));
                }
                if (!CloudStub.isEmpty(p.get("sortno"))) remote.addProperty("sortNo", Integer.parseInt(p.get("sortno")));
                remote.addProperty("updateUser", account.id);
                JsonObject r = CloudStub.envelope(CloudStub.OK, "成功");
                r.addProperty("id", remote.get("id").getAsString());
                return r;
            }
            case "/vd/del": {
                JsonObject remote = find(own, "id", p.getOrDefault("id", ""));
                if (remote == null) return CloudStub.envelope(CloudStub.FAIL, "虚拟设备不存在");
                own.remove(remote);
                for (Iterator<JsonElement> it = ownKeys.iterator(); it.hasNext(); ) {
                    if (remote.get("id").getAsString().equals(it.next().getAsJsonObject().get("vrdeviceid").getAsString())) it.remove();
                }
                return CloudStub.envelope(CloudStub.OK, "成功");
            }
            case "/vc/list": {
                JsonArray list = new JsonArray();
                for (JsonElement e : ownKeys) {
                    if (p.getOrDefault("vrdeviceid", "").equals(e.getAsJsonObject().get("vrdeviceid").getAsString())) list.add(e.deepCopy());
                }
                JsonObject r = CloudStub.envelope(CloudStub.OK, "成功");
                r.add("resultlist", list);
                return r;
            }
            case "/vc/save": {
                JsonObject key;
                if (!CloudStub.isEmpty(p.get("id"))) {
                    key = find(ownKeys, "id", p.get("id"));
                    if (key == null) return CloudStub.envelope(CloudStub.FAIL, "按键不存在");
                } else {
                    if (find(own, "id", p.getOrDefault("vrdeviceid", "")) == null) return CloudStub.envelope(CloudStub.FAIL, "虚拟设备不存在");
                    key = new JsonObject();
                    key.addProperty("id", String.valueOf(nextId++));
                    key.addProperty("vrdeviceid", p.get("vrdeviceid"));
                    ownKeys.add(key);
                }
                for (String f : new String[]{"keyname", "keytype", "cmddata"}) {
                    if (p.containsKey(f)) key.addProperty(f, p.get(f));
                }
                if (!CloudStub.isEmpty(p.get("cmdindex"))) key.addProperty("cmdindex", Integer.parseInt(p.get("cmdindex")));
                JsonObject r = CloudStub.envelope(CloudStub.OK, "成功");
                r.addProperty("result", key.get("id").getAsString());
                return r;
            }
        }
        return null;
    }

    /**
     * The IR blaster of this feed id, told to learn (learn1), hears a key of a physical remote: it
     * reports the key's code to the account's app (websocket message 1003).
     */
    public static void learned(String phone, long feedId, String code) {
        CloudStub stub = CloudStub.lastStarted;
        synchronized (stub) {
            CloudStub.Account account = stub.accounts.get(phone);
            if (account.streams.getOrDefault(feedId, new HashMap<>()).get("learn1") == null) return;
            JsonObject message = new JsonObject();
            message.addProperty("code", 1003);
            message.addProperty("feed_id", feedId);
            message.addProperty("learndata1", code);
            message.addProperty("time", String.valueOf(System.currentTimeMillis() / 1000));
            stub.send(account, message);
        }
    }

    private static JsonObject find(JsonArray list, String field, String value) {
        for (JsonElement e : list) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && v.getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }
}
