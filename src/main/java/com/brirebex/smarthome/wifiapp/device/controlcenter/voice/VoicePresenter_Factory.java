/*
 * Builds VoicePresenter objects for Dagger. The six providers given at construction are read again
 * on every get(). Their values go to the VoicePresenter constructor in a fixed order, and then
 * setupListeners runs on the new object through the members injector. create() only wraps the
 * providers in a factory. newVoicePresenter takes values that are already resolved and leaves out
 * the listener step.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.di.SessionManager;

public final class VoicePresenter_Factory implements Factory<VoicePresenter> {
  private final Provider<Long> feedIdProvider;

  private final Provider<String> uuidProvider;

  private final Provider<RxFromCachedApiService> rxFromCachedApiServiceProvider;

  private final Provider<RxGsonCachedApiService> rxGsonCachedApiServiceProvider;

  private final Provider<SessionManager> baseAppUserInterfaceProvider;

  private final Provider<VoiceConract.View> viewProvider;

  public VoicePresenter_Factory(
      Provider<Long> feedIdProvider, Provider<String> uuidProvider,
      Provider<RxFromCachedApiService> rxFromCachedApiServiceProvider,
      Provider<RxGsonCachedApiService> rxGsonCachedApiServiceProvider,
      Provider<SessionManager> baseAppUserInterfaceProvider,
      Provider<VoiceConract.View> viewProvider) {
    this.feedIdProvider = feedIdProvider;
    this.uuidProvider = uuidProvider;
    this.rxFromCachedApiServiceProvider = rxFromCachedApiServiceProvider;
    this.rxGsonCachedApiServiceProvider = rxGsonCachedApiServiceProvider;
    this.baseAppUserInterfaceProvider = baseAppUserInterfaceProvider;
    this.viewProvider = viewProvider;
  }

  /**
   * Each call builds and returns a new presenter; this factory keeps no instance between calls.
   */
  @Override
  public VoicePresenter get() {
    return provideInstance(
        feedIdProvider,
        uuidProvider,
        rxFromCachedApiServiceProvider,
        rxGsonCachedApiServiceProvider,
        baseAppUserInterfaceProvider,
        viewProvider);
  }

  public static VoicePresenter provideInstance(
      Provider<Long> feedIdProvider, Provider<String> uuidProvider,
      Provider<RxFromCachedApiService> rxFromCachedApiServiceProvider,
      Provider<RxGsonCachedApiService> rxGsonCachedApiServiceProvider,
      Provider<SessionManager> baseAppUserInterfaceProvider,
      Provider<VoiceConract.View> viewProvider) {
    // Providers are queried in parameter order, feed id first and view last. Construction finishes
    // before setupListeners runs, so that step sees all state the constructor set.
    VoicePresenter instance = new VoicePresenter(
        feedIdProvider.get(),
        uuidProvider.get(),
        rxFromCachedApiServiceProvider.get(),
        rxGsonCachedApiServiceProvider.get(),
        baseAppUserInterfaceProvider.get(),
        viewProvider.get());
    // This step has to come after construction because it is a call on the finished instance;
    // without it a presenter from get() would skip setupListeners.
    VoicePresenter_MembersInjector.injectSetupListeners(instance);
    return instance;
  }

  /**
   * Stores the six providers without reading any of them; nothing is resolved until get() is
   * called.
   */
  public static VoicePresenter_Factory create(
      Provider<Long> feedIdProvider, Provider<String> uuidProvider,
      Provider<RxFromCachedApiService> rxFromCachedApiServiceProvider,
      Provider<RxGsonCachedApiService> rxGsonCachedApiServiceProvider,
      Provider<SessionManager> baseAppUserInterfaceProvider,
      Provider<VoiceConract.View> viewProvider) {
    return new VoicePresenter_Factory(
        feedIdProvider, uuidProvider, rxFromCachedApiServiceProvider, rxGsonCachedApiServiceProvider, baseAppUserInterfaceProvider, viewProvider);
  }

  /**
   * Unlike provideInstance, this path does not call injectSetupListeners, so a caller using it
   * must call setupListeners itself if that step is needed.
   */
  public static VoicePresenter newVoicePresenter(long feedId, String uuid,
      RxFromCachedApiService rxFromCachedApiService,
      RxGsonCachedApiService rxGsonCachedApiService, SessionManager baseAppUserInterface,
      VoiceConract.View view) {
    return new VoicePresenter(
        feedId, uuid, rxFromCachedApiService, rxGsonCachedApiService, baseAppUserInterface, view);
  }
}
