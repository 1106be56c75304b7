/*
 * Singleton predicate that casts the item to e and is true only when e.b() is an
 * IrLearnWebMessage; only those items reach the presenter's irLearnSubject.
 */
package com.brirebex.smarthome.api.ws.presenter;

import com.a.a.a.b.a.e;
import com.brirebex.smarthome.api.ws.model.message.IrLearnWebMessage;

import rx.functions.Func1;

final class IrLearnMessageFilter implements Func1 {

    private static final IrLearnMessageFilter INSTANCE = new IrLearnMessageFilter();

    private IrLearnMessageFilter() {
    }

    public static Func1 instance() {
        return INSTANCE;
    }

    public final Object call(Object dataMessage) {
        return ((e) dataMessage).b() instanceof IrLearnWebMessage;
    }
}
