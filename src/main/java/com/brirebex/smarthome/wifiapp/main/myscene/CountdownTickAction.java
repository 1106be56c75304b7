/*
 * Runs the given callback once for each timer tick it receives and ignores the tick value; it is
 * used for the ticks emitted while a scene save is pending.
 */
package com.brirebex.smarthome.wifiapp.main.myscene;

import rx.functions.Action0;
import rx.functions.Action1;

final class CountdownTickAction implements Action1 {

    private final Action0 action;

    private CountdownTickAction(Action0 action) {
        this.action = action;
    }

    public static Action1 create(Action0 action) {
        return new CountdownTickAction(action);
    }

    @Override
    public void call(Object o) {
        action.call();
    }
}
