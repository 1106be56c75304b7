/*
 * Stores MessageModel rows in the message table of at.db through an SqlBrite wrapper around
 * MessageDbHelper, with statement logging sent to Log.i. queryByUser returns an Observable that
 * emits the user's rows mapped by MessageMapper and emits again when the message table changes
 * through this wrapper. Queries run on the io scheduler and deliver results on the Android main
 * thread.
 */
package messagedb;

import android.content.Context;
import android.util.Log;

import com.brirebex.smarthome.base.model.MessageModel;
import com.squareup.sqlbrite.BriteDatabase;
import com.squareup.sqlbrite.SqlBrite;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MessageDatabase {


    private BriteDatabase database;

    public MessageDatabase(Context context) {
        //决定打印日志选项

        SqlBrite builder = SqlBrite.create(new SqlBrite.Logger() {
            @Override
            public void log(String message) {
                Log.i("ATDbManager", "log: >>>>" + message);
            }
        });

        this.database = builder.wrapDatabaseHelper(new MessageDbHelper(context), Schedulers.io());

        database.setLoggingEnabled(true);
    }

    public Observable<List<MessageModel>> queryByUser(String user) {

        String sql = "SELECT * FROM message WHERE user = ?";

        String[] strings = new String[]{user};

        return database.createQuery("message", sql, strings)
                .mapToList(MessageMapper.CURSOR_MAPPER)
                .subscribeOn(Schedulers.io())//订阅在其中一条新线程
                .observeOn(AndroidSchedulers.mainThread());
    }

    public long insert(MessageModel item) {
        return database.insert("message", MessageMapper.toContentValues(item));
    }

    public int deleteAll() {
        // A null where clause deletes every row in the table and returns how many rows were
        // removed.
        return database.delete("message", null);
    }

    public int deleteByOnlynum(long onlynum) {
        // The number is passed as a string argument, so onlynum 42 becomes "42" and matches rows
        // where onlynum=42.
        return database.delete("message", "onlynum=?", "" + onlynum);
    }
}
