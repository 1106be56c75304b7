/*
 * Passes the view, feed id and datapoint id to the BasePresenter constructor. Its getters give the
 * view, feed id and UUID back to the component's factories.
 */
package com.brirebex.smarthome.wifiapp.device.sensorpm.pmchart;

import com.brirebex.smarthome.wifiapp.device.BasePresenter;

import view.DeviceStreamLogsCallback;

class SensorPmChartModule extends BasePresenter<DeviceStreamLogsCallback> {

    SensorPmChartModule(DeviceStreamLogsCallback view, long dashboardFeedId, String datapointId) {
        super(view, dashboardFeedId, datapointId);
    }

    DeviceStreamLogsCallback getView() {
        return mView;
    }

    long provideFeedId() {
        return mFeedId;
    }

    String provideUUID() {
        return mUUID;
    }
}
