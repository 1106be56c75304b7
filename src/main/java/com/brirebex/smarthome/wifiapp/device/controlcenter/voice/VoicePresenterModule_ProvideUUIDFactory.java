/*
 * Provider that returns the module's uuid on each get call, going through provideInstance and then
 * the proxy method, which rejects null.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import dagger.internal.Preconditions;

public final class VoicePresenterModule_ProvideUUIDFactory implements javax.inject.Provider<String> {
  private final VoicePresenterModule module;

  public VoicePresenterModule_ProvideUUIDFactory(VoicePresenterModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideInstance(module);
  }

  public static VoicePresenterModule_ProvideUUIDFactory create(VoicePresenterModule module) {
    return new VoicePresenterModule_ProvideUUIDFactory(module);
  }

  public static String provideInstance(VoicePresenterModule module) {
    return proxyProvideUUID(module);
  }

  public static String proxyProvideUUID(VoicePresenterModule instance) {
    // A null uuid from the module makes checkNotNull throw NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideUUID(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
