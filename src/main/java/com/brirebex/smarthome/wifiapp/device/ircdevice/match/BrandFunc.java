/*
 * RxJava map function that passes each emitted IrBaseBrand to the fragment's loadOptionIndex and
 * emits whatever that returns; any other input type fails the cast.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.match;

import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrBaseBrand;

import rx.functions.Func1;

final class BrandFunc implements Func1 {
    private final BaseIrMatchFragment fragment;

    private BrandFunc(BaseIrMatchFragment f) {
        this.fragment = f;
    }

    public static Func1 create(BaseIrMatchFragment f) {
        return new BrandFunc(f);
    }

    @Override
    public Object call(Object o) {
        return this.fragment.loadOptionIndex((IrBaseBrand) o);
    }
}
