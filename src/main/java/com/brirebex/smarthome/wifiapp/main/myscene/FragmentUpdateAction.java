/*
 * Passes each emitted value unchanged to the fragment's updateMenu, so an Rx stream can drive the
 * fragment's menu.
 */
package com.brirebex.smarthome.wifiapp.main.myscene;

import rx.functions.Action1;

final class FragmentUpdateAction implements Action1 {

    private final MySceneFragment fragment;

    private FragmentUpdateAction(MySceneFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(MySceneFragment fragment) {
        return new FragmentUpdateAction(fragment);
    }

    @Override
    public void call(Object o) {
        fragment.updateMenu(o);
    }
}
