/*
 * Turns a one-argument Rx action into a call to MySceneFragment.onHolderAttached, telling the
 * fragment which RecyclerView holder was passed.
 */
package com.brirebex.smarthome.wifiapp.main.myscene;

import androidx.recyclerview.widget.RecyclerView;

import rx.functions.Action1;

final class HolderAttachAction implements Action1 {
    private final MySceneFragment fragment;

    private HolderAttachAction(MySceneFragment mySceneFragment) {
        this.fragment = mySceneFragment;
    }

    public static Action1 create(MySceneFragment mySceneFragment) {
        return new HolderAttachAction(mySceneFragment);
    }

    @Override
    public void call(Object obj) {
        // The argument must be a RecyclerView.ViewHolder, or the cast throws before the fragment
        // is reached.
        this.fragment.onHolderAttached((RecyclerView.ViewHolder) obj);
    }
}
