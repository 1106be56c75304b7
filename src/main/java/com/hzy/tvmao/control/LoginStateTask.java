/*
 * Network task that asks ApiService for the current login state, takes no request arguments, and
 * returns the result in a ModelBean through the base task flow.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.control.bean.ModelBean;
import com.hzy.tvmao.model.legacy.api.ApiService;

class LoginStateTask extends ControlTaskBase.NetworkTask {
    final LoginHelper helper;

    LoginStateTask(LoginHelper loginHelper, ControlTaskBase.ResponseListener responseListener, String taskKey) {
        super(responseListener, taskKey);
        this.helper = loginHelper;
    }

    @Override
    protected ModelBean doInBackground() {
        return new ModelBean(ApiService.getLoginState());
    }
}
