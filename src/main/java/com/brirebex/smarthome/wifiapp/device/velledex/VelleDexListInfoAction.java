package com.brirebex.smarthome.wifiapp.device.velledex;

import com.brirebex.smarthome.base.model.MusicItem;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

import rx.functions.Action2;

/**
 * Shared stateless callback. It casts to ViewHolder and MusicItem and passes both to
 * VelleDexListActivity.access$3000. Other types throw ClassCastException.
 */
final class VelleDexListInfoAction implements Action2 {
    private static final VelleDexListInfoAction INSTANCE = new VelleDexListInfoAction();

    private VelleDexListInfoAction() {
    }

    @Override
    public void call(Object holder, Object item) {
        VelleDexListActivity.access$3000((ViewHolder) holder, (MusicItem) item);
    }

    public static Action2 getInstance() {
        return INSTANCE;
    }
}
