/*
 * Provides, for injection, the VelleDexViewContract held by VelleDexArgs.
 */
package com.brirebex.smarthome.wifiapp.device.velledex;

import com.brirebex.smarthome.wifiapp.device.velledex.VelleDexContract.VelleDexViewContract;

import dagger.internal.Factory;

public final class VelleDexViewFactory implements Factory<VelleDexViewContract> {
    private final VelleDexArgs module;

    public VelleDexViewFactory(VelleDexArgs velleDexArgs) {
        assert velleDexArgs != null;
        this.module = velleDexArgs;
    }

    @Override
    public VelleDexViewContract get() {
        // A missing view is reported as NullPointerException when get runs, not when the factory
        // is built, because the constructor only stores the module.
        VelleDexViewContract view = this.module.getView();
        if (view != null) {
            return view;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<VelleDexViewContract> of(VelleDexArgs velleDexArgs) {
        return new VelleDexViewFactory(velleDexArgs);
    }
}
