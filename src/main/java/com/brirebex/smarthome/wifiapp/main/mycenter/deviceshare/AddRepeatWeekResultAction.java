/*
 * Rx callback that forwards each emitted event to the activity's onSaveClicked handler, cast to
 * Void.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.deviceshare;

import rx.functions.Action1;

final class AddRepeatWeekResultAction implements Action1 {
    private final AddRepeatWeekActivity activity;

    private AddRepeatWeekResultAction(AddRepeatWeekActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(AddRepeatWeekActivity activity) {
        return new AddRepeatWeekResultAction(activity);
    }

    @Override
    public void call(Object event) {
        // Only null passes this cast, since Void has no instances; any other emitted object throws
        // ClassCastException.
        activity.onSaveClicked((Void) event);
    }

}
