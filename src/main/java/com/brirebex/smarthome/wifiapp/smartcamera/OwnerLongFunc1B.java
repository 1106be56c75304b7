/*
 * Func1 that casts each tick to Long and maps it through the poller's mapSecondPollTick.
 * OwnerLongFunc1A routes ticks to mapFirstPollTick instead.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;


import rx.functions.Func1;

final class OwnerLongFunc1B implements Func1 {
    private final TwoPartConfigPoller poller;

    private OwnerLongFunc1B(TwoPartConfigPoller twoPartConfigPoller) {
        this.poller = twoPartConfigPoller;
    }

    public static Func1 create(TwoPartConfigPoller twoPartConfigPoller) {
        return new OwnerLongFunc1B(twoPartConfigPoller);
    }

    @Override
    public Object call(Object obj) {
        return this.poller.mapSecondPollTick((Long) obj);
    }
}
