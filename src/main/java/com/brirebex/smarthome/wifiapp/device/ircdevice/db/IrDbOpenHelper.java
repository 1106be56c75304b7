package com.brirebex.smarthome.wifiapp.device.ircdevice.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens an IR code database that was copied out of the raw resources; its tables come with the
 * copy, so nothing is created or upgraded here.
 */
public class IrDbOpenHelper extends SQLiteOpenHelper {

    public IrDbOpenHelper(Context context) {
        this(context, Dbconfig.IR_DBNAME);
    }

    public IrDbOpenHelper(Context context, String dbName) {
        super(context, dbName, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
