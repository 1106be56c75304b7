package com.brirebex.smarthome.wifiapp.device.sceneswitch;

import lf.d_2;

public final class SceneSwitchModule_ProvideViewFactory implements lf.b_2<SceneSwitchParser.SceneSwitchView> {
    public static SceneSwitchParser.SceneSwitchView provideView(SceneSwitchModule instance) {
        // A null view fails here because this binding is not nullable.
        return d_2.c(instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
