// Stand-in for the cloud paths of the music pad, the voice centre, the smart speaker and the
// butler hub (part p11): the song list a pad uploaded (/music/check, /music/download). Not the
// product's code; state in memory, by account.
package cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public class VoicePaths implements CloudStub.Paths {

    private static volatile VoicePaths lastStarted;
    private final CloudStub stub;
    /** The song list (a JSON array as text) each pad uploaded, by its device id. */
    private final Map<String, String> songs = new HashMap<>();

    VoicePaths(CloudStub stub) {
        this.stub = stub;
        lastStarted = this;
    }

    /** What a music pad does when its songs change: uploads its list (MusicInfo fields) to the cloud. */
    public static void padUploads(String deviceId, JsonArray list) {
        VoicePaths paths = lastStarted;
        synchronized (paths.stub) {
            paths.songs.put(deviceId, list.toString());
        }
    }

    @Override
    public JsonObject answer(String path, Map<String, String> p, CloudStub.Account account) {
        if (!path.startsWith("/music/")) return null;
        if (account == null) return CloudStub.envelope(CloudStub.TOKEN_INVALID, "token无效,请重新登录");
        String deviceId = p.getOrDefault("deviceid", "");
        if (CloudStub.device(account, "deviceId", deviceId) == null) return CloudStub.envelope(CloudStub.FAIL, "设备不存在");
        String list = songs.get(deviceId);
        switch (path) {
            case "/music/check": {
                if (list == null) return CloudStub.envelope("0004", "音乐不存在");
                JsonObject r = CloudStub.envelope(CloudStub.OK, "成功");
                r.addProperty("musicmd5", CloudStub.md5(list));
                return r;
            }
            case "/music/download": {
                if (list == null) return CloudStub.envelope("0004", "音乐不存在");
                JsonObject music = new JsonObject();
                music.addProperty("deviceid", deviceId);
                music.addProperty("music", list);
                music.addProperty("musicmd5", CloudStub.md5(list));
                JsonObject r = CloudStub.envelope(CloudStub.OK, "成功");
                r.add("music", music);
                return r;
            }
        }
        return null;
    }
}
