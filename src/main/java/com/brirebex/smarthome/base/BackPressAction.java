/*
 * Adapts a BaseActivity to an RxJava 1 Action1 that forwards each emitted Void to its
 * onNavigationClick, holding the activity strongly.
 */
package com.brirebex.smarthome.base;

import rx.functions.Action1;

final class BackPressAction implements Action1<Void> {
    private final BaseActivity activity;

    private BackPressAction(BaseActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(BaseActivity activity) {
        return new BackPressAction(activity);
    }

    @Override
    public void call(Void aVoid) {
        activity.onNavigationClick(aVoid);
    }
}
