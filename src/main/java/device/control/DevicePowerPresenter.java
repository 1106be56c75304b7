/*
 * Drives three power channels of one device and manages their speech-key aliases for a
 * PowerControlView. Each turn-on or turn-off method shows loading, builds one command for its
 * channel's stream id with value "1" for on or "2" for off, and sends it through the shared
 * AppDevicesPresenter. Its response and error handlers always dismiss loading before reporting to
 * the view. isPowerNOn reads a cached status rather than asking the device. loadSpeechKeys caches
 * the server's key list, and bindSpeechKey uses that cache to choose between altering an existing
 * key and adding a new one, so updates need the list loaded first.
 */
package device.control;

import android.text.TextUtils;
import android.util.Log;

import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.base.entity.http.SpeechDeviceKeyAddRequest;
import com.brirebex.smarthome.base.entity.http.SpeechDeviceKeyListResponse;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppDevicesPresenter;
import com.brirebex.smarthome.wifiapp.DeviceRepository;

import app.device.helper.DeviceUtilsKt;
import app.di.SessionManager;
import device.stream.SwitchPoint;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

public class DevicePowerPresenter implements PowerPresenter {

    private long deviceId;
    private String deviceKey;

    /**
     * Holds the last successful key-list response; it is null until loadSpeechKeys succeeds, and
     * bindSpeechKey reads it to find existing keys by stream id.
     */
    private SpeechDeviceKeyListResponse keyListResponse;

    protected RxGsonCachedApiService apiService;
    protected SessionManager userSession;
    private PowerControlView view;

    /**
     * Both services come from the application's api component, so the application must be set up
     * before this presenter is built.
     */
    public DevicePowerPresenter(PowerControlView v, long deviceId, String deviceKey) {
        this.view = v;
        this.deviceId = deviceId;
        this.deviceKey = deviceKey;

        this.userSession = AppApplication.getInstance().getApiComponent().getSessionManager();
        this.apiService = AppApplication.getInstance().getApiComponent().getRxGsonCachedApiService();
    }

    //region Power On
    @Override
    public void turnPower2On() {
        // Loading is shown before sending, and every handler below dismisses it first, on success,
        // failure or error alike.
        view.showLoading();
        sendCommand(
                DevicePowerPresenter::turnPower2OnCommand
                , this::handleTurnPower2OnResponse
                , this::handleTurnPower2OnError
        );
    }

    private static DeviceControlRequest.Command turnPower2OnCommand() {
        // "1" is the on value for a stream; the off commands below send "2" for the same stream.
        return newCommand(SwitchPoint.POWER2.streamid(), "1");
    }

    /**
     * Dismissing before showing the error keeps the loading indicator from staying up after a
     * failed send.
     */
    private void handleTurnPower2OnError(Throwable throwable) {
        view.dismissLoading();

        view.showPower2OnError(throwable);
    }

    /**
     * A response that arrives but is not successful goes to the Failure method with the server's
     * code and msg, while transport errors go to the Error method with the throwable.
     */
    private void handleTurnPower2OnResponse(DeviceControlResponse response) {
        view.dismissLoading();

        if (response.isSuccess()) {
            view.onPower2On();
        } else {
            view.showPower2OnFailure(response.code, response.msg);
        }
    }

    @Override
    public boolean isPower2On() {
        // Reads the locally cached status for this device's POWER2 stream instead of querying the
        // device.
        DeviceRepository.PropertyValue propertyValue = AppDevicesPresenter.getInstance().getDeviceStatusValue(deviceId, SwitchPoint.POWER2.streamid());
        // True only for the exact string "1": a missing property, "2" or any other value reads as
        // off.
        return propertyValue != null && "1".equals(propertyValue.value);
    }

    @Override
    public void turnPower1On() {
        view.showLoading();
        sendCommand(
                DevicePowerPresenter::turnPower1OnCommand
                , this::handleTurnPower1OnResponse
                , this::handleTurnPower1OnError
        );
    }

    private static DeviceControlRequest.Command turnPower1OnCommand() {
        return newCommand(SwitchPoint.POWER1.streamid(), "1");
    }

    private void handleTurnPower1OnError(Throwable throwable) {
        view.dismissLoading();
        // 设备响应失败
        view.showPower1OnError(throwable);
    }

    private void handleTurnPower1OnResponse(DeviceControlResponse response) {
        view.dismissLoading();

        if (response.isSuccess()) {
            view.onPower1On();
        } else {
            // 开启失败
            view.showPower1OnFailure(response.code, response.msg);
        }
    }

    @Override
    public boolean isPower1On() {
        DeviceRepository.PropertyValue propertyValue = AppDevicesPresenter.getInstance().getDeviceStatusValue(deviceId, SwitchPoint.POWER1.streamid());
        return propertyValue != null && "1".equals(propertyValue.value);
    }

    @Override
    public void turnPower3On() {
        view.showLoading();
        sendCommand(
                DevicePowerPresenter::turnPower3OnCommand
                , this::handleTurnPower3OnResponse
                , this::handleTurnPower3OnError
        );
    }

    private static DeviceControlRequest.Command turnPower3OnCommand() {
        return newCommand(SwitchPoint.POWER3.streamid(), "1");
    }

    private void handleTurnPower3OnError(Throwable throwable) {
        view.dismissLoading();

        view.showPower3OnError(throwable);
    }

    private void handleTurnPower3OnResponse(DeviceControlResponse response) {
        view.dismissLoading();

        if (response.isSuccess()) {
            view.onPower3On();
        } else {
            view.showPower3OnFailure(response.code, response.msg);
        }
    }

    @Override
    public boolean isPower3On() {
        DeviceRepository.PropertyValue propertyValue = AppDevicesPresenter.getInstance().getDeviceStatusValue(deviceId, SwitchPoint.POWER3.streamid());
        return propertyValue != null && "1".equals(propertyValue.value);
    }
    //endregion

    //region Power Off
    @Override
    public void turnPower1Off() {
        view.showLoading();
        sendCommand(
                DevicePowerPresenter::turnPower1OffCommand
                , this::handleTurnPower1OffResponse
                , this::handleTurnPower1OffError
        );
    }

    /**
     * "2" is the off value, matching the "1" sent by the on commands.
     */
    private static DeviceControlRequest.Command turnPower1OffCommand() {
        return newCommand(SwitchPoint.POWER1.streamid(), "2");
    }

    private void handleTurnPower1OffError(Throwable throwable) {
        view.dismissLoading();
        // 设备响应失败
        view.showPower1OffError(throwable);
    }

    private void handleTurnPower1OffResponse(DeviceControlResponse response) {
        view.dismissLoading();

        if (response.isSuccess()) {
            view.onPower1Off();
        } else {
            // 关闭失败
            view.showPower1OffFailure(response.code, response.msg);
        }
    }

    @Override
    public void turnPower2Off() {
        view.showLoading();
        sendCommand(
                DevicePowerPresenter::turnPower2OffCommand
                , this::handleTurnPower2OffResponse
                , this::handleTurnPower2OffError
        );
    }

    private static DeviceControlRequest.Command turnPower2OffCommand() {
        return newCommand(SwitchPoint.POWER2.streamid(), "2");
    }

    private void handleTurnPower2OffError(Throwable throwable) {
        view.dismissLoading();
        // 设备响应失败
        view.showPower2OffError(throwable);
    }

    private void handleTurnPower2OffResponse(DeviceControlResponse response) {
        view.dismissLoading();


        if (response.isSuccess()) {
            view.onPower2Off();
        } else {
            // 关闭失败
            view.showPower2OffFailure(response.code, response.msg);
        }
    }

    @Override
    public void turnPower3Off() {
        view.showLoading();
        sendCommand(
                DevicePowerPresenter::turnPower3OffCommand
                , this::handleTurnPower3OffResponse
                , this::handleTurnPower3OffError
        );
    }

    private static DeviceControlRequest.Command turnPower3OffCommand() {
        return newCommand(SwitchPoint.POWER3.streamid(), "2");
    }

    private void handleTurnPower3OffError(Throwable throwable) {
        view.dismissLoading();
        // 设备响应失败
        view.showPower3OffError(throwable);
    }

    private void handleTurnPower3OffResponse(DeviceControlResponse response) {
        view.dismissLoading();

        if (response.isSuccess()) {
            view.onPower3Off();
        } else {
            // 关闭失败
            view.showPower3OffFailure(response.code, response.msg);
        }
    }
    //endregion

    private void sendCommand(Func0<DeviceControlRequest.Command> commandBuilder,
                             Action1<? super DeviceControlResponse> onNext,
                             Action1<Throwable> onError) {
        // Wraps the single command builder into a list builder so controlDevice receives a
        // one-element list; the command itself is built only when that list builder is called.
        Func0<List<DeviceControlRequest.Command>> commandsBuilder =
                () -> buildCommandList(commandBuilder);
        AppDevicesPresenter.getInstance().controlDevice(deviceId, deviceKey, commandsBuilder, onNext, onError);
    }

    private static DeviceControlRequest.Command newCommand(String keyId, String keyValue) {
        return new DeviceControlRequest.Command(keyId, keyValue);
    }

    private static List<DeviceControlRequest.Command>
    buildCommandList(Func0<DeviceControlRequest.Command> commandBuilder) {
        List<DeviceControlRequest.Command> list = new ArrayList<>();
        // The list always holds exactly one command.
        list.add(commandBuilder.call());
        return list;
    }

    @Override
    public void loadSpeechKeys(String account) {
        // The token is read at call time, and here an empty token is not checked before the
        // request.
        String accessToken = userSession.getToken();
        // The request runs on an IO thread, results arrive on the main thread, and the
        // subscription ends when the view is destroyed.
        apiService.speechDeviceKeyList(accessToken, account)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindUntilDestroyEvent())
                .subscribe(
                        this::handleSpeechKeyList
                        , DevicePowerPresenter::ignoreError
                );
    }

    /**
     * Errors from the key-list load are dropped, so the view gets no feedback and keyListResponse
     * keeps its previous value.
     */
    private static void ignoreError(Throwable throwable) {

    }

    private void handleSpeechKeyList(SpeechDeviceKeyListResponse response) {
        if (response.isSuccess()) {
            // The response is cached even when resultlist is empty, and in that case bindSpeechKey
            // takes the add path.
            this.keyListResponse = response;

            List<SpeechDeviceKeyListResponse.Item> resultlist = response.resultlist;
            if (resultlist == null || resultlist.isEmpty()) {
                return;
            }

            // Each item is matched to a channel by keyStreamid, and null items and items for other
            // streams are skipped. For example, an item whose keyStreamid equals POWER3.streamid()
            // has its keyAlias shown through showPower3KeyAlias.
            for (SpeechDeviceKeyListResponse.Item item : response.resultlist) {
                if (item == null) {
                    continue;
                }

                // equals is called on the constant stream id, so a null keyStreamid compares false
                // instead of throwing.
                if (SwitchPoint.POWER1.streamid().equals(item.keyStreamid)) {
                    view.showPower1KeyAlias(item.keyAlias);
                } else if (SwitchPoint.POWER2.streamid().equals(item.keyStreamid)) {
                    view.showPower2KeyAlias(item.keyAlias);
                } else if (SwitchPoint.POWER3.streamid().equals(item.keyStreamid)) {
                    view.showPower3KeyAlias(item.keyAlias);
                }
            }
        }
    }


    @Override
    public void bindSpeechKey(String deviceUuid,
                              String keyValue,
                              String keyId) {
        // An empty keyId or keyValue ends the call silently, with no view callback.
        if (TextUtils.isEmpty(keyId) || TextUtils.isEmpty(keyValue)) {
            return;
        }
        String accessToken = userSession.getToken();
        // This check comes before the cache lookup, so without a token neither an alter nor an add
        // request is sent.
        if (TextUtils.isEmpty(accessToken)) {
            return;
        }

        // An existing key is a cached item with a non-empty id and a keyStreamid equal to keyId,
        // and it is altered by its id.
        if (null != keyListResponse) {
            List<SpeechDeviceKeyListResponse.Item> resultlist = keyListResponse.resultlist;
            if (resultlist != null && !resultlist.isEmpty()) {
                for (SpeechDeviceKeyListResponse.Item item : keyListResponse.resultlist) {
                    if (null != item) {
                        if (!TextUtils.isEmpty(item.id)) {
                            if (keyId.equals(item.keyStreamid)) {
                                // keyId and keyValue are captured so the handler can update the
                                // right channel's alias.
                                apiService.speechDeviceKeyAlt(accessToken, item.id, keyValue)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .compose(view.bindUntilDestroyEvent())
                                        .subscribe(
                                                response -> handleSpeechKeyAltResponse(keyId, keyValue, response)
                                                , this::handleSpeechKeyAltError);
                                // Returning here stops at the first match and keeps the add
                                // request below from also being sent.
                                return;
                            }
                        }
                    }

                }
            }
        }

        // This is reached when no cached item matched, including when the list was never loaded;
        // the add request takes a list, which here holds one entry.
        SpeechDeviceKeyAddRequest keyRequest = DeviceUtilsKt.createSpeechKeyRequest(deviceUuid, keyValue, keyId);
        Log.e("speechDeviceKeySet", "request = " + keyRequest);

        List<SpeechDeviceKeyAddRequest> list = new ArrayList<>(1);
        list.add(keyRequest);

        apiService.speechDeviceKeyAdd(accessToken, list)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindUntilDestroyEvent())
                .subscribe(
                        response -> handleSpeechKeyAddResponse(keyId, keyValue, response)
                        , this::handleSpeechKeyAddError);
    }

    /**
     * On success, the alias shown for the matching channel is the keyValue just sent, not a value
     * from the server, and an unknown keyId only triggers onSpeechKeySaved. For example, keyId
     * equal to POWER1.streamid() with keyValue "lamp" calls showPower1KeyAlias("lamp").
     */
    private void handleSpeechKeyAddResponse(String keyId, String keyValue, BaseResponse response) {
        if (response.isSuccess()) {
            view.onSpeechKeySaved();

            if (SwitchPoint.POWER1.streamid().equals(keyId)) {
                view.showPower1KeyAlias(keyValue);
            } else if (SwitchPoint.POWER2.streamid().equals(keyId)) {
                view.showPower2KeyAlias(keyValue);
            } else if (SwitchPoint.POWER3.streamid().equals(keyId)) {
                view.showPower3KeyAlias(keyValue);
            }
        } else {
            view.showSpeechKeyFailure(response.code, response.msg);
        }
    }

    /**
     * Maps outcomes the same way as the add handler, so the view cannot tell an update from an
     * add.
     */
    private void handleSpeechKeyAltResponse(String keyId, String keyValue, BaseResponse response) {
        if (response.isSuccess()) {
            view.onSpeechKeySaved();

            if (SwitchPoint.POWER1.streamid().equals(keyId)) {
                view.showPower1KeyAlias(keyValue);
            } else if (SwitchPoint.POWER2.streamid().equals(keyId)) {
                view.showPower2KeyAlias(keyValue);
            } else if (SwitchPoint.POWER3.streamid().equals(keyId)) {
                view.showPower3KeyAlias(keyValue);
            }
        } else {
            view.showSpeechKeyFailure(response.code, response.msg);
        }
    }

    /**
     * Transport errors from both add and alter end in showSpeechKeyError.
     */
    private void handleSpeechKeyAddError(Throwable throwable) {
        view.showSpeechKeyError(throwable);
    }

    private void handleSpeechKeyAltError(Throwable throwable) {
        view.showSpeechKeyError(throwable);
    }

}
