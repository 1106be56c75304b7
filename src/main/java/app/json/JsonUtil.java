/*
 * Parses and produces JSON with Gson. Most methods share one lazily created Gson and turn parse
 * failures into a null or empty result instead of an exception. getValue reads one key from a
 * JsonObject and returns it only when it matches the requested class. toJsonWithStringAdapter
 * instead builds its own Gson with StringAdapterFactory registered.
 */
package app.json;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Handle parsing and outputting json objects.
 */
public class JsonUtil {

    /**
     * Created on the first getGson call and reused by every method except toJsonWithStringAdapter.
     */
    static Gson gson = null;

    public static Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    public static JsonElement getJsonElement(JsonObject obj, String key) {
        JsonElement jsonValue = null;
        if (obj != null && obj.has(key)) {
            jsonValue = obj.get(key);
        }

        return jsonValue;
    }

    /**
     * Numbers become Integer, Long or Double when that class is asked for, and a plain Number
     * otherwise. JSON null, a missing key or a null obj give null.
     */
    public static <T> T getValue(JsonObject obj, String key, Class<T> clz) {
        Object jsonValue = null;

        JsonElement el = getJsonElement(obj, key);
        if (el != null) {
            if (el.isJsonPrimitive()) {
                JsonPrimitive p = el.getAsJsonPrimitive();
                if (p.isNumber()) {
                    if (clz == Integer.class) {
                        jsonValue = p.getAsInt();
                    } else if (clz == Long.class) {
                        jsonValue = p.getAsLong();
                    } else if (clz == Double.class) {
                        jsonValue = p.getAsDouble();
                    } else {
                        jsonValue = p.getAsNumber();
                    }
                } else if (p.isBoolean()) {
                    jsonValue = p.getAsBoolean();
                } else if (p.isString()) {
                    jsonValue = p.getAsString();
                } else if (p.isJsonObject()) {
                    jsonValue = p.getAsJsonObject();
                } else if (p.isJsonArray()) {
                    jsonValue = p.getAsJsonArray();
                }

            } else if (el.isJsonArray()) {
                jsonValue = el.getAsJsonArray();
            } else if (el.isJsonObject()) {
                jsonValue = el.getAsJsonObject();
            } else if (el.isJsonNull()) {

            }
        }

        // No conversion across kinds. With {"a":3}, asking for String.class gives null, and with
        // {"a":"3"}, asking for Integer.class also gives null. With {"a":3.7}, Integer.class gives
        // 3.
        if (jsonValue != null && clz.isAssignableFrom(jsonValue.getClass())) {
            return (T) jsonValue;
        }
        return null;
    }


    /**
     * Gson turns the string keys into Integers. Malformed JSON or a key such as "x" gives null.
     */
    public static Map<Integer, String> parseIntStringMap(String json) {
        Map<Integer, String> map;
        try {
            map = getGson().fromJson(json, new TypeToken<Map<Integer, String>>() {
            }.getType());
        } catch (Exception e) {
            map = null;
        }
        return map;
    }

    public static Map<String, String> parseStringMap(String json) {
        Map<String, String> map;
        try {
            map = getGson().fromJson(json, new TypeToken<Map<String, String>>() {
            }.getType());
        } catch (Exception e) {
            map = null;
        }
        return map;
    }


    /**
     * Only JsonSyntaxException is caught. A mismatch between the JSON shape and tClass then
     * returns null.
     */
    public static <T> T fromJsonElement(JsonElement jsonElement, Class<T> tClass) {
        T instance = null;
        try {
            instance = getGson().fromJson(jsonElement, tClass);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return instance;
    }

    /**
     * Null or empty text returns null without parsing.
     */
    public static <T> T fromJson2(String jsonString, Class<T> tClass) {
        T instance = null;
        try {
            if (TextUtils.isEmpty(jsonString))
                return instance;
            instance = getGson().fromJson(jsonString, tClass);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return instance;
    }

    /**
     * Nothing is caught, so a malformed element or a null array throws to the caller.
     */
    public static <T> List<T> listFromJsonArray(Class<T> clz, JsonArray tasksArray) {
        List<T> list = new ArrayList<>(5);
        for (JsonElement element : tasksArray) {
            T obj = getGson().fromJson(element, clz);
            list.add(obj);
        }
        return list;
    }

    /**
     * Any failure, including input that is not an array, gives null.
     */
    public static <T> List<T> listFromJsonString(Class<T> clz, String jsonString) {
        try {
            JsonParser parser = new JsonParser();
            JsonArray jsonArray = parser.parse(jsonString).getAsJsonArray();
            List<T> list = new ArrayList<>(5);
            for (JsonElement element : jsonArray) {
                T obj = getGson().fromJson(element, clz);
                list.add(obj);
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    public static JsonElement parseJson(String jsonString) {
        JsonParser parser = new JsonParser();
        JsonElement jsonElement = null;
        try {
            jsonElement = parser.parse(jsonString);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return jsonElement;
    }

    /**
     * Valid JSON that is not an object, such as an array, gives null, and so does malformed text.
     */
    public static JsonObject parseJsonObject(String jsonString) {
        JsonParser parser = new JsonParser();
        JsonObject obj = null;

        try {
            if (parser.parse(jsonString).isJsonObject()) {
                obj = parser.parse(jsonString).getAsJsonObject();
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * Unlike listFromJsonString, this never returns null. On a failure it keeps the elements read
     * so far, so "[1,\"x\"]" with Integer.class gives [1].
     */
    public static <T> List<T> listFromJson(String jsonString, Class<T> clz) {
        List<T> result = new ArrayList<>();

        try {
            JsonParser parser = new JsonParser();
            JsonArray jsonArray = parser.parse(jsonString).getAsJsonArray();

            for (JsonElement elem : jsonArray) {
                T obj = getGson().fromJson(elem, clz);
                result.add(obj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static String toJson2(Object obj) {
        return getGson().toJson(obj);
    }

    /**
     * A new Gson is built on every call. String values go through the StringTypeAdapter that
     * StringAdapterFactory supplies.
     */
    public static String toJsonWithStringAdapter(Object obj){
        Gson stringAdapterGson = new GsonBuilder().registerTypeAdapterFactory(new StringAdapterFactory())
                .create();
        return stringAdapterGson.toJson(obj);
    }

}
