/*
 * Contract that pairs a voice-screen View with its Presenter. The View redeclares the BaseView
 * hooks for lifecycle binding, presenter injection and the loading display. The Presenter extends
 * DeviceDataProvider with the feed id, device time queries and command sending, and it returns
 * results either as Observables or through callbacks.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import androidx.annotation.NonNull;

import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.base.entity.http.DeviceTimeCountResponse;
import com.brirebex.smarthome.base.entity.http.DeviceTimeGetResponse;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.base.entity.http.TelecomNBDeviceinfoResponse;
import com.brirebex.smarthome.wifiapp.device.BaseView;
import com.brirebex.smarthome.wifiapp.device.DeviceDataProvider;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

/**
 * Voice契约类
 */

public class VoiceConract {

  public interface View extends BaseView {
    @Override
    @NonNull
    <T> com.trello.rxlifecycle.LifecycleTransformer<T> bindUntilDestroyEvent();

    @Override
    void setPresenter(DeviceDataProvider presenter);

    @Override
    void showLoading();

    @Override
    void dismissLoading();
  }


  public interface Presenter extends DeviceDataProvider {

    long getFeedId();

    @Override
    String getUUID();

    @Override
    Observable<DeviceTimeGetResponse> deviceTimeGet();

    @Override
    Observable<GetDeviceStreamResponse> getDeviceStream();

    @Override
    Observable<TelecomNBDeviceinfoResponse> getNBDeviceStatus();

    /**
     * Sends one command built by the supplier; the reply or the error arrives through onNext or
     * onError.
     */
    void control( Func0<DeviceControlRequest.Command> cmd, Action1<? super DeviceControlResponse> onNext, Action1<Throwable> onError);

    /**
     * Like control, but the supplier builds a list of commands.
     */
    void controls( Func0<List<DeviceControlRequest.Command>> cmds, Action1<? super DeviceControlResponse> onNext, Action1<Throwable> onError);

    /**
     * Unlike the command methods, these return an Observable for the caller to subscribe to.
     */
    Observable<DeviceTimeCountResponse> deviceTimeCount();

    Observable<BaseResponse> deviceTimeRefresh();
  }
}
