/*
 * Dagger Factory that builds the BriteDatabase by passing the SQLiteOpenHelper from its provider
 * into DatabaseModule.provideDatabase. Each get call runs that method again, so this factory
 * caches nothing itself.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.database;

import android.database.sqlite.SQLiteOpenHelper;

import com.squareup.sqlbrite.BriteDatabase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DatabaseFactory implements Factory {
    private final DatabaseModule module;
    private final Provider<SQLiteOpenHelper> helperProvider;

    public DatabaseFactory(DatabaseModule module, Provider<SQLiteOpenHelper> provider) {
        // These asserts run only when JVM assertions are enabled; otherwise null arguments fail
        // later, in get.
        assert module != null;
        this.module = module;
        assert provider != null;
        this.helperProvider = provider;
    }

    @Override
    public BriteDatabase get() {
        BriteDatabase briteDatabase = this.module.provideDatabase(this.helperProvider.get());
        // A null result becomes NullPointerException, so callers never receive null.
        if (briteDatabase == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return briteDatabase;
    }

    public static Factory<BriteDatabase> create(DatabaseModule module, Provider<SQLiteOpenHelper> helper) {
        return new DatabaseFactory(module, helper);
    }
}
