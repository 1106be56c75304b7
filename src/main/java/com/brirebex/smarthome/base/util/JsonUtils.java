package com.brirebex.smarthome.base.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class JsonUtils {
    static com.google.gson.f gson;

    /**
     * Created on first use and then reused by every method in this class.
     */
    public static com.google.gson.f getGson() {
        if (gson == null) {
            gson = new com.google.gson.f();
        }
        return gson;
    }

    public static com.google.gson.l getJsonElement(com.google.gson.o jsonObj, String key) {
        if (jsonObj == null || !jsonObj.a(key)) {
            return null;
        }
        return jsonObj.b(key);
    }

    public static com.google.gson.o parseJsonObject(String jsonStr) {
        com.google.gson.o json = null;
        com.google.gson.q parser = new com.google.gson.q();
        try {
            // The input is parsed twice, once for the check and once for the result. Only this
            // exception type is caught; others propagate.
            if (parser.a(jsonStr).h()) {
                json = parser.a(jsonStr).k();
            }
        } catch (com.google.gson.u e) {
            e.printStackTrace();
        }
        return json;
    }

    public static <T> T fromJsonElement(com.google.gson.l json, Class<T> classOfT) {
        try {
            return getGson().a(json, classOfT);
        } catch (com.google.gson.u e) {
            e.printStackTrace();
        }
        return null;
    }

    public static <T> T getValue(com.google.gson.o jsonObj, String key, Class<T> classOfT) {
        com.google.gson.l json = null;
        // A null object or an absent key gives null.
        if (jsonObj != null && jsonObj.a(key)) {
            json = jsonObj.b(key);
        }
        if (json == null) {
            return null;
        }
        Object o = null;
        if (json.i()) {
            com.google.gson.r jsonPrimitive = json.m();
            if (jsonPrimitive.p()) {
                o = jsonPrimitive.a();
            } else if (jsonPrimitive.o()) {
                o = jsonPrimitive.f();
            } else if (jsonPrimitive.q()) {
                o = jsonPrimitive.b();
            } else if (jsonPrimitive.h()) {
                o = jsonPrimitive.k();
            } else if (jsonPrimitive.g()) {
                o = jsonPrimitive.l();
            }
        } else if (json.g()) {
            o = json.l();
        } else if (json.h()) {
            o = json.k();
        } else if (json.j()) {
            // no value for this element type
        }
        // The value is never converted. If its runtime class is not assignable to classOfT the
        // result is null, as it is for the branch that sets no value.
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
                t = getGson().a(json, classOfT);
            }
        } catch (com.google.gson.u jse) {
            jse.printStackTrace();
        }
        return t;
    }

    public static String toJson(Object obj) {
        return getGson().a(obj);
    }

    /**
     * No exceptions are caught here, so a bad element aborts the whole list. The capacity of 5 is
     * only an initial size.
     */
    public static <T> List<T> listFromJsonArray(Class<T> clazz, com.google.gson.i jsonArray) {
        List<T> list = new ArrayList<T>(5);
        for (com.google.gson.l jsonElement : jsonArray) {
            T t = getGson().a(jsonElement, clazz);
            list.add(t);
        }

        return list;
    }

    public static <T> List<T> listFromJson(Class<T> clazz, String json) {
        List<T> list = null;
        try {
            com.google.gson.i jsonArray = new com.google.gson.q().a(json).l();
            list = new ArrayList<T>(5);
            for (com.google.gson.l jsonElement : jsonArray) {
                T t = getGson().a(jsonElement, clazz);
                list.add(t);
            }
        } catch (Exception e) {
            e.printStackTrace();
            list = null;
        }

        return list;
    }
}
