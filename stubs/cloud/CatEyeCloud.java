// Stand-in for the cat-eye doorbell cloud (the ICVSS server the doorbell SDK talks to) and for the
// doorbells on it. Not the maker's server: a plain in-process registry. Users log in by name (the
// app key is the app's), each user has the doorbells bound to him; a doorbell keeps its settings,
// its alarm and ring records and answers restart, upgrade and calls. Replies reach the SDK
// client's listener on the main looper, as JSON messages with a "method" as the SDK's clients read
// them. A doorbell comes on line with `doorbell(bid, name)`; `scan` is the doorbell having read the
// app's QR code (it asks the user named there to add it), `ring` a visitor pressing its button, `alarm` its
// PIR sensor taking pictures.
package cloud;

import android.os.Handler;
import android.os.Looper;

import com.brivaro.icvss.api.ICVSSListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CatEyeCloud {

    /** Reply codes the SDK's clients read: a request done, and an add the user refused. */
    public static final int OK = 4000;
    public static final int REFUSED = 4407;

    /** One doorbell: what it reports and keeps. */
    public static class Doorbell {
        public final String bid;
        public final String name;
        public String nick;
        public boolean online = true;
        public int battery = 80;
        public int storageTotal = 1024;
        public int storageFree = 512;
        public String wifi = "home-wifi";
        public int alarmEnable = 1;
        public int lightEnable = 1;
        public int ringtone = 1;
        public int volume = 5;
        public int captureNum = 3;
        public int format = 0;
        public int senseSensitivity = 1;
        public int senseTime = 5;
        public int restarts;
        public boolean upgrading;
        /** The open calls by id, and whether the app's microphone and speaker are on in each. */
        public final Map<String, boolean[]> calls = new HashMap<>();
        final List<JSONObject> alarms = new ArrayList<>();
        final List<JSONObject> rings = new ArrayList<>();
        String owner;

        Doorbell(String bid, String name) {
            this.bid = bid;
            this.name = name;
            this.nick = name;
        }
    }

    /** A new SDK client's connection. */
    public static Client client(ICVSSListener listener) {
        return new Client(listener);
    }

    /** A logged-in SDK client: its user and where its replies go. */
    public static class Client {
        final ICVSSListener listener;
        String user;

        Client(ICVSSListener listener) {
            this.listener = listener;
        }
    }

    private static final Map<String, Doorbell> doorbells = new HashMap<>();
    private static final List<Client> clients = new ArrayList<>();
    /** Add requests a doorbell sent, by request id: {user, bid}. */
    private static final Map<String, String[]> requests = new HashMap<>();
    private static int sequence;

    /** A doorbell powered up and on line (not bound to anyone yet). */
    public static synchronized Doorbell doorbell(String bid, String name) {
        Doorbell d = new Doorbell(bid, name);
        doorbells.put(bid, d);
        return d;
    }

    public static synchronized Doorbell get(String bid) {
        return doorbells.get(bid);
    }

    /** Binds a doorbell to a user at once, as if the user had added it before. */
    public static synchronized Doorbell bind(String user, String bid, String name) {
        Doorbell d = doorbell(bid, name);
        d.owner = user;
        return d;
    }

    /** The doorbells of a user. */
    public static synchronized List<Doorbell> of(String user) {
        List<Doorbell> list = new ArrayList<>();
        for (Doorbell d : doorbells.values()) {
            if (user != null && user.equals(d.owner)) {
                list.add(d);
            }
        }
        return list;
    }

    /**
     * The doorbell has read the QR code the app shows and asks the user named there to add it.
     */
    public static synchronized String scan(String bid, String user) throws JSONException {
        Doorbell d = doorbells.get(bid);
        if (d == null) {
            return null;
        }
        String reqId = "req" + (++sequence);
        requests.put(reqId, new String[]{user, bid});
        // the request names who asks for the doorbell (the user of the QR code), as the app checks it
        JSONObject m = message("on_addbdy_req");
        m.put("bdyname", user);
        m.put("reqid", reqId);
        m.put("bid", d.bid);
        send(user, m);
        return reqId;
    }

    /** A visitor presses the doorbell's button: the doorbell calls its owner. */
    public static synchronized String ring(String bid) throws JSONException {
        Doorbell d = doorbells.get(bid);
        if (d == null || d.owner == null) {
            return null;
        }
        long now = System.currentTimeMillis();
        String fid = "ring" + (++sequence);
        d.rings.add(0, new JSONObject().put("ringtime", now).put("bid", bid).put("fid", fid));
        String sid = "call" + (++sequence);
        d.calls.put(sid, new boolean[2]);
        JSONObject m = message("call");
        m.put("state", "open");
        m.put("from", bid);
        m.put("to", d.owner);
        m.put("sid", sid);
        send(d.owner, m);
        return sid;
    }

    /** The doorbell's PIR sensor saw someone and took pictures. */
    public static synchronized String alarm(String bid, int pictures) throws JSONException {
        return alarm(bid, pictures, false);
    }

    /** An alarm whose file is the video the doorbell recorded (an .mp4), with its preview pictures. */
    public static synchronized String alarm(String bid, int pictures, boolean video) throws JSONException {
        Doorbell d = doorbells.get(bid);
        if (d == null) {
            return null;
        }
        long now = System.currentTimeMillis();
        String aid = "alarm" + (++sequence);
        JSONArray fids = new JSONArray();
        JSONArray pvids = new JSONArray();
        if (video) {
            fids.put(aid + ".mp4");
        }
        for (int i = 0; i < pictures; i++) {
            if (!video) {
                fids.put(aid + "_" + i);
            }
            pvids.put(aid + "_" + i);
        }
        d.alarms.add(0, new JSONObject().put("aid", aid).put("bid", bid).put("time", now)
                .put("create", now).put("type", 1).put("alarmDevSn", bid).put("fid", fids).put("pvid", pvids));
        return aid;
    }

    // ---- what the SDK client sends ----

    public static synchronized void connect(Client c) {
        if (!clients.contains(c)) {
            clients.add(c);
        }
    }

    public static synchronized void disconnect(Client c) {
        clients.remove(c);
        c.user = null;
    }

    /** Any user name logs in: the doorbell cloud keeps an account for each app user it is given. */
    public static synchronized void login(Client c, String user) throws JSONException {
        c.user = user;
        connect(c);
        reply(c, message("login").put("code", OK));
    }

    public static synchronized void deviceList(Client c) throws JSONException {
        JSONArray bdys = new JSONArray();
        JSONArray onlines = new JSONArray();
        for (Doorbell d : of(c.user)) {
            bdys.put(bdy(d));
            onlines.put(online(d));
        }
        reply(c, message("bdylist").put("bdylist", bdys).put("onlines", onlines));
    }

    /** Answers the request as sent: from the user, to the doorbell (the app addresses it by "to"). */
    public static synchronized void deviceInfo(Client c, String bid) throws JSONException {
        Doorbell d = mine(c, bid);
        if (d == null || !d.online) {
            return;
        }
        JSONObject m = message("deviceinfo_result").put("from", c.user).put("to", d.bid)
                .put("battery_level", d.battery).put("battery_status", 0)
                .put("storage_total_size", d.storageTotal).put("storage_free_size", d.storageFree)
                .put("wifi_config", d.wifi).put("wifi_level", 3)
                .put("alarm_enable", d.alarmEnable).put("db_light_enable", d.lightEnable)
                .put("hw_version", "1.0").put("sw_version", "1.0." + d.restarts).put("sn", d.bid)
                .put("doorbell_ring", String.valueOf(d.ringtone)).put("doorbell_ring_name", "ring" + d.ringtone);
        reply(c, m);
    }

    public static synchronized void delete(Client c, String bid) throws JSONException {
        Doorbell d = mine(c, bid);
        if (d != null) {
            d.owner = null;
        }
        reply(c, message("rmbdy_result").put("code", d == null ? 4404 : OK).put("bid", bid));
    }

    public static synchronized void ackAdd(Client c, String reqId, int agree) throws JSONException {
        String[] request = requests.remove(reqId);
        if (request == null || !request[0].equals(c.user)) {
            return;
        }
        Doorbell d = doorbells.get(request[1]);
        JSONObject m = message("on_addbdy_result").put("bdyname", d.name);
        if (agree != 1) {
            reply(c, m.put("code", REFUSED));
            return;
        }
        d.owner = c.user;
        m.put("code", OK).put("added_bdy", bdy(d)).put("onlines", new JSONArray().put(online(d)));
        reply(c, m);
    }

    /** Only a doorbell on line restarts; it comes back with a new software build number. */
    public static synchronized void restart(Client c, String bid) throws JSONException {
        Doorbell d = mine(c, bid);
        if (d == null) {
            return;
        }
        if (d.online) {
            d.restarts++;
        }
        reply(c, message("restart_device_result").put("from", bid).put("to", c.user).put("result", d.online ? 1 : 0));
    }

    /** An upgrade needs battery (20%) and free storage (10 MB); then the doorbell is updating. */
    public static synchronized void upgrade(Client c, String bid) throws JSONException {
        Doorbell d = mine(c, bid);
        if (d == null) {
            return;
        }
        int result = !d.online ? 0 : d.battery < 20 ? 3 : d.storageFree < 10 ? 4 : 2;
        d.upgrading = result == 2;
        reply(c, message("upgrade_result").put("from", bid).put("to", c.user)
                .put("cur_battery", d.battery).put("enough_battery", 20)
                .put("cur_storage", d.storageFree).put("enough_storage", 10).put("result", result));
    }

    public static synchronized void alarms(Client c, String bid, long offset, long limit, int max) throws JSONException {
        Doorbell d = mine(c, bid);
        if (d == null) {
            return;
        }
        reply(c, message("almlist").put("offset", offset).put("limit", limit).put("max", max)
                .put("alarms", page(d.alarms, offset, limit, max, "time")));
    }

    public static synchronized void rings(Client c, String bid, long offset, long limit, int max) throws JSONException {
        Doorbell d = mine(c, bid);
        if (d == null) {
            return;
        }
        reply(c, message("ringlist").put("offset", offset).put("limit", limit).put("max", max)
                .put("rings", page(d.rings, offset, limit, max, "ringtime")));
    }

    public static synchronized void deleteAlarms(Client c, String bid, String[] ids) throws JSONException {
        Doorbell d = mine(c, bid);
        int n = d == null ? 0 : remove(d.alarms, "aid", ids);
        reply(c, message("delalm").put("del_no", n).put("code", d == null ? 4404 : OK));
    }

    public static synchronized void deleteRings(Client c, String bid, String[] times) throws JSONException {
        Doorbell d = mine(c, bid);
        int n = d == null ? 0 : remove(d.rings, "ringtime", times);
        reply(c, message("delring").put("del_no", n).put("code", d == null ? 4404 : OK));
    }

    public static synchronized void pirInfo(Client c, String bid, boolean set) throws JSONException {
        Doorbell d = mine(c, bid);
        if (d == null) {
            return;
        }
        reply(c, message(set ? "alarm_set_result" : "alarm_get_result").put("from", bid).put("to", c.user)
                .put("capture_num", d.captureNum).put("format", d.format).put("ringtone", d.ringtone)
                .put("sense_sensitivity", d.senseSensitivity).put("sense_time", d.senseTime).put("volume", d.volume));
    }

    public static synchronized void setPir(Client c, String bid, int captureNum, int format, int ringtone, int sensitivity,
                                    int senseTime, int volume, int enable) throws JSONException {
        Doorbell d = mine(c, bid);
        if (d == null) {
            return;
        }
        d.captureNum = captureNum;
        d.format = format;
        d.ringtone = ringtone;
        d.senseSensitivity = sensitivity;
        d.senseTime = senseTime;
        d.volume = volume;
        d.alarmEnable = enable;
        pirInfo(c, bid, true);
    }

    /** Sets one of the doorbell's switches (alarm, light, ringtone) and answers with method. */
    public static synchronized void setting(Client c, String bid, String method, String what, int value) throws JSONException {
        Doorbell d = mine(c, bid);
        if (d == null) {
            return;
        }
        if ("alarm".equals(what)) {
            d.alarmEnable = value;
        } else if ("light".equals(what)) {
            d.lightEnable = value;
        } else if ("ringtone".equals(what)) {
            d.ringtone = value;
        } else if ("volume".equals(what)) {
            d.volume = value;
        }
        if (method != null) {
            // the doorbell answers 1 for "set" (the SDK's Set*Event.isSuccess); the R700 model answers 0
            int set = method.contains("r700") ? 0 : 1;
            reply(c, message(method).put("from", bid).put("to", c.user).put("result", d.online ? set : 1 - set));
        }
    }

    /** The app opens a call (to watch) or takes the one the doorbell opened; no video is sent. */
    public static synchronized String openCall(Client c, String bid) {
        Doorbell d = mine(c, bid);
        if (d == null || !d.online) {
            return null;
        }
        for (String sid : d.calls.keySet()) {
            return sid;
        }
        String sid = "call" + (++sequence);
        d.calls.put(sid, new boolean[2]);
        return sid;
    }

    /** Turns the app's speaker (0) or microphone (1) on or off in a call, named by the doorbell or by the call. */
    public static synchronized void audio(Client c, String id, int which, boolean on) {
        for (Doorbell d : of(c.user)) {
            for (Map.Entry<String, boolean[]> call : d.calls.entrySet()) {
                if (d.bid.equals(id) || call.getKey().equals(id)) {
                    call.getValue()[which] = on;
                }
            }
        }
    }

    public static synchronized void closeCall(Client c, String bid, String sid) throws JSONException {
        Doorbell d = mine(c, bid);
        if (d == null || d.calls.remove(sid) == null) {
            return;
        }
        send(c.user, message("call").put("state", "close").put("from", bid).put("to", c.user).put("sid", sid));
    }

    /** A picture the doorbell keeps (alarm picture, thumbnail, ring picture), as a file. */
    public static synchronized URL picture(Client c, String a, String b) {
        boolean first = mine(c, a) != null;
        String bid = first ? a : b;
        String fid = first ? b : a;
        if (mine(c, bid) == null || fid == null) {
            return null;
        }
        try {
            if (fid.endsWith(".mp4")) {
                // a video downloads over HTTP: the cloud stand-in serves it from /cateye/
                File file = new File(System.getProperty("java.io.tmpdir"), "cateye-" + bid + "-" + fid);
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(MP4);
                }
                return new URL("http://127.0.0.1:" + CloudStub.lastStarted.port() + "/cateye/" + file.getName());
            }
            File file = new File(System.getProperty("java.io.tmpdir"), "cateye-" + bid + "-" + fid + ".png");
            if (!file.exists()) {
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(PNG);
                }
            }
            return file.toURI().toURL();
        } catch (IOException e) {
            return null;
        }
    }

    /** The bytes of a video picture() handed out as /cateye/name, or null. */
    public static byte[] video(String path) {
        File file = new File(System.getProperty("java.io.tmpdir"), path.substring("/cateye/".length()));
        try {
            return file.getName().startsWith("cateye-") && file.isFile() ? java.nio.file.Files.readAllBytes(file.toPath()) : null;
        } catch (IOException e) {
            return null;
        }
    }

    /** The picture of a call the client has open, written to the file the app names. */
    public static synchronized void snapshot(Client c, String path) {
        for (Doorbell d : of(c.user)) {
            if (!d.calls.isEmpty() && path != null) {
                try (FileOutputStream out = new FileOutputStream(path)) {
                    out.write(PNG);
                } catch (IOException e) {
                    // the picture is lost, as when the phone's storage fails
                }
                return;
            }
        }
    }

    // ---- helpers ----

    private static Doorbell mine(Client c, String bid) {
        Doorbell d = bid == null ? null : doorbells.get(bid);
        return d != null && c.user != null && c.user.equals(d.owner) ? d : null;
    }

    private static JSONObject bdy(Doorbell d) throws JSONException {
        return new JSONObject().put("bid", d.bid).put("name", d.name).put("nick", d.nick).put("role", 0);
    }

    private static JSONObject online(Doorbell d) throws JSONException {
        return new JSONObject().put("bid", d.bid).put("uid", d.bid).put("remoteupg", 0)
                .put("status", d.online ? 1 : 0).put("nid", d.bid);
    }

    /** Records newest first, those from offset to limit (milliseconds, as the app reads and sends times; 0 = no bound), at most max. */
    private static JSONArray page(List<JSONObject> records, long offset, long limit, int max, String time) {
        JSONArray out = new JSONArray();
        for (JSONObject r : records) {
            long t = r.optLong(time);
            if ((offset > 0 && t < offset) || (limit > 0 && t > limit)) {
                continue;
            }
            if (max > 0 && out.length() >= max) {
                break;
            }
            out.put(r);
        }
        return out;
    }

    private static int remove(List<JSONObject> records, String key, String[] ids) {
        List<String> wanted = ids == null ? new ArrayList<String>() : Arrays.asList(ids);
        int n = 0;
        for (Iterator<JSONObject> it = records.iterator(); it.hasNext(); ) {
            if (wanted.contains(it.next().optString(key)) || ids == null) {
                it.remove();
                n++;
            }
        }
        return n;
    }

    private static JSONObject message(String method) throws JSONException {
        return new JSONObject().put("method", method);
    }

    /** To every client logged in as the user. */
    private static void send(String user, JSONObject m) {
        for (Client c : clients) {
            if (user != null && user.equals(c.user)) {
                reply(c, m);
            }
        }
    }

    private static void reply(final Client c, final JSONObject m) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                c.listener.onMeaasgeResponse(m);
            }
        });
    }

    /** An MP4's file-type box and an empty movie box: the doorbell's alarm videos. */
    private static final byte[] MP4 = java.util.Base64.getDecoder().decode(
            "AAAAGGZ0eXBpc29tAAACAGlzb21tcDQxAAAACG1vb3Y=");

    /** A 1x1 grey PNG: the doorbell's pictures. */
    private static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGNoAAAAggCBd81ytgAAAABJRU5ErkJggg==");
}
