/*
 * Opens the sensortemp.db SQLite file at schema version 2. The sensor log table is built from
 * SensorTempTable.CREATE_TABLE only when the file is first created, not each time it is opened.
 */
package com.brirebex.smarthome.base.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 该类存储传感器数据用
 */
public class SensorTempDbHelper extends SQLiteOpenHelper {

  public SensorTempDbHelper(Context context) {
    super(context, "sensortemp.db", null, 2);
  }

  @Override public void onCreate(SQLiteDatabase db) {
    db.execSQL(SensorTempTable.CREATE_TABLE);
  }

  @Override public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

  }
}
