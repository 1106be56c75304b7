/*
 * Performs field injection for VoiceFragment. Each injectMembers call takes one VoicePresenter
 * from the provider and assigns it to the fragment's package-visible mVoicePresenter field, which
 * is why that field cannot be private.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class VoiceFragment_MembersInjector implements MembersInjector<VoiceFragment> {
  private final Provider<VoicePresenter> mVoicePresenterProvider;

  public VoiceFragment_MembersInjector(Provider<VoicePresenter> mVoicePresenterProvider) {
    this.mVoicePresenterProvider = mVoicePresenterProvider;
  }

  public static MembersInjector<VoiceFragment> create(
      Provider<VoicePresenter> mVoicePresenterProvider) {
    return new VoiceFragment_MembersInjector(mVoicePresenterProvider);
  }

  @Override
  public void injectMembers(VoiceFragment instance) {
    // provider.get() runs on every call. Whether it returns a new or a shared presenter depends on
    // the provider's scope.
    injectMVoicePresenter(instance, mVoicePresenterProvider.get());
  }

  public static void injectMVoicePresenter(VoiceFragment instance,
      VoicePresenter mVoicePresenter) {
    instance.mVoicePresenter = mVoicePresenter;
  }
}
