/*
 * Deferred remote-list query: fetch computes a forceStbBrand flag and passes it with type, city,
 * brand, STB id and country to RemoteListServlet.
 */
package com.hzy.tvmao.offline;

import com.hzy.tvmao.utils.LogUtil;
import com.kookong.app.data.RemoteList;
import com.kookong.app.service.RemoteListServlet;

class RemoteListLoader implements OfflineApi.ApiCall<RemoteList> {
    final OfflineApi api;
    final int type;
    final String country;
    final int stbId;
    final int brandId;
    final int cityId;

    RemoteListLoader(OfflineApi api, int type, String country, int stbId, int brandId, int cityId) {
        this.api = api;
        this.type = type;
        this.country = country;
        this.stbId = stbId;
        this.brandId = brandId;
        this.cityId = cityId;
    }

    @Override
    public RemoteList fetch() throws Exception {
        // True only for type 1 in "CN" with neither id above 0: type 1, "CN", stbId 0, brandId -1
        // gives true; brandId 5 gives false. The country match is case-sensitive.
        boolean forceStbBrand = type == 1 && "CN".equals(country) && stbId <= 0 && brandId <= 0;
        LogUtil.debug("forceStbBrand:" + forceStbBrand);
        // The servlet takes cityId, brandId, stbId, an order unlike the constructor's.
        return new RemoteListServlet().serviceImpl(api.getDataSource(),
                type,
                cityId,
                brandId,
                stbId,
                country,
                forceStbBrand);
    }
}
