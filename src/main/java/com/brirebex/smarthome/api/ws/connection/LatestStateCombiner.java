/*
 * Combiner for the heartbeat's combineLatest. It ignores the interval tick count and returns the
 * most recent connection state, so each tick re-emits the current state.
 */
package com.brirebex.smarthome.api.ws.connection;

import com.a.a.a.b.a.b_2;

import rx.functions.Func2;

final class LatestStateCombiner implements Func2 {

    private static final LatestStateCombiner INSTANCE = new LatestStateCombiner();

    private LatestStateCombiner() {
    }

    public static Func2 instance() {
        return INSTANCE;
    }

    public final Object call(Object tickCount, Object latestConnectionState) {
        return (b_2) latestConnectionState;
    }
}
