/*
 * Network task that searches channels by a key and returns the API result wrapped in a ModelBean;
 * threading, the network check and null or failure reporting come from the base task.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.control.bean.ModelBean;
import com.hzy.tvmao.model.legacy.api.ApiResult;
import com.hzy.tvmao.model.legacy.api.ApiService;

class ChannelTask extends ControlTaskBase.NetworkTask {
    final String channelKey;
    final DataControl controller;

    @Override
    protected ModelBean doInBackground() {
        ApiResult searchChannel = ApiService.searchChannel(this.channelKey);
        return new ModelBean(searchChannel);
    }

    ChannelTask(DataControl dataControl, ControlTaskBase.ResponseListener responseListener, String taskKey, String channelKey) {
        super(responseListener, taskKey);
        this.controller = dataControl;
        this.channelKey = channelKey;
    }
}
