/*
 * Network task that fetches section data for one TV show id and returns the API result in a
 * ModelBean, with the base class handling threading and failures.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.control.bean.ModelBean;
import com.hzy.tvmao.model.legacy.api.ApiResult;
import com.hzy.tvmao.model.legacy.api.ApiService;

class TvShowSectionTask extends ControlTaskBase.NetworkTask {
    final DataControl controller;
    final String objectId;

    @Override
    protected ModelBean doInBackground() {
        // The constructor takes only the show id, so the second argument cannot be set by callers.
        ApiResult tvShowSection = ApiService.getTvShowSection(this.objectId, null);
        return new ModelBean(tvShowSection);
    }

    TvShowSectionTask(DataControl dataControl, ControlTaskBase.ResponseListener responseListener, String taskKey, String objectId) {
        super(responseListener, taskKey);
        this.controller = dataControl;
        this.objectId = objectId;
    }
}
