/*
 * Forwards each list a subscription emits to the onMusicListLoaded method of one VelleDexFragment.
 */
package com.brirebex.smarthome.wifiapp.device.velledex;

import java.util.List;

import rx.functions.Action1;

final class VelleDexListAction implements Action1 {
    private final VelleDexFragment fragment;

    private VelleDexListAction(VelleDexFragment velleDexFragment) {
        this.fragment = velleDexFragment;
    }

    @Override
    public void call(Object list) {
        // The list is passed on as a raw List, so its elements are not type checked here.
        this.fragment.onMusicListLoaded((List) list);
    }

    public static Action1 of(VelleDexFragment velleDexFragment) {
        return new VelleDexListAction(velleDexFragment);
    }
}
