/*
 * Sends door lock control commands and checks the secondary password through the cached API
 * service, then reports each outcome to the DoorLockView. Password requests run on the IO
 * scheduler, deliver on the main thread, show loading when subscribed and are tied to the view's
 * destroy event; every result handler dismisses loading first. A successful control command posts
 * a remote-open event on the "app" bus tag and starts a one-shot 30-second timer that posts a
 * matching timeout event. Both command builders share the same rules for the optional app number
 * and message number entries.
 */
package com.brirebex.smarthome.wifiapp.device.doorlock;

import android.text.TextUtils;
import android.util.Log;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.base.entity.http.SecondCheckRequest;
import com.brirebex.smarthome.base.entity.http.SecondExistResponse;
import com.brirebex.smarthome.base.event.DoorLockRemoteOpenEvent;
import com.brirebex.smarthome.base.event.DoorLockRemoteOpenTimeoutEvent;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.di.CachedSessionManager;
import app.di.SessionManager;
import app.labels.DisplayLabels;

import device.stream.SmartLockSteam;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DoorLockPresenter extends DevicePresenter {
    public final static String TAG = "com.brirebex.smarthome.wifiapp.device.doorlock.d";

    /**
     * Starts at -1, the value that leaves the messagenum entry out of control commands.
     */
    private int messageNum;

    DoorLockFunctions.DoorLockView view;


    protected DoorLockPresenter(long feedId, String uuid, RxFromCachedApiService rxFromCachedApiService, RxGsonCachedApiService rxGsonCachedApiService, SessionManager sessionManager, DoorLockFunctions.DoorLockView view) {
        super(feedId, uuid, rxFromCachedApiService, rxGsonCachedApiService, sessionManager, view);
        this.messageNum = -1;
        this.view = view;
        Log.e(TAG, "SlotPresenter()");
    }

    /**
     * 检查二级密码
     *
     * @param code 二级密码
     */
    public void checkSecond(String code) {
        // Does nothing without a logged-in user, because the request needs the session token as
        // its authorization value.
        if (!CachedSessionManager.getInstance().isLoggedIn()) {
            return;
        }
        String authorization = CachedSessionManager.getInstance().getToken();
        SecondCheckRequest request = new SecondCheckRequest(code);
        // showLoading runs on subscription, so loading appears before the request starts;
        // bindUntilDestroyEvent ties the stream to the view's destroy event.
        mRxFromCachedApiService.secondCheck(authorization, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(view::showLoading)
                .compose(view.bindUntilDestroyEvent())
                .subscribe(this::handleSecondCheckResponse, this::handleSecondCheckFailure);
    }

    /**
     * 检查是否存在二级密码
     */
    public void checkSecondExist() {
        if (!CachedSessionManager.getInstance().isLoggedIn()) {
            return;
        }
        String authorization = CachedSessionManager.getInstance().getToken();
        mRxFromCachedApiService.secondExist(authorization)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(view::showLoading)
                .compose(view.bindUntilDestroyEvent())
                .subscribe(this::handleSecondExistResponse, this::handleSecondExistFailure);
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        Log.e(TAG, "setupListeners");

    }


    /**
     * 设置设备动作
     */
    public void sendCommand(String actionValue) {
        // The inherited controls call gets a builder for the command list plus the success and
        // error handlers below; actionValue becomes the OPERATE1 value.
        controls(() -> buildControlCommands(actionValue),
                response -> handleRemoteOpenResponse(response),
                throwable -> handleRemoteOpenError(throwable));
    }



    private void handleRemoteOpenResponse(DeviceControlResponse response){
        view.dismissLoading();
        // The timeout event posted later wraps this same event instance, so both carry the
        // response serial and feed id.
        if (response.isSuccess()) {
            //远程控制门锁开门成功
            DoorLockRemoteOpenEvent event = new DoorLockRemoteOpenEvent(response.serial, response.feedid);
            RxBusUtils.postTagged("app", event); // 下发开门成功后生成一个远程开门的事件

            // interval plus take(1) fires once, 30 seconds after success, then completes; if the
            // view is destroyed first, the binding ends the stream and no timeout event is posted.
            Observable.interval(30, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(view.bindUntilDestroyEvent())
                    .take(1)
                    .subscribe(tick -> postRemoteOpenTimeout(event,tick),
                            throwable -> ignoreTimeoutError(throwable));

            view.showProgress();
        } else {
            view.onSecondCheckSuccess(response.code, response.msg);
        }
    }

    /**
     * Being static, the callback lambda captures only the event; tick is always 0 because only the
     * first interval emission passes take(1).
     */
    private static void postRemoteOpenTimeout(DoorLockRemoteOpenEvent event,Long tick) {
        RxBusUtils.postTagged("app", new DoorLockRemoteOpenTimeoutEvent(event));
    }

    /**
     * Drops timer errors; giving subscribe an error handler keeps RxJava from raising
     * OnErrorNotImplementedException.
     */
    private static void ignoreTimeoutError(Throwable throwable) {
    }

    /**
     * 远程开锁错误处理
     */
    private void handleRemoteOpenError(Throwable throwable){
        // Transport failures clear loading and pass the throwable to onOpenFailed.
        view.dismissLoading();
        view.onOpenFailed(throwable);
    }


    /**
     * 处理校验二级密码的结果
     */
    private void handleSecondCheckResponse(BaseResponse response) {
        // Loading is dismissed before either branch; a non-success response passes its code and
        // message to onSecondCheckError.
        view.dismissLoading();
        if (response.isSuccess()) {
            view.onSecondCheckPassed();
        } else {
            view.onSecondCheckError(response.code, response.msg);
        }
    }

    /**
     * 设置校验二级密码失败
     */
    private void handleSecondCheckFailure(Throwable throwable) {
        view.dismissLoading();
        view.onSecondCheckError(throwable);
    }

    /**
     * 确认是否存在二级码
     */
    private void handleSecondExistResponse(SecondExistResponse response) {
        view.dismissLoading();
        // unExist is tested before isExist, so it wins if both report true; a response where
        // neither is true goes to onSecondExistCheckError with its code and message.
        if (response.unExist()) {
            view.onSecondExistCheckUnExist();
        } else if (response.isExist()) {
            view.hideProgress();
        } else {
            view.onSecondExistCheckError(response.code, response.msg);
        }
    }
    /**
     * 确认是否存在二级码
     */
    private void handleSecondExistFailure(Throwable throwable) {
        view.dismissLoading();
        view.onSecondExistCheckError(throwable);
    }



    /**
     * 设置远程开门
     */
    public void sendOpenCommand() {
        // Same flow as sendCommand, except the OPERATE1 value comes from buildOpenCommands instead
        // of the caller.
        controls(() -> buildOpenCommands(),
                response -> handleOpenResponse(response),
                throwable -> handleOpenError(throwable));
    }



    /**
     * Builds the list in a fixed order: OPERATE1 with actionValue, then APPNUM1 only when the app
     * number is non-empty, then messagenum only when messageNum is not -1. For example, with app
     * number "7" the list is [OPERATE1=actionValue, APPNUM1=7].
     */
    private List<DeviceControlRequest.Command> buildControlCommands(String actionValue){
        List<DeviceControlRequest.Command> commands = new ArrayList<>();
        commands.add(new DeviceControlRequest.Command(SmartLockSteam.OPERATE1.streamid(), actionValue));
        String appNum = AppApplication.getInstance().getAppNum();
        if(!TextUtils.isEmpty(appNum)){
            commands.add(new DeviceControlRequest.Command(SmartLockSteam.APPNUM1.streamid(), appNum));
        }
        if(messageNum != -1){
            commands.add(new DeviceControlRequest.Command("messagenum", String.valueOf(messageNum)));
        }
        return commands;
    }

    private List<DeviceControlRequest.Command> buildOpenCommands(){
        List<DeviceControlRequest.Command> commands = new ArrayList<>();
        // The operate value is derived from mUUIDA through DisplayLabels.deviceCodeOf; the
        // remaining entries follow the buildControlCommands rules.
        commands.add(new DeviceControlRequest.Command(SmartLockSteam.OPERATE1.streamid(), DisplayLabels.deviceCodeOf(mUUIDA)));
        String appNum = AppApplication.getInstance().getAppNum();
        if(!TextUtils.isEmpty(appNum)){
            commands.add(new DeviceControlRequest.Command(SmartLockSteam.APPNUM1.streamid(), appNum));
        }
        if(messageNum != -1){
            commands.add(new DeviceControlRequest.Command("messagenum", String.valueOf(messageNum)));
        }
        return commands;
    }

    /**
     * Mirrors handleRemoteOpenResponse, except that the timeout callback also calls onOpenSuccess
     * on the view.
     */
    private void handleOpenResponse(DeviceControlResponse response){
        view.dismissLoading();
        if (response.isSuccess()) {
            DoorLockRemoteOpenEvent event = new DoorLockRemoteOpenEvent(response.serial, response.feedid);
            RxBusUtils.postTagged("app", event); // 下发开门成功后生成一个远程开门的事件

            //定时器
            Observable.interval(30, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(view.bindUntilDestroyEvent())
                    .take(1)
                    .subscribe(tick -> onRemoteOpenTimeout(event,tick),
                            throwable -> ignoreError(throwable));

            view.showProgress();
        } else {
            view.onSecondCheckSuccess(response.code, response.msg);
        }
    }



    private static void ignoreError(Throwable throwable) {
    }


    /**
     * Runs on the main thread after 30 seconds; the view is told the open succeeded before the
     * timeout event is posted on the "app" tag.
     */
    private void onRemoteOpenTimeout(DoorLockRemoteOpenEvent event,Long tick) {
        view.onOpenSuccess();
        RxBusUtils.postTagged("app", new DoorLockRemoteOpenTimeoutEvent(event));
    }

    /**
     * 远程开锁错误处理
     */
    private void handleOpenError(Throwable throwable){
        view.dismissLoading();
        view.onOpenFailed(throwable);
    }





}
