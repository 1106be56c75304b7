/*
 * Provider that returns the module's voice view on each get call, going through provideInstance
 * and then the proxy method, which rejects null.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import dagger.internal.Preconditions;

public final class VoicePresenterModule_ProvideDeviceConractViewFactory implements javax.inject.Provider<VoiceConract.View> {
  private final VoicePresenterModule module;

  public VoicePresenterModule_ProvideDeviceConractViewFactory(VoicePresenterModule module) {
    this.module = module;
  }

  @Override
  public VoiceConract.View get() {
    return provideInstance(module);
  }

  public static VoicePresenterModule_ProvideDeviceConractViewFactory create(VoicePresenterModule module) {
    return new VoicePresenterModule_ProvideDeviceConractViewFactory(module);
  }

  public static VoiceConract.View provideInstance(VoicePresenterModule module) {
    return proxyProvideDeviceConractView(module);
  }

  public static VoiceConract.View proxyProvideDeviceConractView(VoicePresenterModule instance) {
    // A null view from the module makes checkNotNull throw NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideDeviceConractView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
