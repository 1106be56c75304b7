/*
 * Supplies the Application held by a SessionModule through a Dagger Factory. Every entry point
 * ends in SessionModule.getApplication, and a null there ends in a NullPointerException instead of
 * being returned.
 */
package app.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionApplicationFactory implements Factory<Application> {
  /**
   * Fixed at construction, and it is the factory's only state, so get needs nothing else.
   */
  private final SessionModule module;

  public SessionApplicationFactory(SessionModule module) {
    this.module = module;
  }

  @Override public Application get() {
    return provideApplication(module);
  }

  public static SessionApplicationFactory create(SessionModule module) {
    return new SessionApplicationFactory(module);
  }

  public static Application provideApplication(SessionModule instance) {
    return proxyProvideApplication(instance);
  }

  /** Proxies {@link SessionModule#getApplication()}. */
  public static Application proxyProvideApplication(SessionModule instance) {
    // A null from the module is handed to Preconditions.checkNotNull with the non-null message.
    return Preconditions.checkNotNull(
        instance.getApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
