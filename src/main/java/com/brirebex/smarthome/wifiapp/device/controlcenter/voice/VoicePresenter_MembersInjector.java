/*
 * Runs VoicePresenter.setupListeners on an existing presenter, either through the MembersInjector
 * interface or through the static helper the factory calls after construction.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import dagger.MembersInjector;

public final class VoicePresenter_MembersInjector implements MembersInjector<VoicePresenter> {
  @Override
  public void injectMembers(VoicePresenter instance) {
    injectSetupListeners(instance);
  }

  public static MembersInjector<VoicePresenter> create() {
    return new VoicePresenter_MembersInjector();
  }

  public static void injectSetupListeners(VoicePresenter instance) {
    instance.setupListeners();
  }
}
