/*
 * Helpers over Gson that turn strings or JsonElements into typed objects, JsonObjects and lists,
 * all sharing one lazily created Gson. Several methods print syntax errors and return null instead
 * of throwing; listFromJsonArray and toJson catch nothing.
 */
package com.brirebex.smarthome.base.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

public class JsonUtils {
    /**
     * Package-visible; getGson sets it on first use, and every conversion here reuses it.
     */
    static Gson gson;

    public static Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    public static JsonElement getJsonElement(JsonObject jsonObj, String key) {
        // Null is returned both for a null object and for a missing key. A key present with a JSON
        // null value yields JsonNull, not null.
        if (jsonObj == null || !jsonObj.has(key)) {
            return null;
        }
        return jsonObj.get(key);
    }

    public static JsonObject parseJsonObject(String jsonStr) {
        JsonObject json = null;
        JsonParser parser = new JsonParser();
        try {
            // The string is parsed twice, once to test for an object and once to extract it;
            // arrays and primitives give null.
            if (parser.parse(jsonStr).isJsonObject()) {
                json = parser.parse(jsonStr).getAsJsonObject();
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return json;
    }

    public static <T> T fromJsonElement(JsonElement json, Class<T> classOfT) {
        try {
            return getGson().fromJson(json, classOfT);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Unlike fromJsonElement, no conversion happens: the raw Gson value is returned only if it is
     * already an instance of classOfT. For a number, Number.class always matches, but
     * Integer.class gives null unless the stored Number is an Integer instance.
     */
    public static <T> T getValue(JsonObject jsonObj, String key, Class<T> classOfT) {
        JsonElement json = null;
        if (jsonObj != null && jsonObj.has(key)) {
            json = jsonObj.get(key);
        }
        if (json == null) {
            return null;
        }
        Object o = null;
        if (json.isJsonPrimitive()) {
            JsonPrimitive jsonPrimitive = json.getAsJsonPrimitive();
            if (jsonPrimitive.isNumber()) {
                o = jsonPrimitive.getAsNumber();
            } else if (jsonPrimitive.isBoolean()) {
                o = jsonPrimitive.getAsBoolean();
            } else if (jsonPrimitive.isString()) {
                o = jsonPrimitive.getAsString();
            } else if (jsonPrimitive.isJsonObject()) {
                o = jsonPrimitive.getAsJsonObject();
            } else if (jsonPrimitive.isJsonArray()) {
                o = jsonPrimitive.getAsJsonArray();
            }
        } else if (json.isJsonArray()) {
            o = json.getAsJsonArray();
        } else if (json.isJsonObject()) {
            o = json.getAsJsonObject();
        } else if (json.isJsonNull()) {
            // no value for this element type
        }
        if (o != null && classOfT.isAssignableFrom(o.getClass())) {
            return (T) o;
        } else {
            return null;
        }
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        T t = null;
        try {
            // A null or empty string returns null without parsing.
            if (!TextUtils.isEmpty(json)) {
                t = getGson().fromJson(json, classOfT);
            }
        } catch (JsonSyntaxException jse) {
            jse.printStackTrace();
        }
        return t;
    }

    public static String toJson(Object obj) {
        return getGson().toJson(obj);
    }

    public static <T> List<T> listFromJsonArray(Class<T> clazz, JsonArray jsonArray) {
        // Each element is converted on its own; a JsonSyntaxException from any element propagates,
        // and a null jsonArray throws when iterated.
        List<T> list = new ArrayList<T>(5);
        for (JsonElement jsonElement : jsonArray) {
            T t = getGson().fromJson(jsonElement, clazz);
            list.add(t);
        }

        return list;
    }

    public static <T> List<T> listFromJson(Class<T> clazz, String json) {
        List<T> list = null;
        try {
            // Any failure, including input that is not an array, drops partial results and returns
            // null. "[]" gives an empty list.
            JsonArray jsonArray = new JsonParser().parse(json).getAsJsonArray();
            list = new ArrayList<T>(5);
            for (JsonElement jsonElement : jsonArray) {
                T t = getGson().fromJson(jsonElement, clazz);
                list.add(t);
            }
        } catch (Exception e) {
            e.printStackTrace();
            list = null;
        }

        return list;
    }
}
