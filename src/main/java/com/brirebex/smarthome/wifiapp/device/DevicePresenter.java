/*
 * Runs the device data calls for one device, identified by feed id and UUID, through two cached
 * API services using the session token. Each request subscribes on the io scheduler and delivers
 * on the Android main thread, and most are bound to the view so they end when it is destroyed.
 * Successful timer and stream results are also pushed into the AppDevicesPresenter singleton, and
 * a successful NB status updates that device's online state and posts an event on the bus. Control
 * commands are not sent here; they go to AppDevicesPresenter.controlDevice together with this
 * device's feed id and UUID.
 */
package com.brirebex.smarthome.wifiapp.device;

import android.util.Log;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.base.entity.http.DeviceTimeCountResponse;
import com.brirebex.smarthome.base.entity.http.DeviceTimeGetRequest;
import com.brirebex.smarthome.base.entity.http.DeviceTimeGetResponse;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.base.entity.http.TelecomNBDeviceinfoResponse;
import com.brirebex.smarthome.base.event.NeedGetSteamInfoEvent;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppDevicesPresenter;

import java.util.ArrayList;
import java.util.List;

import app.di.SessionManager;

import com.brirebex.smarthome.device.uuida.UUIDA;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

/**
 * Device Control Presenter
 */
public class DevicePresenter implements DeviceDataProvider {

    public static final String TAG = "DevicePresenter";

    protected BaseView mView;
    protected RxGsonCachedApiService mRxGsonCachedApiService;
    protected RxFromCachedApiService mRxFromCachedApiService;
    /**
     * Every request reads its token from here at the moment it is built, so a token change affects
     * only later calls.
     */
    protected SessionManager mBaseAppUserInterface;
    protected long mFeedId;
    protected String mUUID;
    /**
     * Parsed from mUUID in the constructor; getNBDeviceStatus reads linkType from it.
     */
    public UUIDA mUUIDA;

    protected DevicePresenter(long feedId, String UUID,
                              RxFromCachedApiService rxFromCachedApiService,
                              RxGsonCachedApiService rxGsonCachedApiService,
                              SessionManager sessionManager,
                              BaseView view) {
        mView = view;

        mFeedId = feedId;
        mUUID = UUID;
        // getNBDeviceStatus checks this result for null before using it.
        mUUIDA = UUIDA.getUuidA(UUID);

        mRxFromCachedApiService = rxFromCachedApiService;
        mRxGsonCachedApiService = rxGsonCachedApiService;
        mBaseAppUserInterface = sessionManager;
        Log.e(TAG, "DevicePresenter()");
    }


    /**
     * 获取设备定时信息
     */
    public Observable<DeviceTimeCountResponse> deviceTimeCount() {
        // The feed id goes out as a decimal string, for example 1024 becomes "1024"; unlike
        // deviceTimeGet, this call has no side effects.
        return mRxGsonCachedApiService.deviceTimeCount(String.valueOf(mFeedId), mBaseAppUserInterface.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bindUntilDestroyEvent());
    }

    /**
     * 获取设备定时数据
     */
    @Override
    public Observable<DeviceTimeGetResponse> deviceTimeGet() {
        // map runs before doOnNext, so the response cached in AppDevicesPresenter has already had
        // secondParse applied. Failed responses pass through unparsed and are not cached.
        return mRxGsonCachedApiService.deviceTimeGet(mBaseAppUserInterface.getToken(), new DeviceTimeGetRequest(mFeedId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bindUntilDestroyEvent())
                .map(response -> {

                    if (response.isSuccess()) {
                        response.secondParse();
                    }
                    return response;
                })
                .doOnNext(response -> {
                    if (response.isSuccess()) {
                        // Stores the parsed timer data under this feed id in the shared device
                        // presenter, so other screens can read it without a new request.
                        AppDevicesPresenter.getInstance().setDeviceTime(mFeedId, response);
                    }
                });
    }

    public Observable<BaseResponse> deviceTimeRefresh() {
        // Same threading and view binding as deviceTimeCount, with no extra handling of the
        // response.
        return mRxGsonCachedApiService.deviceTimeRefresh(String.valueOf(mFeedId), mBaseAppUserInterface.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bindUntilDestroyEvent());
    }

    @Override
    public Observable<GetDeviceStreamResponse> getDeviceStream() {
        // Uses the other API service; a successful stream is forwarded to the shared device
        // presenter on each emission.
        return mRxFromCachedApiService.getDeviceStream(String.valueOf(mFeedId), mBaseAppUserInterface.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bindUntilDestroyEvent())
                .doOnNext(getDeviceStreamResponse -> {
                    if (getDeviceStreamResponse.isSuccess()) {
                        AppDevicesPresenter.getInstance().onDeviceStream(getDeviceStreamResponse);
                    }
                });
    }

    @Override
    public Observable<TelecomNBDeviceinfoResponse> getNBDeviceStatus() {
        // Only devices whose UUIDA link type is 7 and that the shared device list knows by this
        // feed id get a request.
        if (mUUIDA != null && mUUIDA.linkType == 7) {
            DeviceUUIDInfo deviceInfo = AppDevicesPresenter.getInstance().getDeviceByLongId(mFeedId);
            if (deviceInfo != null && deviceInfo.deviceInfo != null) {
                // The NB status request is keyed by the device id stored in the device info, not
                // by the feed id.
                String extenalDeviceId = deviceInfo.deviceInfo.deviceId();
                return mRxGsonCachedApiService.telecomNBDeviceinfo(mBaseAppUserInterface.getToken(), extenalDeviceId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(telecomNBDeviceinfoResponse -> {
                            if (telecomNBDeviceinfoResponse.isSuccess()
                                    && telecomNBDeviceinfoResponse.deviceInfo != null) {
                                // The online flag from the response updates the shared device
                                // state first, then the bus event carries the whole response for
                                // stream listeners.
                                AppDevicesPresenter.getInstance()
                                        .updateDeviceState(mFeedId, telecomNBDeviceinfoResponse.deviceInfo.isOnline());
                                RxBusUtils.post2(new NeedGetSteamInfoEvent(mFeedId, telecomNBDeviceinfoResponse));
                            }

                        });
            }
        }
        // Other link types, unknown devices or missing device info produce null instead of an
        // Observable, so callers have to check before subscribing.
        return null;
    }


    protected void setupListeners() {
        // Hands this presenter to the view, which receives it only as a DeviceDataProvider.
        mView.setPresenter(this);
        Log.e(TAG, "setupListeners");
    }


    /**
     * 部分设备就一个命令，封装起来
     *
     * @param commanedSupplier command
     * @param onNextAction     OnNext
     * @param onErrorAction    OnError
     */
    public void control(Func0<DeviceControlRequest.Command> commanedSupplier,
                        Action1<? super DeviceControlResponse> onNextAction,
                        Action1<Throwable> onErrorAction
    ) {
        // Wraps the single command in a fresh one-element list supplier, so the command itself is
        // built only when controlDevice calls that supplier.
        AppDevicesPresenter.getInstance()
                .controlDevice(mFeedId, mUUID, () -> {
                    List<DeviceControlRequest.Command> commands = new ArrayList<>();
                    commands.add(commanedSupplier.call());
                    return commands;
                }, onNextAction, onErrorAction);

    }

    /**
     * 部分设备多个命令，封装起来
     *
     * @param commandsSupplier cmdlist
     * @param onNextAction     OnNext
     * @param onErrorAction    OnError
     */
    public void controls(Func0<List<DeviceControlRequest.Command>> commandsSupplier,
                         Action1<? super DeviceControlResponse> onNextAction,
                         Action1<Throwable> onErrorAction
    ) {
        // Passes the list supplier through unchanged, together with this device's feed id and
        // UUID.
        AppDevicesPresenter.getInstance()
                .controlDevice(mFeedId, mUUID, commandsSupplier, onNextAction, onErrorAction);

    }

    /**
     * The single-command control under the name the presenters call.
     */
    public void sendControl(Func0<DeviceControlRequest.Command> commandSupplier,
                            Action1<? super DeviceControlResponse> onNextAction,
                            Action1<Throwable> onErrorAction) {
        // Delegates to control with the same three arguments.
        control(commandSupplier, onNextAction, onErrorAction);
    }

    public long getFeedId() {
        return mFeedId;
    }

    @Override
    public String getUUID() {
        return mUUID;
    }

}
