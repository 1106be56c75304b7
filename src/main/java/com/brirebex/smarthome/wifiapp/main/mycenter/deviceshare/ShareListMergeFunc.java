/*
 * RxJava combining function that casts two emitted values to List. It passes them, with a list
 * captured at creation, to the static AddShareActivity.access$3200 and returns that method's
 * result.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.deviceshare;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func2;

final class ShareListMergeFunc implements Func2 {
    private final ArrayList list;

    private ShareListMergeFunc(ArrayList arrayList) {
        this.list = arrayList;
    }

    public static Func2 create(ArrayList arrayList) {
        return new ShareListMergeFunc(arrayList);
    }

    @Override
    public Object call(Object first, Object second) {
        // Both casts need List values; any other type throws ClassCastException before the
        // activity code runs.
        return AddShareActivity.access$3200(this.list, (List) first, (List) second);
    }
}
