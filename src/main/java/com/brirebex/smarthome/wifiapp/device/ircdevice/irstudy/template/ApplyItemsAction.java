/*
 * Wraps a Template1Fragment as an RxJava Action1 that hands each emitted ItemAdapter to
 * refreshAllItems.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template;

import com.brirebex.smarthome.base.ui.adapter.ItemAdapter;

import rx.functions.Action1;

final class ApplyItemsAction implements Action1 {

    private final Template1Fragment fragment;

    private ApplyItemsAction(Template1Fragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 of(Template1Fragment fragment) {
        return new ApplyItemsAction(fragment);
    }

    @Override
    public void call(Object o) {
        // An emission that is not an ItemAdapter fails this cast before the fragment is called.
        fragment.refreshAllItems((ItemAdapter) o);
    }
}
