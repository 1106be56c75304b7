/*
 * Opens the music.db SQLite file at schema version 1. The music table is built from
 * MusicTable.CREATE_TABLE only when the file is first created.
 */
package com.brirebex.smarthome.base.db.music;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MusicDbHelper extends SQLiteOpenHelper {

  public MusicDbHelper(Context context) {
    super(context, "music.db", null, 1);
  }

  @Override public void onCreate(SQLiteDatabase db) {
    db.execSQL(MusicTable.CREATE_TABLE);
  }

  @Override public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

  }
}
