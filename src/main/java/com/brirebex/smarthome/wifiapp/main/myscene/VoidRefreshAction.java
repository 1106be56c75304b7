/*
 * Forwards each Void emission to handleRefreshEvent on the bound MySceneFragment.
 */
package com.brirebex.smarthome.wifiapp.main.myscene;

import rx.functions.Action1;

final class VoidRefreshAction implements Action1 {
    private final MySceneFragment fragment;

    private VoidRefreshAction(MySceneFragment mySceneFragment) {
        this.fragment = mySceneFragment;
    }

    public static Action1 create(MySceneFragment mySceneFragment) {
        return new VoidRefreshAction(mySceneFragment);
    }

    @Override
    public void call(Object obj) {
        // Any non-null argument fails the Void cast, because Void has no instances.
        this.fragment.handleRefreshEvent((Void) obj);
    }
}
