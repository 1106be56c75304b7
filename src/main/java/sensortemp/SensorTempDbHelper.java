/*
 * Opens the sensortemp.db SQLite database at version 2. When the database is first created, it
 * builds the sensortemp table, taking the column names from SensorTempMapper.
 */
package sensortemp;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SensorTempDbHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "sensortemp.db";
    private static final int DATABASE_VERION = 2;


    public SensorTempDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // _id autoincrements. time is declared LONG, which gives it numeric affinity. content and
        // feedid are NOT NULL, so a row missing either one is rejected.
        db.execSQL("CREATE TABLE " + "sensortemp" + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + SensorTempMapper.COLUMN_TIME + " LONG,"
                + SensorTempMapper.COLUMN_CONTENT + " TEXT NOT NULL,"
                + SensorTempMapper.COLUMN_FEEDID + " TEXT NOT NULL"
                + " ); "
        );
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
