/*
 * Passes each ViewHolder and item from ItemAdapter to the owner's bindItem. Raw types carry the
 * item as Object, so it reaches the subclass's typed bindItem without a compile-time check.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.selector;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

import rx.functions.Action2;

final class BindItemAction implements Action2<ViewHolder, Object> {
    private final BaseSelectFragment owner;

    private BindItemAction(BaseSelectFragment owner) {
        this.owner = owner;
    }

    public static Action2 of(BaseSelectFragment owner) {
        return new BindItemAction(owner);
    }

    @Override
    public void call(ViewHolder viewHolder, Object item) {
        this.owner.bindItem(viewHolder, item);
    }
}
