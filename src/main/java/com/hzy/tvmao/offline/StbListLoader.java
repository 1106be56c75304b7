/*
 * Deferred IPTV set-top-box list query: fetch calls IPTVListServlet with only the OfflineApi's
 * data source and returns the StbList.
 */
package com.hzy.tvmao.offline;

import com.kookong.app.data.StbList;
import com.kookong.app.service.IPTVListServlet;

class StbListLoader implements OfflineApi.ApiCall<StbList> {
    final OfflineApi api;

    StbListLoader(OfflineApi api) {
        this.api = api;
    }

    @Override
    public StbList fetch() throws Exception {
        return new IPTVListServlet().serviceImpl(api.getDataSource());
    }

}
