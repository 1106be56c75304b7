/*
 * Callbacks the log loader calls with the start and page of the request, for data, for a failed
 * response code and message, or for an error.
 */
package com.brirebex.smarthome.wifiapp.device;

import com.brirebex.smarthome.base.entity.http.GetDeviceStreamsLogsResponse;

import java.util.List;

public interface StreamsLogView extends BaseView {

    void onStreamsLoaded(int loadStart, int loadPage, List<GetDeviceStreamsLogsResponse.Resultlist> logs);
    void onStreamsFailed(int loadStart, int loadPage, String code, String msg);
    void onStreamsError(int loadStart, int loadPage, Throwable e);
}
