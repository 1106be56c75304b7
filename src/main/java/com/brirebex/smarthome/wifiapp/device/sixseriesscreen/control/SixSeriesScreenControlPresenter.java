/*
 * Drives the three-channel control screen: it reads each channel's power state from the app-wide
 * device status cache, sends on or off commands through the device cache, and loads and saves
 * per-channel names as speech keys through the HTTP API. Every name request runs on the io
 * scheduler, delivers on the main thread and is bound to the view's destroy event. The name list
 * fetched by loadSpeechKeys is kept and later decides whether saveSpeechKey renames an existing
 * key or adds a new one, so a save made before a successful list arrives always adds. Each command
 * result ends in dismissLoading plus one success or failure callback for the matching channel.
 */
package com.brirebex.smarthome.wifiapp.device.sixseriesscreen.control;

import android.text.TextUtils;
import android.util.Log;

import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.base.entity.http.SpeechDeviceKeyAddRequest;
import com.brirebex.smarthome.base.entity.http.SpeechDeviceKeyListResponse;
import com.brirebex.smarthome.wifiapp.AppDevicesPresenter;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.DeviceRepository;

import java.util.ArrayList;
import java.util.List;

import app.di.SessionManager;

import app.device.helper.DeviceUtilsKt;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

import device.stream.SwitchPoint;

public class SixSeriesScreenControlPresenter implements ActivityComponent.ControlPresenter {

    /**
     * Receives every callback and supplies the lifecycle binding composed into each name request.
     */
    private ActivityComponent.ControlView view;
    /**
     * feedId keys the status lookups and commands; uuid is passed along with each command.
     */
    private long feedId;
    private String uuid;
    /**
     * Last successful name list; null until one arrives and replaced only by a later successful
     * response.
     */
    private SpeechDeviceKeyListResponse speechKeyList;

    protected RxGsonCachedApiService apiService;
    protected SessionManager sessionManager;

    public SixSeriesScreenControlPresenter(ActivityComponent.ControlView view, long feedId, String uuid) {
        this.view = view;
        this.feedId = feedId;
        this.uuid = uuid;

        // Both services come from the application's API component, so the application must be set
        // up before this constructor runs.
        sessionManager = AppApplication.getInstance().getApiComponent().getSessionManager();
        apiService = AppApplication.getInstance().getApiComponent().getRxGsonCachedApiService();
    }

    @Override
    public void loadSpeechKeys(String deviceId) {
        String token = sessionManager.getToken();
        // Failures of the list request go to ignoreError, leaving the labels and speechKeyList
        // unchanged.
        apiService.speechDeviceKeyList(token, deviceId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindUntilDestroyEvent())
                .subscribe((speechDeviceKeyListResponse) -> handleSpeechKeyList(speechDeviceKeyListResponse), SixSeriesScreenControlPresenter::ignoreError);
    }

    @Override
    public void saveSpeechKey(String deviceId, String keyName, String keyStreamid) {
        // With an empty name or stream id nothing is sent and the view gets no callback; the same
        // holds below when there is no session token.
        if (TextUtils.isEmpty(keyStreamid) || TextUtils.isEmpty(keyName)) {
            return;
        }
        String token = sessionManager.getToken();
        if (TextUtils.isEmpty(token)) {
            return;
        }
        // Renames the first stored key that has a non-empty id and the same stream id; items
        // without an id are passed over, so a channel whose only item lacks an id gets a new key
        // added.
        if (speechKeyList != null && speechKeyList.resultlist != null && !speechKeyList.resultlist.isEmpty()) {
            for (SpeechDeviceKeyListResponse.Item item : speechKeyList.resultlist) {
                if (item == null) {
                    continue;
                }
                if (!TextUtils.isEmpty(item.id) && keyStreamid.equals(item.keyStreamid)) {
                    apiService.speechDeviceKeyAlt(token, item.id, keyName)
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .compose(view.bindUntilDestroyEvent())
                            .subscribe((baseResponse) -> handleSpeechKeySetResponse(keyStreamid, keyName, baseResponse), (e) -> handleSpeechKeySetError(e));
                    // Returning here stops the add request below from also being sent after a
                    // rename.
                    return;
                }
            }
        }
        // No matching key: a one-element add request is built for this device, name and stream id.
        SpeechDeviceKeyAddRequest request = DeviceUtilsKt.createSpeechKeyRequest(deviceId, keyName, keyStreamid);
        Log.e("speechDeviceKeySet", "request = " + request);
        List<SpeechDeviceKeyAddRequest> list = new ArrayList<>(1);
        list.add(request);
        apiService.speechDeviceKeyAdd(token, list)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindUntilDestroyEvent()).subscribe((baseResponse) -> handleSpeechKeyAddResponse(keyStreamid, keyName, baseResponse), (e) -> handleSpeechKeyAddError(e));
    }

    private void handleSpeechKeyList(SpeechDeviceKeyListResponse speechKeyList) {
        // A failed response leaves any earlier list in place; null items and items for other
        // stream ids change no label.
        if (speechKeyList.isSuccess()) {
            this.speechKeyList = speechKeyList;
            if (speechKeyList.resultlist != null && !speechKeyList.resultlist.isEmpty()) {
                for (SpeechDeviceKeyListResponse.Item item : speechKeyList.resultlist) {
                    if (item == null) {
                        continue;
                    }
                    // Each item updates at most one channel label, chosen by stream id; continue
                    // skips the remaining comparisons.
                    if (SwitchPoint.POWER1.streamid().equals(item.keyStreamid)) {
                        view.showChannel1Name(item.keyAlias);
                        continue;
                    }
                    if (SwitchPoint.POWER2.streamid().equals(item.keyStreamid)) {
                        view.showChannel2Name(item.keyAlias);
                        continue;
                    }
                    if (SwitchPoint.POWER3.streamid().equals(item.keyStreamid)) {
                        view.showChannel3Name(item.keyAlias);
                    }
                }
            }
        }
    }

    /**
     * On success the new name is shown at once without reloading; the cached speechKeyList still
     * holds the old alias.
     */
    private void handleSpeechKeySetResponse(String keyStreamid, String keyName, BaseResponse baseResponse) {
        if (baseResponse.isSuccess()) {
            view.showSetNameSuccess();
            if (SwitchPoint.POWER1.streamid().equals(keyStreamid)) {
                view.showChannel1Name(keyName);
            } else if (SwitchPoint.POWER2.streamid().equals(keyStreamid)) {
                view.showChannel2Name(keyName);
            } else if (SwitchPoint.POWER3.streamid().equals(keyStreamid)) {
                view.showChannel3Name(keyName);
            }
        } else {
            view.showSetNameError(baseResponse.code, baseResponse.msg);
        }
    }

    private void handleSpeechKeySetError(Throwable e) {
        view.showSetNameFailure(e);
    }

    /**
     * A key added here is not put into speechKeyList; it only appears there after loadSpeechKeys
     * runs again.
     */
    private void handleSpeechKeyAddResponse(String keyStreamid, String keyName, BaseResponse baseResponse) {
        if (baseResponse.isSuccess()) {
            view.showSetNameSuccess();
            if (SwitchPoint.POWER1.streamid().equals(keyStreamid)) {
                view.showChannel1Name(keyName);
            } else if (SwitchPoint.POWER2.streamid().equals(keyStreamid)) {
                view.showChannel2Name(keyName);
            } else if (SwitchPoint.POWER3.streamid().equals(keyStreamid)) {
                view.showChannel3Name(keyName);
            }
        } else {
            view.showSetNameError(baseResponse.code, baseResponse.msg);
        }
    }

    private void handleSpeechKeyAddError(Throwable e) {
        view.showSetNameFailure(e);
    }

    /**
     * Passing this as the error handler keeps RxJava from raising an error-not-implemented
     * exception when the list request fails; nothing is shown.
     */
    private static void ignoreError(Throwable e) {
    }

    // ========== 通道1 ==========

    @Override
    public boolean isPower1On() {
        // A missing status entry counts as off, and only the value "1" counts as on, so a value of
        // "2" or anything else reads as off.
        DeviceRepository.PropertyValue v = AppDevicesPresenter.getInstance().getDeviceStatusValue(feedId, SwitchPoint.POWER1.streamid());
        return v != null && "1".equals(v.value);
    }

    @Override
    public void turnPower1On() {
        // showLoading is matched by dismissLoading in both the response and the error handler.
        view.showLoading();
        sendCommand(SixSeriesScreenControlPresenter::power1OnCommand,
                (response) -> handlePower1OnResponse(response),
                (e) -> handlePower1OnError(e));
    }

    @Override
    public void turnPower1Off() {
        view.showLoading();
        sendCommand(SixSeriesScreenControlPresenter::power1OffCommand,
                (response) -> handlePower1OffResponse(response),
                (e) -> handlePower1OffError(e));
    }

    /**
     * "1" switches a channel on and "2" off; isPower1On and the fragment's stream handler read the
     * same values.
     */
    private static DeviceControlRequest.Command power1OnCommand() {
        return new DeviceControlRequest.Command(SwitchPoint.POWER1.streamid(), "1");
    }

    private static DeviceControlRequest.Command power1OffCommand() {
        return new DeviceControlRequest.Command(SwitchPoint.POWER1.streamid(), "2");
    }

    private void handlePower1OnResponse(DeviceControlResponse response) {
        view.dismissLoading();
        // The view is told the new state only when the response reports success; otherwise it gets
        // the server's code and message.
        if (response.isSuccess()) {
            view.showChannel1On();
        } else {
            view.showOpenFailed1(response.code, response.msg);
        }
    }

    private void handlePower1OnError(Throwable e) {
        view.dismissLoading();
        view.showOpenError1(e);
    }

    private void handlePower1OffResponse(DeviceControlResponse response) {
        view.dismissLoading();
        if (response.isSuccess()) {
            view.showChannel1Off();
        } else {
            view.showCloseFailed1(response.code, response.msg);
        }
    }

    private void handlePower1OffError(Throwable e) {
        view.dismissLoading();
        view.showCloseError1(e);
    }

    // ========== 通道2 ==========

    @Override
    public boolean isPower2On() {
        // Same rule as isPower1On, applied to POWER2's stream.
        DeviceRepository.PropertyValue v = AppDevicesPresenter.getInstance().getDeviceStatusValue(feedId, SwitchPoint.POWER2.streamid());
        return v != null && "1".equals(v.value);
    }

    @Override
    public void turnPower2On() {
        view.showLoading();
        sendCommand(SixSeriesScreenControlPresenter::power2OnCommand,
                (response) -> handlePower2OnResponse(response),
                (e) -> handlePower2OnError(e));
    }

    @Override
    public void turnPower2Off() {
        view.showLoading();
        sendCommand(SixSeriesScreenControlPresenter::power2OffCommand,
                (response) -> handlePower2OffResponse(response),
                (e) -> handlePower2OffError(e));
    }

    private static DeviceControlRequest.Command power2OnCommand() {
        return new DeviceControlRequest.Command(SwitchPoint.POWER2.streamid(), "1");
    }

    private static DeviceControlRequest.Command power2OffCommand() {
        return new DeviceControlRequest.Command(SwitchPoint.POWER2.streamid(), "2");
    }

    private void handlePower2OnResponse(DeviceControlResponse response) {
        view.dismissLoading();
        if (response.isSuccess()) {
            view.showChannel2On();
        } else {
            view.showOpenFailed2(response.code, response.msg);
        }
    }

    private void handlePower2OnError(Throwable e) {
        view.dismissLoading();
        view.showOpenError2(e);
    }

    private void handlePower2OffResponse(DeviceControlResponse response) {
        view.dismissLoading();
        if (response.isSuccess()) {
            view.showChannel2Off();
        } else {
            view.showCloseFailed2(response.code, response.msg);
        }
    }

    private void handlePower2OffError(Throwable e) {
        view.dismissLoading();
        view.showCloseError2(e);
    }

    // ========== 通道3 ==========

    @Override
    public boolean isPower3On() {
        DeviceRepository.PropertyValue v = AppDevicesPresenter.getInstance().getDeviceStatusValue(feedId, SwitchPoint.POWER3.streamid());
        return v != null && "1".equals(v.value);
    }

    @Override
    public void turnPower3On() {
        view.showLoading();
        sendCommand(SixSeriesScreenControlPresenter::power3OnCommand,
                (response) -> handlePower3OnResponse(response),
                (e) -> handlePower3OnError(e));
    }

    @Override
    public void turnPower3Off() {
        view.showLoading();
        sendCommand(SixSeriesScreenControlPresenter::power3OffCommand,
                (response) -> handlePower3OffResponse(response),
                (e) -> handlePower3OffError(e));
    }

    private static DeviceControlRequest.Command power3OnCommand() {
        return new DeviceControlRequest.Command(SwitchPoint.POWER3.streamid(), "1");
    }

    private static DeviceControlRequest.Command power3OffCommand() {
        return new DeviceControlRequest.Command(SwitchPoint.POWER3.streamid(), "2");
    }

    /**
     * Channel 3 handlers mirror channel 1: loading is dismissed first, then either the new state
     * or the failure is shown.
     */
    private void handlePower3OnResponse(DeviceControlResponse response) {
        view.dismissLoading();
        if (response.isSuccess()) {
            view.showChannel3On();
        } else {
            view.showOpenFailed3(response.code, response.msg);
        }
    }

    private void handlePower3OnError(Throwable e) {
        view.dismissLoading();
        view.showOpenError3(e);
    }

    private void handlePower3OffResponse(DeviceControlResponse response) {
        view.dismissLoading();
        if (response.isSuccess()) {
            view.showChannel3Off();
        } else {
            view.showCloseFailed3(response.code, response.msg);
        }
    }

    private void handlePower3OffError(Throwable e) {
        view.dismissLoading();
        view.showCloseError3(e);
    }

    // ========== 通用 ==========

    public void sendCommand(Func0<DeviceControlRequest.Command> function0,
                            Action1<? super DeviceControlResponse> onSuccess,
                            Action1<Throwable> onError) {
        // Passes a supplier rather than a finished list, so the command is built whenever
        // controlDevice calls it.
        AppApplication.getInstance().getDeviceCache().controlDevice(feedId, uuid,
                () -> buildCommandList(function0),
                onSuccess,
                onError);
    }

    /**
     * Wraps the single command in a new list; power2OffCommand, for example, yields a list holding
     * one command with POWER2's stream id and value "2".
     */
    private static List buildCommandList(Func0<DeviceControlRequest.Command> function0) {
        List<DeviceControlRequest.Command> commands = new ArrayList<>();
        commands.add(function0.call());
        return commands;
    }
}
