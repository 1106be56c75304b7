/*
 * Implements BaseSDK by handing each request to a fresh controller (RemoteDataController,
 * CountryController, AreaController or BrandController) whose callback is the caller's
 * IRequestResult wrapped by ResultWrapper. Only the single-key test keeps state: one
 * ControlSession is made lazily and reused for later calls. The context comes from KookongSDK.
 */
package com.hzy.tvmao.offline;

import android.content.Context;

import com.hzy.tvmao.KookongSDK;
import com.hzy.tvmao.control.AreaController;
import com.hzy.tvmao.control.BrandController;
import com.hzy.tvmao.control.ControlSession;
import com.hzy.tvmao.control.ControlTaskBase;
import com.hzy.tvmao.control.CountryController;
import com.hzy.tvmao.control.RemoteDataController;
import com.hzy.tvmao.control.ResultWrapper;
import com.hzy.tvmao.control.param.IrDataParam;
import com.hzy.tvmao.interf.IRequestResult;
import com.kookong.app.data.BrandList;
import com.kookong.app.data.CountryList;
import com.kookong.app.data.IrDataList;
import com.kookong.app.data.RemoteList;
import com.kookong.app.data.SpList;
import com.kookong.app.data.StbList;

public class OfflineSdk implements BaseSDK {
    /**
     * Created on the first single-key test and reused afterwards; this class never clears it.
     */
    private ControlSession controller;

    @Override
    public Context getContext() {
        return KookongSDK.getContext();
    }

    /**
     * A new controller per call, so requests share no controller state.
     */
    private static void fetchIrData(IrDataParam param, IRequestResult<IrDataList> result) {
        RemoteDataController task = new RemoteDataController();
        task.getRemoteDataById(param, ResultWrapper.wrap(result));
    }

    private static void fetchRemoteList(int type, int stbId, int brandId, int cityId,
                                        String country, IRequestResult<RemoteList> result) {
        RemoteDataController task = new RemoteDataController();
        task.getAllRemoteIds(type, stbId, brandId, cityId, country, ResultWrapper.wrap(result));
    }

    @Override
    public void getRemoteDataById(IrDataParam param, IRequestResult<IrDataList> result) {
        fetchIrData(param, result);
    }

    @Override
    public void getSingleKeyTestIrData(String brandId, String remoteId, String keyword, boolean order, boolean includeKey,
                                       ControlTaskBase.ResponseListener listener) {
        // Lazy creation: the first call builds the session, later calls reuse it.
        if (controller == null) {
            controller = new ControlSession();
        }
        // The listener goes to the session as given, not wrapped by ResultWrapper.
        controller.requestSingleKeyTest(brandId, remoteId, keyword, order, listener);
    }

    @Override
    public void getCountryList(IRequestResult<CountryList> result) {
        CountryController task = new CountryController();
        task.getCountryList(ResultWrapper.wrap(result));
    }

    @Override
    public void getAreaId(String country, String province, String city, IRequestResult<Integer> result) {
        AreaController task = new AreaController();
        task.getAreaId(country, province, city, ResultWrapper.wrap(result));
    }

    @Override
    public void getOperater(int cityId, IRequestResult<SpList> result) {
        AreaController task = new AreaController();
        task.getOperater(cityId, ResultWrapper.wrap(result));
    }

    @Override
    public void getIptvBrandList(int cityId, IRequestResult<StbList> result) {
        AreaController task = new AreaController();
        task.getIptvBrandList(cityId, ResultWrapper.wrap(result));
    }

    @Override
    public void getDvbsStb(IRequestResult<RemoteList> result) {
        AreaController task = new AreaController();
        task.getDvbsStb(ResultWrapper.wrap(result));
    }

    @Override
    public void getBrandList(int countryId, String bids, IRequestResult<BrandList> result) {
        BrandController task = new BrandController();
        task.getBrandList(countryId, bids, ResultWrapper.wrap(result));
    }

    @Override
    public void getAllRemoteIds(int type, int stbId, int cityId, int brandId, String country,
                                IRequestResult<RemoteList> result) {
        fetchRemoteList(type, stbId, brandId, cityId, country, result);
    }
}
