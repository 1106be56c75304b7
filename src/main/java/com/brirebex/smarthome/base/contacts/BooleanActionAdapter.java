/*
 * Adapts an Action0 into an Action1<Boolean> that runs the wrapped action only when a true value
 * arrives and the action is non-null; false values are ignored.
 */
package com.brirebex.smarthome.base.contacts;

import rx.functions.Action0;
import rx.functions.Action1;

final class BooleanActionAdapter implements Action1<Boolean> {

    private final Action0 action;

    private BooleanActionAdapter(Action0 action) {
        this.action = action;
    }

    public static Action1<Boolean> of(Action0 action) {
        return new BooleanActionAdapter(action);
    }

    @Override
    public void call(Boolean value) {
        if (null != action && value) {
            action.call();
        }
    }
}
