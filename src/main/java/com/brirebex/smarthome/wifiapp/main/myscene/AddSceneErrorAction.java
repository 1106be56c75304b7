/*
 * Error handler for a scene save. On any failure it runs the completion callback and then stops
 * the countdown timer subscription, and it reports no save result to the view.
 */
package com.brirebex.smarthome.wifiapp.main.myscene;

import com.brirebex.smarthome.base.notify.RxHelper;

import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;

final class AddSceneErrorAction implements Action1 {

    private final Action0 action;
    private final Subscription subscription;

    private AddSceneErrorAction(Action0 action, Subscription subscription) {
        this.action = action;
        this.subscription = subscription;
    }

    public static Action1 create(Action0 action, Subscription subscription) {
        return new AddSceneErrorAction(action, subscription);
    }

    @Override
    public void call(Object o) {
        action.call();
        RxHelper.unsubscribeQuietly(subscription);
    }
}
