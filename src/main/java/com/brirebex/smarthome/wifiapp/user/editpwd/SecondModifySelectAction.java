/*
 * A stateless RxJava two-argument action that forwards a ViewHolder and an Integer to the static
 * SecondModifySelectActivity.onItemSelected; one shared instance serves every caller.
 */
package com.brirebex.smarthome.wifiapp.user.editpwd;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

import rx.functions.Action2;

final class SecondModifySelectAction implements Action2 {
    /**
     * It holds no fields, so the single instance carries no per-activity state.
     */
    private static final SecondModifySelectAction INSTANCE = new SecondModifySelectAction();

    private SecondModifySelectAction() {
    }

    public static Action2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o, Object o1) {
        SecondModifySelectActivity.onItemSelected((ViewHolder) o, (Integer) o1);
    }
}
