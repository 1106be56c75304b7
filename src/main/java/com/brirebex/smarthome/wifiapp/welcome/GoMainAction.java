/*
 * Passes each Integer it receives to SplashActivity.onDelayElapsed; it can only be built through
 * create.
 */
package com.brirebex.smarthome.wifiapp.welcome;

import rx.functions.Action1;

final class GoMainAction implements Action1<Integer> {
    private final SplashActivity activity;
    private GoMainAction(SplashActivity activity) {
        this.activity = activity;
    }
    @Override
    public void call(final Integer integer) {
        activity.onDelayElapsed(integer);
    }

    public static Action1<Integer> create(final SplashActivity activity) {
        return new GoMainAction(activity);
    }
}
