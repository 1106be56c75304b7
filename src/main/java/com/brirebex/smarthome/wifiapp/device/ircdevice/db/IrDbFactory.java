/*
 * Builds and hands out the app's two SQLBrite-wrapped SQLite databases. One process-wide
 * IrDbFactory, held by the Instance enum, stores the Application and two raw resource ids passed
 * to init. When the Singleton enum is first touched, each constant builds its database: the
 * bundled raw file is copied into the app's database directory if absent, then wrapped with
 * queries scheduled on Schedulers.io(). init must run before getIrDb or getgIrCtlDb, because the
 * enum constructors read the module's fields while the enum class initialises; both databases are
 * built together then, and later init calls do not rebuild them.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.db;

import android.app.Application;

import androidx.annotation.RawRes;

import com.squareup.sqlbrite.BriteDatabase;
import com.squareup.sqlbrite.SqlBrite;

import logging.Logger;

import app.json.IoUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import rx.schedulers.Schedulers;

/**
 * 同一个apk中有若干个sqllite库，在此封装
 */
public class IrDbFactory {

    /**
     * Set only by init; both getters refuse to reach Singleton while it is false.
     */
    private boolean isInit = false;

    private Application app;

    private @RawRes
    int irCtldbId;
    private @RawRes
    int irdbId;

    private IrDbFactory() {
    }

    public BriteDatabase getIrDb() {
        if (!isInit) throw new IllegalArgumentException("IrDbFactory is not init....");
        return Singleton.getDb(Singleton.Irdb);
    }

    public BriteDatabase getgIrCtlDb() {
        if (!isInit) throw new IllegalArgumentException("IrDbFactory is not init....");
        return Singleton.getDb(Singleton.IrctlDb);
    }


    public void init(Application app, @RawRes int irdbId, @RawRes int irCtldbId) {
        this.app = app;
        this.irdbId = irdbId;
        this.irCtldbId = irCtldbId;
        isInit = true;
    }


    public enum Singleton {
        Irdb(Dbconfig.IR_DBNAME), IrctlDb(Dbconfig.IR_CTL_DBNAME);

        private boolean isLogging = true;

        Singleton(String dbNmae) {
            this.dbNmae = dbNmae;
            // Runs during enum class initialisation, so provideDb sees whatever app and ids the
            // module holds at that moment.
            this.db = provideDb();
        }

        private String dbNmae;

        private BriteDatabase db;

        private BriteDatabase provideDb() {
            SqlBrite.Builder sqlBriteBuilder = new SqlBrite.Builder();
            Application app = getIrDbModule().app;
            // irdb.db takes irdbId; any other name takes irCtldbId.
            int dbid = dbNmae.equals(Dbconfig.IR_DBNAME) ? getIrDbModule().irdbId : getIrDbModule().irCtldbId;

            SqlBrite sqlBrite = sqlBriteBuilder.logger(message -> Logger.tag(dbNmae).log(message)).build();
            BriteDatabase db = sqlBrite.wrapDatabaseHelper(createOpenHelper(app, dbid, dbNmae), Schedulers.io());

            // isLogging is always true here, so every query is logged under a tag equal to the
            // database file name.
            db.setLoggingEnabled(isLogging);
            return db;
        }

        static BriteDatabase getDb(Singleton singleton) {
            return singleton.db;
        }

    }

    private enum Instance {
        Module;

        /**
         * Created once when the Instance enum initialises, giving all callers the same factory.
         */
        private IrDbFactory module = new IrDbFactory();

        static IrDbFactory getModule(Instance instance) {
            return instance.module;
        }
    }

    //创建数据库
    private static IrDbOpenHelper createOpenHelper(Application application, int dbId, String dbName) {
        return provideSqlliteOpenHelper(application, dbId, dbName);
    }

    //复制数据库到应用的数据库目录
    private static IrDbOpenHelper provideSqlliteOpenHelper(Application app, @RawRes int dbId, String dbName) {

        String dbpath = app.getDatabasePath(dbName).getPath();
        File dbfile = new File(dbpath);
        // The copy happens only when the file is missing; an existing database is never
        // overwritten by the raw resource.
        if (!dbfile.exists()) {
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                is = app.getResources().openRawResource(dbId);
                dbfile.createNewFile();
                fos = new FileOutputStream(dbfile);
                byte[] buffer = new byte[1024];
                int len = 0;
                // read returns -1 at end of stream, ending the loop; each pass writes just the len
                // bytes actually read.
                while ((len = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, len);
                }
            } catch (IOException e) {
                e.printStackTrace();
                IoUtils.closeQuietly(fos);
                // Removes a partly written file so a later run retries the copy; the helper is
                // still returned afterwards.
                dbfile.delete();
            } finally {
                IoUtils.closeQuietly(fos);
                IoUtils.closeQuietly(is);
            }
        }
        return new IrDbOpenHelper(app, dbName);

    }

    public static IrDbFactory getIrDbModule() {
        return Instance.getModule(Instance.Module);
    }
}
