package app.session;

import dagger.internal.Preconditions;
import di.provider.ScopedProvider;

/**
 * Provider whose get() asks the module's createSessionManager again on every call, so it returns
 * whatever the module builds each time. If the module returns null, Preconditions throws a
 * NullPointerException carrying the given message.
 */
public final class SessionManagerFactory implements ScopedProvider<SessionManager> {
  private final SessionManagerModule module;

  public SessionManagerFactory(SessionManagerModule module) {
    this.module = module;
  }

  @Override
  public SessionManager get() {
    return provideSessionManager(module);
  }

  public static SessionManagerFactory create(SessionManagerModule module) {
    return new SessionManagerFactory(module);
  }

  public static SessionManager provideSessionManager(SessionManagerModule instance) {
    return checkedProvide(instance);
  }

  public static SessionManager checkedProvide(SessionManagerModule instance) {
    return Preconditions.checkNotNull(instance.createSessionManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
