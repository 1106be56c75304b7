/*
 * One-argument Rx action that calls handleCompleteEvent on the fragment captured by create.
 */
package com.brirebex.smarthome.wifiapp.main.myscene;

import rx.functions.Action1;

final class VoidCompleteAction implements Action1 {
    private final MySceneFragment fragment;

    private VoidCompleteAction(MySceneFragment mySceneFragment) {
        this.fragment = mySceneFragment;
    }

    public static Action1 create(MySceneFragment mySceneFragment) {
        return new VoidCompleteAction(mySceneFragment);
    }

    @Override
    public void call(Object obj) {
        // A Void can only be null, so null is the only value that reaches the fragment.
        this.fragment.handleCompleteEvent((Void) obj);
    }
}
