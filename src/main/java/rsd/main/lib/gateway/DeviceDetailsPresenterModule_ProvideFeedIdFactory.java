/*
 * Supplies a fixed module's feed id as a Long. The module's primitive long is boxed in
 * provideInstance, so no null check is needed.
 */
package rsd.main.lib.gateway;

import di.provider.ScopedProvider;

public final class DeviceDetailsPresenterModule_ProvideFeedIdFactory implements ScopedProvider<Long> {
  private final DeviceDetailsPresenterModule module;

  public DeviceDetailsPresenterModule_ProvideFeedIdFactory(DeviceDetailsPresenterModule module) {
    this.module = module;
  }

  @Override
  public Long get() {
    return provideInstance(module);
  }

  public static DeviceDetailsPresenterModule_ProvideFeedIdFactory create(DeviceDetailsPresenterModule module) {
    return new DeviceDetailsPresenterModule_ProvideFeedIdFactory(module);
  }

  public static Long provideInstance(DeviceDetailsPresenterModule module) {
    return proxyProvideFeedId(module);
  }

  /**
   * Returns the primitive directly, for callers that want to avoid boxing.
   */
  public static long proxyProvideFeedId(DeviceDetailsPresenterModule instance) {
    return instance.provideFeedId();
  }
}
