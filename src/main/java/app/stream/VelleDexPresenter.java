/*
 * Sends light control commands for one device and reports the outcome to a LightControlView. Each
 * public setter turns its arguments into DeviceControlRequest.Command objects, using
 * TyLightProtocol for stream IDs and scene JSON. It then shows loading and hands a builder lambda,
 * a success handler and an error handler to the inherited controls or control method. Every
 * handler dismisses loading, and failures go to showControlError or showControlException. Stream
 * IDs depend on the public deviceUuid field, which the constructor leaves unset (null selects the
 * V2 IDs), while the ATARTaB1 shortcut checks the inherited mUUIDA instead.
 */
package app.stream;

import android.text.TextUtils;
import android.util.Log;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.base.event.GroupDeviceChangeEvent;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;
import com.brirebex.smarthome.wifiapp.model.ty.LightColourData;
import com.brirebex.smarthome.wifiapp.model.ty.LightWorkMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import json.JsonUtils;

import com.brirebex.smarthome.device.uuida.UUIDA;

import app.di.SessionManager;

public class VelleDexPresenter extends DevicePresenter {

    public static final String TAG = "jc.q1";

    /**
     * Drives every TyLightProtocol lookup in this class; when it is left null, the V2 stream IDs
     * and the 1000-based scene table are chosen.
     */
    public UUIDA deviceUuid;

    // mUUIDA 在super中, mFeedId

    private LightControlView view;

    protected VelleDexPresenter(long feedId, String deviceId, RxFromCachedApiService mRxFromCachedApiService, RxGsonCachedApiService rxGsonCachedApiService, SessionManager mSessionManager, LightControlView view) {

        super(feedId, deviceId, mRxFromCachedApiService, rxGsonCachedApiService, mSessionManager, view);

        // Kept as a LightControlView so that the handlers below can call the two error callbacks
        // declared there.
        this.view = view;

        this.mRxFromCachedApiService = mRxFromCachedApiService;

        Log.e(TAG,"VelleDexPresenter()");
    }

    /**
     * Only adds logging to the parent; VelleDexInjector.inject calls this after construction.
     */
    @Override
    protected void setupListeners() {
        super.setupListeners();

        Log.e(TAG,"setupListeners");

    }

    /**
     * 设置工作模式的颜色
     */
    public void setWorkModeColour(LightWorkMode workMode, LightColourData colourData) {
        // The colour is serialized once here; the builder lambda only wraps this string in a
        // command.
        final String colorJson = JsonUtils.getGson().toJson(colourData);
        view.showLoading();
        // Both handlers dismiss loading, so the loading indicator closes whether the call returns
        // success, returns an error code or throws.
        controls(() -> buildWorkModeCommands(workMode, colorJson), this::handleWorkModeResponse, this::handleWorkModeError);
    }

    /**
     * Returns two commands in order: the work-mode stream carrying workMode.value, then the colour
     * stream carrying the JSON.
     */
    private List buildWorkModeCommands(LightWorkMode workMode, String controlData) {
        List commands = new ArrayList<>();
        commands.add(new DeviceControlRequest.Command(TyLightProtocol.workModeStreamId(), workMode.value));
        commands.add(new DeviceControlRequest.Command(TyLightProtocol.colourStreamId(deviceUuid), controlData));
        return commands;
    }

    private void handleWorkModeResponse(DeviceControlResponse response) {
        view.dismissLoading();
        // A successful response needs no view update; only a failed response reaches
        // showControlError, with its code and message.
        if (response.isSuccess()) {

        } else {
            view.showControlError(response.code, response.msg);
        }
    }

    /**
     * Receives the Throwable when the call fails outright instead of returning a response; loading
     * is dismissed before the exception is shown.
     */
    private void handleWorkModeError(Throwable error) {
        view.dismissLoading();
        view.showControlException(error);

    }

    /**
     * 颜色模式
     */
    public void setColour(LightColourData color) {
        final String json = JsonUtils.getGson().toJson(color);
        this.view.showLoading();
        // Sends the colour alone, without changing the work mode.
        this.controls(() -> buildColourCommands(json), this::handleColourResponse, this::handleColourError);
    }

    private List buildColourCommands(String controlData) {
        List commands = new ArrayList<>();
        commands.add(new DeviceControlRequest.Command(TyLightProtocol.colourStreamId(deviceUuid), controlData));
        return commands;
    }

    private void handleColourResponse(DeviceControlResponse response) {
        view.dismissLoading();
        if (response.isSuccess()) {

        } else {
            view.showControlError(response.code, response.msg);
        }
    }

    private void handleColourError(Throwable throwable) {
        view.dismissLoading();
        view.showControlException(throwable);
    }

    /**
     * 设置工作模式及场景
     */
    public void setWorkModeBrightness(LightWorkMode workMode, int index) {
        // An out-of-range index gives "" here, so the builder then sends only the work-mode
        // command.
        final String controlData = TyLightProtocol.sceneDataJson(deviceUuid, index);
        view.showLoading();
        controls(() -> buildWorkModeWithSceneCommands(workMode, controlData), this::handleWorkModeSceneResponse, this::handleWorkModeSceneError);

    }

    /**
     * Example: an index inside the table yields the work-mode command plus the scene JSON, while
     * index -1 yields only the work-mode command.
     */
    private List buildWorkModeWithSceneCommands(LightWorkMode workMode, String controlData) {
        List commands = new ArrayList<>();
        commands.add(new DeviceControlRequest.Command(TyLightProtocol.workModeStreamId(), workMode.value));
        // TextUtils.isEmpty treats null and "" alike, so the scene command is left out in both
        // cases.
        if (!TextUtils.isEmpty(controlData)) {
            commands.add(new DeviceControlRequest.Command(TyLightProtocol.sceneStreamId(deviceUuid), controlData));
        }
        return commands;
    }

    private void handleWorkModeSceneResponse(DeviceControlResponse response) {
        view.dismissLoading();
        if (response.isSuccess()) {

        } else {
            view.showControlError(response.code, response.msg);
        }
    }

    private void handleWorkModeSceneError(Throwable throwable) {
        view.dismissLoading();
        view.showControlException(throwable);
    }

    /**
     * 场景模式index
     */
    public void setBrightness(int index) {
        // Unlike setWorkModeBrightness, no work-mode command is added here, so an out-of-range
        // index leaves the list empty, and that list is still passed to controls with loading
        // shown.
        final String controlData = TyLightProtocol.sceneDataJson(deviceUuid, index);
        view.showLoading();
        controls(() -> buildSceneCommands(controlData), this::handleSceneResponse, this::handleSceneError);

    }

    private List buildSceneCommands(String controlData) {
        List commands = new ArrayList<>();
        if (!TextUtils.isEmpty(controlData)) {
            commands.add(new DeviceControlRequest.Command(TyLightProtocol.sceneStreamId(deviceUuid), controlData));
        }
        return commands;
    }

    private void handleSceneResponse(DeviceControlResponse response) {
        view.dismissLoading();
        if (response.isSuccess()) {

        } else {
            view.showControlError(response.code, response.msg);
        }
    }

    private void handleSceneError(Throwable throwable) {
        view.dismissLoading();
        view.showControlException(throwable);
    }


    /**
     * 开关
     */
    public void setPower(boolean power) {
        // The switch stream takes the text "true" or "false", and the same string is forwarded in
        // the group event.
        final String value = power ? "true" : "false";
        // ATARTaB1 skips the request path: key "1" carries the raw boolean, no loading is shown
        // and no handler runs.
        if (this.mUUIDA == UUIDA.ATARTaB1) {
            final Map<String, Object> map = new HashMap<>();
            map.put("1", power);
            this.sendDirectMap(map);
            return;
        }
        view.showLoading();
        // A single command goes through control rather than controls; the lambda captures value so
        // that the success handler can report it.
        control(() -> buildPowerCommand(value), (response) -> handlePowerResponse(value, response), this::handlePowerError);
    }

    private static DeviceControlRequest.Command buildPowerCommand(String value) {
        // Static because it reads no device state, unlike the other builders, which read
        // deviceUuid.
        return new DeviceControlRequest.Command(TyLightProtocol.switchStreamId(), value);
    }

    private void handlePowerResponse(String value, DeviceControlResponse response) {
        view.dismissLoading();
        if (response.isSuccess()) {
            // 这两类设备开关成功后通知分组设备状态变化
            if (this.mUUIDA == UUIDA.ATARQQAA || this.mUUIDA == UUIDA.ATARTQA1) {
                // The event carries the feed ID and the "true"/"false" string, and it is posted
                // only after the response reports success.
                RxBusUtils.post2(new GroupDeviceChangeEvent(this.mFeedId, value));
            }
        } else {
            view.showControlError(response.code, response.msg);
        }
    }

    private void handlePowerError(Throwable error) {
        view.dismissLoading();
        view.showControlException(error);
    }

    /**
     * 设置白光	 工作模式 + 色温 + 亮度
     */
    public void setWorkModeBrightnessTemp(LightWorkMode workMode, int temp, int bri) {
        // ATARTaB1 takes a map: key 2 holds the LightWorkMode object itself rather than its value,
        // key 3 the brightness and key 4 the temperature.
        if (this.mUUIDA == UUIDA.ATARTaB1) {
            final Map<String, Object> map = new HashMap<>();
            map.put("2", workMode);
            map.put("3", bri);
            map.put("4", temp);
            this.sendDirectMap(map);
            return;
        }
        view.showLoading();
        controls(() -> buildWorkModeBrightnessTempCommands(workMode, temp, bri), this::handleBrightnessTempResponse, this::handleBrightnessTempError);
    }

    /**
     * Order is work mode, then temperature, then brightness, with each number sent as its decimal
     * string; for example, temp 50 becomes "50".
     */
    private List buildWorkModeBrightnessTempCommands(LightWorkMode workMode, int temp, int brightness) {
        List commands = new ArrayList<>();
        commands.add(new DeviceControlRequest.Command(TyLightProtocol.workModeStreamId(), workMode.value));
        commands.add(new DeviceControlRequest.Command(TyLightProtocol.tempStreamId(deviceUuid), String.valueOf(temp)));
        commands.add(new DeviceControlRequest.Command(TyLightProtocol.brightStreamId(deviceUuid), String.valueOf(brightness)));
        return commands;
    }

    private void handleBrightnessTempResponse(DeviceControlResponse response) {
        view.dismissLoading();
        if (response.isSuccess()) {

        } else {
            view.showControlError(response.code, response.msg);
        }
    }

    private void handleBrightnessTempError(Throwable error) {
        view.dismissLoading();
        view.showControlException(error);
    }

    /**
     * 通过亮度数据流下发数值
     */
    public void setTemp(int temp) {
        // On ATARTaB1 the value goes under key 3, the same key setWorkModeBrightnessTemp uses for
        // brightness.
        if (this.mUUIDA == UUIDA.ATARTaB1) {
            final Map<String, Object> map = new HashMap<>();
            map.put("3", temp);
            this.sendDirectMap(map);
            return;
        }
        view.showLoading();
        // The value travels on brightStreamId, and the brightness handlers report its outcome.
        controls(() -> buildTempCommands(temp), this::handleBrightnessResponse, this::handleBrightnessError);
    }

    private List buildTempCommands(int temp) {
        List commands = new ArrayList<>();
        commands.add(new DeviceControlRequest.Command(TyLightProtocol.brightStreamId(deviceUuid), String.valueOf(temp)));
        return commands;
    }

    private void handleBrightnessResponse(DeviceControlResponse response) {
        view.dismissLoading();
        if (response.isSuccess()) {

        } else {
            view.showControlError(response.code, response.msg);
        }
    }

    private void handleBrightnessError(Throwable error) {
        view.dismissLoading();
        view.showControlException(error);
    }

    /**
     * 通过色温数据流下发数值
     */
    public void setBrightnessOnly(int brightness) {
        // On ATARTaB1 the value goes under key 4, the same key setWorkModeBrightnessTemp uses for
        // temperature.
        if (this.mUUIDA == UUIDA.ATARTaB1) {
            final Map<String, Object> map = new HashMap<>();
            map.put("4", brightness);
            this.sendDirectMap(map);
            return;
        }
        view.showLoading();
        // Sent on tempStreamId; the temperature handlers report its outcome.
        controls(() -> buildBrightnessCommands(brightness), this::handleTempResponse, this::handleTempError);

    }

    private List buildBrightnessCommands(int brightness) {
        List commands = new ArrayList<>();
        commands.add(new DeviceControlRequest.Command(TyLightProtocol.tempStreamId(deviceUuid), String.valueOf(brightness)));
        return commands;
    }

    private void handleTempResponse(DeviceControlResponse response) {
        view.dismissLoading();
        if (response.isSuccess()) {

        } else {
            view.showControlError(response.code, response.msg);
        }
    }

    private void handleTempError(Throwable error) {
        view.dismissLoading();
        view.showControlException(error);
    }

    private void sendDirectMap(Map<String, Object> map) {
    }

    public void release() {
    }

    public void onScene(String deviceUuid) {


    }

}
