/*
 * Opens at.db at schema version 3. When the database is first created, it makes the message table
 * with an autoincrement _id key and non-null content, json and user columns.
 */
package messagedb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MessageDbHelper extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 3;

    public MessageDbHelper(Context context) {
        super(context, "at.db", null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

        sqLiteDatabase.execSQL("CREATE TABLE message (onlynum LONG,_id INTEGER PRIMARY KEY AUTOINCREMENT,deviceType INT,content TEXT NOT NULL,time LONG,json TEXT NOT NULL,user TEXT NOT NULL ); ");
    }

    /**
     * Upgrades do nothing, so a database created at an older version keeps its tables as they
     * were.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
    }
}
