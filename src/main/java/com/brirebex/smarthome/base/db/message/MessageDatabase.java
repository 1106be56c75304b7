/*
 * Stores each user's messages in at.db through SqlBrite. It supports insert, deleting everything,
 * deleting by message number, and a live query of one user's messages. Queries run on the IO
 * scheduler and deliver on the main thread, and they re-emit after changes made through this
 * instance.
 */
package com.brirebex.smarthome.base.db.message;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.brirebex.smarthome.base.model.MessageModel;
import com.squareup.sqlbrite.BriteDatabase;
import com.squareup.sqlbrite.SqlBrite;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MessageDatabase {

  private BriteDatabase db;

  public MessageDatabase(Context context) {
    // Builds an inline logger with the same tag and format as the shared LogAdapter used by the
    // other stores.
    SqlBrite sqlBrite = SqlBrite.create(new SqlBrite.Logger() {
      @Override public void log(String message) {
        Log.i("ATDbManager", "log: >>>>" + message);
      }
    });

    SQLiteOpenHelper hutDbHelper = new MessageDbHelper(context);
    db = sqlBrite.wrapDatabaseHelper(hutDbHelper, Schedulers.io());
    db.setLoggingEnabled(true);//打印sql
  }

  public int clear() {
    return db.delete(MessageTable.TABLE, null);
  }

  /**
   * 删除指定的消息
   *
   * @param i 被删除消息的唯一标识
   * @return 成功删除个数
   */
  public int deleteByOnlynum(long i) {
    // onlynum has no UNIQUE constraint, so every row carrying the number is removed and the count
    // can exceed 1. The number is bound as text, and SQLite compares it numerically because of the
    // column's numeric affinity; for example, 42 matches stored 42.
    int count = db.delete(MessageTable.TABLE,
        MessageTable.COLUMN_ONLYNUM + "=?",
        i + "");
    return count;
  }

  public long insert(MessageModel messageModel) {
    return db.insert(MessageTable.TABLE, MessageTable.Mapper.toContentValues(messageModel));
  }

  /**
   * @param user 用户
   * @return 该用户的所有消息
   */
  public Observable<List<MessageModel>> query(String user) {
    // There is no ORDER BY clause, so the rows come in whatever order SQLite returns them.
    String sql = "SELECT * FROM " + MessageTable.TABLE
        + " WHERE " + MessageTable.COLUMN_USER + " = ?";

    return db.createQuery(MessageTable.TABLE, sql, user)
        .mapToList(MessageTable.Mapper.cursorMapper)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }
}
