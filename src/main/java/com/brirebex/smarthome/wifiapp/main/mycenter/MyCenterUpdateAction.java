/*
 * Stateless callback that binds an Integer item into a ViewHolder through the static
 * MyCenterFragment.bindItem. Because it captures nothing, one shared instance serves all callers.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

import rx.functions.Action2;

final class MyCenterUpdateAction implements Action2 {
    private static final MyCenterUpdateAction INSTANCE = new MyCenterUpdateAction();

    private MyCenterUpdateAction() {
    }

    public static Action2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object holder, Object item) {
        MyCenterFragment.bindItem((ViewHolder) holder, (Integer) item);
    }
}
