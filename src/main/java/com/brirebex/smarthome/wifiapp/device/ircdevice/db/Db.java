/*
 * Static helpers for the IR databases: they read typed values from a Cursor by column name, map
 * INTEGER columns to booleans, derive a lowercase table name from a class, reach the two
 * BriteDatabase instances through the shared IrDbFactory, and split comma-separated strings into
 * lists.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.db;

import android.database.Cursor;
import android.text.TextUtils;

import com.squareup.sqlbrite.BriteDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Db {

    public static final int BOOLEAN_FALSE = 0; // INTEGER column value.
    public static final int BOOLEAN_TRUE = 1; // INTEGER column value.
    public static final int DB_FIRSTLOAD_DELAY = 100;

    public static String getTableName(Class<? extends Object> cls){
        return cls.getSimpleName().toLowerCase();
    }
    /**
     * Only exactly BOOLEAN_TRUE (1) gives true; 0, 2 or any other stored integer gives false.
     */
    public static boolean getBoolean(Cursor cursor, String columnName) {
        int booleanInt = getInt(cursor, columnName);
        return booleanInt == BOOLEAN_TRUE;
    }

    public static int getInt(Cursor cursor, String columnName) {
        // getColumnIndexOrThrow throws IllegalArgumentException when the column is not in the
        // cursor, so a misspelt name fails loudly instead of reading a wrong column.
        return cursor.getInt(cursor.getColumnIndexOrThrow(columnName));
    }

    public static long getLong(Cursor cursor, String columnName) {
        return cursor.getLong(cursor.getColumnIndexOrThrow(columnName));
    }

    public static String getString(Cursor cursor, String columnName) {
        return cursor.getString(cursor.getColumnIndexOrThrow(columnName));
    }

    private Db() {
        throw new AssertionError("No instances.");
    }

    /**
     * Throws IllegalArgumentException unless IrDbFactory.init has already run.
     */
    public static BriteDatabase getIrDb(){
        return IrDbFactory.getIrDbModule().getIrDb();
    }

    public static BriteDatabase getIrCtlDb(){
        return IrDbFactory.getIrDbModule().getgIrCtlDb();
    }

    /**
     * 转换格式：1,2,3---->['1','2','3']
     */
    public static List<String> convertArrays2List(String value){
        // Null or empty input returns null, not an empty list; "1,2,3" gives ["1","2","3"], while
        // "1,2," gives ["1","2"] because split drops trailing empty pieces.
        List<String> result =null;
        if(!TextUtils.isEmpty(value)){
            result =new ArrayList<>();
            String[] temp=value.split("[,]");
            if(temp.length>0){
                Collections.addAll(result, temp);
            }
        }
        return result;
    }
}
