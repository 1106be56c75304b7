// Stand-in for the Ezviz (EZOpenSDK) camera SDK (com.videogo; no registry serves it; the Ezviz
// cloud and its cameras are not rebuilt). Turns a request object's fields into JSON, each
// under its HttpParam name (else the field's name).
package com.videogo.openapi;

import com.videogo.openapi.annotation.HttpParam;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class ReflectionUtils {

    public static JSONObject convObjectToJSON(Object object) throws JSONException {
        JSONObject json = new JSONObject();
        for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) continue;
                field.setAccessible(true);
                HttpParam param = field.getAnnotation(HttpParam.class);
                try {
                    Object value = field.get(object);
                    boolean plain = value == null || value instanceof String || value instanceof Number || value instanceof Boolean;
                    json.put(param != null ? param.name() : field.getName(), plain ? value : convObjectToJSON(value));
                } catch (IllegalAccessException e) {
                    throw new JSONException(e.toString());
                }
            }
        }
        return json;
    }
}
