/*
 * Holds either a TypeReference or a Class and uses it to turn a JSON string into a T through the
 * SDK's JSON proxy.
 */
package com.hzy.tvmao.model.legacy.api;

import com.hzy.tvmao.KookongSDK;
import com.hzy.tvmao.utils.json.TypeReference;

import org.json.JSONObject;

public class ValueType<T> {
    private TypeReference<T> tpref;
    private Class<T> clazz;

    public static <T2> ValueType<T2> from(TypeReference<T2> tpref) {
        return new ValueType<T2>(tpref);
    }

    public static <T3> ValueType<T3> from(Class<T3> clz) {
        return new ValueType<T3>(clz);
    }

    public ValueType(TypeReference<T> tpref) {
        this.tpref = tpref;
    }

    public ValueType(Class<T> clz) {
        this.clazz = clz;
    }

    /**
     * A TypeReference wins if set; a Class other than JSONObject goes to fromJsonByClass;
     * JSONObject or no type yields a JSONObject, or "" for empty input, cast unchecked to T.
     */
    public T get(String json) throws Exception {
        if (tpref != null) {
            return KookongSDK.getJsonProxy().fromJsonByType(json, tpref);
        } else if (clazz != null && clazz != JSONObject.class) {
            return KookongSDK.getJsonProxy().fromJsonByClass(json, clazz);
        } else {
            if (json.length() > 0) {
                return (T) new JSONObject(json);
            }
            return (T) "";
        }
    }
}
