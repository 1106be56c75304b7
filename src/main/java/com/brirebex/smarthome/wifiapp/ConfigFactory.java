/*
 * Dagger factory for UserSession: get() returns what AppModule.provideConfig gives, the
 * CachedSessionManager singleton, and throws NullPointerException if that is null, so injection
 * never receives a null session.
 */
package com.brirebex.smarthome.wifiapp;

import dagger.internal.Factory;

public final class ConfigFactory implements Factory<UserSession> {
  private final AppModule module;

  public ConfigFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public UserSession get() {
    UserSession provided = module.provideConfig();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<UserSession> create(AppModule module) {
    return new ConfigFactory(module);
  }
}
