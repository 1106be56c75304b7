/*
 * Opens the at.db SQLite file at schema version 3. The message table is built from
 * MessageTable.CREATE_TABLE only when the file is first created.
 */
package com.brirebex.smarthome.base.db.message;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MessageDbHelper extends SQLiteOpenHelper {

  public MessageDbHelper(Context context) {
    super(context, "at.db", null, 3);
  }

  @Override public void onCreate(SQLiteDatabase db) {
    db.execSQL(MessageTable.CREATE_TABLE);
  }

  @Override public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

  }
}
