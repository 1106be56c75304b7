/*
 * Stores and reads single values in the private "share_data" preferences file, picking the typed
 * SharedPreferences call from the value's runtime class. putValue writes through EditorCompat,
 * which prefers apply and falls back to commit. getValue picks its getter from the default's
 * class, so a key must be read back with a default of the type it was written with.
 */
package com.brirebex.smarthome.base.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Set;

/**
 * SharedPreferences工具类
 */
public class PrefsUtils {

    /**
     * 保存数据的方法，拿到数据保存数据的基本类型，然后根据数据的类型调用不同的保存方法
     */
    public static void putValue(Context context, String key, Object object) {

        SharedPreferences sp = context.getSharedPreferences("share_data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        // A Set is stored as a string set, and any other unlisted non-null value is stored as its
        // toString() text. Null writes nothing, though the editor is still applied.
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof Set) {
            editor.putStringSet(key, (Set<String>) object);
        } else if (object != null) {
            editor.putString(key, object.toString());
        }
        EditorCompat.applyEditor(editor);

    }

    /**
     * 取数据的方法，我们根据默认值的到保存的数据的具体类型，然后调用相对于的方法获取值
     */
    public static Object getValue(Context context, String key, Object defaultObject) {

        SharedPreferences sp = context.getSharedPreferences(
                "share_data", Context.MODE_PRIVATE);

        // A null default or an unlisted type, such as Double, returns null without reading.
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof Set) {
            return sp.getStringSet(key, (Set) defaultObject);
        }
        return null;
    }

    /**
     * 一个兼容的类，用于保存SharedPreferences
     *
     */
    private static class EditorCompat {

        /**
         * Looked up once when the class loads; it is null when Editor has no apply method.
         */
        private static final Method applyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                Class cls = SharedPreferences.Editor.class;
                return cls.getMethod("apply");
            } catch (NoSuchMethodException unused) {
            }
            return null;
        }

        /**
         * 有apply方法时调用apply, 否则调用commit
         */
        public static void applyEditor(SharedPreferences.Editor editor) {
            // If the reflective invoke fails, control falls through to commit, so each call still
            // writes. apply writes to disk asynchronously, while commit blocks until the write is
            // done.
            try {
                if (applyMethod != null) {
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException unused) {
            } catch (IllegalAccessException unused) {
            } catch (InvocationTargetException unused) {
            }
            editor.commit();
        }
    }

}
