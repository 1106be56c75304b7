/*
 * Network task that fetches counter data for one object id and type code through ApiService and
 * returns it in a ModelBean, leaving dispatch and failure reporting to the base class.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.control.bean.ModelBean;
import com.hzy.tvmao.model.legacy.api.ApiResult;
import com.hzy.tvmao.model.legacy.api.ApiService;

class CountDataTask extends ControlTaskBase.NetworkTask {
    final DataControl controller;
    final String objectId;
    final short typeCode;

    @Override
    protected ModelBean doInBackground() {
        // The type code arrives unchanged from DataControl.getCountData.
        ApiResult countData = ApiService.getCountData(this.objectId, this.typeCode);
        return new ModelBean(countData);
    }

    CountDataTask(DataControl dataControl, ControlTaskBase.ResponseListener responseListener, String taskKey, String objectId, short countType) {
        super(responseListener, taskKey);
        this.controller = dataControl;
        this.objectId = objectId;
        this.typeCode = countType;
    }
}
