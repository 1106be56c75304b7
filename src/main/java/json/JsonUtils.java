package json;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.List;
import java.util.Map;

import app.json.JsonUtil;

/**
 * Json reading and writing with the app's Gson (see {@link JsonUtil}).
 */
public class JsonUtils {

    public static Gson getGson() {
        return JsonUtil.getGson();
    }

    public static String toJson(Object obj) {
        return JsonUtil.toJson2(obj);
    }

    public static String toJson2(Object obj) {
        return JsonUtil.toJson2(obj);
    }

    public static <T> T fromJson2(String json, Class<T> clazz) {
        return JsonUtil.fromJson2(json, clazz);
    }

    public static JsonElement parseJson(String json) {
        return JsonUtil.parseJson(json);
    }

    public static Map<String, String> parseStringMap(String json) {
        return JsonUtil.parseStringMap(json);
    }

    /**
     * The elements of a json array; null when the text is no array.
     */
    public static <T> List<T> listFromJsonString(Class<T> clazz, String json) {
        return JsonUtil.listFromJsonString(clazz, json);
    }

    public static <T> List<T> parseList(Class<T> clazz, String json) {
        return JsonUtil.listFromJsonString(clazz, json);
    }

    public static <T> List<T> listFromJson(Class<T> clazz, String json) {
        return JsonUtil.listFromJsonString(clazz, json);
    }

    /**
     * The elements of a json array; empty when the text is no array.
     */
    public static <T> List<T> listFromJson(String json, Class<T> clazz) {
        return JsonUtil.listFromJson(json, clazz);
    }
}
