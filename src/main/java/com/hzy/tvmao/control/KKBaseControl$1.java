/*
 * Response listener that unwraps a ModelBean and passes only its data to a UICallback, dropping
 * code and message; with a null callback, responses are ignored.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.control.bean.ModelBean;
import com.hzy.tvmao.control.caller.CallerInfo;
import com.hzy.tvmao.utils.callback.UICallback;

class KKBaseControl$1 extends ControlTaskBase.ResponseListener {
    final KKBaseControl outer;
    final UICallback callback;

    @Override
    public void onControlResponse(ModelBean modelBean) {
        if (this.callback != null) {
            this.callback.onPostUI(modelBean != null ? modelBean.getData() : null);
        }
    }

    KKBaseControl$1(KKBaseControl kKBaseControl, CallerInfo callerInfo, UICallback uICallback) {
        super(callerInfo);
        this.outer = kKBaseControl;
        this.callback = uICallback;
    }
}
