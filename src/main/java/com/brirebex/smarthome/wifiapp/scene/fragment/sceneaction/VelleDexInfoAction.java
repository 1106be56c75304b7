/*
 * Shared stateless Action2 that casts its two values to a ViewHolder and a MusicInfo, in that
 * order, and passes them to the static VelleDexSceneConfFragment.lambda$config$2. Swapped or other
 * types throw ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import com.brirebex.smarthome.base.entity.MusicInfo;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;


import rx.functions.Action2;

final class VelleDexInfoAction implements Action2 {
    private static final VelleDexInfoAction INSTANCE = new VelleDexInfoAction();

    private VelleDexInfoAction() {
    }

    public static Action2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object obj, Object obj2) {
        VelleDexSceneConfFragment.lambda$config$2((ViewHolder) obj, (MusicInfo) obj2);
    }
}
