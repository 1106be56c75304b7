/*
 * Deferred IR data query: fetch derives a format code from the config and the repeat flag, then
 * asks IRListServlet for the remote's data in that format.
 */
package com.hzy.tvmao.offline;

import com.hzy.tvmao.KookongSDK;
import com.kookong.app.data.IrDataList;
import com.kookong.app.service.IRListServlet;

class IrDataListLoader implements OfflineApi.ApiCall<IrDataList> {
    final OfflineApi api;
    final boolean repeatCode;
    final String remoteId;
    final boolean withData;

    IrDataListLoader(OfflineApi api, boolean repeatCode, String remoteId, boolean withData) {
        this.api = api;
        this.repeatCode = repeatCode;
        this.remoteId = remoteId;
        this.withData = withData;
    }

    @Override
    public IrDataList fetch() throws Exception {
        // the global repeat-code setting takes precedence over the per-request flag
        int format = 0;
        // Config on gives 3 whatever repeatCode is; config off with repeatCode true gives 1; both
        // off leave 0.
        if (KookongSDK.getConfig().isRepeatCodeFormat()) {
            format = 3;
        } else if (repeatCode) {
            format = 1;
        }

        // withData and the configured language code pass through unchanged.
        return new IRListServlet().serviceImpl(api.getDataSource(),
                remoteId,
                format,
                withData, KookongSDK.getConfig().getLanguageCode());
    }
}
