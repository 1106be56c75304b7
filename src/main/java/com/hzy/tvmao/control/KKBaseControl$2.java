/*
 * Network task that sends a generic request described by HttpParams (URL, parameters, value type)
 * through ApiClient and repackages the result's code, message and data into a ModelBean.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.control.bean.ModelBean;
import com.hzy.tvmao.model.legacy.api.ApiClient;
import com.hzy.tvmao.model.legacy.api.ApiResult;
import com.hzy.tvmao.utils.http.HttpParams;

class KKBaseControl$2 extends ControlTaskBase.NetworkTask {
    final KKBaseControl outer;
    final HttpParams params;

    KKBaseControl$2(KKBaseControl kKBaseControl, ControlTaskBase.ResponseListener responseListener, HttpParams httpParams) {
        // No task key is given, so the listener's caller class name becomes the key.
        super(responseListener);
        this.outer = kKBaseControl;
        this.params = httpParams;
    }

    @Override
    protected ModelBean doInBackground() {
        try {
            ApiResult request = ApiClient.request(this.params.url, this.params.params, this.params.valueType);
            return new ModelBean(request.code, request.msg, request.data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
