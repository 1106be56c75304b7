/*
 * Network task that runs a full program search and reports its data with code 1 and an empty
 * message, whatever code the API result carried.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.control.bean.ModelBean;
import com.hzy.tvmao.model.legacy.api.ApiResult;
import com.hzy.tvmao.model.legacy.api.ApiService;

class SearchAllTask extends ControlTaskBase.NetworkTask {
    final boolean ignoreChannelAndCity;
    final DataControl outer;
    final String searchKey;

    @Override
    protected ModelBean doInBackground() {
        ApiResult searchAll = ApiService.searchAll(this.searchKey, this.ignoreChannelAndCity);
        // A null ApiResult throws here; the base class catches it and reports code 0.
        return new ModelBean(1, "", searchAll.data);
    }

    SearchAllTask(DataControl dataControl, ControlTaskBase.ResponseListener responseListener, String taskKey, String searchKey, boolean ignoreChannelAndCity) {
        super(responseListener, taskKey);
        this.outer = dataControl;
        this.searchKey = searchKey;
        this.ignoreChannelAndCity = ignoreChannelAndCity;
    }
}
