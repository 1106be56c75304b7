package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

/**
 * Every get builds a new VoicePresenterModule; nothing is cached between calls.
 */
public final class VoicePresenterModule_Factory implements lf.b_2<VoicePresenterModule> {
  private final rg.a_2<VoiceConract.View> viewProvider;

  private final rg.a_2<Long> feedIdProvider;

  private final rg.a_2<String> uuidProvider;

  public VoicePresenterModule_Factory(rg.a_2<VoiceConract.View> viewProvider, rg.a_2<Long> feedIdProvider, rg.a_2<String> uuidProvider) {
    this.viewProvider = viewProvider;
    this.feedIdProvider = feedIdProvider;
    this.uuidProvider = uuidProvider;
  }

  @Override
  public VoicePresenterModule get() {
    return provideInstance(viewProvider, feedIdProvider, uuidProvider);
  }

  public static VoicePresenterModule_Factory create(rg.a_2<VoiceConract.View> viewProvider, rg.a_2<Long> feedIdProvider, rg.a_2<String> uuidProvider) {
    return new VoicePresenterModule_Factory(viewProvider, feedIdProvider, uuidProvider);
  }

  /**
   * Builds a module directly from plain values, without going through providers.
   */
  public static VoicePresenterModule newVoicePresenterModule(VoiceConract.View view, long feedId, String UUID) {
    return new VoicePresenterModule(view, feedId, UUID);
  }

  public static VoicePresenterModule provideInstance(rg.a_2<VoiceConract.View> viewProvider, rg.a_2<Long> feedIdProvider, rg.a_2<String> uuidProvider) {
    // Each provider is read once per call. The Long feed id is unboxed, so a null from
    // feedIdProvider throws here.
    return new VoicePresenterModule(viewProvider.get(), feedIdProvider.get(), uuidProvider.get());
  }
}
