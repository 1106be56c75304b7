/*
 * Deferred brand-list query: fetch hands brandId, the given language and the configured language
 * code to BrandListServlet over the OfflineApi's data source.
 */
package com.hzy.tvmao.offline;

import com.hzy.tvmao.KookongSDK;
import com.kookong.app.data.BrandList;
import com.kookong.app.service.BrandListServlet;

class BrandListLoader implements OfflineApi.ApiCall<BrandList> {
    final OfflineApi api;
    final int brandId;
    final String language;

    BrandListLoader(OfflineApi api, int brandId, String language) {
        this.api = api;
        this.brandId = brandId;
        this.language = language;
    }

    @Override
    public BrandList fetch() throws Exception {
        // The configured language code is read at fetch time, not at construction.
        return new BrandListServlet().serviceImpl(api.getDataSource(),
                brandId, language, KookongSDK.getConfig().getLanguageCode());
    }

}
