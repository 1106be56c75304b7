/*
 * Stateless RxJava two-argument callback that passes a ViewHolder and any value to the static
 * AddShareActivity.access$3300.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.deviceshare;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;


import rx.functions.Action2;

final class ShareOnNextAction implements Action2 {
    /**
     * It holds no state, so one shared instance serves every caller.
     */
    private static final ShareOnNextAction INSTANCE = new ShareOnNextAction();

    private ShareOnNextAction() {
    }

    public static Action2 get() {
        return INSTANCE;
    }

    @Override
    public void call(Object holder, Object value) {
        AddShareActivity.access$3300((ViewHolder) holder, value);
    }
}
