/*
 * Returns the view from an OnoffSwitch2Module. If the view is null, it throws a
 * NullPointerException carrying the given message, so a null view is never returned.
 */
package com.brirebex.smarthome.wifiapp.device.onoffswitch;

import app.switches.view.SwitchLinkView;
import dagger.internal.Preconditions;

public final class OnoffSwitch2Module_ProvideViewFactory implements lf.b_2<SwitchLinkView> {
  public static SwitchLinkView provideView(OnoffSwitch2Module instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
