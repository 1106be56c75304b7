/*
 * Declares the two sides of the stream log screen. The view receives results or failures, each
 * tagged with the day offset and page it belongs to. The presenter issues paged requests, reports
 * whether more pages exist and supplies the UUIDA value that the view passes to log formatting.
 */
package com.brirebex.smarthome.wifiapp.device;

import com.brirebex.smarthome.base.entity.http.GetDeviceStreamsLogsResponse;
import com.brirebex.smarthome.device.uuida.UUIDA;

import java.util.List;

/**
 * 设备记录管理
 */

public class StreamLogsContract {

    public interface LogsView extends DeviceContract.DeviceView {

        void showError(int dayOffset, int page, String code, String msg);

        /**
         * Reports an exception instead of a server error code, tagged with the same day offset and
         * page as showError.
         */
        void showThrowable(int dayOffset, int page, Throwable e);

        void showLogs(
                int dayOffset,
                int page, List<GetDeviceStreamsLogsResponse.Resultlist> resultlistList);
    }

    public interface LogsPresenter extends DeviceContract.DeviceDataSource {
        /**
         * 加载分页数据
         *
         * @param reset true -> 从头开始加载,会重置所有逻辑
         * @return true -> 请求已经发出
         */
        boolean requestLogs(boolean reset);

        boolean hasMore();

        UUIDA getUuida();
    }
}
