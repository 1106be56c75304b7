/*
 * Static helpers for the infrared database: fetch the BriteDatabase from the application's
 * component, derive table names from classes, read typed cursor columns by name, and split
 * comma-separated text.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.database;

import android.database.Cursor;
import android.text.TextUtils;

import com.brirebex.smarthome.wifiapp.AppApplication;
import com.squareup.sqlbrite.BriteDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Database {
    public static BriteDatabase getDatabase() {
        return AppApplication.getInstance().getAppComponent().briteDatabase();
    }

    public static String getTableName(Class clz) {
        // Example: a class with simple name IrBaseCmd maps to table irbasecmd.
        return clz.getSimpleName().toLowerCase();
    }

    public static String getString(Cursor cursor, String column) {
        // getColumnIndexOrThrow throws IllegalArgumentException when the column is absent, rather
        // than reading index -1.
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }

    public static int getInt(Cursor cursor, String column) {
        return cursor.getInt(cursor.getColumnIndexOrThrow(column));
    }

    /**
     * 字符转换成string集合用逗号分隔
     */
    public static List<String> splitToList(String str) {
        List<String> list = null;
        // Null or empty input returns null, not an empty list.
        if (!TextUtils.isEmpty(str)) {
            list = new ArrayList<>();
            // String.split drops trailing empty pieces: "a,,b" gives [a, "", b], "a,b," gives [a,
            // b], and "," gives no pieces, which leaves an empty list.
            String[] _array = str.split("[,]");
            if (_array.length > 0) {
                Collections.addAll(list, _array);
            }
        }
        return list;
    }
}
