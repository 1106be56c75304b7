/*
 * Returns the module's DeviceLogger view for the presenter and throws NullPointerException with a
 * message when the module holds a null view.
 */
package com.brirebex.smarthome.wifiapp.device.voiceassistant;

import app.log.DeviceLogger;

import dagger.internal.Preconditions;
import lf.b_2;

public final class VoiceAssistantModule_ProvideViewFactory implements b_2<DeviceLogger> {
  public static DeviceLogger proxyProvideView(VoiceAssistantModule instance) {
    return Preconditions.checkNotNull(instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
