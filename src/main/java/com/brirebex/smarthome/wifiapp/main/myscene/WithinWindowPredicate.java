/*
 * takeWhile predicate that stays true until 500 ms have passed since the given start time, reading
 * the wall clock on each call.
 */
package com.brirebex.smarthome.wifiapp.main.myscene;

import rx.functions.Func1;

final class WithinWindowPredicate implements Func1 {

    private final long timestamp;

    private WithinWindowPredicate(long timestamp) {
        this.timestamp = timestamp;
    }

    public static Func1 create(long timestamp) {
        return new WithinWindowPredicate(timestamp);
    }

    @Override
    public Object call(Object o) {
        return System.currentTimeMillis() - timestamp < 500L;
    }
}
