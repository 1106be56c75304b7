/*
 * Zero-argument Rx action that invokes onRefreshBegin on the fragment captured by create.
 */
package com.brirebex.smarthome.wifiapp.main.myscene;

import rx.functions.Action0;

final class RefreshBeginAction implements Action0 {
    private final MySceneFragment fragment;

    private RefreshBeginAction(MySceneFragment mySceneFragment) {
        this.fragment = mySceneFragment;
    }

    public static Action0 create(MySceneFragment mySceneFragment) {
        return new RefreshBeginAction(mySceneFragment);
    }

    @Override
    public void call() {
        // No input is passed, so the fragment must read any refresh state it needs by itself.
        this.fragment.onRefreshBegin();
    }
}
