/*
 * Deferred single-key test query: fetch turns the brand and remote ids from strings into ints and
 * calls RcTestKeyServlet's V3 service with the keyword, configured language code and withExtra
 * flag.
 */
package com.hzy.tvmao.offline;

import com.hzy.tvmao.KookongSDK;
import com.kookong.app.data.RcTestRemoteKeyListV3;
import com.kookong.app.service.RcTestKeyServlet;

class RcTestKeyLoader implements OfflineApi.ApiCall<RcTestRemoteKeyListV3> {
    final OfflineApi api;
    final String brandId;
    final String remoteId;
    final String keyword;
    final boolean withExtra;

    RcTestKeyLoader(OfflineApi api, String brandId, String remoteId, String keyword, boolean withExtra) {
        this.api = api;
        this.brandId = brandId;
        this.remoteId = remoteId;
        this.keyword = keyword;
        this.withExtra = withExtra;
    }

    @Override
    public RcTestRemoteKeyListV3 fetch() throws Exception {
        // Integer.parseInt throws NumberFormatException for a null or non-numeric id, which leaves
        // fetch as its declared Exception; "12" becomes 12.
        return new RcTestKeyServlet().serviceImplV3(api.getDataSource(),
                Integer.parseInt(brandId),
                Integer.parseInt(remoteId),
                keyword, KookongSDK.getConfig().getLanguageCode(), withExtra);
    }
}
