/*
 * Provides the SQLite objects for the infrared database. provideHelper first makes sure irdb.db
 * exists in the app's database directory, copying the bundled raw resource there if it is missing,
 * and then returns an IrDbOpenHelper. provideDatabase wraps that helper in a BriteDatabase that
 * logs through SqlLogger and runs queries on the io scheduler.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.database;

import android.database.sqlite.SQLiteOpenHelper;

import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.ircdevice.db.IrDbOpenHelper;
import com.squareup.sqlbrite.BriteDatabase;
import com.squareup.sqlbrite.SqlBrite;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.json.IoUtils;
import rx.schedulers.Schedulers;

public class DatabaseModule {

    SQLiteOpenHelper provideHelper(AppApplication app) {
        String dbPath = app.getDatabasePath("irdb.db").getPath();
        File dbFile = new File(dbPath);
        // An existing file is kept as it is; the copy runs only when the file is missing.
        if (!dbFile.exists()) {
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                // copy the bundled database out of the raw resources on first use
                is = app.getResources().openRawResource(R.raw.irdb);
                dbFile.createNewFile();
                fos = new FileOutputStream(dbFile);
                byte[] buffer = new byte[1024];
                int len = 0;

                // read returns -1 at end of stream, which ends the loop; each pass writes only the
                // len bytes actually read.
                while ((len = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, len);
                }
                fos.flush();
                fos.close();
                is.close();
            } catch (IOException e) {
                // Failures are printed and the partial file is removed; the open helper is still
                // returned below.
                e.printStackTrace();
                IoUtils.closeQuietly(fos);
                // Deleting the partial file makes the next call retry the copy instead of opening
                // a truncated database.
                dbFile.delete();
            } finally {
                IoUtils.closeQuietly(fos);
                IoUtils.closeQuietly(is);
            }
        }
        return new IrDbOpenHelper(app);
    }

    BriteDatabase provideDatabase(SQLiteOpenHelper helper) {
        BriteDatabase briteDb = SqlBrite.create(SqlLogger.instance())
                .wrapDatabaseHelper(helper, Schedulers.io());
        briteDb.setLoggingEnabled(true);
        return briteDb;
    }
}
