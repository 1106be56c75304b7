/*
 * Runs an OfflineApi.ApiCall inside a ControlTask and wraps the outcome in a ModelBean for the
 * listener.
 */
package com.hzy.tvmao.offline;

import com.hzy.tvmao.control.ControlTaskBase;
import com.hzy.tvmao.control.bean.ModelBean;

class BackgroundTask extends ControlTaskBase.ControlTask {
    final TaskRunner owner;
    final OfflineApi.ApiCall task;

    @SuppressWarnings("rawtypes")
    @Override
    protected ModelBean doInBackground() {
        // A null task or any exception gives status 0, "failed", no data; success gives status 1
        // with fetch's result, which may itself be null.
        try {
            if (task != null) {
                return new ModelBean(1, "success", task.fetch());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ModelBean(0, "failed", null);
    }

    BackgroundTask(TaskRunner owner, ControlTaskBase.ResponseListener listener, OfflineApi.ApiCall task) {
        super(listener);
        this.owner = owner;
        this.task = task;
    }
}
