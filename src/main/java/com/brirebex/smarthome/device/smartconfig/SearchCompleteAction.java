/*
 * Logs that the device search stream has finished under the "search" tag. It then closes the
 * search task, which releases its bound UDP port and selector for a later search.
 */
package com.brirebex.smarthome.device.smartconfig;

import android.util.Log;

import rx.functions.Action0;

final class SearchCompleteAction implements Action0 {
    private final WifiDeviceControl.SearchTask searchTask;

    private SearchCompleteAction(WifiDeviceControl.SearchTask searchTask) {
        this.searchTask = searchTask;
    }

    public static Action0 of(WifiDeviceControl.SearchTask searchTask) {
        return new SearchCompleteAction(searchTask);
    }

    @Override
    public void call() {
        Log.e("search", "complete");
        searchTask.close();
    }
}
