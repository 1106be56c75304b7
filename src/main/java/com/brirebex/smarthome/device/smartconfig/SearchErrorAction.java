/*
 * Logs an error from the device search stream under the "search" tag and then closes the search
 * task. The argument is cast to Throwable, so only Throwable values can be passed.
 */
package com.brirebex.smarthome.device.smartconfig;

import android.util.Log;

import rx.functions.Action1;

final class SearchErrorAction implements Action1 {
    private final WifiDeviceControl.SearchTask searchTask;

    private SearchErrorAction(WifiDeviceControl.SearchTask searchTask) {
        this.searchTask = searchTask;
    }

    public static Action1 of(WifiDeviceControl.SearchTask searchTask) {
        return new SearchErrorAction(searchTask);
    }

    @Override
    public void call(Object o) {
        Log.e("search", "", (Throwable)o);
        searchTask.close();
    }
}
