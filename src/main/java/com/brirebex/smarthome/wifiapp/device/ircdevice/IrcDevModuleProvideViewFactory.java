/*
 * Returns the module's view for presenter construction and throws a NullPointerException with a
 * message when the module holds no view.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import dagger.internal.Preconditions;

import di.provider.ScopedProvider;

public final class IrcDevModuleProvideViewFactory implements ScopedProvider<IrcDevListContract.BaseView> {
    public static IrcDevListContract.BaseView provideView(IrcDevModule instance) {
        return Preconditions.checkNotNull(instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
