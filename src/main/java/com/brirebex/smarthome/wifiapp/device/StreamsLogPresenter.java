/*
 * Loads a device's log stream from the API 30 entries per page and reports each result to a
 * StreamsLogView on the main thread. loadLogs(true) resets the counters and requests the first
 * page. loadLogs(false) requests the next page only if no request is in flight and the last page
 * was full. The subscription field tracks the single in-flight request, and loadedCount and
 * reachedEnd carry the paging state between calls. The first load has to be a reload, because a
 * non-reload call with loadedCount still 0 just marks the end.
 */
package com.brirebex.smarthome.wifiapp.device;

import android.util.Log;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamsLogsRequest;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamsLogsResponse;

import app.di.SessionManager;

import com.brirebex.smarthome.device.uuida.UUIDA;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StreamsLogPresenter extends DevicePresenter implements StreamsLogLoader {

    public static final String TAG = "com.brirebex.smarthome.wifiapp.device.l3";

    /**
     * The same object as mView, kept with the StreamsLogView type so the log callbacks can be
     * called on it.
     */
    private StreamsLogView view;

    private int start;
    /**
     * Zero-based page index; the request sends page + 1.
     */
    private int page;

    /**
     * Size of the last successful page; a full page of 30 is what allows a next page.
     */
    private int loadedCount;
    public boolean reachedEnd;

    private Subscription subscription;

    public StreamsLogPresenter(long feedId, String UUID, RxFromCachedApiService rxFromCachedApiService, RxGsonCachedApiService rxGsonCachedApiService, SessionManager sessionManager, StreamsLogView view) {
        super(feedId, UUID, rxFromCachedApiService, rxGsonCachedApiService, sessionManager, view);
        this.view = view;
        Log.e(TAG, "StreamsLogPresenter()");
    }

    private void onLogsLoaded(int loadStart, int loadPage, GetDeviceStreamsLogsResponse response) {
        // Cleared before the view callback so that a loadLogs call made from inside the callback
        // is not refused as in flight.
        subscription = null;

        if (response.isSuccess()) {
            if (response.resultlist == null || response.resultlist.isEmpty()) {
                loadedCount = 0;
            } else {
                loadedCount = response.resultlist.size();
            }

            // 30 rows leave paging open and 29 or fewer mark the end; for example, pages of 30
            // then 12 stop after the second request.
            reachedEnd = (loadedCount < 30);

            view.onStreamsLoaded(loadStart, loadPage, response.resultlist);
        } else {
            // Any failed or errored response also ends paging until the next reload.
            reachedEnd = true;
            view.onStreamsFailed(loadStart, loadPage, response.code, response.msg);
        }

    }

    private void onLogsError(int loadStart, int loadPage, Throwable e) {
        subscription = null;

        reachedEnd = true;
        view.onStreamsError(loadStart, loadPage, e);
    }

    private void cancelRequest() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    @Override
    public boolean loadLogs(boolean reload) {
        if (reload) {
            // An older request still in flight is dropped so its page cannot arrive after the
            // counters are reset.
            cancelRequest();

            start = 0;
            page = 0;
            loadedCount = 0;
            reachedEnd = false;
        } else {
            // Checked in this order: a request in flight, a known end, then a short last page,
            // which also records the end.
            if (subscription != null) {
                return false;
            }
            if (reachedEnd) {
                return false;
            }
            if (loadedCount < 30) {
                reachedEnd = true;
                return false;
            }

            page++;
        }

        final int loadStart = start;
        final int loadPage = page;
        // Page index 0 is sent as "1", index 1 as "2", and so on.
        final String pageStr = String.valueOf(loadPage + 1);
        final String token = mBaseAppUserInterface.getToken();

        GetDeviceStreamsLogsRequest request = new GetDeviceStreamsLogsRequest(
                String.valueOf(mFeedId), token, pageStr, String.valueOf(30)
        );

        // The start and page captured above travel with the response, so the view can tell a
        // first-page result from an appended one.
        subscription = mRxFromCachedApiService.getDeviceStreamsLogsList(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bindUntilDestroyEvent())
                .subscribe(getDeviceStreamsLogsResponse -> {
                    onLogsLoaded(loadStart, loadPage, getDeviceStreamsLogsResponse);
                }, throwable -> {
                    onLogsError(loadStart, loadPage, throwable);
                });

        // True means a request was sent; every refused case above returns false.
        return true;
    }

    @Override
    public UUIDA getUUIDA() {
        return mUUIDA;
    }

    @Override
    public boolean isEnd() {
        return reachedEnd;
    }


}
