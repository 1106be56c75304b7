// Part of the cloud API stand-in (see CloudStub): the device menu's paths. Renaming (/device/bindmodify),
// unbinding (/device/disbind), notifications on/off (/device/msg/receive), the administrator
// (/device/admin), and firmware: /device/softversion/query answers the newest firmware published for
// the device's type, /device/softversion/issue installs it (the device then reports the new
// _soft_version stream, as a real one does once it has upgraded). Rooms: /iuserarea/add, /update,
// /del (a room's devices go back to the default room) and /device/ext/update (devices moved into a
// room: their ext3 holds the room's key, name@#!#@icon, as the app reads it). History: each
// /device/control a device carries out is logged, and /stream/logs/list pages through a device's log,
// newest first. Timers: /device/time/save (id 0 adds one), /get (a device's timers), /del. Not the
// product's code.
package cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each path it owns is answered from state kept in memory. The first switch returns null for any
 * other path, a missing account gets the token-invalid envelope before any handler runs, and
 * /device/softversion/issue falls to the second switch's default. Room and timer ids come from
 * counters this instance shares across accounts, and timers are keyed by feed id alone. The static
 * firmware method works on whichever instance was built last and locks the stub, so a DevicePaths
 * must exist before it is called.
 */
public class DevicePaths implements CloudStub.Paths {

    private static final String SOFT_VERSION = "_soft_version";
    /** Between a room's name and icon in the key a device's ext3 holds (the app's RoomInfo). */
    private static final String ROOM_SEPARATOR = "@#!#@";

    static volatile DevicePaths last;

    private final CloudStub stub;
    /** The newest firmware published for a device type (the uuid's first 8 letters). */
    private final Map<String, String> firmware = new HashMap<>();
    private int nextRoom = 1;
    /** Each device's timers (id, feed_id, type, state, synchronState, expression, streams), by feed id. */
    private final Map<Long, List<JsonObject>> timers = new HashMap<>();
    private int nextTimer = 1;
    /** Each account's device logs by feed id, newest first. */
    final Map<CloudStub.Account, Map<Long, List<JsonObject>>> history = new HashMap<>();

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
            JsonObject device = CloudStub.device(account, "feedId", String.valueOf(feedId));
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
            case "/iuserarea/add":
            case "/iuserarea/update":
            case "/iuserarea/del":
            case "/device/ext/update":
            case "/stream/logs/list":
            case "/device/time/save":
            case "/device/time/get":
            case "/device/time/del":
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
            case "/iuserarea/add":
                return addRoom(account, p.getOrDefault("area", ""), p.getOrDefault("ico", ""));
            case "/iuserarea/update":
                return updateRoom(account, p.getOrDefault("id", ""), p.getOrDefault("area", ""), p.getOrDefault("ico", ""));
            case "/iuserarea/del":
                return deleteRoom(account, p.getOrDefault("id", ""));
            case "/device/time/save":
                return saveTimer(account, p);
            case "/device/time/get":
                return timers(account, p.getOrDefault("feed_id", ""));
            case "/device/time/del":
                return deleteTimers(account, p.getOrDefault("feed_id", ""), p.getOrDefault("ids", ""));
            case "/stream/logs/list":
                return logs(account, p.getOrDefault("feedid", ""), p.getOrDefault("pageno", "1"), p.getOrDefault("pagesize", "30"));
            case "/device/ext/update":
                return moveDevices(account, p.getOrDefault("deviceIds", ""), p.getOrDefault("area", ""));
            default:
                return issue(account, p.getOrDefault("feedid", ""));
        }
    }

    private JsonObject rename(CloudStub.Account account, String deviceId, String alias) {
        JsonObject device = CloudStub.device(account, "deviceId", deviceId);
        if (device == null) return CloudStub.envelope(CloudStub.FAIL, "设备不存在");
        if (alias.trim().isEmpty()) return CloudStub.envelope(CloudStub.FAIL, "名称不能为空");
        device.addProperty("deviceName", alias);
        return CloudStub.envelope(CloudStub.OK, "修改成功");
    }

    private JsonObject unbind(CloudStub.Account account, String deviceId) {
        JsonObject device = CloudStub.device(account, "deviceId", deviceId);
        if (device == null) return CloudStub.envelope(CloudStub.FAIL, "设备不存在");
        account.devices.remove(device);
        account.streams.remove(device.get("feedId").getAsLong());
        return CloudStub.envelope(CloudStub.OK, "解绑成功");
    }

    private JsonObject receive(CloudStub.Account account, String deviceId, String msgreceive) {
        JsonObject device = CloudStub.device(account, "deviceId", deviceId);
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
            JsonObject device = uuid.isEmpty() ? CloudStub.device(a, "deviceId", deviceId) : CloudStub.device(a, "uuid", uuid);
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
            JsonObject device = CloudStub.device(account, "feedId", id.getAsString());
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
        JsonObject device = CloudStub.device(account, "feedId", feedId);
        if (device == null) return CloudStub.envelope(CloudStub.FAIL, "设备不存在");
        String published = firmware.get(type(device));
        if (published == null) return CloudStub.envelope(CloudStub.FAIL, "没有可用的固件");
        long id = device.get("feedId").getAsLong();
        account.streams.computeIfAbsent(id, k -> new HashMap<>()).put(SOFT_VERSION, published);
        // the upgraded device reports its version, as after a control (see CloudStub.control)
        JsonArray streams = new JsonArray();
        streams.add(CloudStub.datapoint(SOFT_VERSION, published, String.valueOf(System.currentTimeMillis() / 1000)));
        stub.pushReport(account, id, streams);
        JsonObject r = CloudStub.envelope(CloudStub.OK, "成功");
        r.addProperty("feedid", id);
        r.addProperty("serial", String.valueOf(System.currentTimeMillis()));
        return r;
    }

    private JsonObject addRoom(CloudStub.Account account, String area, String ico) {
        if (area.trim().isEmpty()) return CloudStub.envelope(CloudStub.FAIL, "房间名称不能为空");
        for (JsonElement e : account.areas) {
            if (e.getAsJsonObject().get("area").getAsString().equals(area)) {
                return CloudStub.envelope(CloudStub.FAIL, "房间已存在");
            }
        }
        int id = nextRoom++;
        JsonObject room = new JsonObject();
        room.addProperty("id", id);
        room.addProperty("uid", account.id);
        room.addProperty("area", area);
        room.addProperty("ico", ico);
        account.areas.add(room);
        JsonObject r = CloudStub.envelope(CloudStub.OK, "添加成功");
        r.addProperty("id", id);
        return r;
    }

    private JsonObject updateRoom(CloudStub.Account account, String id, String area, String ico) {
        JsonObject room = room(account, id);
        if (room == null) return CloudStub.envelope(CloudStub.FAIL, "房间不存在");
        if (area.trim().isEmpty()) return CloudStub.envelope(CloudStub.FAIL, "房间名称不能为空");
        room.addProperty("area", area);
        room.addProperty("ico", ico);
        return CloudStub.envelope(CloudStub.OK, "修改成功");
    }

    private JsonObject deleteRoom(CloudStub.Account account, String id) {
        JsonObject room = room(account, id);
        if (room == null) return CloudStub.envelope(CloudStub.FAIL, "房间不存在");
        account.areas.remove(room);
        String key = room.get("area").getAsString() + ROOM_SEPARATOR + room.get("ico").getAsString();
        for (JsonElement e : account.devices) {
            JsonElement zone = e.getAsJsonObject().get("ext3");
            if (zone != null && zone.getAsString().equals(key)) e.getAsJsonObject().addProperty("ext3", "");
        }
        return CloudStub.envelope(CloudStub.OK, "删除成功");
    }

    private JsonObject moveDevices(CloudStub.Account account, String deviceIds, String area) {
        JsonArray ids;
        try {
            ids = stub.gson.fromJson(deviceIds, JsonArray.class);
        } catch (RuntimeException e) {
            ids = null;
        }
        if (ids == null) return CloudStub.envelope(CloudStub.FAIL, "参数错误");
        for (JsonElement id : ids) {
            JsonObject device = CloudStub.device(account, "deviceId", id.getAsString());
            if (device == null) return CloudStub.envelope(CloudStub.FAIL, "设备不存在");
            device.addProperty("ext3", area);
        }
        return CloudStub.envelope(CloudStub.OK, "成功");
    }

    private JsonObject saveTimer(CloudStub.Account account, Map<String, String> p) {
        JsonObject device = CloudStub.device(account, "feedId", p.getOrDefault("feed_id", ""));
        if (device == null) return CloudStub.envelope(CloudStub.FAIL, "设备不存在");
        String expression = p.getOrDefault("expression", "");
        JsonArray streams;
        try {
            streams = stub.gson.fromJson(p.getOrDefault("streams", ""), JsonArray.class);
        } catch (RuntimeException e) {
            streams = null;
        }
        if (expression.isEmpty() || streams == null || streams.size() == 0) return CloudStub.envelope(CloudStub.FAIL, "参数错误");
        List<JsonObject> list = timers.computeIfAbsent(device.get("feedId").getAsLong(), k -> new ArrayList<>());
        int id = Integer.parseInt(p.getOrDefault("id", "0"));
        JsonObject timer = null;
        for (JsonObject t : list) if (t.get("id").getAsInt() == id) timer = t;
        if (timer == null) {
            if (id != 0) return CloudStub.envelope(CloudStub.FAIL, "定时不存在");
            timer = new JsonObject();
            timer.addProperty("id", nextTimer++);
            timer.addProperty("feed_id", device.get("feedId").getAsLong());
            list.add(timer);
        }
        timer.addProperty("type", Integer.parseInt(p.getOrDefault("type", "0")));
        timer.addProperty("state", Integer.parseInt(p.getOrDefault("state", "1")));
        timer.addProperty("synchronState", 1);
        timer.addProperty("expression", expression);
        timer.addProperty("streams", streams.toString());
        return CloudStub.envelope(CloudStub.OK, "保存成功");
    }

    private JsonObject timers(CloudStub.Account account, String feedId) {
        JsonObject device = CloudStub.device(account, "feedId", feedId);
        if (device == null) return CloudStub.envelope(CloudStub.FAIL, "设备不存在");
        JsonArray list = new JsonArray();
        for (JsonObject t : timers.getOrDefault(device.get("feedId").getAsLong(), new ArrayList<>())) list.add(t.deepCopy());
        JsonObject r = CloudStub.envelope(CloudStub.OK, "成功");
        r.add("resultlist", list);
        return r;
    }

    private JsonObject deleteTimers(CloudStub.Account account, String feedId, String ids) {
        JsonObject device = CloudStub.device(account, "feedId", feedId);
        if (device == null) return CloudStub.envelope(CloudStub.FAIL, "设备不存在");
        JsonArray gone;
        try {
            gone = stub.gson.fromJson(ids, JsonArray.class);
        } catch (RuntimeException e) {
            gone = null;
        }
        if (gone == null || gone.size() == 0) return CloudStub.envelope(CloudStub.FAIL, "参数错误");
        List<JsonObject> list = timers.getOrDefault(device.get("feedId").getAsLong(), new ArrayList<>());
        for (JsonElement id : gone) list.removeIf(t -> t.get("id").getAsInt() == id.getAsInt());
        return CloudStub.envelope(CloudStub.OK, "删除成功");
    }

    /** Logs what a device reported after a control: its streams, as the state push carries them. */
    @Override
    public void reported(CloudStub.Account account, long feedId, JsonArray reported) {
        JsonObject device = CloudStub.device(account, "feedId", String.valueOf(feedId));
        JsonObject entry = new JsonObject();
        entry.addProperty("_d", device == null ? "" : device.get("deviceId").getAsString());
        entry.addProperty("f_i", String.valueOf(feedId));
        entry.addProperty("t", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
        entry.addProperty("c", reported.toString());
        history.computeIfAbsent(account, k -> new HashMap<>()).computeIfAbsent(feedId, k -> new ArrayList<>()).add(0, entry);
    }

    private JsonObject logs(CloudStub.Account account, String feedId, String pageNo, String pageSize) {
        JsonObject device = CloudStub.device(account, "feedId", feedId);
        if (device == null) return CloudStub.envelope(CloudStub.FAIL, "设备不存在");
        int page;
        int size;
        try {
            page = Integer.parseInt(pageNo);
            size = Integer.parseInt(pageSize);
        } catch (NumberFormatException e) {
            return CloudStub.envelope(CloudStub.FAIL, "参数错误");
        }
        if (page < 1 || size < 1) return CloudStub.envelope(CloudStub.FAIL, "参数错误");
        List<JsonObject> all = history.getOrDefault(account, new HashMap<>())
                .getOrDefault(device.get("feedId").getAsLong(), new ArrayList<>());
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) list.add(all.get(i).deepCopy());
        JsonObject r = CloudStub.envelope(CloudStub.OK, "成功");
        r.add("resultlist", list);
        return r;
    }

    private static JsonObject room(CloudStub.Account account, String id) {
        for (JsonElement e : account.areas) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private static String running(CloudStub.Account account, JsonObject device) {
        return account.streams.getOrDefault(device.get("feedId").getAsLong(), new HashMap<>()).get(SOFT_VERSION);
    }

    private static String type(JsonObject device) {
        String uuid = device.get("uuid").getAsString();
        return uuid.length() < 8 ? uuid : uuid.substring(0, 8);
    }
}
