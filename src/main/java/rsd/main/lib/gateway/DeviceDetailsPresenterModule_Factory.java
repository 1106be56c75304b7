/*
 * Factory that builds a new DeviceDetailsPresenterModule each time get() is called, from the
 * current values of its three providers. Nothing is cached.
 */
package rsd.main.lib.gateway;

import di.provider.ScopedProvider;

import javax.inject.Provider;

public final class DeviceDetailsPresenterModule_Factory implements ScopedProvider<DeviceDetailsPresenterModule> {
  private final Provider<DeviceDetailsContact.View> viewProvider;
  private final Provider<Long> feedIdProvider;
  private final Provider<String> uuidProvider;

  public DeviceDetailsPresenterModule_Factory(
      Provider<DeviceDetailsContact.View> viewProvider,
      Provider<Long> feedIdProvider,
      Provider<String> uuidProvider) {
    this.viewProvider = viewProvider;
    this.feedIdProvider = feedIdProvider;
    this.uuidProvider = uuidProvider;
  }

  /**
   * feedIdProvider yields a Long that is unboxed to the constructor's long. A null from that
   * provider therefore throws NullPointerException before the module exists.
   */
  public static DeviceDetailsPresenterModule provideInstance(
      Provider<DeviceDetailsContact.View> viewProvider,
      Provider<Long> feedIdProvider,
      Provider<String> uuidProvider) {
    return new DeviceDetailsPresenterModule(
        viewProvider.get(), feedIdProvider.get(), uuidProvider.get());
  }

  @Override
  public DeviceDetailsPresenterModule get() {
    return provideInstance(viewProvider, feedIdProvider, uuidProvider);
  }

  /**
   * Static entry point that only stores the providers. No module is built until get() is called.
   */
  public static DeviceDetailsPresenterModule_Factory create(
      Provider<DeviceDetailsContact.View> viewProvider,
      Provider<Long> feedIdProvider,
      Provider<String> uuidProvider) {
    return new DeviceDetailsPresenterModule_Factory(viewProvider, feedIdProvider, uuidProvider);
  }

  /**
   * Builds a module directly from plain values, without any providers.
   */
  public static DeviceDetailsPresenterModule newDeviceDetailsPresenterModule(
      DeviceDetailsContact.View mView, long mFeedId, String mUUID) {
    return new DeviceDetailsPresenterModule(mView, mFeedId, mUUID);
  }
}
