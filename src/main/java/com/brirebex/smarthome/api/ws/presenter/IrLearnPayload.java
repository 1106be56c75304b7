/*
 * Singleton mapper returning e.b() unchanged; it runs after IrLearnMessageFilter, so the
 * presenter's cast to IrLearnWebMessage holds.
 */
package com.brirebex.smarthome.api.ws.presenter;

import com.a.a.a.b.a.e;

import rx.functions.Func1;

final class IrLearnPayload implements Func1 {

    private static final IrLearnPayload INSTANCE = new IrLearnPayload();

    private IrLearnPayload() {
    }

    public static Func1 instance() {
        return INSTANCE;
    }

    public final Object call(Object dataMessage) {
        return ((e) dataMessage).b();
    }
}
