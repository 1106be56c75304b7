/*
 * Dagger Factory that asks a BaseAppModule for its UserSession on every get(), with no caching,
 * and throws NullPointerException instead of returning null.
 */
package com.brirebex.smarthome.wifiapp;

import dagger.internal.Factory;

public final class SessionProvider implements Factory<UserSession> {
    private final BaseAppModule module;

    public SessionProvider(BaseAppModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public UserSession get() {
        return provideSession();
    }

    public static Factory<UserSession> create(BaseAppModule module) {
        return new SessionProvider(module);
    }

public UserSession provideSession() {
    // Each call goes through SessionManager.getInstanceForType, so the object returned can differ
    // between calls if the shared instance was replaced.
    UserSession session = module.getSession();
    if (session == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return session;
}
}
