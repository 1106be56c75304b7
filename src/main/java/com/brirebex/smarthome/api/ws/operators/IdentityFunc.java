/*
 * Singleton Func1 that returns its argument unchanged; ClassFilterTransformer maps with it after
 * filtering.
 */
package com.brirebex.smarthome.api.ws.operators;

import rx.functions.Func1;

final class IdentityFunc implements Func1 {
    private static final IdentityFunc INSTANCE = new IdentityFunc();

    private IdentityFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return o;
    }
}
