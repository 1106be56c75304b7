/*
 * Deferred operator-list query: fetch passes the stored countryId to SpListServlet over the
 * OfflineApi's data source and returns its SpList.
 */
package com.hzy.tvmao.offline;

import com.kookong.app.data.SpList;
import com.kookong.app.service.SpListServlet;

class SpListLoader implements OfflineApi.ApiCall<SpList> {
    final OfflineApi api;
    final int countryId;

    SpListLoader(OfflineApi api, int countryId) {
        this.api = api;
        this.countryId = countryId;
    }

    @Override
    public SpList fetch() throws Exception {
        return new SpListServlet().serviceImpl(api.getDataSource(), countryId);
    }

}
