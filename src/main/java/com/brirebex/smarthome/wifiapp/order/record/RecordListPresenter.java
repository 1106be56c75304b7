/*
 * Presenter that loads the user's order records with the application's token. The request runs on
 * the io scheduler and delivers on the main thread, and the view's loading indicator is shown on
 * subscribe. On success the records are sorted in place by start time and handed to the view. A
 * server-side failure shows its code and msg, and a thrown error goes to showError.
 */
package com.brirebex.smarthome.wifiapp.order.record;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.base.entity.http.RecordListResponse;
import com.brirebex.smarthome.wifiapp.AppApplication;

import java.util.Collections;

import records.RecordListView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RecordListPresenter {
    private RxFromCachedApiService apiService;
    private RecordListView view;
    private AppApplication app;

    RecordListPresenter(RxFromCachedApiService apiService, RecordListView view) {
        this.view = view;
        this.app = AppApplication.getInstance();
        this.apiService = apiService;
    }

    public void loadRecords() {
        apiService.recordGet(app.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoadingRecords)
                .compose(view.bindUntilDestoryEvent())
                .subscribe(this::onRecordListLoaded, this::onRecordListError);
    }

    private void showLoadingRecords() {
        view.showLoading();
    }

    private void onRecordListLoaded(RecordListResponse response) {
        view.dismissLoading();
        if (response.isSuccess()) {
            // Sorts the response's own list in place, so the adapter later holds this same sorted
            // list.
            Collections.sort(response.resultlist, (t1, t2) -> compareByStartTime(t1, t2));
            view.showRecords(response.resultlist);
        } else {
            view.showRecordMessage(response.code, response.msg);
        }
    }

    private void onRecordListError(Throwable e) {
        view.dismissLoading();
        view.showError(e);
    }

    // Newest start time first
    private static int compareByStartTime(RecordListResponse.Record t1, RecordListResponse.Record t2) {
        // Parses both start times as longs and swaps the arguments. For example, with t1 at 100
        // and t2 at 200, Long.compare(200, 100) returns 1, so t1 sorts after t2. A start time that
        // is not numeric throws a NumberFormatException.
        return Long.compare(Long.parseLong(t2.getTime_start()), Long.parseLong(t1.getTime_start()));
    }
}
