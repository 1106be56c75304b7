/*
 * Wraps the sensortemp database in an SqlBrite BriteDatabase so that log rows can be inserted,
 * cleared and queried reactively. Queries are registered against the sensortemp table, so each
 * insert or delete made through this manager re-emits the mapped row list to live subscribers.
 * Logging is enabled, and every message goes through logMessage.
 */
package sensortemp;

import android.content.ContentValues;
import android.content.Context;
import android.util.Log;

import com.brirebex.smarthome.base.entity.SensorTempSqlLogInfo;
import com.squareup.sqlbrite.BriteDatabase;
import com.squareup.sqlbrite.SqlBrite;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SensorTempDbManager {
    private BriteDatabase database;

    public SensorTempDbManager(Context context) {
        SqlBrite sqlBrite = SqlBrite.create(SensorTempDbManager::logMessage);
        SensorTempDbHelper helper = new SensorTempDbHelper(context);
        database = sqlBrite.wrapDatabaseHelper(helper, Schedulers.io());
        database.setLoggingEnabled(true);
    }

    public Observable<List<SensorTempSqlLogInfo>> queryLogs(String feedId, long time) {
        // Selects the rows for one feed id whose time is strictly greater than the given time,
        // with both arguments bound as strings. Each row is mapped through CURSOR_MAPPER; the
        // query runs on the io scheduler and results are delivered on the Android main thread.
        return database.createQuery("sensortemp", "SELECT * FROM " + "sensortemp" + " WHERE (" + SensorTempMapper.COLUMN_FEEDID + " = ? AND " + SensorTempMapper.COLUMN_TIME + " > ?)", feedId, String.valueOf(time))
                .mapToList(SensorTempMapper.CURSOR_MAPPER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static void logMessage(String message) {
        Log.i("ATDbManager", "log: >>>>" + message);
    }

    public long insertLog(SensorTempSqlLogInfo info) {
        ContentValues values = SensorTempMapper.toContentValues(info);
        return database.insert("sensortemp", values);
    }

    public int deleteAllLogs() {
        // A null where clause deletes every row; the return value is the number of rows removed.
        return database.delete("sensortemp", null);
    }
}
