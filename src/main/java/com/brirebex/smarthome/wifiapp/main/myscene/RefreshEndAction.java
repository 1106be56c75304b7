/*
 * Counterpart callback that invokes onRefreshEnd on its captured fragment whenever the Rx action
 * is called.
 */
package com.brirebex.smarthome.wifiapp.main.myscene;

import rx.functions.Action0;

final class RefreshEndAction implements Action0 {
    private final MySceneFragment fragment;

    private RefreshEndAction(MySceneFragment mySceneFragment) {
        this.fragment = mySceneFragment;
    }

    public static Action0 create(MySceneFragment mySceneFragment) {
        return new RefreshEndAction(mySceneFragment);
    }

    @Override
    public void call() {
        // Each call forwards once, and nothing here guards against the action being invoked more
        // than once.
        this.fragment.onRefreshEnd();
    }
}
