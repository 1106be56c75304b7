/*
 * RxJava action that casts each emitted value to a List and hands it to the fragment's
 * onCmdListLoaded.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.match;

import java.util.List;

import rx.functions.Action1;

final class ResultListAction implements Action1 {
    private final BaseIrMatchFragment fragment;

    private ResultListAction(BaseIrMatchFragment f) {
        this.fragment = f;
    }

    public static Action1 create(BaseIrMatchFragment f) {
        return new ResultListAction(f);
    }

    @Override
    public void call(Object o) {
        this.fragment.onCmdListLoaded((List) o);
    }
}
