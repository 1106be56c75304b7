/*
 * Supplies the SessionModule's SessionManager through a Dagger Factory. Every entry point ends in
 * SessionModule.getSessionManager, and that call replaces the shared CachedSessionManager
 * singleton when the module's mode differs from the current one. A get call here can therefore
 * change what AppModule's factory later returns.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionManagerFactory2 implements Factory<SessionManager> {
  private final SessionModule module;

  public SessionManagerFactory2(SessionModule module) {
    this.module = module;
  }

  @Override public SessionManager get() {
    return provideSessionManager(module);
  }

  public static SessionManagerFactory2 create(SessionModule module) {
    return new SessionManagerFactory2(module);
  }

  public static SessionManager provideSessionManager(SessionModule instance) {
    return proxyProvideSessionManager(instance);
  }

  /** Proxies {@link SessionModule#getSessionManager()}. */
  public static SessionManager proxyProvideSessionManager(SessionModule instance) {
    // A null from the module is handed to Preconditions.checkNotNull with the non-null message.
    return Preconditions.checkNotNull(
        instance.getSessionManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
