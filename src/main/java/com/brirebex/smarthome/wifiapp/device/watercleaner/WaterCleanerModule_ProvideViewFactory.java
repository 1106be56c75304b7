/*
 * Reads the view from the module for the component to pass to the presenter, throwing
 * NullPointerException with a message when the module holds no view.
 */
package com.brirebex.smarthome.wifiapp.device.watercleaner;

import dagger.internal.Preconditions;
import purifier.WaterCleanerView;

public final class WaterCleanerModule_ProvideViewFactory implements lf.b_2<WaterCleanerView> {
    public static WaterCleanerView provideView(WaterCleanerModule module) {
        return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
