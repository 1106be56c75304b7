/*
 * Converts between MessageModel and the columns of the message table. CURSOR_MAPPER reads one row
 * from a Cursor by column name, and toContentValues writes a model's fields into ContentValues for
 * MessageDatabase.insert. Both use the same six columns, so a column added to the table needs a
 * change in both places.
 */
package messagedb;

import android.content.ContentValues;
import android.database.Cursor;

import com.brirebex.smarthome.base.model.MessageModel;

import rx.functions.Func1;

public abstract class MessageMapper {

    /**
     * Each column is found with getColumnIndexOrThrow, so a cursor without one of the six columns
     * throws IllegalArgumentException instead of reading the wrong index. _id is never read.
     */
    static Func1<Cursor, MessageModel> CURSOR_MAPPER = new Func1<Cursor, MessageModel>() {
        @Override
        public MessageModel call(Cursor cursor) {

            long onlynum = cursor.getLong(cursor.getColumnIndexOrThrow("onlynum"));

            int deviceType = cursor.getInt(cursor.getColumnIndexOrThrow("deviceType"));

            long time = cursor.getLong(cursor.getColumnIndexOrThrow("time"));

            String content = cursor.getString(cursor.getColumnIndexOrThrow("content"));

            String json = cursor.getString(cursor.getColumnIndexOrThrow("json"));

            String user = cursor.getString(cursor.getColumnIndexOrThrow("user"));

            return new MessageModel(onlynum, deviceType, content, time, json, user);
        }
    };

    /**
     * Leaves _id out so SQLite assigns it through AUTOINCREMENT on insert.
     */
    public static ContentValues toContentValues(MessageModel item) {
        ContentValues contentValues = new ContentValues();

        contentValues.put("onlynum", item.onlynum);

        contentValues.put("deviceType", item.deviceType);

        contentValues.put("content", item.content);

        contentValues.put("time", item.time);

        contentValues.put("json", item.json);

        contentValues.put("user", item.user);

        return contentValues;
    }
}
