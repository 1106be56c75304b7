/*
 * Drives the switch screen by mapping a key number seq of 1 to 4 onto the POWER1 to POWER4 data
 * streams, sending power, timing and mode commands through the inherited control helper, and
 * reporting each outcome to the SwitchView. Key names come from two sources in priority order: the
 * linkage mode held in the application device cache, and otherwise the speech key list fetched
 * from the server, which loadSpeechKeys stores in keyListResponse. findKeyItem and saveAction read
 * that stored list, so when a key has no linkage mode, renaming an existing speech key works only
 * after a successful load; before that, saveAction adds a new key instead. Requests run on the io
 * scheduler, deliver results on the main thread and are tied to the view's destroy event.
 */
package app.switches.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.base.entity.http.SpeechDeviceKeyAddRequest;
import com.brirebex.smarthome.base.entity.http.SpeechDeviceKeyListResponse;
import com.brirebex.smarthome.base.model.SwitchesLinkageMode;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppDevicesPresenter;
import com.brirebex.smarthome.wifiapp.DeviceRepository;
import com.brirebex.smarthome.wifiapp.device.StreamsLogPresenter;

import app.device.helper.DeviceUtilsKt;
import app.di.SessionManager;
import device.stream.SwitchPoint;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 4按键开关功能实现
 *
 */
public class SwitchesPresenter extends StreamsLogPresenter {

    /**
     * Log tag used by the constructor and setupListeners.
     */
    public static final String TAG = "fc.e0";

    /**
     * Last successful speech key list from loadSpeechKeys; null until one arrives, and left
     * unchanged when a later fetch fails or returns a non-success response.
     */
    private SpeechDeviceKeyListResponse keyListResponse;
    private SwitchView switchView;

    /**
     * Package-private, so it is built through SwitchesPresenterFactory. The view is also kept as
     * switchView to reach SwitchView methods.
     */
    SwitchesPresenter(long feedId, String deviceId, RxFromCachedApiService rxFromCachedApiService, RxGsonCachedApiService rxGsonCachedApiService, SessionManager sessionManager, SwitchView view) {
        super(feedId, deviceId, rxFromCachedApiService, rxGsonCachedApiService, sessionManager,view);

        this.switchView = view;

        Log.e(TAG, "Switches4Presenter()");
    }

    /** 切换开关 */
    public void switchPower(int seq) {
        // Keys outside 1 to 4 are ignored before any loading indicator is shown.
        String streamId;
        if (seq == 1) {
            streamId = SwitchPoint.POWER1.streamid();
        } else if (seq == 2) {
            streamId = SwitchPoint.POWER2.streamid();
        } else if (seq == 3) {
            streamId = SwitchPoint.POWER3.streamid();
        } else if (seq == 4) {
            streamId = SwitchPoint.POWER4.streamid();
        } else {
            return;
        }

        String value = "0";
        // The value depends on the cached linkage mode for this key: buttonType 1 or 2 sends "0",
        // a null mode or buttonType 5 toggles from the current stream state, and any other type
        // returns without sending. Example: seq 3 with no linkage mode and power3 reading "1"
        // makes isPowerOn true and sends "2"; if it read "0" the command carries "1".
        SwitchesLinkageMode linkageMode = AppApplication.getInstance().getDeviceCache().getLinkageMode(mFeedId, seq);
        if (linkageMode != null && linkageMode.buttonType != 5) {
            if (linkageMode.buttonType == 1 || linkageMode.buttonType == 2) {
                value = "0";
            } else {
                return;
            }
        } else {
            if (isPowerOn(seq)) {
                value = "2";
            } else {
                value = "1";
            }
        }

        // Loading is shown only once a command is going to be sent; onControlResult and
        // onControlError both dismiss it.
        switchView.showLoading();
        // streamId and value are assigned inside branches, so the lambdas need these final copies.
        final String fStreamId = streamId;
        final String fValue = value;
        final SwitchesLinkageMode fLinkageMode = linkageMode;
        // control is inherited and takes a supplier that builds the command, plus separate
        // callbacks for a response and for a thrown error.
        control(
                () -> buildPowerCommand(fStreamId, fValue),
                response -> onControlResult(seq, fLinkageMode, response),
                throwable -> onControlError(seq, throwable));

    }

    /** 构建开关控制命令 */
    private static DeviceControlRequest.Command buildPowerCommand(String streamId, String value) {
        return new DeviceControlRequest.Command(streamId, value);
    }

    /**
     * On success, the key state comes from the linkage mode captured in switchPower rather than
     * being read back from the device. A non-success response shows its msg against that key.
     */
    private void onControlResult(int seq, SwitchesLinkageMode linkageMode,
                                 DeviceControlResponse response) {
        switchView.dismissLoading();
        if (response.isSuccess()) {
            boolean isOn = false;
            if (linkageMode != null) {
                isOn = linkageMode.buttonType == 1 || linkageMode.buttonType == 2;
            }
            switchView.setItemState(seq, isOn);
        } else {
            switchView.showItemError(seq, response.msg);
        }
    }

    /**
     * Transport failures go to the per-key exception callback once the loading indicator is
     * cleared.
     */
    private void onControlError(int seq, Throwable throwable) {
        switchView.dismissLoading();
        switchView.showItemException(seq, throwable);
    }

    /**
     * Writes value unchanged to the JG_TIME1 stream without validating it here; on success the
     * same value is echoed back through onDeviceControlSuccess.
     */
    public void setTiming(String value) {
        switchView.showLoading();
        control(
                () -> buildTimingCommand(value),
                response -> onTimingResult(value, response),
                throwable -> onTimingError(throwable));
    }

    /** 构建定时命令 */
    private static DeviceControlRequest.Command buildTimingCommand(String value) {
        return new DeviceControlRequest.Command(SwitchPoint.JG_TIME1.streamid(), value);
    }

    /**
     * Non-success responses show the server msg, while onTimingError shows a fixed network-error
     * text instead of the Throwable.
     */
    private void onTimingResult(String value, DeviceControlResponse response) {
        switchView.dismissLoading();
        if (response.isSuccess()) {
            switchView.onDeviceControlSuccess(value);
        } else {
            switchView.showMessage(response.msg);
        }
    }

    private void onTimingError(Throwable throwable) {
        switchView.dismissLoading();
        switchView.showMessage("网络异常");
    }

    /**
     * Uses the same request flow as setTiming, but against the MODE1 stream, and reports through
     * onCommandSent and showFailure.
     */
    public void setMode(String value) {
        switchView.showLoading();
        control(
                () -> buildModeCommand(value),
                response -> onModeResult(value, response),
                throwable -> onModeError(throwable));
    }

    /** 构建模式命令 */
    private static DeviceControlRequest.Command buildModeCommand(String value) {
        return new DeviceControlRequest.Command(SwitchPoint.MODE1.streamid(), value);
    }

    private void onModeResult(String value, DeviceControlResponse response) {
        switchView.dismissLoading();
        if (response.isSuccess()) {
            switchView.onCommandSent(value);
        } else {
            switchView.showFailure(response.msg);
        }
    }

    private void onModeError(Throwable throwable) {
        switchView.dismissLoading();
        switchView.showFailure("网络异常");
    }

    /**
     * Returns the first cached speech key whose keyStreamid equals the stream for seq and whose id
     * is non-empty; the id is what saveAction passes to speechDeviceKeyAlt. Returns null for seq
     * outside 1 to 4, before loadSpeechKeys has succeeded, or when nothing matches.
     */
    public SpeechDeviceKeyListResponse.Item findKeyItem(int seq) {
        String streamId;
        if (seq == 1) {
            streamId = SwitchPoint.POWER1.streamid();
        } else if (seq == 2) {
            streamId = SwitchPoint.POWER2.streamid();
        } else if (seq == 3) {
            streamId = SwitchPoint.POWER3.streamid();
        } else if (seq == 4) {
            streamId = SwitchPoint.POWER4.streamid();
        } else {
            return null;
        }

        if (keyListResponse != null) {
            List<SpeechDeviceKeyListResponse.Item> resultlist = keyListResponse.resultlist;
            if (resultlist != null && !resultlist.isEmpty()) {
                for (SpeechDeviceKeyListResponse.Item item : keyListResponse.resultlist) {
                    if (item != null && !TextUtils.isEmpty(item.id)) {
                        if (TextUtils.equals(streamId, item.keyStreamid)) {
                            return item;
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * A null linkage mode also falls through to reading the stream. The key counts as on only when
     * its POWER stream value is exactly the string "1", so a missing value or any other string
     * counts as off.
     */
    public boolean isPowerOn(int seq) {
        SwitchesLinkageMode linkageMode = AppApplication.getInstance().getDeviceCache().getLinkageMode(mFeedId, seq);
        // 只有按键类型为 4 或 5 时才读取开关状态
        if (linkageMode != null && linkageMode.buttonType != 4 && linkageMode.buttonType != 5) {
            return false;
        }

        String streamId;
        if (seq == 1) {
            streamId = SwitchPoint.POWER1.streamid();
        } else if (seq == 2) {
            streamId = SwitchPoint.POWER2.streamid();
        } else if (seq == 3) {
            streamId = SwitchPoint.POWER3.streamid();
        } else if (seq == 4) {
            streamId = SwitchPoint.POWER4.streamid();
        } else {
            return false;
        }

        DeviceRepository.PropertyValue propertyValue = AppDevicesPresenter.getInstance().getStreamValue(mFeedId, streamId);
        return propertyValue != null && "1".equals(propertyValue.value);
    }

    /**
     * Names are applied in two passes: cached linkage mode names are set synchronously for keys 1
     * to 4, then the speech key list fills in only the keys that had no linkage mode. Without a
     * token the second pass is skipped and keyListResponse stays as it was.
     */
    public void loadSpeechKeys(String deviceId) {

        SwitchesLinkageMode mode = AppApplication.getInstance().getDeviceCache().getLinkageMode(mFeedId, 1);
        if (mode != null) {
            switchView.setItemName(1, mode.actionName);
        }

        SwitchesLinkageMode mode2 = AppApplication.getInstance().getDeviceCache().getLinkageMode(mFeedId, 2);
        if (mode2 != null) {
            switchView.setItemName(2, mode2.actionName);
        }

        SwitchesLinkageMode mode3 = AppApplication.getInstance().getDeviceCache().getLinkageMode(mFeedId, 3);
        if (mode3 != null) {
            switchView.setItemName(3, mode3.actionName);
        }

        SwitchesLinkageMode mode4 = AppApplication.getInstance().getDeviceCache().getLinkageMode(mFeedId, 4);
        if (mode4 != null) {
            switchView.setItemName(4, mode4.actionName);
        }

        String uid = mBaseAppUserInterface.getToken();
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        // The modes read above are passed to the response handler so it knows which keys already
        // have a linkage-mode name that must not be overwritten.
        final SwitchesLinkageMode fMode = mode;
        final SwitchesLinkageMode fMode2 = mode2;
        final SwitchesLinkageMode fMode3 = mode3;
        final SwitchesLinkageMode fMode4 = mode4;

        // Errors are dropped by ignoreError, so a failed fetch leaves the names from the first
        // pass and the previous keyListResponse untouched.
        mRxGsonCachedApiService.speechDeviceKeyList(uid, deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bindUntilDestroyEvent())
                .subscribe(response -> onSpeechKeysLoaded(fMode, fMode2, fMode3, fMode4, response),
                        SwitchesPresenter::ignoreError);
    }

    /**
     * The continue after each match means an item names at most one key. If several items share a
     * stream, each later one sets the name again, so the last alias is the one shown.
     */
    private void onSpeechKeysLoaded(SwitchesLinkageMode fMode, SwitchesLinkageMode fMode2,
                                    SwitchesLinkageMode fMode3, SwitchesLinkageMode fMode4,
                                    SpeechDeviceKeyListResponse response) {
        if (response.isSuccess()) {
            // Stored before filtering, so findKeyItem sees every item, including those for keys
            // already named by a linkage mode.
            this.keyListResponse = response;

            List<SpeechDeviceKeyListResponse.Item> resultlist = response.resultlist;

            if (resultlist != null && !resultlist.isEmpty()) {
                for (SpeechDeviceKeyListResponse.Item item : response.resultlist) {
                    if (item == null) {
                        continue;
                    }
                    if (fMode == null && (SwitchPoint.POWER1.streamid().equals(item.keyStreamid))) {
                        switchView.setItemName(1, item.keyAlias);
                        continue;
                    }
                    if (fMode2 == null && (SwitchPoint.POWER2.streamid().equals(item.keyStreamid))) {
                        switchView.setItemName(2, item.keyAlias);
                        continue;
                    }
                    if (fMode3 == null && (SwitchPoint.POWER3.streamid().equals(item.keyStreamid))) {
                        switchView.setItemName(3, item.keyAlias);
                        continue;
                    }
                    if (fMode4 == null && (SwitchPoint.POWER4.streamid().equals(item.keyStreamid))) {
                        switchView.setItemName(4, item.keyAlias);
                    }
                }
            }
        }
    }

    /**
     * Speech key loading is best-effort; on failure the view keeps the names from the first naming
     * pass.
     */
    private static void ignoreError(Throwable throwable) {
    }

    /**
     * Chooses one of three requests. With a cached linkage mode, it sets that mode's actionName
     * and sends the whole mode, via toString, to the powerN_type stream. Without one, it renames
     * the matching speech key by id; with neither, it adds a new speech key for the POWER stream.
     * Example: seq 2, no linkage mode, and a loaded list holding a POWER2 item with an id goes to
     * speechDeviceKeyAlt with that id. An empty actionName or token returns with no callback.
     */
    public void saveAction(String deviceId, String actionName, int seq) {

        if (TextUtils.isEmpty(actionName)) {
            return;
        }

        String uid = mBaseAppUserInterface.getToken();
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        SwitchesLinkageMode linkageMode = AppApplication.getInstance().getDeviceCache().getLinkageMode(mFeedId, seq);
        if (linkageMode != null) {

            String streamId = "";
            // Keys outside 1 to 4 return here, before the cached mode is modified.
            if (seq == 1) {
                streamId = "power1_type";
            } else if (seq == 2) {
                streamId = "power2_type";
            } else if (seq == 3) {
                streamId = "power3_type";
            } else if (seq == 4) {
                streamId = "power4_type";
            } else {
                return;
            }

            // The mode returned by getLinkageMode gets the new name before its toString output is
            // built as the stream value.
            linkageMode.actionName = actionName;

            String value = linkageMode.toString();
            List<DeviceControlRequest.Command> commands = new ArrayList<>();
            commands.add(new DeviceControlRequest.Command(streamId, value));
            DeviceControlRequest deviceControlRequest = new DeviceControlRequest(mFeedId, commands);
            final String fStreamId = streamId;
            final String fValue = value;
            final String fActionName = actionName;
            final int fSeq = seq;
            mRxGsonCachedApiService.deviceControl(uid, deviceControlRequest)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(mView.bindUntilDestroyEvent())
                    .subscribe(response -> onDeviceControlResult(fStreamId, fValue, fSeq, fActionName, response),
                            error -> onDeviceControlError(error));
        } else {
            // Without an earlier successful loadSpeechKeys, findKeyItem returns null and this
            // branch falls through to adding a new key.
            SpeechDeviceKeyListResponse.Item item = findKeyItem(seq);
            if (item != null) {

                final String fActionName = actionName;
                final int fSeq = seq;
                mRxGsonCachedApiService.speechDeviceKeyAlt(uid, item.id, fActionName)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(mView.bindUntilDestroyEvent())
                        .subscribe(response -> onKeyAltResult(fSeq, fActionName, response),
                                error -> onKeyAltError(error));
            } else {

                // Also reached for seq outside 1 to 4, since findKeyItem returns null for them;
                // they stop at the final else.
                String streamId = "";
                if (seq == 1) {
                    streamId = SwitchPoint.POWER1.streamid();
                } else if (seq == 2) {
                    streamId = SwitchPoint.POWER2.streamid();
                } else if (seq == 3) {
                    streamId = SwitchPoint.POWER3.streamid();
                } else if (seq == 4) {
                    streamId = SwitchPoint.POWER4.streamid();
                } else {
                    return;
                }

                // The helper builds the add request from deviceId, the new name and the POWER
                // stream; the endpoint takes a list, so the request is wrapped in a one-element
                // list.
                SpeechDeviceKeyAddRequest request = DeviceUtilsKt.createSpeechKeyRequest(deviceId, actionName, streamId);

                Log.e("speechDeviceKeySet", "request = " + request);

                final String fActionName = actionName;
                final int fSeq = seq;
                List<SpeechDeviceKeyAddRequest> list = new ArrayList<>(1);
                list.add(request);


                mRxGsonCachedApiService.speechDeviceKeyAdd(uid, list)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(mView.bindUntilDestroyEvent())
                        .subscribe(response -> onKeyAddResult(fSeq, fActionName, response),
                                error -> onKeyAddError(error));
            }
        }
    }

    /**
     * All three save paths end the same way on success: onSuccess, then the new name for that key.
     * Non-success responses pass code and msg to showError.
     */
    private void onKeyAddResult(int fSeq, String fActionName, BaseResponse response) {
        if (response.isSuccess()) {
            switchView.onSuccess();
            switchView.setItemName(fSeq, fActionName);
        } else {
            switchView.showError(response.code, response.msg);
        }
    }

    /**
     * saveAction shows no loading indicator, so its error handlers only forward the Throwable to
     * showException.
     */
    private void onKeyAddError(Throwable error) {
        switchView.showException(error);
    }

    private void onDeviceControlResult(String fStreamId, String fValue, int fSeq,
                                       String fActionName, DeviceControlResponse response) {
        if (response.isSuccess()) {
            // Only the linkage-mode path writes the sent stream value and response into the device
            // cache before notifying the view.
            AppApplication.getInstance().getDeviceCache().updateStream(mFeedId, fStreamId, fValue, response);
            switchView.onSuccess();
            switchView.setItemName(fSeq, fActionName);
        } else {
            switchView.showError(response.code, response.msg);
        }
    }

    private void onDeviceControlError(Throwable error) {
        switchView.showException(error);
    }

    private void onKeyAltResult(int fSeq, String fActionName, BaseResponse response) {
        if (response.isSuccess()) {
            switchView.onSuccess();
            switchView.setItemName(fSeq, fActionName);
        } else {
            switchView.showError(response.code, response.msg);
        }
    }

    private void onKeyAltError(Throwable error) {
        switchView.showException(error);
    }

    /**
     * Runs from SwitchesPresenterInjector.injectMembers after construction; super goes first so
     * the base listener setup still happens.
     */
    @Override
    protected void setupListeners() {
        super.setupListeners();

        Log.e(TAG, "setupListeners");
    }
}
