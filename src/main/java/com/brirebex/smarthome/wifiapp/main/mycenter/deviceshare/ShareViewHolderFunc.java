/*
 * RxJava four-argument function that casts its values to a parent ViewGroup, an item View, a data
 * item and an Integer position. It returns AddShareActivity.onItemLongClick's result for them.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.deviceshare;

import android.view.View;
import android.view.ViewGroup;


import rx.functions.Func4;

final class ShareViewHolderFunc implements Func4 {
    private final AddShareActivity activity;

    private ShareViewHolderFunc(AddShareActivity addShareActivity) {
        this.activity = addShareActivity;
    }

    public static Func4 create(AddShareActivity addShareActivity) {
        return new ShareViewHolderFunc(addShareActivity);
    }

    @Override
    public Object call(Object parent, Object view, Object item, Object position) {
        // The argument order must be parent, view, item, position. A value of the wrong type fails
        // its cast with ClassCastException.
        return this.activity.onItemLongClick((ViewGroup) parent, (View) view, item, (Integer) position);
    }
}
