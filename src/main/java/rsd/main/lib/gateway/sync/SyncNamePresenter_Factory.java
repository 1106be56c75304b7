/*
 * Builds SyncNamePresenter instances from three providers: one for the API service, one for the
 * view and one for the application. Every get call builds a new presenter and reads each provider
 * at that moment, so no presenter is cached here. newSyncNamePresenter builds one the same way
 * from plain values, and create only wraps the providers.
 */
package rsd.main.lib.gateway.sync;

import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;
import com.brirebex.smarthome.wifiapp.AppApplication;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SyncNamePresenter_Factory implements Factory<SyncNamePresenter> {
  private final Provider<RxGsonCachedApiService> mRxCachedApiServiceProvider;

  private final Provider<SyncNameContract.View> userViewProvider;

  private final Provider<AppApplication> appProvider;

  public SyncNamePresenter_Factory(Provider<RxGsonCachedApiService> mRxCachedApiServiceProvider,
      Provider<SyncNameContract.View> userViewProvider, Provider<AppApplication> appProvider) {
    this.mRxCachedApiServiceProvider = mRxCachedApiServiceProvider;
    this.userViewProvider = userViewProvider;
    this.appProvider = appProvider;
  }

  @Override
  public SyncNamePresenter get() {
    return provideInstance(mRxCachedApiServiceProvider, userViewProvider, appProvider);
  }

  public static SyncNamePresenter_Factory create(
      Provider<RxGsonCachedApiService> mRxCachedApiServiceProvider,
      Provider<SyncNameContract.View> userViewProvider, Provider<AppApplication> appProvider) {
    return new SyncNamePresenter_Factory(mRxCachedApiServiceProvider, userViewProvider, appProvider);
  }

  public static SyncNamePresenter newSyncNamePresenter(RxGsonCachedApiService mRxCachedApiService,
      SyncNameContract.View syncNameView, AppApplication app) {
    return new SyncNamePresenter(mRxCachedApiService, syncNameView, app);
  }

  public static SyncNamePresenter provideInstance(
      Provider<RxGsonCachedApiService> mRxCachedApiServiceProvider,
      Provider<SyncNameContract.View> userViewProvider, Provider<AppApplication> appProvider) {
    // The provider values must be passed in constructor order: service, view, application.
    return new SyncNamePresenter(mRxCachedApiServiceProvider.get(), userViewProvider.get(), appProvider.get());
  }
}
