/*
 * Network task that fetches base details for one sports event id and returns the API result in a
 * ModelBean, leaving threading, the network check and failure reporting to the base class.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.control.bean.ModelBean;
import com.hzy.tvmao.model.legacy.api.ApiResult;
import com.hzy.tvmao.model.legacy.api.ApiService;

class SportsBaseTask extends ControlTaskBase.NetworkTask {
    final DataControl controller;
    final String sportsId;

    @Override
    protected ModelBean doInBackground() {
        ApiResult sportsBase = ApiService.getSportsBase(this.sportsId);
        return new ModelBean(sportsBase);
    }

    SportsBaseTask(DataControl dataControl, ControlTaskBase.ResponseListener responseListener, String taskKey, String sportsId) {
        super(responseListener, taskKey);
        this.controller = dataControl;
        this.sportsId = sportsId;
    }
}
