/*
 * Wraps one lazily created location client that forwards each result to a single replaceable
 * callback. The holder class creates the instance on the first getInstance call. The constructor
 * builds the client, applies the options from createOption, and registers LocationListenerAdapter,
 * whose callbacks reach onLocation. startLocation applies the options again before its call on the
 * client.
 */
package com.brirebex.smarthome.base.contacts;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.brirebex.smarthome.base.BaseContext;

import rx.functions.Action1;

/**
 * 高德定位API封装
 */
public class LocationHelper {

    /**
     * The JVM initializes this holder on first access, so construction is lazy and happens once.
     */
    private static class InstanceHolder{
        private static LocationHelper instance = new LocationHelper();
    }

    public static LocationHelper getInstance(){
        return InstanceHolder.instance;
    }

    /** 定位回调句柄 */
    private Action1<AMapLocation> locationCallback;

    //声明AMapLocationClient类对象
    private AMapLocationClient locationClient = null;
    //声明AMapLocationClientOption对象
    private AMapLocationClientOption clientOption = null;

    /** 禁止实例化 */
    private LocationHelper() {
        initClient();
    }

    private void initClient() {
        //初始化定位
        locationClient = new AMapLocationClient(BaseContext.getAppContext());
        //设置定位参数
        locationClient.setLocationOption(createOption());
        // 设置定位监听
        locationClient.setLocationListener(LocationListenerAdapter.of(this));
    }

    /**
     * Builds a new option object on each call, so the one set in initClient and the one cached in
     * clientOption are separate objects.
     */
    private AMapLocationClientOption createOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        //低功耗定位模式
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        mOption.c(false);
        mOption.b(30000L);
        mOption.a(2000L);
        mOption.b(true);
        mOption.a(false);


        mOption.e(false);

        //设置定位协议为HTTP
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        mOption.d(true);

        return mOption;
    }

    /**
     * 定位结果回调
     */
    void onLocation(AMapLocation aMapLocation) {
        // Results that arrive before a callback is set, or after it is cleared with null, are
        // dropped.
        if (locationCallback != null) {
            locationCallback.call(aMapLocation);
        }
    }

    // region set callback
    public void setLocationCallback(Action1<AMapLocation> callback) {
        // Replaces any earlier callback; only one receiver is held at a time.
        this.locationCallback = callback;
    }
    // endregion

    //region start or stop

    /**
     * 启动定位
     */
    public void startLocation() {

        // clientOption is created on the first start and reused on later starts.
        if (clientOption == null) {
            clientOption = createOption();
        }

        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(clientOption);
        //启动定位
        locationClient.a();
    }

    public void stopLocation() {

        //关闭定位
        locationClient.b();
    }

    //endregion
}
