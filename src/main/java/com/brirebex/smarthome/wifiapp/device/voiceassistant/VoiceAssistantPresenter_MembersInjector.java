/*
 * Runs setupListeners on a presenter after construction, casting the Object argument to
 * VoiceAssistantPresenter.
 */
package com.brirebex.smarthome.wifiapp.device.voiceassistant;

import lf.b_2;

public final class VoiceAssistantPresenter_MembersInjector implements b_2<VoiceAssistantPresenter> {
  public static void injectMembers(Object instance) {
  ((VoiceAssistantPresenter) instance).setupListeners();
  }
}
