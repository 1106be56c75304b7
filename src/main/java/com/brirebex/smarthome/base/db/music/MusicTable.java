/*
 * Describes the music table and converts its rows to and from MusicItem. The autoincrement _id is
 * assigned by SQLite, is never written by toContentValues, and is absent from MusicDatabase's
 * query. Because of that, cursorMapper reads only the six data columns.
 */
package com.brirebex.smarthome.base.db.music;

import android.content.ContentValues;
import android.database.Cursor;

import com.brirebex.smarthome.base.model.MusicItem;

import rx.functions.Func1;

/** Table */
public class MusicTable {

  public static final String TABLE = "music";

  // Table column names
  public static final String COLUMN_UUID = "uuid";
  public static final String COLUMN_ID = "_id";
  public static final String COLUMN_TITLE_KEY = "title_key";
  public static final String COLUMN_TITLE = "title";
  public static final String COLUMN_SIZE = "size";
  /**
   * In SQL this column is named id, which is separate from the _id primary key, so take care not
   * to mix the two in queries.
   */
  public static final String COLUMN_TRACKID = "id";
  public static final String COLUMN_DURATION = "duration";

  public static final String CREATE_TABLE = "CREATE TABLE " + TABLE + " ("
      + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
      + COLUMN_UUID + " TEXT NOT NULL,"
      + COLUMN_TITLE_KEY + " TEXT NOT NULL,"
      + COLUMN_TITLE + " TEXT NOT NULL,"
      + COLUMN_SIZE + " INT,"
      + COLUMN_TRACKID + " TEXT NOT NULL,"
      + COLUMN_DURATION + " LONG "
      + "); ";

  public static abstract class Mapper {

    /**
     * Reads only the six columns that MusicDatabase's DISTINCT query returns. Requesting _id here
     * would throw IllegalArgumentException, because that query does not select it.
     */
    static Func1<Cursor, MusicItem> cursorMapper = new Func1<Cursor, MusicItem>() {
      int index;

      @Override public MusicItem call(Cursor cursor) {

        String uuid = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_UUID));
        String titleKey = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_TITLE_KEY));
        String title = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_TITLE));
        int size = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_SIZE));
        int trackId = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_TRACKID));
        long duration = cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_DURATION));

        return new MusicItem(titleKey, title, size, trackId, duration, uuid);
      }
    };

    /**
     * uuid, titleKey, title and trackId go into NOT NULL columns, so the insert is rejected if any
     * of them is null. _id is omitted so that SQLite assigns it.
     */
    public static ContentValues toContentValues(MusicItem musicItem) {
      ContentValues values = new ContentValues();
      values.put(COLUMN_UUID, musicItem.uuid);
      values.put(COLUMN_TITLE_KEY, musicItem.titleKey);
      values.put(COLUMN_TITLE, musicItem.title);
      values.put(COLUMN_SIZE, musicItem.size);
      values.put(COLUMN_TRACKID, musicItem.trackId);
      values.put(COLUMN_DURATION, musicItem.duration);
      return values;
    }

  }

}
