/*
 * Adapts AppModule.getAppApplication into a Dagger Factory. The instance and static entry points
 * all end in that one module call, so they give the same object, and a null from the module ends
 * in a NullPointerException instead of being returned.
 */
package app.di;

import com.brirebex.smarthome.wifiapp.AppApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppApplicationFactory implements Factory<AppApplication> {
  private final AppModule module;

  public AppApplicationFactory(AppModule module) {
    this.module = module;
  }

  @Override public AppApplication get() {
    return provideAppApplication(module);
  }

  /**
   * Each call builds a new factory, and nothing is cached, so every get reads the module again.
   */
  public static AppApplicationFactory create(AppModule module) {
    return new AppApplicationFactory(module);
  }

  public static AppApplication provideAppApplication(AppModule instance) {
    return proxyProvideAppApplication(instance);
  }

  /** Proxies {@link AppModule#getAppApplication()}. */
  public static AppApplication proxyProvideAppApplication(AppModule instance) {
    // A null from the module is handed to Preconditions.checkNotNull with the non-null message.
    return Preconditions.checkNotNull(
        instance.getAppApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
