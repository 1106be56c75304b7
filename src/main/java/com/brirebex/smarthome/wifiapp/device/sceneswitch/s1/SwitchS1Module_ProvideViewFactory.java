/*
 * Returns the module's view for the presenter, throwing a NullPointerException with the stated
 * message when the module holds a null view.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.s1;

import dagger.internal.Preconditions;

public final class SwitchS1Module_ProvideViewFactory implements lf.b_2<SwitchS1Parser.SwitchS1View> {
    public static SwitchS1Parser.SwitchS1View provideView(SwitchS1Module instance) {
        return Preconditions.checkNotNull(instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
