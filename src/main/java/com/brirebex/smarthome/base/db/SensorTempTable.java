/*
 * Holds the sensortemp table's name, columns and CREATE statement, and converts rows to and from
 * SensorTempSqlLogInfo. The _id key is assigned by SQLite on insert. toContentValues never writes
 * it, and cursorMapper never reads it.
 */
package com.brirebex.smarthome.base.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.brirebex.smarthome.base.entity.SensorTempSqlLogInfo;

import rx.functions.Func1;

/** Table 该类用来记日志数据用 */
public class SensorTempTable {

  public static final String TABLE = "sensortemp";

  // Table column names
  public static final String COLUMN_ID = "_id";
  public static final String COLUMN_CONTENT = "content";
  public static final String COLUMN_TIME = "time";
  public static final String COLUMN_FEEDID = "feedid";

  /**
   * feedid and content are NOT NULL, so SQLite rejects the insert of a log that has either field
   * null.
   */
  public static final String CREATE_TABLE = "CREATE TABLE " + TABLE + " ("
      + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
      + COLUMN_TIME + " LONG,"
      + COLUMN_CONTENT + " TEXT NOT NULL,"
      + COLUMN_FEEDID + " TEXT NOT NULL "
      + "); ";

  public static abstract class Mapper {

    /**
     * Each column is looked up by name, so this works with SELECT * whatever the column order.
     * getColumnIndexOrThrow throws IllegalArgumentException when a column is missing from the
     * result.
     */
    static Func1<Cursor, SensorTempSqlLogInfo> cursorMapper = new Func1<Cursor, SensorTempSqlLogInfo>() {
      @Override public SensorTempSqlLogInfo call(Cursor cursor) {

        long timeInMillis = cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_TIME));
        String content = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_CONTENT));
        String feedid = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_FEEDID));

        return new SensorTempSqlLogInfo(feedid, timeInMillis, content);
      }
    };

    public static ContentValues toContentValues(SensorTempSqlLogInfo log) {
      ContentValues values = new ContentValues();
      values.put(COLUMN_TIME, log.time);
      values.put(COLUMN_CONTENT, log.content);
      values.put(COLUMN_FEEDID, log.feedid);
      return values;
    }
  }

}
