/*
 * Bridges a four-argument RxJava action to the selection activity's item-click handler, casting
 * the arguments to parent ViewGroup, clicked View and two Integers.
 */
package com.brirebex.smarthome.wifiapp.user.editpwd;

import android.view.View;
import android.view.ViewGroup;

import rx.functions.Action4;

final class SecondModifyClickAction implements Action4 {
    private final SecondModifySelectActivity activity;

    private SecondModifyClickAction(SecondModifySelectActivity activity) {
        this.activity = activity;
    }

    public static Action4 create(SecondModifySelectActivity activity) {
        return new SecondModifyClickAction(activity);
    }

    @Override
    public void call(Object o, Object o1, Object o2, Object o3) {
        // The first two arguments must be a ViewGroup and a View, otherwise the casts throw
        // ClassCastException.
        activity.onItemClick((ViewGroup) o, (View) o1, (Integer) o2, (Integer) o3);
    }
}
