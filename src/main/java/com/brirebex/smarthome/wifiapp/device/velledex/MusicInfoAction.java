package com.brirebex.smarthome.wifiapp.device.velledex;

import com.brirebex.smarthome.base.entity.MusicInfo;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

import rx.functions.Action2;

/**
 * Shared stateless callback. Arguments that are not a ViewHolder and a MusicInfo throw
 * ClassCastException before reaching VelleDexFragment.access$3000.
 */
final class MusicInfoAction implements Action2 {
    private static final MusicInfoAction INSTANCE = new MusicInfoAction();

    private MusicInfoAction() {
    }

    @Override
    public void call(Object holder, Object musicInfo) {
        VelleDexFragment.access$3000((ViewHolder) holder, (MusicInfo) musicInfo);
    }

    public static Action2 getInstance() {
        return INSTANCE;
    }
}
