/*
 * Network task that fetches base details for one drama id and returns the API result in a
 * ModelBean, leaving threading, the network check and failure reporting to the base class.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.control.bean.ModelBean;
import com.hzy.tvmao.model.legacy.api.ApiResult;
import com.hzy.tvmao.model.legacy.api.ApiService;

class DramaBaseTask extends ControlTaskBase.NetworkTask {
    final DataControl controller;
    final String objectId;

    @Override
    protected ModelBean doInBackground() {
        ApiResult dramaBase = ApiService.getDramaBase(this.objectId);
        return new ModelBean(dramaBase);
    }

    DramaBaseTask(DataControl dataControl, ControlTaskBase.ResponseListener responseListener, String taskKey, String objectId) {
        super(responseListener, taskKey);
        this.controller = dataControl;
        this.objectId = objectId;
    }
}
