/*
 * Reads the view from a RollerShuttersModule and rejects a null view with a NullPointerException,
 * so callers only ever receive a non-null view.
 */
package com.brirebex.smarthome.wifiapp.device.rollershutters;

import app.shutter.RollerShuttersView;

import dagger.internal.Preconditions;

import di.provider.ScopedProvider;

public final class RollerShuttersViewFactory implements kf.b_2<RollerShuttersView> {

    public static RollerShuttersView provideView(RollerShuttersModule instance) {
        return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
