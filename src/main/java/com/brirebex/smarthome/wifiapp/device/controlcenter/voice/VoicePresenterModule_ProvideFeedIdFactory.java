/*
 * Factory that returns the module's feed id on each get call, boxed from the module's primitive
 * long.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import dagger.internal.Factory;

public final class VoicePresenterModule_ProvideFeedIdFactory implements Factory<Long> {
  private final VoicePresenterModule module;

  public VoicePresenterModule_ProvideFeedIdFactory(VoicePresenterModule module) {
    this.module = module;
  }

  @Override
  public Long get() {
    return provideInstance(module);
  }

  public static VoicePresenterModule_ProvideFeedIdFactory create(VoicePresenterModule module) {
    return new VoicePresenterModule_ProvideFeedIdFactory(module);
  }

  public static Long provideInstance(VoicePresenterModule module) {
    // The long from the module is boxed to Long for the Factory interface.
    return Long.valueOf(proxyProvideFeedId(module));
  }

  public static long proxyProvideFeedId(VoicePresenterModule instance) {
    return instance.provideFeedId();
  }
}
