// Part of the cloud API stand-in (see CloudStub): sensors, door locks and gateways. A sensor is a
// device that reports on its own: report() stands in for it (its stream is set, pushed as the state
// push 1005 and logged as DevicePaths logs a control). /stream/logs/get pages through one day of a
// device's log (time yyyyMMdd, pageno from 0), as the charts read it. Not the product's code.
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
            JsonObject point = new JsonObject();
            point.addProperty("at", at);
            point.addProperty("value", value);
            JsonArray points = new JsonArray();
            points.add(point);
            JsonObject stream = new JsonObject();
            stream.addProperty("stream_id", streamId);
            stream.add("datapoints", points);
            JsonArray reported = new JsonArray();
            reported.add(stream);
            JsonObject device = new JsonObject();
            device.addProperty("feed_id", feedId);
            JsonObject report = new JsonObject();
            report.addProperty("code", 103);
            report.add("device", device);
            report.add("streams", reported);
            paths.stub.push(account, 1005, report);
            DevicePaths.last.logged(account, feedId, reported);
            DevicePaths.last.history.get(account).get(feedId).get(0)
                    .addProperty("t", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(millis)));
        }
    }

    @Override
    public JsonObject answer(String path, Map<String, String> p, CloudStub.Account account) {
        switch (path) {
            case "/stream/logs/get":
                if (account == null) return CloudStub.envelope(CloudStub.TOKEN_INVALID, "token无效,请重新登录");
                break;
            default:
                return null;
        }
        return dayLogs(account, p.getOrDefault("feedid", ""), p.getOrDefault("time", ""),
                p.getOrDefault("pageno", "0"), p.getOrDefault("pagesize", "100"));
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
