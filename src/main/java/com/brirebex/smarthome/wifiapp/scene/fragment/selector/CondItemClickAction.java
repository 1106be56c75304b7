/*
 * Forwards clicks on the condition-type list to CondSelectFragment.onItemClick. The item is the
 * string resource id shown in the row, and the position is passed along unchanged.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.selector;

import android.view.View;
import android.view.ViewGroup;

import rx.functions.Action4;

final class CondItemClickAction implements Action4<ViewGroup, View, Integer, Integer> {
    private final CondSelectFragment owner;

    private CondItemClickAction(CondSelectFragment owner) {
        this.owner = owner;
    }

    public static Action4 of(CondSelectFragment owner) {
        return new CondItemClickAction(owner);
    }

    @Override
    public void call(ViewGroup parent, View view, Integer item, Integer position) {
        this.owner.onItemClick(parent, view, item, position);
    }
}
