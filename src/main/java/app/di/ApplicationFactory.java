/*
 * Adapts AppModule.getApplication into a Dagger Factory for the plain Application type. Every
 * entry point ends in the same module call, and a null result ends in a NullPointerException
 * rather than being returned.
 */
package app.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationFactory implements Factory<Application> {
  private final AppModule module;

  public ApplicationFactory(AppModule module) {
    this.module = module;
  }

  /**
   * Reads the module on every call, so it returns whatever the module holds at that moment.
   */
  @Override public Application get() {
    return provideApplication(module);
  }

  public static ApplicationFactory create(AppModule module) {
    return new ApplicationFactory(module);
  }

  public static Application provideApplication(AppModule instance) {
    return proxyProvideApplication(instance);
  }

  /** Proxies {@link AppModule#getApplication()}. */
  public static Application proxyProvideApplication(AppModule instance) {
    // A null from the module is handed to Preconditions.checkNotNull with the non-null message.
    return Preconditions.checkNotNull(
        instance.getApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
