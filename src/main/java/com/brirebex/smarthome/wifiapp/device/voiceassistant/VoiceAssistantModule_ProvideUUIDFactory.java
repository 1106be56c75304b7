/*
 * Reads the UUID from the module for the presenter constructor and throws NullPointerException
 * with a message when the module holds null.
 */
package com.brirebex.smarthome.wifiapp.device.voiceassistant;

import dagger.internal.Preconditions;
import lf.b_2;

public final class VoiceAssistantModule_ProvideUUIDFactory implements b_2<String> {
  public static String proxyProvideUUID(VoiceAssistantModule instance) {
    return Preconditions.checkNotNull(instance.provideUUID(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
