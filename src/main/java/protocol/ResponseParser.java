package protocol;

import android.util.Log;

import androidx.core.util.Pair;

import com.brirebex.offlinegateway.bean.CodeStringData;
import com.brirebex.offlinegateway.bean.DevUsedNameResponse;
import com.brirebex.offlinegateway.bean.DeviceAliasAndVersionResponse;
import com.brirebex.offlinegateway.bean.DeviceListResponse;
import com.brirebex.offlinegateway.bean.DeviceStreamResponse;
import com.brirebex.offlinegateway.bean.HeartbeatResponse;
import com.brirebex.offlinegateway.bean.OfflineGetVirDevsResponse;
import com.brirebex.offlinegateway.bean.SceneDetailResponse;
import com.brirebex.offlinegateway.bean.SceneListResponse;
import com.brirebex.offlinegateway.bean.SceneSwitchGetSceneResponse;
import com.brirebex.offlinegateway.bean.SceneUnionControlInfoResponse;
import com.brirebex.offlinegateway.bean.StatusReportResponse;
import com.brirebex.offlinegateway.bean.UserResponse;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;

/**
 * Reads a frame's JSON body into the response bean of its code. The gateway answers a request
 * 20xx with code 2xx (a log-in 2001 with 200 or 201); codes with no bean of their own keep code
 * and msg alone.
 */
public class ResponseParser {

    private static Class<? extends CodeStringData> typeOf(int code) {
        switch (code) {
            case 200: return UserResponse.class;
            case 204: return StatusReportResponse.class;
            case 205: return DeviceListResponse.class;
            case 206: return DeviceStreamResponse.class;
            case 209: return HeartbeatResponse.class;
            case 210: return DeviceAliasAndVersionResponse.class;
            case 215: return SceneListResponse.class;
            case 216: return SceneDetailResponse.class;
            case 218: return SceneUnionControlInfoResponse.class;
            case 220: return DevUsedNameResponse.class;
            case 230: return SceneSwitchGetSceneResponse.class;
            case 240: return OfflineGetVirDevsResponse.class;
            default: return CodeStringData.class;
        }
    }

    /**
     * The message of one frame (null when its body is no JSON object with a code), and data, the
     * bytes after the frame.
     */
    public static Pair<ResponseMessage, byte[]> parse(byte[] header, byte[] body, byte[] data, Gson gson) {
        String json = new String(body, StandardCharsets.UTF_8);
        try {
            JsonObject object = JsonParser.parseString(json).getAsJsonObject();
            if (!object.has("code")) {
                return new Pair<>(null, data);
            }
            CodeStringData response = gson.fromJson(object, typeOf(object.get("code").getAsInt()));
            return new Pair<>(new ResponseMessage(header, response), data);
        } catch (RuntimeException e) {
            Log.e("xu", "parse:无法解析的包体 " + json, e);
            return new Pair<>(null, data);
        }
    }
}
