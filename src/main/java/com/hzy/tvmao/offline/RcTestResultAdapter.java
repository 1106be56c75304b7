/*
 * Adapts IRequestResult callbacks for a single-key test into ModelBean responses for a
 * ControlTaskBase.ResponseListener.
 */
package com.hzy.tvmao.offline;

import com.hzy.tvmao.control.ControlTaskBase;
import com.hzy.tvmao.control.bean.ModelBean;
import com.hzy.tvmao.interf.IRequestResult;
import com.kookong.app.data.RcTestRemoteKeyListV3;

class RcTestResultAdapter implements IRequestResult<RcTestRemoteKeyListV3> {
    final OfflineApi api;
    final ControlTaskBase.ResponseListener callback;

    RcTestResultAdapter(OfflineApi api, ControlTaskBase.ResponseListener callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String keyword, RcTestRemoteKeyListV3 keyList) {
        ModelBean<RcTestRemoteKeyListV3> result = new ModelBean<RcTestRemoteKeyListV3>(
                1, "", keyList);
        callback.onControlResponse(result);
    }

    @Override
    public void onFail(Integer errcode, String msg) {
        ModelBean<RcTestRemoteKeyListV3> result = new ModelBean<RcTestRemoteKeyListV3>(
                0);
        callback.onControlResponse(result);
    }
}
