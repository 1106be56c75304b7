/*
 * Adapts RecognizeService.fetchSpList to the NetworkTask base. The constructor stores the service
 * and the query arguments, and the doInBackground hook runs the fetch and converts the stream
 * result into the ModelBean the task produces.
 */
package com.hzy.tvmao.recognize;

import com.hzy.tvmao.control.ControlTaskBase.NetworkTask;
import com.hzy.tvmao.control.ControlTaskBase.ResponseListener;
import com.hzy.tvmao.control.bean.ModelBean;

class FetchSpListTask extends NetworkTask {
    final RecognizeService service;
    final String areaId;
    final String remoteId;
    final String itype;

    FetchSpListTask(RecognizeService s, ResponseListener responseListener, String areaId2,
            String remoteId2, String itype2) {
        super(responseListener);
        service = s;
        areaId = areaId2;
        remoteId = remoteId2;
        itype = itype2;
    }

    @Override
    protected ModelBean doInBackground() {
        return service.toResult(service.fetchSpList(areaId, remoteId, itype));
    }

}
