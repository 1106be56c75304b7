/*
 * Provides, for injection, the Long built from the value that VelleDexArgs.getTime returns.
 */
package com.brirebex.smarthome.wifiapp.device.velledex;

import dagger.internal.Factory;

public final class VelleDexLongFactory implements Factory<Long> {
    private final VelleDexArgs module;

    public VelleDexLongFactory(VelleDexArgs velleDexArgs) {
        assert velleDexArgs != null;
        this.module = velleDexArgs;
    }

    @Override
    public Long get() {
        // getTime yields a primitive long, which is boxed into a Long on this line.
        Long time = this.module.getTime();
        if (time != null) {
            return time;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Long> of(VelleDexArgs velleDexArgs) {
        return new VelleDexLongFactory(velleDexArgs);
    }
}
