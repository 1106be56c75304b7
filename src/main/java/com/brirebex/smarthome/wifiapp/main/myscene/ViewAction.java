/*
 * Shared Action1 that hands each emitted View to the static MySceneFragment.handleView, so it
 * captures no fragment instance.
 */
package com.brirebex.smarthome.wifiapp.main.myscene;

import android.view.View;

import rx.functions.Action1;

final class ViewAction implements Action1 {
    private static final ViewAction instance = new ViewAction();

    private ViewAction() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        MySceneFragment.handleView((View) obj);
    }
}
