// Stand-in for the cloud's scene paths (part of the CloudStub server, not the product's code):
// each account's scenes with their conditions, actions (tasks) and enabled flag, and the accounts
// each is shared with (a shared scene is listed and can be run by them), kept in memory.
// Running a scene sets the streams of its tasks' devices as /device/control does and pushes the
// state report (1005) to the account's open sockets. A bound voice master that holds songs (the
// "songs" list its bind record carries: musicitemid, songname) answers a fetchmusiclist1 command
// with that page of them, ten a page, as the device reports it: a 1005 whose datapoint is the list.
// The music pads' song lists the app uploads (/music/upload: deviceid, musicmd5, music), one per
// device of the account, read back by /music/check (its md5; 0004 when none) and /music/download.
package cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ScenePaths implements CloudStub.Paths {

    /** One saved scene: its fields as /scene/s sent them, plus id, owner and the accounts it is shared to. */
    static class Scene {
        JsonObject fields;
        CloudStub.Account owner;
        final List<CloudStub.Account> sharedTo = new ArrayList<>();

        String id() {
            return fields.get("id").getAsString();
        }

        String name() {
            JsonElement name = fields.get("name");
            return name == null || name.isJsonNull() ? "" : name.getAsString();
        }
    }

    private final CloudStub stub;
    private final Map<String, Scene> scenes = new LinkedHashMap<>();
    private final Map<CloudStub.Account, Map<String, JsonObject>> musics = new HashMap<>();
    private int nextId = 20001;

    ScenePaths(CloudStub stub) {
        this.stub = stub;
    }

    @Override
    public JsonObject answer(String path, Map<String, String> p, CloudStub.Account account) {
        switch (path) {
            case "/scene/list":
            case "/scene/g":
            case "/scene/detail":
            case "/scene/s":
            case "/device/scene/control":
            case "/scene/executable":
            case "/scene/u/n":
            case "/scene/d":
            case "/scene/share/s":
            case "/scene/share/m/g":
            case "/scene/share/o/g":
            case "/scene/share/m/d":
            case "/scene/share/o/d":
            case "/scene/union/control/info":
            case "/music/upload":
            case "/music/check":
            case "/music/download":
                if (account == null) return CloudStub.envelope(CloudStub.TOKEN_INVALID, "token无效,请重新登录");
                break;
            default:
                return null;
        }
        switch (path) {
            case "/scene/list":
                return list(account);
            case "/scene/g":
                return scenes(account);
            case "/scene/detail":
                return detail(account, p.getOrDefault("id", ""));
            case "/scene/s":
                return save(account, p);
            case "/device/scene/control":
                return run(account, p.getOrDefault("sceneid", ""));
            case "/scene/union/control/info":
                return unionInfo(account);
            case "/scene/share/m/g":
                return myShares(account);
            case "/scene/share/o/g":
                return sharedWithMe(account);
            case "/music/upload":
            case "/music/check":
            case "/music/download":
                return music(account, path, p);
            case "/scene/share/o/d":
                for (String id : stub.gson.fromJson(p.getOrDefault("ids", "[]"), String[].class)) {
                    Scene shared = scenes.get(id);
                    if (shared != null) shared.sharedTo.remove(account);
                }
                return CloudStub.envelope(CloudStub.OK, "成功");
        }
        Scene scene = scenes.get(p.getOrDefault("sceneid", p.getOrDefault("sceneId", p.getOrDefault("id", ""))));
        if (scene == null || !visible(scene, account)) return CloudStub.envelope(CloudStub.FAIL, "场景不存在");
        if (scene.owner != account) return CloudStub.envelope(CloudStub.FAIL, "没有权限");
        switch (path) {
            case "/scene/executable":
                String doflag = p.getOrDefault("doflag", "");
                if (!doflag.equals("0") && !doflag.equals("1")) return CloudStub.envelope(CloudStub.FAIL, "参数错误");
                scene.fields.addProperty("doflag", Integer.parseInt(doflag));
                break;
            case "/scene/u/n":
                String name = p.getOrDefault("name", "");
                if (name.isEmpty()) return CloudStub.envelope(CloudStub.FAIL, "场景名称为空");
                scene.fields.addProperty("name", name);
                break;
            case "/scene/d":
                scenes.remove(scene.id());
                break;
            case "/scene/share/s":
                CloudStub.Account to = stub.accounts.get(p.getOrDefault("phone", ""));
                if (to == null) return CloudStub.envelope(CloudStub.FAIL, "手机号码未注册");
                if (to == account) return CloudStub.envelope(CloudStub.FAIL, "不能分享给自己");
                if (scene.sharedTo.contains(to)) return CloudStub.envelope(CloudStub.FAIL, "已经分享给该用户");
                scene.sharedTo.add(to);
                break;
            case "/scene/share/m/d":
                for (String id : stub.gson.fromJson(p.getOrDefault("customerIds", "[]"), String[].class)) {
                    scene.sharedTo.removeIf(a -> String.valueOf(a.id).equals(id));
                }
                break;
        }
        return CloudStub.envelope(CloudStub.OK, "成功");
    }

    private static boolean visible(Scene scene, CloudStub.Account account) {
        return scene.owner == account || scene.sharedTo.contains(account);
    }

    /** The account's own scenes and those shared to it, as SceneListResponse.Scene reads them; 7806 when none. */
    private JsonObject list(CloudStub.Account account) {
        JsonArray list = new JsonArray();
        for (Scene scene : scenes.values()) {
            if (!visible(scene, account)) continue;
            JsonObject row = new JsonObject();
            for (String key : new String[]{"id", "name", "owner", "creater", "updater", "actioncounts", "createtime",
                    "updatetime", "timebegin", "timeend", "timepointexec", "doflag", "picurl", "scenecondits"}) {
                JsonElement v = scene.fields.get(key);
                if (v != null) row.add(key, v.deepCopy());
            }
            copy(scene.fields, "datebeg", row, "dateBeg");
            copy(scene.fields, "dateend", row, "dateEnd");
            copy(scene.fields, "weekvalid", row, "weekValid");
            list.add(row);
        }
        if (list.size() == 0) return CloudStub.envelope("7806", "没有场景");
        JsonObject r = CloudStub.envelope(CloudStub.OK, "成功");
        r.add("resultlist", list);
        return r;
    }

    /** The older screens' list: each visible scene whole, as NewScene reads it; 7806 when none. */
    private JsonObject scenes(CloudStub.Account account) {
        JsonArray list = new JsonArray();
        for (Scene scene : scenes.values()) {
            if (visible(scene, account)) list.add(scene.fields.deepCopy());
        }
        if (list.size() == 0) return CloudStub.envelope("7806", "没有场景");
        JsonObject r = CloudStub.envelope(CloudStub.OK, "成功");
        r.add("resultlist", list);
        return r;
    }

    /**
     * For each device the account's scenes use, the streams they use it by: as a condition (conds)
     * and as an action (actions), with value and scene id; 7806 when no scene uses a device.
     */
    private JsonObject unionInfo(CloudStub.Account account) {
        Map<String, JsonObject> byDevice = new LinkedHashMap<>();
        for (Scene scene : scenes.values()) {
            if (scene.owner != account) continue;
            for (JsonElement e : scene.fields.getAsJsonArray("scenecondits")) {
                JsonObject c = e.getAsJsonObject();
                if (!c.has("deviceid") || c.get("deviceid").isJsonNull()) continue;
                union(byDevice, c.get("deviceid").getAsString(), "conds", c.get("streamid"), c.get("value"), scene.id());
            }
            for (JsonElement e : scene.fields.getAsJsonArray("scenetasks")) {
                JsonObject t = e.getAsJsonObject();
                JsonElement action = t.get("action");
                if (!t.has("deviceid") || t.get("deviceid").isJsonNull() || action == null || action.isJsonNull()) continue;
                for (JsonElement a : stub.gson.fromJson(action.getAsString(), JsonArray.class)) {
                    JsonObject command = a.getAsJsonObject();
                    union(byDevice, t.get("deviceid").getAsString(), "actions", command.get("stream_id"),
                            command.get("current_value"), scene.id());
                }
            }
        }
        if (byDevice.isEmpty()) return CloudStub.envelope("7806", "没有联动信息");
        JsonArray list = new JsonArray();
        byDevice.values().forEach(list::add);
        JsonObject r = CloudStub.envelope(CloudStub.OK, "成功");
        r.add("resultlist", list);
        return r;
    }

    private static void union(Map<String, JsonObject> byDevice, String deviceId, String kind, JsonElement streamId,
                              JsonElement value, String sceneId) {
        JsonObject device = byDevice.computeIfAbsent(deviceId, k -> {
            JsonObject d = new JsonObject();
            d.addProperty("device_id", k);
            d.add("conds", new JsonArray());
            d.add("actions", new JsonArray());
            return d;
        });
        JsonObject stream = new JsonObject();
        stream.add("stream_id", streamId);
        stream.add("value", value);
        stream.addProperty("scene_id", sceneId);
        device.getAsJsonArray(kind).add(stream);
    }

    /** The account's scenes it shared, each with the members it went to (SceneMySharedResponse). */
    private JsonObject myShares(CloudStub.Account account) {
        JsonArray list = new JsonArray();
        for (Scene scene : scenes.values()) {
            if (scene.owner != account || scene.sharedTo.isEmpty()) continue;
            JsonObject row = new JsonObject();
            row.addProperty("id", scene.id());
            row.addProperty("sceneId", scene.id());
            row.addProperty("sceneName", scene.name());
            copy(scene.fields, "picurl", row, "picurl");
            JsonArray members = new JsonArray();
            for (CloudStub.Account to : scene.sharedTo) {
                JsonObject member = new JsonObject();
                member.addProperty("id", to.id);
                member.addProperty("loginname", to.phone);
                member.addProperty("realname", to.realname);
                member.addProperty("mobilephone", to.phone);
                members.add(member);
            }
            row.add("members", members);
            list.add(row);
        }
        JsonObject r = CloudStub.envelope(CloudStub.OK, "成功");
        r.add("resultlist", list);
        return r;
    }

    /** Scenes other accounts shared with this one (SceneBeSharedResponse). */
    private JsonObject sharedWithMe(CloudStub.Account account) {
        JsonArray list = new JsonArray();
        for (Scene scene : scenes.values()) {
            if (!scene.sharedTo.contains(account)) continue;
            JsonObject row = new JsonObject();
            row.addProperty("sceneId", scene.id());
            row.addProperty("sceneName", scene.name());
            copy(scene.fields, "picurl", row, "picurl");
            list.add(row);
        }
        JsonObject r = CloudStub.envelope(CloudStub.OK, "成功");
        r.add("resultlist", list);
        return r;
    }

    private static void copy(JsonObject from, String key, JsonObject to, String as) {
        JsonElement v = from.get(key);
        if (v != null) to.add(as, v.deepCopy());
    }

    private JsonObject detail(CloudStub.Account account, String id) {
        Scene scene = scenes.get(id);
        if (scene == null || !visible(scene, account)) return CloudStub.envelope(CloudStub.FAIL, "场景不存在");
        JsonObject result = scene.fields.deepCopy();
        for (JsonElement t : result.getAsJsonArray("scenetasks")) {
            JsonObject task = t.getAsJsonObject();
            JsonObject device = CloudStub.device(scene.owner, "feedId", String.valueOf(task.get("feedid").getAsLong()));
            JsonElement online = device == null ? null : device.get("onLine");
            task.addProperty("online", device != null && (online == null || online.getAsBoolean()) ? 1 : 0);
        }
        JsonObject r = CloudStub.envelope(CloudStub.OK, "成功");
        r.add("result", result);
        return r;
    }

    /** Adds a scene (no id) or replaces the owner's scene of that id; a scene needs a name and an action. */
    private JsonObject save(CloudStub.Account account, Map<String, String> p) {
        JsonObject fields = new JsonObject();
        for (Map.Entry<String, String> e : p.entrySet()) {
            if (e.getKey().equals("token")) continue;
            String v = e.getValue();
            fields.add(e.getKey(), v.startsWith("[") || v.startsWith("{")
                    ? stub.gson.fromJson(v, JsonElement.class) : new com.google.gson.JsonPrimitive(v));
        }
        String name = p.getOrDefault("name", "");
        if (name.isEmpty()) return CloudStub.envelope(CloudStub.FAIL, "场景名称为空");
        JsonArray tasks = fields.has("scenetasks") && fields.get("scenetasks").isJsonArray()
                ? fields.getAsJsonArray("scenetasks") : new JsonArray();
        if (tasks.size() == 0) return CloudStub.envelope(CloudStub.FAIL, "最少需要一个执行动作");
        String id = p.getOrDefault("id", "");
        Scene scene;
        if (id.isEmpty()) {
            scene = new Scene();
            scene.owner = account;
            id = String.valueOf(nextId++);
            fields.addProperty("createtime", now());
        } else {
            scene = scenes.get(id);
            if (scene == null || scene.owner != account) return CloudStub.envelope(CloudStub.FAIL, "场景不存在");
            fields.add("createtime", scene.fields.get("createtime"));
        }
        for (Scene other : scenes.values()) {
            if (other.owner == account && other != scene && other.name().equals(name)) {
                return CloudStub.envelope(CloudStub.FAIL, "已存在同名的场景");
            }
        }
        fields.addProperty("id", id);
        fields.addProperty("owner", account.id);
        fields.addProperty("updater", account.id);
        fields.addProperty("updatetime", now());
        fields.addProperty("actioncounts", String.valueOf(tasks.size()));
        if (!fields.has("scenecondits") || !fields.get("scenecondits").isJsonArray()) {
            fields.add("scenecondits", new JsonArray());
        }
        int t = 0;
        for (JsonElement e : tasks) {
            JsonObject task = e.getAsJsonObject();
            task.addProperty("sceneid", id);
            if (!task.has("id") || task.get("id").isJsonNull()) task.addProperty("id", id + "-t" + t);
            t++;
        }
        int c = 0;
        for (JsonElement e : fields.getAsJsonArray("scenecondits")) {
            JsonObject condit = e.getAsJsonObject();
            condit.addProperty("sceneid", id);
            if (!condit.has("id") || condit.get("id").isJsonNull()) condit.addProperty("id", id + "-c" + c);
            c++;
        }
        scene.fields = fields;
        scenes.put(id, scene);
        JsonObject r = CloudStub.envelope(CloudStub.OK, "成功");
        r.addProperty("id", id);
        return r;
    }

    /**
     * Runs the scene's actions: each task's action list (stream_id, current_value) sets that
     * device's streams of the scene owner's account; offline devices are named in offlinefeedid.
     */
    JsonObject run(CloudStub.Account account, String sceneId) {
        Scene scene = scenes.get(sceneId);
        if (scene == null || !visible(scene, account)) return CloudStub.envelope(CloudStub.FAIL, "场景不存在");
        JsonArray offline = new JsonArray();
        for (JsonElement t : scene.fields.getAsJsonArray("scenetasks")) {
            JsonObject task = t.getAsJsonObject();
            long feedId = task.get("feedid").getAsLong();
            JsonObject device = CloudStub.device(scene.owner, "feedId", String.valueOf(feedId));
            if (device == null) continue;
            JsonElement online = device.get("onLine");
            if (online != null && !online.getAsBoolean()) {
                offline.add(feedId);
                continue;
            }
            JsonElement action = task.get("action");
            JsonArray commands = action == null || action.isJsonNull() ? new JsonArray()
                    : stub.gson.fromJson(action.getAsString(), JsonArray.class);
            Map<String, String> values = scene.owner.streams.computeIfAbsent(feedId, k -> new HashMap<>());
            JsonArray reported = new JsonArray();
            for (JsonElement c : commands) {
                JsonObject command = c.getAsJsonObject();
                String streamId = command.get("stream_id").getAsString();
                String value = command.get("current_value").getAsString();
                values.put(streamId, value);
                reported.add(CloudStub.datapoint(streamId, value, now()));
            }
            stub.pushReport(scene.owner, feedId, reported);
        }
        JsonObject r = CloudStub.envelope(CloudStub.OK, "成功");
        r.addProperty("sceneserial", sceneId + "-" + System.currentTimeMillis());
        if (offline.size() > 0) r.add("offlinefeedid", offline);
        return r;
    }

    private JsonObject music(CloudStub.Account account, String path, Map<String, String> p) {
        String deviceId = p.getOrDefault("deviceid", "");
        if (CloudStub.device(account, "deviceId", deviceId) == null) return CloudStub.envelope(CloudStub.FAIL, "设备不存在");
        Map<String, JsonObject> lists = musics.computeIfAbsent(account, k -> new HashMap<>());
        if (path.equals("/music/upload")) {
            JsonObject music = new JsonObject();
            music.addProperty("deviceid", deviceId);
            music.addProperty("musicmd5", p.getOrDefault("musicmd5", ""));
            music.addProperty("music", p.getOrDefault("music", ""));
            lists.put(deviceId, music);
            return CloudStub.envelope(CloudStub.OK, "成功");
        }
        JsonObject music = lists.get(deviceId);
        if (music == null) return CloudStub.envelope("0004", "不存在");
        JsonObject r = CloudStub.envelope(CloudStub.OK, "成功");
        if (path.equals("/music/check")) r.add("musicmd5", music.get("musicmd5"));
        else r.add("music", music.deepCopy());
        return r;
    }

    /** The device's answer to the commands /device/control passed on to it (see the top). */
    @Override
    public void controlled(CloudStub.Account account, long feedId, JsonArray commands) {
        JsonObject device = CloudStub.device(account, "feedId", String.valueOf(feedId));
        if (device == null || !device.has("songs")) return;
        JsonArray songs = device.getAsJsonArray("songs");
        for (JsonElement c : commands) {
            JsonObject command = c.getAsJsonObject();
            if (!command.get("stream_id").getAsString().equals("fetchmusiclist1")) continue;
            int page = Integer.parseInt(command.get("current_value").getAsString());
            JsonArray slice = new JsonArray();
            for (int i = page * 10; i < Math.min(songs.size(), page * 10 + 10); i++) slice.add(songs.get(i));
            JsonArray streams = new JsonArray();
            streams.add(CloudStub.datapoint("fetchmusiclist1", slice.toString(), now()));
            stub.pushReport(account, feedId, streams);
        }
    }

    private static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }
}
