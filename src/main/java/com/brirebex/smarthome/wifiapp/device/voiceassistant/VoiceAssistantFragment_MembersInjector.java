/*
 * Assigns a presenter to the fragment's presenter field, casting from Object, so any other
 * argument type throws ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.device.voiceassistant;

import lf.b_2;

public final class VoiceAssistantFragment_MembersInjector implements b_2<VoiceAssistantFragment> {
  public static void injectPresenter(VoiceAssistantFragment instance, Object presenter) {
    instance.presenter = (VoiceAssistantPresenter) presenter;
  }
}
