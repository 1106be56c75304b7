/*
 * Factory that builds presenters from six providers and reads each provider once per build.
 * provideInstance, which get() uses, calls the constructor and then injectSetupListeners, so
 * presenters obtained that way already have setupListeners run. newDeviceDetailsPresenter only
 * calls the constructor, so listeners on its result are not set up unless the caller does it. Each
 * get() returns a new presenter.
 */
package rsd.main.lib.gateway;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;

import app.di.SessionManager;

import di.provider.ScopedProvider;

import javax.inject.Provider;

public final class DeviceDetailsPresenter_Factory implements ScopedProvider<DeviceDetailsPresenter> {
  /**
   * Unboxed into the constructor's long parameter, so a null from this provider throws
   * NullPointerException.
   */
  private final Provider<Long> feedIdProvider;

  private final Provider<String> uuidProvider;

  private final Provider<RxFromCachedApiService> rxFromCachedApiServiceProvider;

  private final Provider<RxGsonCachedApiService> rxGsonCachedApiServiceProvider;

  /**
   * Its value fills the constructor's SessionManager parameter, which the presenter names
   * mBaseAppUserInterface.
   */
  private final Provider<SessionManager> baseAppUserInterfaceProvider;

  private final Provider<DeviceDetailsContact.View> viewProvider;

  public DeviceDetailsPresenter_Factory(
      Provider<Long> feedIdProvider,
      Provider<String> uuidProvider,
      Provider<RxFromCachedApiService> rxFromCachedApiServiceProvider,
      Provider<RxGsonCachedApiService> rxGsonCachedApiServiceProvider,
      Provider<SessionManager> baseAppUserInterfaceProvider,
      Provider<DeviceDetailsContact.View> viewProvider) {
    this.feedIdProvider = feedIdProvider;

    this.uuidProvider = uuidProvider;

    this.rxFromCachedApiServiceProvider = rxFromCachedApiServiceProvider;

    this.rxGsonCachedApiServiceProvider = rxGsonCachedApiServiceProvider;

    this.baseAppUserInterfaceProvider = baseAppUserInterfaceProvider;

    this.viewProvider = viewProvider;
  }

  public static DeviceDetailsPresenter provideInstance(
      Provider<Long> feedIdProvider,
      Provider<String> uuidProvider,
      Provider<RxFromCachedApiService> rxFromCachedApiServiceProvider,
      Provider<RxGsonCachedApiService> rxGsonCachedApiServiceProvider,
      Provider<SessionManager> baseAppUserInterfaceProvider,
      Provider<DeviceDetailsContact.View> viewProvider) {
    // The arguments are evaluated in this order, so provider calls happen feed id first and view
    // last.
    DeviceDetailsPresenter instance =
        new DeviceDetailsPresenter(
            feedIdProvider.get(),
            uuidProvider.get(),
            rxFromCachedApiServiceProvider.get(),
            rxGsonCachedApiServiceProvider.get(),
            baseAppUserInterfaceProvider.get(),
            viewProvider.get());

    // This runs only after the constructor returns, so setupListeners sees a fully constructed
    // instance.
    DeviceDetailsPresenter_MembersInjector.injectSetupListeners(instance);

    return instance;
  }

  @Override
  public DeviceDetailsPresenter get() {
    return provideInstance(
        feedIdProvider,
        uuidProvider,
        rxFromCachedApiServiceProvider,
        rxGsonCachedApiServiceProvider,
        baseAppUserInterfaceProvider,
        viewProvider);
  }

  public static DeviceDetailsPresenter_Factory create(
      Provider<Long> feedIdProvider,
      Provider<String> uuidProvider,
      Provider<RxFromCachedApiService> rxFromCachedApiServiceProvider,
      Provider<RxGsonCachedApiService> rxGsonCachedApiServiceProvider,
      Provider<SessionManager> baseAppUserInterfaceProvider,
      Provider<DeviceDetailsContact.View> viewProvider) {
    return new DeviceDetailsPresenter_Factory(
        feedIdProvider,
        uuidProvider,
        rxFromCachedApiServiceProvider,
        rxGsonCachedApiServiceProvider,
        baseAppUserInterfaceProvider,
        viewProvider);
  }

  /**
   * Builds a presenter from plain values. Unlike provideInstance, it skips the setupListeners
   * step.
   */
  public static DeviceDetailsPresenter newDeviceDetailsPresenter(
      long mFeedId,
      String mUUID,
      RxFromCachedApiService mRxFromCachedApiService,
      RxGsonCachedApiService mRxGsonCachedApiService,
      SessionManager mBaseAppUserInterface,
      DeviceDetailsContact.View mView) {
    return new DeviceDetailsPresenter(
        mFeedId,
        mUUID,
        mRxFromCachedApiService,
        mRxGsonCachedApiService,
        mBaseAppUserInterface,
        mView);
  }
}
