/*
 * Singleton onNext handler that does nothing, used where a subscription is kept only for its side
 * effects.
 */
package com.brirebex.smarthome.api.ws.connection;

import rx.functions.Action1;

final class NoOpAction implements Action1 {

    private static final NoOpAction INSTANCE = new NoOpAction();

    private NoOpAction() {
    }

    public static Action1 instance() {
        return INSTANCE;
    }

    public final void call(Object object) {
    }
}
