/*
 * Wraps one string in a Func0. Each call passes that same string to VelleDexPresenter.access$3600
 * and returns its result.
 */
package com.brirebex.smarthome.wifiapp.device.velledex;

import rx.functions.Func0;

final class ConstantFunc implements Func0 {
    private final String value;

    private ConstantFunc(String value) {
        this.value = value;
    }

    @Override
    public Object call() {
        return VelleDexPresenter.access$3600(this.value);
    }

    public static Func0 of(String value) {
        return new ConstantFunc(value);
    }
}
