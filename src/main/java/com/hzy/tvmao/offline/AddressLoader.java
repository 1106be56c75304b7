/*
 * Deferred area lookup: fetch passes country, province and city to AddressServlet over the
 * OfflineApi's data source and returns its Integer.
 */
package com.hzy.tvmao.offline;

import com.kookong.app.service.AddressServlet;

class AddressLoader implements OfflineApi.ApiCall<Integer> {
    final OfflineApi api;
    final String country;
    final String province;
    final String city;

    AddressLoader(OfflineApi api, String country, String province, String city) {
        this.api = api;
        this.country = country;
        this.province = province;
        this.city = city;
    }

    /**
     * The loader keeps no result, so each fetch queries again.
     */
    @Override
    public Integer fetch() throws Exception {
        return new AddressServlet().serviceImpl(api.getDataSource(),
                country, province, city);
    }

}
