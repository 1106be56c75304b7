/*
 * Dagger factory that builds a new VoicePresenterModule from three providers each time get is
 * called. create only wraps the providers. provideInstance reads one value from each provider at
 * call time, while newVoicePresenterModule builds the module from values passed in directly.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class VoicePresenterModule_Factory implements Factory<VoicePresenterModule> {
  private final Provider<VoiceConract.View> viewProvider;

  private final Provider<Long> feedIdProvider;

  private final Provider<String> uuidProvider;

  public VoicePresenterModule_Factory(Provider<VoiceConract.View> viewProvider, Provider<Long> feedIdProvider, Provider<String> uuidProvider) {
    this.viewProvider = viewProvider;
    this.feedIdProvider = feedIdProvider;
    this.uuidProvider = uuidProvider;
  }

  @Override
  public VoicePresenterModule get() {
    return provideInstance(viewProvider, feedIdProvider, uuidProvider);
  }

  public static VoicePresenterModule_Factory create(Provider<VoiceConract.View> viewProvider, Provider<Long> feedIdProvider, Provider<String> uuidProvider) {
    return new VoicePresenterModule_Factory(viewProvider, feedIdProvider, uuidProvider);
  }

  public static VoicePresenterModule newVoicePresenterModule(VoiceConract.View view, long feedId, String UUID) {
    return new VoicePresenterModule(view, feedId, UUID);
  }

  public static VoicePresenterModule provideInstance(Provider<VoiceConract.View> viewProvider, Provider<Long> feedIdProvider, Provider<String> uuidProvider) {
    // The Long from feedIdProvider is unboxed to long here, so a null feed id throws
    // NullPointerException.
    return new VoicePresenterModule(viewProvider.get(), feedIdProvider.get(), uuidProvider.get());
  }
}
