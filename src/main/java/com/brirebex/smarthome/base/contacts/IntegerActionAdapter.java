/*
 * Adapts an Action0 to Action1<Integer>: every emitted Integer, whatever its value, runs the
 * wrapped action unless that action is null.
 */
package com.brirebex.smarthome.base.contacts;

import rx.functions.Action0;
import rx.functions.Action1;

final class IntegerActionAdapter implements Action1<Integer> {

    private final Action0 action;

    private IntegerActionAdapter(Action0 action) {
        this.action = action;
    }

    public static Action1<Integer> of(Action0 action) {
        return new IntegerActionAdapter(action);
    }

    @Override
    public void call(Integer value) {
        if (action != null)
            action.call();
    }
}
