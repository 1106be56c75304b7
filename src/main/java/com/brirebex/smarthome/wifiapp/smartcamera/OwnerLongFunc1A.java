/*
 * Func1 that casts each tick to Long and maps it through the poller's mapFirstPollTick.
 * OwnerLongFunc1B does the same through mapSecondPollTick.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;


import rx.functions.Func1;

final class OwnerLongFunc1A implements Func1 {
    private final TwoPartConfigPoller poller;

    private OwnerLongFunc1A(TwoPartConfigPoller twoPartConfigPoller) {
        this.poller = twoPartConfigPoller;
    }

    public static Func1 create(TwoPartConfigPoller twoPartConfigPoller) {
        return new OwnerLongFunc1A(twoPartConfigPoller);
    }

    @Override
    public Object call(Object obj) {
        return this.poller.mapFirstPollTick((Long) obj);
    }
}
