/*
 * Dagger factory that supplies the DevBaseView held by an IrcModule; get and provideView return
 * the same thing, reading the module on each call without caching.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import dagger.internal.Factory;

public final class DevViewProvider implements Factory<IrcDevCache.DevBaseView> {
    private final IrcModule holder;

    public DevViewProvider(IrcModule holder) {
        // Only checked when JVM assertions are enabled; otherwise a null module fails later,
        // inside provideView.
        assert holder != null;
        this.holder = holder;
    }

    @Override
    public IrcDevCache.DevBaseView get() {
        return provideView();
    }

    public static Factory<IrcDevCache.DevBaseView> create(IrcModule module) {
        return new DevViewProvider(module);
    }

    public IrcDevCache.DevBaseView provideView() {
        IrcDevCache.DevBaseView result = holder.getView();
        // A null view becomes a NullPointerException here, so a module built with a null view
        // fails at injection time instead of at first use.
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

}
