/*
 * Wraps the sensor-log database in a SqlBrite BriteDatabase so that rows can be inserted, wiped,
 * and watched through reactive queries. The constructor sets up db, which every other method
 * depends on. Query work runs on the IO scheduler, and results arrive on the Android main thread.
 */
package com.brirebex.smarthome.base.db;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import com.brirebex.smarthome.base.entity.SensorTempSqlLogInfo;
import com.squareup.sqlbrite.BriteDatabase;
import com.squareup.sqlbrite.SqlBrite;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SensorTempDbManager {

  private BriteDatabase db;

  public SensorTempDbManager(Context context) {
    SqlBrite sqlBrite = SqlBrite.create(LogAdapter.getInstance());

    SQLiteOpenHelper hutDbHelper = new SensorTempDbHelper(context);
    // Queries created from this db re-emit whenever the table is changed through this same
    // BriteDatabase, for example after insert or clear.
    db = sqlBrite.wrapDatabaseHelper(hutDbHelper, Schedulers.io());
    db.setLoggingEnabled(true);//打印sql
  }

  public int clear() {
    // A null where clause deletes every row; the method returns how many rows were removed.
    return db.delete(SensorTempTable.TABLE, null);
  }

  public long insert(SensorTempSqlLogInfo log) {
    return db.insert(SensorTempTable.TABLE, SensorTempTable.Mapper.toContentValues(log));
  }

  /**
   * 特定设备
   *
   * @param feedid 设备feedid
   * @param begin  从这点开始的日志
   * @return 该时间之后的日志
   */
  public Observable<List<SensorTempSqlLogInfo>> query(String feedid, long begin) {
    // The time test is strict, so begin = 1000 matches rows with time 1001 and above, but not
    // 1000. begin is bound as a string, and SQLite compares it numerically because the LONG column
    // has numeric affinity.
    String sql = "SELECT * FROM " + SensorTempTable.TABLE
        + " WHERE ("
        + SensorTempTable.COLUMN_FEEDID + " = ?"
        + " AND "
        + SensorTempTable.COLUMN_TIME + " > ?)";

    return db.createQuery(SensorTempTable.TABLE, sql, feedid, String.valueOf(begin))
        .mapToList(SensorTempTable.Mapper.cursorMapper)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

}
