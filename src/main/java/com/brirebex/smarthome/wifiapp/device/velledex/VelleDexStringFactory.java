/*
 * Provides the String that VelleDexArgs.getTitle returns, for use where a String is injected.
 */
package com.brirebex.smarthome.wifiapp.device.velledex;

import dagger.internal.Factory;

public final class VelleDexStringFactory implements Factory<String> {
    private final VelleDexArgs module;

    public VelleDexStringFactory(VelleDexArgs velleDexArgs) {
        assert velleDexArgs != null;
        this.module = velleDexArgs;
    }

    @Override
    public String get() {
        String title = this.module.getTitle();
        if (title != null) {
            return title;
        }
        // A null title throws NullPointerException here rather than being injected.
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<String> of(VelleDexArgs velleDexArgs) {
        return new VelleDexStringFactory(velleDexArgs);
    }
}
