/*
 * Executes an OfflineApi.ApiCall by starting a new BackgroundTask whose listener is the caller's
 * callback wrapped by ResultWrapper.
 */
package com.hzy.tvmao.offline;

import com.hzy.tvmao.control.ResultWrapper;
import com.hzy.tvmao.interf.IRequestResult;

class TaskRunner implements OfflineApi.ApiExecutor {
    final SDKSwitcher switcher;

    @Override
    public <T> void execute(OfflineApi.ApiCall<T> task, final IRequestResult<T> callback) {
        // One task per call; the outcome reaches the callback through the task's ModelBean.
        new BackgroundTask(this, ResultWrapper.wrap(callback), task).exec();
    }

    TaskRunner(SDKSwitcher switcher) {
        this.switcher = switcher;
    }
}
