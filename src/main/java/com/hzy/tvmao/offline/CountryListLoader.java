/*
 * Deferred country-list query: fetch calls CountryListServlet with the OfflineApi's data source
 * and the language code configured at that moment.
 */
package com.hzy.tvmao.offline;

import com.hzy.tvmao.KookongSDK;
import com.kookong.app.data.CountryList;
import com.kookong.app.service.CountryListServlet;

class CountryListLoader implements OfflineApi.ApiCall<CountryList> {

    final OfflineApi api;

    CountryListLoader(OfflineApi api) {
        this.api = api;
    }

    @Override
    public CountryList fetch() throws Exception {
        return new CountryListServlet().serviceImpl(api.getDataSource(), KookongSDK.getConfig().getLanguageCode());
    }

}
