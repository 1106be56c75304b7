// Stand-in for the cloud paths of the music pad, the voice centre, the smart speaker and the
// butler hub: a pad uploading its song list (to ScenePaths' /music/upload), the
// messages sent to a speaker (its speaktext/speakvoice commands, listed by /speech/voicemsg/findall),
// a spoken command (/speech/native/control: it names a bound device and turns it on or off: the
// device's switch streams, those it keeps of power, powerN and plugseatN, or when it keeps none
// plugseat1 for a plug (uuid kind W1 or Z1) and power1 for the others, are set to 1 or 2 as the
// app's home switches them, and pushed as /device/control pushes them; the answer says so), the
// voice service (/speech/service/query: the kinds of the account's devices), the voice centre's
// config (/speech/config adds or removes devices, resets or removes scenes; /speech/config/query
// gives what is kept: a device by its id and name, the scenes as one "group" line), the speaker's
// alarms (get_clock_list, edit_clock and del_clock sent to it: it keeps its clock_list stream, the
// list a test reports as well, and reports it back), the butler hub's dialogue log
// (/stream/xdlogs/get). Times (_d) as the hub's screens read them: yyyy-MM-dd HH:mm:ss.
// Not the product's code; state in memory, by account (the config requests name no speaker, only
// the account's token).
package cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class VoicePaths implements CloudStub.Paths {

    private static volatile VoicePaths lastStarted;
    private final CloudStub stub;
    /** Each account's messages sent to its speakers by feed id, newest first: desc or url, createtime. */
    private final Map<CloudStub.Account, Map<Long, JsonArray>> messages = new HashMap<>();
    /** Each account's dialogue log of its butler hubs by feed id, oldest first: _d, type, f, v. */
    private final Map<CloudStub.Account, Map<Long, JsonArray>> logs = new HashMap<>();
    /** Each account's voice config: the devices it takes (device id to its line) and its scene ids. */
    private final Map<CloudStub.Account, Map<String, JsonObject>> configDevices = new HashMap<>();
    private final Map<CloudStub.Account, Set<String>> configScenes = new HashMap<>();

    VoicePaths(CloudStub stub) {
        this.stub = stub;
        lastStarted = this;
    }

    /** What a music pad does when its songs change: uploads its list (MusicInfo fields) to the cloud. */
    public static void padUploads(String deviceId, JsonArray list) {
        VoicePaths paths = lastStarted;
        Map<String, String> upload = new HashMap<>();
        upload.put("deviceid", deviceId);
        upload.put("music", list.toString());
        upload.put("musicmd5", CloudStub.md5(list.toString()));
        synchronized (paths.stub) {
            for (CloudStub.Account account : paths.stub.accounts.values()) {
                if (CloudStub.device(account, "deviceId", deviceId) == null) continue;
                for (CloudStub.Paths part : paths.stub.parts) if (part.answer("/music/upload", upload, account) != null) break;
            }
        }
    }

    /** What /device/control last sent a device of this account on this stream (null: nothing). */
    public static String sent(String phone, long feedId, String streamId) {
        VoicePaths paths = lastStarted;
        synchronized (paths.stub) {
            return paths.stub.accounts.get(phone).streams.getOrDefault(feedId, new HashMap<>()).get(streamId);
        }
    }

    /** What a butler hub does when it hears a question (Q) or answers it (A): logs the line to the cloud. */
    public static void hubSaid(String phone, long feedId, String operation, String content) {
        VoicePaths paths = lastStarted;
        synchronized (paths.stub) {
            JsonObject said = new JsonObject();
            said.addProperty("operation", operation);
            said.addProperty("content", content);
            JsonObject line = new JsonObject();
            line.addProperty("_d", time(System.currentTimeMillis()));
            line.addProperty("type", 1);
            line.addProperty("f", "1");
            line.addProperty("v", said.toString());
            paths.logs.computeIfAbsent(paths.stub.accounts.get(phone), a -> new HashMap<>())
                    .computeIfAbsent(feedId, f -> new JsonArray()).add(line);
        }
    }

    /** The release desk publishes a new version of a butler hub's software part (its /app/version category). */
    public static void publishHubSoftware(String category, String versionName) {
        VoicePaths paths = lastStarted;
        synchronized (paths.stub) {
            JsonObject version = new JsonObject();
            version.addProperty("versionname", versionName);
            version.addProperty("ostype", "1");
            version.addProperty("category", category);
            paths.stub.appVersions.add(version);
        }
    }

    /** A /device/control reached the account's device: text and voice messages for a speaker are kept. */
    @Override
    public void reported(CloudStub.Account account, long feedId, JsonArray reported) {
        for (JsonElement e : reported) {
            JsonObject stream = e.getAsJsonObject();
            String id = stream.get("stream_id").getAsString();
            if (!id.equals("speaktext") && !id.equals("speakvoice")) continue;
            JsonObject sent;
            try {
                sent = stub.gson.fromJson(stream.getAsJsonArray("datapoints").get(0).getAsJsonObject().get("value").getAsString(), JsonObject.class);
            } catch (RuntimeException ex) {
                continue;
            }
            JsonObject message = new JsonObject();
            if (id.equals("speaktext")) message.addProperty("desc", sent.has("text") ? sent.get("text").getAsString() : "");
            else message.addProperty("url", sent.has("url") ? sent.get("url").getAsString() : "");
            message.addProperty("createtime", System.currentTimeMillis());
            message.addProperty("_d", time(message.get("createtime").getAsLong()));
            JsonArray list = messages.computeIfAbsent(account, a -> new HashMap<>()).computeIfAbsent(feedId, f -> new JsonArray());
            JsonArray newest = new JsonArray();
            newest.add(message);
            newest.addAll(list);
            messages.get(account).put(feedId, newest);
        }
    }

    /** A time as the hub's screens read _d (they cut its seconds off for their headers). */
    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }

    /** The speaker's alarms: it answers get_clock_list, edit_clock (a new one, type 0, or one it keeps) and del_clock with its list. */
    @Override
    public void controlled(CloudStub.Account account, long feedId, JsonArray commands) {
        for (JsonElement e : commands) {
            JsonObject command = e.getAsJsonObject();
            String id = command.get("stream_id").getAsString();
            if (!id.equals("get_clock_list") && !id.equals("edit_clock") && !id.equals("del_clock")) continue;
            Map<String, String> streams = account.streams.computeIfAbsent(feedId, f -> new HashMap<>());
            JsonArray clocks;
            JsonObject sent;
            try {
                JsonObject kept = stub.gson.fromJson(streams.getOrDefault("clock_list", "{}"), JsonObject.class);
                clocks = kept != null && kept.has("lists") ? kept.getAsJsonArray("lists") : new JsonArray();
                sent = id.equals("get_clock_list") ? new JsonObject() : stub.gson.fromJson(command.get("current_value").getAsString(), JsonObject.class);
            } catch (RuntimeException ex) {
                continue;
            }
            int clockId = sent.has("id") ? sent.get("id").getAsInt() : 0;
            int at = -1, next = 1;
            for (int i = 0; i < clocks.size(); i++) {
                int kept = clocks.get(i).getAsJsonObject().get("id").getAsInt();
                if (kept == clockId) at = i;
                next = Math.max(next, kept + 1);
            }
            if (id.equals("del_clock") && at >= 0) clocks.remove(at);
            if (id.equals("edit_clock")) {
                boolean added = !sent.has("type") || sent.get("type").getAsInt() == 0;
                if (!added && at < 0) continue;
                JsonObject clock = new JsonObject();
                clock.addProperty("id", added ? next : clockId);
                for (String field : new String[]{"open", "mark", "cron", "bell", "source", "function"}) {
                    if (sent.has(field)) clock.add(field, sent.get(field));
                }
                if (added) clocks.add(clock);
                else clocks.set(at, clock);
            }
            JsonObject list = new JsonObject();
            list.add("lists", clocks);
            streams.put("clock_list", list.toString());
            JsonArray reported = new JsonArray();
            reported.add(CloudStub.datapoint("clock_list", list.toString(), String.valueOf(System.currentTimeMillis() / 1000)));
            stub.pushReport(account, feedId, reported);
        }
    }

    @Override
    public JsonObject answer(String path, Map<String, String> p, CloudStub.Account account) {
        if (!path.equals("/speech/voicemsg/findall") && !path.equals("/speech/native/control")
                && !path.equals("/speech/service/query") && !path.equals("/speech/config/query")
                && !path.equals("/speech/config") && !path.equals("/stream/xdlogs/get")) return null;
        if (account == null) return CloudStub.envelope(CloudStub.TOKEN_INVALID, "token无效,请重新登录");
        if (path.equals("/speech/voicemsg/findall")) return messages(account, p);
        if (path.equals("/speech/native/control")) return speech(account, p.getOrDefault("speech_text", ""));
        if (path.equals("/stream/xdlogs/get")) return logs(account, p);
        if (path.equals("/speech/config")) return config(account, p);
        if (path.equals("/speech/config/query")) return configQuery(account);
        JsonArray list = new JsonArray();
        for (JsonElement e : account.devices) {
            String uuid = e.getAsJsonObject().get("uuid").getAsString();
            JsonObject kind = new JsonObject();
            kind.addProperty("rsddevice", uuid.substring(4, 6));
            list.add(kind);
        }
        JsonObject r = CloudStub.envelope(CloudStub.OK, "成功");
        r.add("resultlist", list);
        return r;
    }

    /**
     * The voice centre saves its config: category 1 devices (deviceid), 2 scenes (sceneid), ids
     * comma-separated; bindFlag 1 adds the devices or resets the scenes to these, 2 removes them.
     */
    private JsonObject config(CloudStub.Account account, Map<String, String> p) {
        String category = p.getOrDefault("category", ""), flag = p.getOrDefault("bindFlag", "");
        String ids = category.equals("1") ? p.get("deviceid") : category.equals("2") ? p.get("sceneid") : null;
        if (CloudStub.isEmpty(ids) || (!flag.equals("1") && !flag.equals("2"))) return CloudStub.envelope(CloudStub.FAIL, "参数错误");
        Map<String, JsonObject> devices = configDevices.computeIfAbsent(account, a -> new LinkedHashMap<>());
        Set<String> scenes = configScenes.computeIfAbsent(account, a -> new LinkedHashSet<>());
        List<JsonObject> added = new ArrayList<>();
        for (String id : ids.split(",")) {
            if (id.isEmpty() || !category.equals("1") || !flag.equals("1")) continue;
            JsonObject device = CloudStub.device(account, "deviceId", id.replaceAll("_\\d+$", ""));
            if (device == null) return CloudStub.envelope(CloudStub.FAIL, "设备不存在");
            String uuid = device.get("uuid").getAsString();
            JsonObject line = new JsonObject();
            line.addProperty("did", id);
            line.addProperty("alias", device.has("deviceName") ? device.get("deviceName").getAsString() : "");
            line.addProperty("device", uuid.length() >= 6 ? uuid.substring(4, 6) : "");
            line.addProperty("rsddevice", uuid.length() >= 6 ? uuid.substring(4, 6) : "");
            added.add(line);
        }
        if (category.equals("2") && flag.equals("1")) scenes.clear();
        for (String id : ids.split(",")) {
            if (id.isEmpty()) continue;
            if (category.equals("2")) {
                if (flag.equals("1")) scenes.add(id);
                else scenes.remove(id);
            } else if (flag.equals("2")) {
                devices.remove(id);
            }
        }
        for (JsonObject line : added) devices.put(line.get("did").getAsString(), line);
        return CloudStub.envelope(CloudStub.OK, "成功");
    }

    /** The config kept: a line a device, and the scenes as one "group" line of ids joined by "|". */
    private JsonObject configQuery(CloudStub.Account account) {
        JsonArray list = new JsonArray();
        for (JsonObject line : configDevices.getOrDefault(account, new HashMap<>()).values()) list.add(line.deepCopy());
        Set<String> scenes = configScenes.getOrDefault(account, new LinkedHashSet<>());
        if (!scenes.isEmpty()) {
            JsonObject group = new JsonObject();
            group.addProperty("device", "group");
            group.addProperty("scene", String.join("|", scenes));
            group.addProperty("alias", "");
            list.add(group);
        }
        JsonObject r = CloudStub.envelope(CloudStub.OK, "成功");
        r.add("resultlist", list);
        return r;
    }

    /** A spoken command naming one of the account's devices and an on or off word; its answer is the reply. */
    private JsonObject speech(CloudStub.Account account, String text) {
        String value = text.contains("关闭") || text.contains("关掉") ? "2" : text.contains("打开") || text.contains("开启") ? "1" : null;
        JsonObject named = null;
        for (JsonElement e : account.devices) {
            JsonElement name = e.getAsJsonObject().get("deviceName");
            if (name != null && !name.getAsString().isEmpty() && text.contains(name.getAsString())) named = e.getAsJsonObject();
        }
        if (value == null || named == null) return CloudStub.envelope(CloudStub.FAIL, "没有找到要控制的设备");
        long feedId = named.get("feedId").getAsLong();
        JsonArray commands = new JsonArray();
        for (String streamId : switches(account, feedId, named.get("uuid").getAsString())) {
            JsonObject command = new JsonObject();
            command.addProperty("stream_id", streamId);
            command.addProperty("current_value", value);
            commands.add(command);
        }
        Map<String, String> control = new HashMap<>();
        control.put("feed_id", String.valueOf(feedId));
        control.put("control", commands.toString());
        JsonObject done = stub.control(account, control);
        if (!CloudStub.OK.equals(done.get("code").getAsString())) return done;
        return CloudStub.envelope(CloudStub.OK, (value.equals("1") ? "已为您打开" : "已为您关闭") + named.get("deviceName").getAsString());
    }

    /** The device's switch streams: those it keeps, else its kind's first (a plug's socket, another's first key). */
    private static List<String> switches(CloudStub.Account account, long feedId, String uuid) {
        List<String> ids = new ArrayList<>();
        for (String id : account.streams.getOrDefault(feedId, new HashMap<>()).keySet()) {
            if (id.matches("power\\d*|plugseat\\d+")) ids.add(id);
        }
        if (ids.isEmpty()) {
            String kind = uuid.length() >= 6 ? uuid.substring(4, 6) : "";
            ids.add(kind.equals("W1") || kind.equals("Z1") ? "plugseat1" : "power1");
        }
        Collections.sort(ids);
        return ids;
    }

    /** One page (pageno from 1, pagesize) of a bound hub's dialogue lines of this type, oldest first. */
    private JsonObject logs(CloudStub.Account account, Map<String, String> p) {
        JsonObject device = CloudStub.device(account, "feedId", p.getOrDefault("feedid", ""));
        if (device == null) return CloudStub.envelope(CloudStub.FAIL, "设备不存在");
        int num, size;
        try {
            num = Integer.parseInt(p.getOrDefault("pageno", "1"));
            size = Integer.parseInt(p.getOrDefault("pagesize", "20"));
        } catch (NumberFormatException e) {
            return CloudStub.envelope(CloudStub.FAIL, "参数错误");
        }
        JsonArray all = new JsonArray();
        for (JsonElement e : logs.getOrDefault(account, new HashMap<>()).getOrDefault(device.get("feedId").getAsLong(), new JsonArray())) {
            if (e.getAsJsonObject().get("type").getAsString().equals(p.getOrDefault("type", "1"))) all.add(e);
        }
        JsonArray page = new JsonArray();
        for (int i = Math.max(0, (num - 1) * size); i < all.size() && page.size() < size; i++) page.add(all.get(i));
        JsonObject r = CloudStub.envelope(CloudStub.OK, "成功");
        r.add("resultlist", page);
        return r;
    }

    /** One page (pagenum from 1, pagesize) of the messages sent to a bound speaker, newest first. */
    private JsonObject messages(CloudStub.Account account, Map<String, String> p) {
        JsonObject device = CloudStub.device(account, "feedId", p.getOrDefault("feedid", ""));
        if (device == null) return CloudStub.envelope(CloudStub.FAIL, "设备不存在");
        int num, size;
        try {
            num = Integer.parseInt(p.getOrDefault("pagenum", "1"));
            size = Integer.parseInt(p.getOrDefault("pagesize", "20"));
        } catch (NumberFormatException e) {
            return CloudStub.envelope(CloudStub.FAIL, "参数错误");
        }
        JsonArray all = messages.getOrDefault(account, new HashMap<>()).getOrDefault(device.get("feedId").getAsLong(), new JsonArray());
        JsonArray page = new JsonArray();
        for (int i = Math.max(0, (num - 1) * size); i < all.size() && page.size() < size; i++) page.add(all.get(i));
        JsonObject r = CloudStub.envelope(CloudStub.OK, "成功");
        r.add("msglist", page);
        return r;
    }
}
