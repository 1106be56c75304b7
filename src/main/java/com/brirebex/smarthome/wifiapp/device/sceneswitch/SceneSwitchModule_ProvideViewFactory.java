/*
 * Returns the view stored in the module. A null view makes checkNotNull throw a
 * NullPointerException with the stated message, so it never reaches the presenter.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch;

import dagger.internal.Preconditions;

public final class SceneSwitchModule_ProvideViewFactory implements lf.b_2<SceneSwitchParser.SceneSwitchView> {
    public static SceneSwitchParser.SceneSwitchView provideView(SceneSwitchModule instance) {
        return Preconditions.checkNotNull(instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
