/*
 * RxJava callback that passes a list captured at creation, together with each emitted Intent, to
 * the static AddShareDeviceActivity.access$3000.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.deviceshare;

import android.content.Intent;

import java.util.ArrayList;

import rx.functions.Action1;

final class ShareDeviceIntentAction implements Action1 {
    /**
     * The same list object is handed over on every call, so all calls share it and see any changes
     * made to it.
     */
    private final ArrayList list;

    private ShareDeviceIntentAction(ArrayList arrayList) {
        this.list = arrayList;
    }

    public static Action1 create(ArrayList arrayList) {
        return new ShareDeviceIntentAction(arrayList);
    }

    @Override
    public void call(Object intent) {
        AddShareDeviceActivity.access$3000(this.list, (Intent) intent);
    }
}
