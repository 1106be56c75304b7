/*
 * Network task that fetches stills data for one object by type code and id, wrapping the API
 * result in a ModelBean for the listener.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.control.bean.ModelBean;
import com.hzy.tvmao.model.legacy.api.ApiResult;
import com.hzy.tvmao.model.legacy.api.ApiService;

class StillsDataTask extends ControlTaskBase.NetworkTask {
    final DataControl controller;
    final String objectId;
    final short typeCode;

    @Override
    protected ModelBean doInBackground() {
        ApiResult stillsData = ApiService.getStillsData(this.typeCode, this.objectId, 0, 0);
        return new ModelBean(stillsData);
    }

    /**
     * Takes the type code before the id, which is why DataControl reorders its own arguments when
     * building it.
     */
    StillsDataTask(DataControl dataControl, ControlTaskBase.ResponseListener responseListener, String taskKey, short objectType, String objectId) {
        super(responseListener, taskKey);
        this.controller = dataControl;
        this.typeCode = objectType;
        this.objectId = objectId;
    }
}
