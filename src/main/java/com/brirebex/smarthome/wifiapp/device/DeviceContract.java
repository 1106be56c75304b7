/*
 * Holds two interfaces for a device screen. DeviceView receives a DeviceDataSource, loads data,
 * supplies an Rx lifecycle transformer and releases resources. DeviceDataSource exposes a command
 * request and time-get, time-count and stream queries as Observables, plus a name.
 */
package com.brirebex.smarthome.wifiapp.device;

import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.DeviceTimeCountResponse;
import com.brirebex.smarthome.base.entity.http.DeviceTimeGetResponse;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;

import rx.Observable;

public class DeviceContract {


    public interface DeviceView {

        void setDataSource(DeviceDataSource presenter);

        void loadData();

        <T> com.trello.rxlifecycle.LifecycleTransformer<T> bindUntilDestroy();

        void release();
    }

    public interface DeviceDataSource {

        Observable<BaseResponse> sendCommand();

        Observable<DeviceTimeGetResponse> queryTimeGet();

        Observable<DeviceTimeCountResponse> queryTimeCount();

        Observable<GetDeviceStreamResponse> queryStream();

        String getName();
    }

}
