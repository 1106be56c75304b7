/*
 * Dagger Factory for the SQLiteOpenHelper. On every get, it takes the AppApplication from its
 * provider and calls DatabaseModule.provideHelper, which may copy the database file, with no
 * caching.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.database;

import android.database.sqlite.SQLiteOpenHelper;

import com.brirebex.smarthome.wifiapp.AppApplication;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class HelperFactory implements Factory {
    private final DatabaseModule module;
    private final Provider<AppApplication> applicationProvider;

    public HelperFactory(DatabaseModule module, Provider<AppApplication> provider) {
        // Checked only when assertions are enabled.
        assert module != null;
        this.module = module;
        assert provider != null;
        this.applicationProvider = provider;
    }

    @Override
    public SQLiteOpenHelper get() {
        SQLiteOpenHelper SQLiteOpenHelper = this.module.provideHelper(this.applicationProvider.get());
        // A null helper becomes NullPointerException, so get never returns null.
        if (SQLiteOpenHelper == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return SQLiteOpenHelper;
    }

    public static Factory<SQLiteOpenHelper> create(DatabaseModule module, Provider<AppApplication> provider) {
        return new HelperFactory(module, provider);
    }
}
