/*
 * Supplies a fixed module's UUID. The value is null-checked on every get(), so a module built with
 * a null UUID throws NullPointerException with the fixed message.
 */
package rsd.main.lib.gateway;

import di.provider.ScopedProvider;
import dagger.internal.Preconditions;

public final class DeviceDetailsPresenterModule_ProvideUUIDFactory implements ScopedProvider<String> {
  private final DeviceDetailsPresenterModule module;

  public DeviceDetailsPresenterModule_ProvideUUIDFactory(DeviceDetailsPresenterModule module) {
    this.module = module;
  }

  public static String proxyProvideUUID(DeviceDetailsPresenterModule instance) {
    // Throws when provideUUID returns null, and otherwise returns the same string.
    return Preconditions.checkNotNull(instance.provideUUID(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public String get() {
    return provideInstance(module);
  }

  public static DeviceDetailsPresenterModule_ProvideUUIDFactory create(DeviceDetailsPresenterModule module) {
    return new DeviceDetailsPresenterModule_ProvideUUIDFactory(module);
  }

  public static String provideInstance(DeviceDetailsPresenterModule module) {
    return proxyProvideUUID(module);
  }
}
