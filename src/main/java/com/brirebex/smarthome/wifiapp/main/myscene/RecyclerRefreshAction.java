/*
 * Binds a MySceneFragment and a RecyclerView into a one-argument Rx action that calls
 * onRecyclerRefresh with both.
 */
package com.brirebex.smarthome.wifiapp.main.myscene;

import androidx.recyclerview.widget.RecyclerView;

import rx.functions.Action1;

final class RecyclerRefreshAction implements Action1 {
    private final MySceneFragment fragment;
    /**
     * Captured at creation, so every call passes the same view.
     */
    private final RecyclerView recyclerView;

    private RecyclerRefreshAction(MySceneFragment mySceneFragment, RecyclerView recyclerView) {
        this.fragment = mySceneFragment;
        this.recyclerView = recyclerView;
    }

    public static Action1 create(MySceneFragment mySceneFragment, RecyclerView recyclerView) {
        return new RecyclerRefreshAction(mySceneFragment, recyclerView);
    }

    @Override
    public void call(Object obj) {
        // Only null can be cast to Void, so the second argument forwarded is always null, and any
        // other object throws.
        this.fragment.onRecyclerRefresh(this.recyclerView, (Void) obj);
    }
}
