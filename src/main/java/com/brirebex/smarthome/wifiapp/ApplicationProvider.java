/*
 * Dagger Factory that returns the Application held by a BaseAppModule.
 */
package com.brirebex.smarthome.wifiapp;

import android.app.Application;

import dagger.internal.Factory;

public final class ApplicationProvider implements Factory<Application> {
    private final BaseAppModule module;

    public ApplicationProvider(BaseAppModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Application get() {
        return provideApplication();
    }

    public static Factory<Application> create(BaseAppModule module) {
        return new ApplicationProvider(module);
    }

public Application provideApplication() {
    Application application = module.getApplication();
    // Nothing is cached: every get() asks the module again, and a null Application fails
    // immediately with NullPointerException instead of entering the graph.
    if (application == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return application;
}
}
