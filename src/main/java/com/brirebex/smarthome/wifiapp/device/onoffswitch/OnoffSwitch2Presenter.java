/*
 * Drives the two-circuit on/off switch page: it reads each circuit's state from the shared
 * device-status store, sends on and off commands, and loads or saves the voice-key aliases tied to
 * each circuit. State is read from the SWITCH_1 and SWITCH_2 streams, while commands write to
 * SWITCH_1B and SWITCH_2B. loadDeviceKeys caches a successful key list in deviceKeyList.
 * setDeviceKey uses that cache to choose between renaming an existing key and adding a new one, so
 * before the list has loaded it always adds. Network calls run on the IO scheduler and their
 * handlers update the view on the Android main thread.
 */
package com.brirebex.smarthome.wifiapp.device.onoffswitch;

import android.text.TextUtils;
import android.util.Log;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.base.entity.http.SpeechDeviceKeyAddRequest;
import com.brirebex.smarthome.base.entity.http.SpeechDeviceKeyListResponse;
import com.brirebex.smarthome.wifiapp.AppDevicesPresenter;
import com.brirebex.smarthome.wifiapp.DeviceRepository;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

import app.device.helper.DeviceUtilsKt;
import app.switches.view.SwitchLinkView;

import java.util.ArrayList;
import java.util.List;

import app.di.SessionManager;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import static device.stream.StandardDataPoint.SWITCH_1;
import static device.stream.StandardDataPoint.SWITCH_1B;
import static device.stream.StandardDataPoint.SWITCH_2;
import static device.stream.StandardDataPoint.SWITCH_2B;

/**
 * 开关2回路控制
 */
class OnoffSwitch2Presenter extends DevicePresenter {
    /**
     * Tag for the error-level log lines written at construction and in setupListeners.
     */
    public static final String TAG = "com.brirebex.smarthome.wifiapp.device.onoffswitch.w";
    /**
     * Kept typed as SwitchLinkView so the presenter can call that view's own methods directly.
     */
    private SwitchLinkView view;

    /**
     * All arguments are passed up to DevicePresenter, which is where the inherited mFeedId,
     * mRxGsonCachedApiService and mBaseAppUserInterface used below live.
     */
    OnoffSwitch2Presenter(long feedId, String UUID, RxFromCachedApiService rxFromCachedApiService,
                          RxGsonCachedApiService rxGsonCachedApiService,
                          SessionManager sessionManager, SwitchLinkView view) {
        super(feedId, UUID, rxFromCachedApiService, rxGsonCachedApiService, sessionManager, view);
        this.view = view;
        Log.e(TAG, "OnoffSwitch2Presenter()");
    }
    /**
     * Runs the superclass setup first and only adds a log line; dropping the super call would lose
     * that setup.
     */
    @Override
    protected void setupListeners() {
        super.setupListeners();
        Log.e(TAG, "setupListeners");
    }

    /**
     * 当前a开关状态, true for on, false for off
     * 设备状态为last value
     */
    public boolean isSwitch1On() {
        // Reads the last reported SWITCH_1 value for this feed from the app-wide
        // AppDevicesPresenter singleton; no request is made.
        DeviceRepository.PropertyValue propertyValue = AppDevicesPresenter.getInstance().getDeviceStatusValue(mFeedId, SWITCH_1.streamid());
        // A missing value counts as off, and only the exact string "true" counts as on, so "TRUE"
        // or "1" read as off.
        return propertyValue != null && "true".equals(propertyValue.value);
    }

    /**
     * 当前b开关状态, true for on, false for off
     * 设备状态为last value
     */
    public boolean isSwitch2On() {
        // Same rule as isSwitch1On, applied to the SWITCH_2 stream.
        DeviceRepository.PropertyValue propertyValue = AppDevicesPresenter.getInstance().getDeviceStatusValue(mFeedId, SWITCH_2.streamid());
        return propertyValue != null && "true".equals(propertyValue.value);
    }

    /**
     * 获取设备(开关)按键
     *
     * @param deviceId 设备ID
     */
    public void loadDeviceKeys(String deviceId) {
        // The token is sent without an emptiness check. Failures go to ignoreError, so the view is
        // not told and deviceKeyList keeps its previous value.
        String token = mBaseAppUserInterface.getToken();
        // The request runs on the IO scheduler and delivers on the main thread so the handler may
        // touch the view; the view's bindUntilDestroyEvent transformer is applied to the stream.
        mRxGsonCachedApiService.speechDeviceKeyList(token, deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindUntilDestroyEvent())
                .subscribe(this::handleDeviceKeyListResponse, OnoffSwitch2Presenter::ignoreError);
    }

    /**
     * Only a successful response is cached, so a failed reload leaves the last good list in place
     * for setDeviceKey.
     */
    private void handleDeviceKeyListResponse(SpeechDeviceKeyListResponse data) {
        if (data.isSuccess()) {
            deviceKeyList = data;
            // A null or empty result list is still cached but changes nothing on the view.
            if (data.resultlist != null && !data.resultlist.isEmpty()) {
                for (SpeechDeviceKeyListResponse.Item item : data.resultlist) {
                    if (item == null) {
                        continue;
                    }
                    // Routes each key's alias by stream id: SWITCH_1 goes to showNotice and
                    // SWITCH_2 goes to showToast. Null items and keys for other streams are
                    // skipped.
                    if (SWITCH_1.streamid().equals(item.keyStreamid)) {
                        view.showNotice(item.keyAlias);
                    } else if (SWITCH_2.streamid().equals(item.keyStreamid)) {
                        view.showToast(item.keyAlias);
                    }
                }
            }
        }
    }

    /**
     * Last successful key list from loadDeviceKeys, which stays null until one arrives;
     * setDeviceKey reads it to find an existing key for a stream.
     */
    private SpeechDeviceKeyListResponse deviceKeyList;

    /**
     * 设备关联语音按键
     */
    public void setDeviceKey(String deviceId, String keyName, String keyStreamId) {
        // A blank stream id, a blank name or a missing token makes the call return silently, with
        // no view feedback.
        if (TextUtils.isEmpty(keyStreamId) || TextUtils.isEmpty(keyName)) {
            return;
        }
        String token = mBaseAppUserInterface.getToken();
        if (TextUtils.isEmpty(token)) {
            return;
        }
        // With no cached list, or an empty one, the loop is skipped and a new key is added.
        SpeechDeviceKeyListResponse keyList = this.deviceKeyList;
        boolean inited = keyList != null;
        if (inited && keyList.resultlist != null && !keyList.resultlist.isEmpty()) {

            for (SpeechDeviceKeyListResponse.Item localKeyItem :
                    deviceKeyList.resultlist) {
                // Items without a server id cannot be renamed. If the only match for the stream
                // lacks an id, the method falls through and adds a new key.
                if (localKeyItem == null
                        || TextUtils.isEmpty(localKeyItem.id)) {
                    continue;
                }

                // Example: keyStreamId is SWITCH_1's stream id and the cache holds an item with
                // that keyStreamid and id "k1". Then speechDeviceKeyAlt(token, "k1", keyName) is
                // sent and the method returns, so only the first match is renamed.
                if (keyStreamId.equals(localKeyItem.keyStreamid)) {
                    mRxGsonCachedApiService.speechDeviceKeyAlt(token, localKeyItem.id, keyName)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(view.bindUntilDestroyEvent())
                            .subscribe(entry -> onDeviceKeyUpdated(keyStreamId, keyName, entry),
                                    this::onDeviceKeyUpdateError);
                    // Returning here stops the add request below from also being sent for the same
                    // stream.
                    return;
                }
            }
        }

        // Reached only when no cached item with an id matches the stream; the helper builds one
        // add request from the three arguments.
        SpeechDeviceKeyAddRequest req = DeviceUtilsKt.createSpeechKeyRequest(deviceId, keyName, keyStreamId);
        Log.e("speechDeviceKeySet", "request = " + req);
        // The add endpoint takes a list, so the single request is wrapped in a one-element list.
        List<SpeechDeviceKeyAddRequest> item = new ArrayList<>(1);
        item.add(req);
        mRxGsonCachedApiService.speechDeviceKeyAdd(token, item)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindUntilDestroyEvent())
                .subscribe(response -> onDeviceKeyAdded(keyStreamId, keyName, response),
                        this::onDeviceKeyAddError);
    }

    /**
     * Rename and add failures both end in showLinkException, and the key cache is left as it was.
     */
    private void onDeviceKeyUpdateError(Throwable e) {
        view.showLinkException(e);
    }

    private void onDeviceKeyAddError(Throwable e) {
        view.showLinkException(e);
    }

    /**
     * On success, marks the link saved and shows the new name in the same per-stream slot that
     * handleDeviceKeyListResponse uses; otherwise, forwards the server code and msg. deviceKeyList
     * keeps the old alias until loadDeviceKeys runs again.
     */
    private void onDeviceKeyUpdated(String streamId, String keyName, BaseResponse response) {
        if (response.isSuccess()) {
            view.onLinkSaved();
            if (SWITCH_1.streamid().equals(streamId)) {
                view.showNotice(keyName);
            } else if (SWITCH_2.streamid().equals(streamId)) {
                view.showToast(keyName);
            }
        } else {
            view.showErrorMessage(response.code, response.msg);
        }
    }

    /**
     * Same handling as onDeviceKeyUpdated, but for the add path. The new key's id is not put into
     * deviceKeyList, so another setDeviceKey for this stream before a reload sends another add
     * instead of a rename.
     */
    private void onDeviceKeyAdded(String streamId, String keyName, BaseResponse response) {
        if (response.isSuccess()) {
            view.onLinkSaved();
            if (SWITCH_1.streamid().equals(streamId)) {
                view.showNotice(keyName);
            } else if (SWITCH_2.streamid().equals(streamId)) {
                view.showToast(keyName);
            }
        } else {
            view.showErrorMessage(response.code, response.msg);
        }
    }

    /**
     * 打开 a 开关
     */
    public void turnSwitch1On() {
        // Opens the loading indicator; both handlers passed to control close it, so any new
        // handler must also call dismissLoading.
        view.showLoading();
        // Hands the command builder and the two result handlers to the inherited control method.
        control(OnoffSwitch2Presenter::buildSwitch1OnCommand,
                this::onSwitch1OnResponse,
                this::onSwitch1OnError);
    }

    /**
     * 打开 b 开关
     */
    public void turnSwitch2On() {
        // Same flow as turnSwitch1On for circuit b, with the command on SWITCH_2B.
        view.showLoading();
        control(OnoffSwitch2Presenter::buildSwitch2OnCommand,
                this::onSwitch2OnResponse,
                this::onSwitch2OnError);
    }

    /**
     * 关闭 a 开关
     */
    public void turnSwitch1Off() {
        // Off commands follow the same flow with the value "false".
        view.showLoading();
        control(OnoffSwitch2Presenter::buildSwitch1OffCommand,
                this::onSwitch1OffResponse,
                this::onSwitch1OffError);
    }

    /**
     * 关闭 b 开关
     */
    public void turnSwitch2Off() {
        // Circuit b off, with the command on SWITCH_2B.
        view.showLoading();
        control(OnoffSwitch2Presenter::buildSwitch2OffCommand,
                this::onSwitch2OffResponse,
                this::onSwitch2OffError);
    }

    /**
     * Each command writes "true" or "false" to a B stream, while the state getters read the plain
     * stream; for example, turnSwitch1On writes SWITCH_1B and isSwitch1On reads SWITCH_1.
     */
    private static DeviceControlRequest.Command buildSwitch1OnCommand() {
        return new DeviceControlRequest.Command(SWITCH_1B.streamid(), "true");
    }

    private static DeviceControlRequest.Command buildSwitch2OnCommand() {
        return new DeviceControlRequest.Command(SWITCH_2B.streamid(), "true");
    }

    private static DeviceControlRequest.Command buildSwitch1OffCommand() {
        return new DeviceControlRequest.Command(SWITCH_1B.streamid(), "false");
    }

    private static DeviceControlRequest.Command buildSwitch2OffCommand() {
        return new DeviceControlRequest.Command(SWITCH_2B.streamid(), "false");
    }

    // 获取按键失败时不做处理
    private static void ignoreError(Throwable throwable) {
    }

    /**
     * Every control handler first dismisses the indicator, then branches on isSuccess; a failed
     * response passes the server's code and msg to a view method.
     */
    private void onSwitch1OnResponse(DeviceControlResponse response) {
        view.dismissLoading();
        if (response.isSuccess()) {
            view.clearLinks();
        } else {
            view.showFailureDialog(response.code, response.msg);
        }
    }

    /**
     * Called when the control call fails instead of returning a response; the indicator is closed
     * before the error is handed on.
     */
    private void onSwitch1OnError(Throwable throwable) {
        view.dismissLoading();
        view.reportException(throwable);
    }

    /**
     * Circuit b on: each of the four command outcomes has its own pair of view methods, so
     * changing one outcome's feedback leaves the others alone.
     */
    private void onSwitch2OnResponse(DeviceControlResponse response) {
        view.dismissLoading();
        if (response.isSuccess()) {
            view.onLinkSuccess();
        } else {
            view.showWarning(response.code, response.msg);
        }
    }

    private void onSwitch2OnError(Throwable throwable) {
        view.dismissLoading();
        view.showSaveError(throwable);
    }

    /**
     * Circuit a off result, with the same dismiss-then-branch order.
     */
    private void onSwitch1OffResponse(DeviceControlResponse response) {
        view.dismissLoading();
        if (response.isSuccess()) {
            view.onLinkCleared();
        } else {
            view.showSuccessDialog(response.code, response.msg);
        }
    }

    private void onSwitch1OffError(Throwable throwable) {
        view.dismissLoading();
        view.showLoadError(throwable);
    }

    /**
     * Circuit b off result, with the same dismiss-then-branch order.
     */
    private void onSwitch2OffResponse(DeviceControlResponse response) {
        view.dismissLoading();
        if (response.isSuccess()) {
            view.refreshLinks();
        } else {
            view.showInfo(response.code, response.msg);
        }
    }

    private void onSwitch2OffError(Throwable throwable) {
        view.dismissLoading();
        view.showDeleteError(throwable);
    }

}
