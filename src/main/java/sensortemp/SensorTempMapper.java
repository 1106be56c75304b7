/*
 * Converts between SensorTempSqlLogInfo and rows of the sensortemp table. The column-name
 * constants are shared by the table schema, the insert values and the cursor reader.
 */
package sensortemp;

import android.content.ContentValues;
import android.database.Cursor;

import com.brirebex.smarthome.base.entity.SensorTempSqlLogInfo;

import rx.functions.Func1;

public abstract class SensorTempMapper {
    public static final String COLUMN_TIME = "time";
    public static final String COLUMN_CONTENT = "content";
    public static final String COLUMN_FEEDID = "feedid";

    public static ContentValues toContentValues(SensorTempSqlLogInfo info) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_TIME, info.time);
        values.put(COLUMN_CONTENT, info.content);
        values.put(COLUMN_FEEDID, info.feedid);
        return values;
    }

    /**
     * Each column is looked up by name, so a cursor lacking any of the three throws. The
     * constructor takes its arguments in the order feedid, time, content.
     */
    static Func1<Cursor, SensorTempSqlLogInfo> CURSOR_MAPPER = c -> {
        long time = c.getLong(c.getColumnIndexOrThrow(COLUMN_TIME));
        String content = c.getString(c.getColumnIndexOrThrow(COLUMN_CONTENT));
        String feedid = c.getString(c.getColumnIndexOrThrow(COLUMN_FEEDID));

        return new SensorTempSqlLogInfo(feedid, time, content);
    };
}
