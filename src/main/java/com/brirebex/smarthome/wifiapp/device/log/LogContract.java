/*
 * Groups the view and presenter interfaces of the device operation log; neither adds members to
 * the stream-log contracts it extends.
 */
package com.brirebex.smarthome.wifiapp.device.log;

import com.brirebex.smarthome.wifiapp.device.StreamLogsContract;

/**
 * 传感器操作记录的View，Presenter
 */
class LogContract {

    /**
     * 继承返回View的子接口
     */
    public interface LogViewContract extends StreamLogsContract.LogsView {
    }

    public interface LogPresenterContract extends StreamLogsContract.LogsPresenter {
    }

}
