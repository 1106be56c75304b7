/*
 * Zero-argument Rx action bound to one MySceneFragment, where each call runs that fragment's
 * notifyScenesChanged with no input.
 */
package com.brirebex.smarthome.wifiapp.main.myscene;

import rx.functions.Action0;

final class NotifyScenesChangedAction implements Action0 {
    private final MySceneFragment fragment;

    private NotifyScenesChangedAction(MySceneFragment mySceneFragment) {
        this.fragment = mySceneFragment;
    }

    public static Action0 create(MySceneFragment mySceneFragment) {
        return new NotifyScenesChangedAction(mySceneFragment);
    }

    @Override
    public void call() {
        // This runs on whatever thread invokes the action, since no scheduler is chosen here.
        this.fragment.notifyScenesChanged();
    }
}
