/*
 * Describes the message table and converts its rows to and from MessageModel. _id is the
 * autoincrement primary key assigned by SQLite. onlynum is a separate, non-unique column that
 * MessageDatabase uses to delete specific messages.
 */
package com.brirebex.smarthome.base.db.message;

import android.content.ContentValues;
import android.database.Cursor;

import com.brirebex.smarthome.base.model.MessageModel;

import rx.functions.Func1;

/** Table */
public class MessageTable {

  public static final String TABLE = "message";

  // Table column names
  public static final String COLUMN_ONLYNUM = "onlynum";
  public static final String COLUMN_ID = "_id";
  public static final String COLUMN_DEVICETYPE = "deviceType";
  public static final String COLUMN_CONTENT = "content";
  public static final String COLUMN_TIME = "time";
  public static final String COLUMN_JSON = "json";
  public static final String COLUMN_USER = "user";

  /**
   * content, json and user are NOT NULL, so inserting a MessageModel with any of them null is
   * rejected. onlynum, deviceType and time carry no such constraint.
   */
  public static final String CREATE_TABLE = "CREATE TABLE " + TABLE + " ("
      + COLUMN_ONLYNUM + " LONG,"
      + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
      + COLUMN_DEVICETYPE + " INT,"
      + COLUMN_CONTENT + " TEXT NOT NULL,"
      + COLUMN_TIME + " LONG,"
      + COLUMN_JSON + " TEXT NOT NULL,"
      + COLUMN_USER + " TEXT NOT NULL "
      + "); ";

  public static abstract class Mapper {

    /**
     * Reads every column by name, so column order in the query does not matter. The constructor
     * takes onlyNum, deviceType, content, time, json, user, which differs from the table's column
     * order. If either side changes, keep this argument order in step with MessageModel.
     */
    static Func1<Cursor, MessageModel> cursorMapper = new Func1<Cursor, MessageModel>() {
      @Override public MessageModel call(Cursor cursor) {

        long onlyNum = cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_ONLYNUM));
        int deviceType = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_DEVICETYPE));
        long time = cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_TIME));
        String content = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_CONTENT));
        String json = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_JSON));
        String user = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_USER));

        return new MessageModel(onlyNum,deviceType, content, time,json, user);
      }
    };

    /**
     * Leaves out _id so that SQLite assigns the next key. Each of the six other columns is copied
     * from the matching field.
     */
    public static ContentValues toContentValues(MessageModel message) {
      ContentValues values = new ContentValues();
      values.put(COLUMN_ONLYNUM, message.onlynum);
      values.put(COLUMN_DEVICETYPE, message.deviceType);
      values.put(COLUMN_CONTENT, message.content);
      values.put(COLUMN_TIME, message.time);
      values.put(COLUMN_JSON, message.json);
      values.put(COLUMN_USER, message.user);
      return values;
    }

  }

}
