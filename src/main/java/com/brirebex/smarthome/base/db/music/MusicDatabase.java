/*
 * Stores music items in music.db through SqlBrite. It supports insert, wiping all rows, and a
 * live, de-duplicated query of the items for one uuid. Query work runs on the IO scheduler and
 * delivers on the main thread. The query re-emits after any change made through this instance.
 */
package com.brirebex.smarthome.base.db.music;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import com.brirebex.smarthome.base.model.MusicItem;
import com.squareup.sqlbrite.BriteDatabase;
import com.squareup.sqlbrite.SqlBrite;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MusicDatabase {

  private BriteDatabase db;

  public MusicDatabase(Context context) {
    SqlBrite sqlBrite = SqlBrite.create(LogAdapter.getInstance());

    SQLiteOpenHelper musicDbHelper = new MusicDbHelper(context);
    db = sqlBrite.wrapDatabaseHelper(musicDbHelper, Schedulers.io());
    db.setLoggingEnabled(true);//打印sql
  }

  public int clear() {
    return db.delete(MusicTable.TABLE, null);
  }

  public long insert(MusicItem musicItem) {
    return db.insert(MusicTable.TABLE, MusicTable.Mapper.toContentValues(musicItem));
  }

  /**
   * @param hutUuid uuid
   * @return 该uuid下的所有音乐（去重）
   */
  public Observable<List<MusicItem>> query(String hutUuid) {
    // The inner SELECT DISTINCT leaves out _id, so rows that match in all six listed columns
    // collapse into one; the outer WHERE then keeps only hutUuid. For example, the same track
    // inserted twice under uuid A and once under B yields one item for A.
    String sql = "SELECT * from ( "
        + "SELECT DISTINCT " + MusicTable.COLUMN_UUID
        + "," + MusicTable.COLUMN_TITLE
        + "," + MusicTable.COLUMN_TITLE_KEY
        + "," + MusicTable.COLUMN_SIZE
        + "," + MusicTable.COLUMN_TRACKID
        + "," + MusicTable.COLUMN_DURATION
        + " from " + MusicTable.TABLE
        + ") WHERE " + MusicTable.COLUMN_UUID + " = ?";

    return db.createQuery(MusicTable.TABLE, sql, hutUuid)
        .mapToList(MusicTable.Mapper.cursorMapper)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }
}
