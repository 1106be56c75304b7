/*
 * Drives the four-circuit on/off switch page: it reads each circuit's state from the shared
 * device-status store, sends on and off commands, and loads or saves voice-key aliases for
 * circuits a to d. State is read from the SWITCH_1 to SWITCH_4 streams, and commands write to the
 * matching SWITCH_1B to SWITCH_4B streams. loadDeviceKeys caches a successful key list in
 * deviceKeyList. setDeviceKey renames the cached key whose stream matches, or adds a new key when
 * the cache is missing or has no usable match. Network calls run on the IO scheduler, and each
 * control handler closes, on the main thread, the loading indicator that its turn method opened.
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
import app.switches.view.SwitchDetailView;

import java.util.ArrayList;
import java.util.List;

import app.di.SessionManager;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import static device.stream.StandardDataPoint.SWITCH_1;
import static device.stream.StandardDataPoint.SWITCH_1B;
import static device.stream.StandardDataPoint.SWITCH_2;
import static device.stream.StandardDataPoint.SWITCH_2B;
import static device.stream.StandardDataPoint.SWITCH_3;
import static device.stream.StandardDataPoint.SWITCH_3B;
import static device.stream.StandardDataPoint.SWITCH_4;
import static device.stream.StandardDataPoint.SWITCH_4B;

/**
 * 开关4回路控制
 */
class OnoffSwitch4Presenter extends DevicePresenter {

    /**
     * Tag for the error-level log lines written at construction and in setupListeners.
     */
    public static final String TAG = "com.brirebex.smarthome.wifiapp.device.onoffswitch.i1";
    /**
     * Kept typed as SwitchDetailView so the presenter can call the detail page's own methods.
     */
    private SwitchDetailView view;

    /**
     * All arguments go up to DevicePresenter, which is where the inherited mFeedId,
     * mRxGsonCachedApiService and mBaseAppUserInterface used below live.
     */
    OnoffSwitch4Presenter(long feedId, String UUID, RxFromCachedApiService rxFromCachedApiService,
                          RxGsonCachedApiService rxGsonCachedApiService,
                          SessionManager sessionManager, SwitchDetailView view) {
        super(feedId, UUID, rxFromCachedApiService, rxGsonCachedApiService, sessionManager, view);
        this.view = view;
        Log.e(TAG, "OnoffSwitch4Presenter()");
    }

    /**
     * Runs the superclass setup first, then logs; OnoffSwitch4PresenterListenersInjector reaches
     * that setup only through this override, so the super call must stay.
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
        // Reads the last reported SWITCH_1 value for this feed from the AppDevicesPresenter
        // singleton; nothing is fetched.
        DeviceRepository.PropertyValue propertyValue = AppDevicesPresenter.getInstance().getDeviceStatusValue(mFeedId, SWITCH_1.streamid());
        // No value yet means off, and only the exact string "true" means on, so "1" or "TRUE" read
        // as off.
        return propertyValue != null && "true".equals(propertyValue.value);
    }
    /**
     * 当前b开关状态, true for on, false for off
     * 设备状态为last value
     */
    public boolean isSwitch2On() {
        // Same rule, applied to the SWITCH_2 stream.
        DeviceRepository.PropertyValue propertyValue = AppDevicesPresenter.getInstance().getDeviceStatusValue(mFeedId, SWITCH_2.streamid());
        return propertyValue != null && "true".equals(propertyValue.value);
    }
    /**
     * 当前c开关状态, true for on, false for off
     * 设备状态为last value
     */
    public boolean isSwitch3On() {
        // Same rule, applied to the SWITCH_3 stream.
        DeviceRepository.PropertyValue propertyValue = AppDevicesPresenter.getInstance().getDeviceStatusValue(mFeedId, SWITCH_3.streamid());
        return propertyValue != null && "true".equals(propertyValue.value);
    }
    /**
     * 当前d开关状态, true for on, false for off
     * 设备状态为last value
     */
    public boolean isSwitch4On() {
         // Same rule, applied to the SWITCH_4 stream.
         DeviceRepository.PropertyValue propertyValue = AppDevicesPresenter.getInstance().getDeviceStatusValue(mFeedId, SWITCH_4.streamid());
        return propertyValue != null && "true".equals(propertyValue.value);
    }

    /**
     * 获取设备(开关)按键
     *
     * @param deviceId 设备ID
     */
    public void loadDeviceKeys(String deviceId) {
        // The token is sent without an emptiness check. Errors go to ignoreError, so the view
        // hears nothing and deviceKeyList keeps its previous value.
        String token = mBaseAppUserInterface.getToken();
        // Runs the request on the IO scheduler, delivers on the main thread so the handler can
        // touch the view, and applies the view's bindUntilDestroyEvent transformer.
        mRxGsonCachedApiService.speechDeviceKeyList(token, deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindUntilDestroyEvent())
                .subscribe(this::handleDeviceKeyListResponse, OnoffSwitch4Presenter::ignoreError);
    }


    /**
     * Caches only successful responses, so a failed reload keeps the last good list for
     * setDeviceKey.
     */
    private void handleDeviceKeyListResponse(SpeechDeviceKeyListResponse data) {
        if (data.isSuccess()) {
            deviceKeyList = data;
            // A null or empty result list is still cached but changes nothing on screen.
            if (data.resultlist != null && !data.resultlist.isEmpty()) {
                for (SpeechDeviceKeyListResponse.Item item : data.resultlist) {
                    if (item == null) {
                        continue;
                    }
                    // Each alias goes to the slot for its stream: SWITCH_1 to showDetailNotice,
                    // SWITCH_2 to showDetailMessage, SWITCH_3 to showDetailToast and SWITCH_4 to
                    // showDetailTitle. Other streams and null items are skipped.
                    if (SWITCH_1.streamid().equals(item.keyStreamid)) {
                        view.showDetailNotice(item.keyAlias);
                    } else if (SWITCH_2.streamid().equals(item.keyStreamid)) {
                        view.showDetailMessage(item.keyAlias);
                    } else if (SWITCH_3.streamid().equals(item.keyStreamid)) {
                        view.showDetailToast(item.keyAlias);
                    } else if (SWITCH_4.streamid().equals(item.keyStreamid)) {
                        view.showDetailTitle(item.keyAlias);
                    }
                }
            }
        }
    }

    /**
     * Last successful key list, which is null until loadDeviceKeys receives one; setDeviceKey
     * reads it to choose between renaming and adding.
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
                // has no id, the method falls through to the add path.
                if (localKeyItem == null
                        || TextUtils.isEmpty(localKeyItem.id)) {
                    continue;
                }

                // Example: keyStreamId is SWITCH_3's stream id and the cache has an item for it
                // with id "k3". Then speechDeviceKeyAlt(token, "k3", keyName) is sent and the
                // method returns, so only the first match is renamed.
                if (keyStreamId.equals(localKeyItem.keyStreamid)) {
                    mRxGsonCachedApiService.speechDeviceKeyAlt(token, localKeyItem.id, keyName)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(view.bindUntilDestroyEvent())
                            .subscribe(response -> onDeviceKeyUpdated(keyStreamId, keyName, response),
                                    this::onDeviceKeyUpdateError);
                    // Returning here stops the add request below from also being sent.
                    return;
                }
            }
        }

        // Reached only when no cached item with an id matches the stream; the helper builds a
        // single add request from deviceId, keyName and keyStreamId.
        SpeechDeviceKeyAddRequest req = DeviceUtilsKt.createSpeechKeyRequest(deviceId, keyName, keyStreamId);
        Log.e("speechDeviceKeySet", "request = " + req);
        // The add endpoint takes a list, so the request is wrapped in a one-element list.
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
     * Rename and add failures both end in showDetailException, and the key cache is left
     * unchanged.
     */
    private void onDeviceKeyUpdateError(Throwable e) {
        view.showDetailException(e);
    }

    private void onDeviceKeyAddError(Throwable e) {
        view.showDetailException(e);
    }

    /**
     * On success, marks the detail saved and shows the new name in the same per-stream slot that
     * handleDeviceKeyListResponse uses; otherwise, forwards the server code and msg. deviceKeyList
     * still holds the old alias until the next loadDeviceKeys.
     */
    private void onDeviceKeyUpdated(String streamId, String keyName, BaseResponse response) {
        if (response.isSuccess()) {
            view.onDetailSaved();
            if (SWITCH_1.streamid().equals(streamId)) {
                view.showDetailNotice(keyName);
            } else if (SWITCH_2.streamid().equals(streamId)) {
                view.showDetailMessage(keyName);
            } else if (SWITCH_3.streamid().equals(streamId)) {
                view.showDetailToast(keyName);
            } else if (SWITCH_4.streamid().equals(streamId)) {
                view.showDetailTitle(keyName);
            }
        } else {
            view.showDetailErrorMessage(response.code, response.msg);
        }
    }

    /**
     * Same handling, but for the add path. The new key's id is not added to deviceKeyList, so
     * another setDeviceKey for this stream before a reload adds again instead of renaming.
     */
    private void onDeviceKeyAdded(String streamId, String keyName, BaseResponse response) {
        if (response.isSuccess()) {
            view.onDetailSaved();
            if (SWITCH_1.streamid().equals(streamId)) {
                view.showDetailNotice(keyName);
            } else if (SWITCH_2.streamid().equals(streamId)) {
                view.showDetailMessage(keyName);
            } else if (SWITCH_3.streamid().equals(streamId)) {
                view.showDetailToast(keyName);
            } else if (SWITCH_4.streamid().equals(streamId)) {
                view.showDetailTitle(keyName);
            }
        } else {
            view.showDetailErrorMessage(response.code, response.msg);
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
        control(OnoffSwitch4Presenter::buildSwitch1OnCommand,
                this::onSwitch1OnResponse,
                this::onSwitch1OnError);
    }
    /**
     * 打开 b 开关
     */
    public void turnSwitch2On() {
        // Circuit b: same flow, with the command on SWITCH_2B.
        view.showLoading();
        control(OnoffSwitch4Presenter::buildSwitch2OnCommand,
                this::onSwitch2OnResponse,
                this::onSwitch2OnError);
    }
    /**
     * 打开 c 开关
     */
    public void turnSwitch3On() {
        // Circuit c: same flow, with the command on SWITCH_3B.
        view.showLoading();
        control(OnoffSwitch4Presenter::buildSwitch3OnCommand,
                this::onSwitch3OnResponse,
                this::onSwitch3OnError);
    }
    /**
     * 打开 d 开关
     */
    public void turnSwitch4On() {
        // Circuit d: same flow, with the command on SWITCH_4B.
        view.showLoading();
        control(OnoffSwitch4Presenter::buildSwitch4OnCommand,
                this::onSwitch4OnResponse,
                this::onSwitch4OnError);
    }

    /**
     * 关闭 a 开关
     */
    public void turnSwitch1Off() {
        // Off commands follow the same flow, sending "false" to the circuit's B stream.
        view.showLoading();
        control(OnoffSwitch4Presenter::buildSwitch1OffCommand,
                this::onSwitch1OffResponse,
                this::onSwitch1OffError);
    }
    /**
     * 关闭 b 开关
     */
    public void turnSwitch2Off() {
        // Circuit b off, written to SWITCH_2B.
        view.showLoading();
        control(OnoffSwitch4Presenter::buildSwitch2OffCommand,
                this::onSwitch2OffResponse,
                this::onSwitch2OffError);
    }
    /**
     * 关闭 c 开关
     */
    public void turnSwitch3Off() {
        // Circuit c off, written to SWITCH_3B.
        view.showLoading();
        control(OnoffSwitch4Presenter::buildSwitch3OffCommand,
                this::onSwitch3OffResponse,
                this::onSwitch3OffError);
    }
    /**
     * 关闭 d 开关
     */
    public void turnSwitch4Off() {
        // Circuit d off, written to SWITCH_4B.
        view.showLoading();
        control(OnoffSwitch4Presenter::buildSwitch4OffCommand,
                this::onSwitch4OffResponse,
                this::onSwitch4OffError);
    }


    /**
     * On commands write "true" to each circuit's B stream, while the state getters read the plain
     * stream; for example, turnSwitch1On writes SWITCH_1B and isSwitch1On reads SWITCH_1.
     */
    private static DeviceControlRequest.Command buildSwitch1OnCommand() {
        return new DeviceControlRequest.Command(SWITCH_1B.streamid(), "true");
    }
    private static DeviceControlRequest.Command buildSwitch2OnCommand() {
        return new DeviceControlRequest.Command(SWITCH_2B.streamid(), "true");
    }
    private static DeviceControlRequest.Command buildSwitch3OnCommand() {
        return new DeviceControlRequest.Command(SWITCH_3B.streamid(), "true");
    }
    private static DeviceControlRequest.Command buildSwitch4OnCommand() {
        return new DeviceControlRequest.Command(SWITCH_4B.streamid(), "true");
    }

    /**
     * Off commands send "false" to the same B streams that the on commands use.
     */
    private static DeviceControlRequest.Command buildSwitch1OffCommand() {
        return new DeviceControlRequest.Command(SWITCH_1B.streamid(), "false");
    }
    private static DeviceControlRequest.Command buildSwitch2OffCommand() {
        return new DeviceControlRequest.Command(SWITCH_2B.streamid(), "false");
    }
    private static DeviceControlRequest.Command buildSwitch3OffCommand() {
        return new DeviceControlRequest.Command(SWITCH_3B.streamid(), "false");
    }
    private static DeviceControlRequest.Command buildSwitch4OffCommand() {
        return new DeviceControlRequest.Command(SWITCH_4B.streamid(), "false");
    }

    // 获取按键失败时不做处理
    private static void ignoreError(Throwable throwable) {
    }

    /**
     * Every control handler first dismisses the indicator, then branches on isSuccess; a failed
     * response passes the server's code and msg to a per-circuit view method.
     */
    private void onSwitch1OnResponse(DeviceControlResponse response) {
        view.dismissLoading();
        if (response.isSuccess()) {
            view.hideDetail();
        } else {
            view.showDetailFailure(response.code, response.msg);
        }
    }

    /**
     * Called when the control call fails instead of returning a response; the indicator is closed
     * before the error is handed on.
     */
    private void onSwitch1OnError(Throwable throwable) {
        view.dismissLoading();
        view.reportDetailException(throwable);
    }
    /**
     * Circuit b on: each of the eight command outcomes has its own pair of view methods, so
     * changing one outcome's feedback leaves the others alone.
     */
    private void onSwitch2OnResponse(DeviceControlResponse response) {
        view.dismissLoading();
        if (response.isSuccess()) {
            view.onDetailSuccess();
        } else {
            view.showDetailHint(response.code, response.msg);
        }
    }

    /**
     * Circuit b on failure, with the indicator closed first.
     */
    private void onSwitch2OnError(Throwable throwable) {
        view.dismissLoading();
        view.showDetailDeleteError(throwable);
    }
    /**
     * Circuit c on result, with the same dismiss-then-branch order.
     */
    private void onSwitch3OnResponse(DeviceControlResponse response) {
        view.dismissLoading();
        if (response.isSuccess()) {
            view.onDetailReset();
        } else {
            view.showDetailWarning(response.code, response.msg);
        }
    }

    /**
     * Circuit c on failure, with the indicator closed first.
     */
    private void onSwitch3OnError(Throwable throwable) {
        view.dismissLoading();
        view.showDetailLoadError(throwable);
    }
    /**
     * Circuit d on result, with the same dismiss-then-branch order.
     */
    private void onSwitch4OnResponse(DeviceControlResponse response) {
        view.dismissLoading();
        if (response.isSuccess()) {
            view.onDetailDismissed();
        } else {
            view.showDetailAlert(response.code, response.msg);
        }
    }

    /**
     * Circuit d on failure, with the indicator closed first.
     */
    private void onSwitch4OnError(Throwable throwable) {
        view.dismissLoading();
        view.showDetailUpdateError(throwable);
    }

    /**
     * Circuit a off result, with the same dismiss-then-branch order.
     */
    private void onSwitch1OffResponse(DeviceControlResponse response) {
        view.dismissLoading();
        if (response.isSuccess()) {
            view.onDetailRefresh();
        } else {
            view.showDetailSuccess(response.code, response.msg);
        }
    }

    /**
     * Circuit a off failure, with the indicator closed first.
     */
    private void onSwitch1OffError(Throwable throwable) {
        view.dismissLoading();
        view.showDetailSaveError(throwable);
    }

    /**
     * Circuit b off result, with the same dismiss-then-branch order.
     */
    private void onSwitch2OffResponse(DeviceControlResponse response) {
        view.dismissLoading();
        if (response.isSuccess()) {
            view.refreshDetail();
        } else {
            view.showDetailNotice2(response.code, response.msg);
        }
    }

    /**
     * Circuit b off failure, with the indicator closed first.
     */
    private void onSwitch2OffError(Throwable throwable) {
        view.dismissLoading();
        view.showDetailRemoveError(throwable);
    }
    /**
     * Circuit c off result, with the same dismiss-then-branch order.
     */
    private void onSwitch3OffResponse(DeviceControlResponse response) {
        view.dismissLoading();
        if (response.isSuccess()) {
            view.clearDetail();
        } else {
            view.showDetailInfo(response.code, response.msg);
        }
    }

    /**
     * Circuit c off failure, with the indicator closed first.
     */
    private void onSwitch3OffError(Throwable throwable) {
        view.dismissLoading();
        view.showDetailError(throwable);
    }
    /**
     * Circuit d off result, with the same dismiss-then-branch order.
     */
    private void onSwitch4OffResponse(DeviceControlResponse response) {
        view.dismissLoading();
        if (response.isSuccess()) {
            view.onDetailCleared();
        } else {
            view.showDetailResult(response.code, response.msg);
        }
    }

    /**
     * Circuit d off failure, with the indicator closed first.
     */
    private void onSwitch4OffError(Throwable throwable) {
        view.dismissLoading();
        view.showDetailSyncError(throwable);
    }

}
