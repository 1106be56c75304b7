/*
 * Turns a one-argument Rx action into a call to MySceneFragment.onHolderDetached for the fragment
 * captured by create.
 */
package com.brirebex.smarthome.wifiapp.main.myscene;

import androidx.recyclerview.widget.RecyclerView;

import rx.functions.Action1;

final class HolderDetachAction implements Action1 {
    private final MySceneFragment fragment;

    private HolderDetachAction(MySceneFragment mySceneFragment) {
        this.fragment = mySceneFragment;
    }

    public static Action1 create(MySceneFragment mySceneFragment) {
        return new HolderDetachAction(mySceneFragment);
    }

    @Override
    public void call(Object obj) {
        // A value that is not a RecyclerView.ViewHolder throws ClassCastException here instead of
        // reaching the fragment.
        this.fragment.onHolderDetached((RecyclerView.ViewHolder) obj);
    }
}
