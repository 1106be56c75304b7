/*
 * Hands the adapter's empty view to the owner's styleEmptyView, which sets its size and text. Each
 * setupRecycler call creates one instance, and that instance keeps the fragment.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.selector;

import android.view.View;

import rx.functions.Action1;

final class EmptyViewAction implements Action1<View> {
    private final BaseSelectFragment owner;

    private EmptyViewAction(BaseSelectFragment owner) {
        this.owner = owner;
    }

    public static Action1 of(BaseSelectFragment owner) {
        return new EmptyViewAction(owner);
    }

    @Override
    public void call(View emptyView) {
        this.owner.styleEmptyView(emptyView);
    }
}
