// Part of the cloud API stand-in (see CloudStub): sensors, door locks and gateways. A sensor is a
// device that reports on its own: report() stands in for it (its stream is set, pushed as the state
// push 1005 and logged as DevicePaths logs a control). Not the product's code.
package cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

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
        SensorPaths paths = last;
        synchronized (paths.stub) {
            CloudStub.Account account = paths.stub.accounts.get(phone);
            account.streams.computeIfAbsent(feedId, k -> new HashMap<>()).put(streamId, value);
            String at = String.valueOf(System.currentTimeMillis() / 1000);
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
        }
    }

    @Override
    public JsonObject answer(String path, Map<String, String> p, CloudStub.Account account) {
        return null;
    }
}
