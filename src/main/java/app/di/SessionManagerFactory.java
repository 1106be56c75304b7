/*
 * Supplies AppModule's SessionManager through a Dagger Factory. Every entry point ends in
 * AppModule.getSessionManager, which returns the CachedSessionManager singleton, so repeated get
 * calls give the same object until that singleton is replaced.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionManagerFactory implements Factory<SessionManager> {
  private final AppModule module;

  public SessionManagerFactory(AppModule module) {
    this.module = module;
  }

  /**
   * The module's getter always yields an instance here, so the non-null check does not fail on
   * this path.
   */
  @Override public SessionManager get() {
    return provideSessionManager(module);
  }

  public static SessionManagerFactory create(AppModule module) {
    return new SessionManagerFactory(module);
  }

  public static SessionManager provideSessionManager(AppModule instance) {
    return proxyProvideSessionManager(instance);
  }

  /** Proxies {@link AppModule#getSessionManager()}. */
  public static SessionManager proxyProvideSessionManager(AppModule instance) {
    // A null from the module is handed to Preconditions.checkNotNull with the non-null message.
    return Preconditions.checkNotNull(
        instance.getSessionManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
