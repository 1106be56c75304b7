/*
 * Drives a six-channel switch screen: it sends power commands per channel, shows and edits the
 * action name bound to each channel, and reports outcomes through the StatusView. For each
 * channel, a SwitchesLinkageMode from the device cache decides the path. When a mode exists, its
 * buttonType and actionName govern toggling and naming; otherwise power state comes from cached
 * device status and names come from the speech key list. Because findKeyItem reads the keyList
 * that loadKeyList fills, an action edit on a channel without a mode adds a new key until that
 * list has loaded. Requests run on the IO scheduler and deliver results on the Android main
 * thread.
 */
package com.brirebex.smarthome.wifiapp.device.switches6;

import android.text.TextUtils;
import android.util.Log;

import app.device.helper.DeviceUtilsKt;
import app.di.SessionManager;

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

import device.stream.SwitchPoint;

import java.util.ArrayList;
import java.util.List;

import mvp.status.StatusView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class Switches6Presenter extends StreamsLogPresenter{
    public static final String TAG = "com.brirebex.smarthome.wifiapp.device.switches6.o";

    /**
     * This is the same object passed to the superclass as view, kept with its StatusView type for
     * the show and dismiss calls.
     */
    private StatusView statusView;

    /**
     * Holds the last successful key list response. It is null until handleKeyListResponse stores
     * one and is replaced on each later success.
     */
    private SpeechDeviceKeyListResponse keyList;

    Switches6Presenter(long feedId,
    String uuid, RxFromCachedApiService rxCachedApiService,
                             RxGsonCachedApiService rxGsonCachedApiService,
                             SessionManager sessionManager, StatusView view) {
        super(feedId, uuid, rxCachedApiService, rxGsonCachedApiService, sessionManager, view);
        statusView = view;

        Log.e(TAG, "Switches6Presenter()");
    }


    //region ==========================control===========================

    private void handleControlResponse(int channel, SwitchesLinkageMode mode, DeviceControlResponse response) {
        // Loading is dismissed on both branches, so the loading state started in togglePower ends
        // whatever the server answers.
        statusView.dismissLoading();
        if (response.isSuccess()) {
            // The flag is true only for a mode whose buttonType is 1 or 2. A null mode passes
            // false.
            statusView.showToggle(channel, mode!=null && ((mode.buttonType == 1) || (mode.buttonType == 2)));
        } else {
            statusView.showStatus(channel, response.msg);
        }
    }

    private void handleControlError(int channel, Throwable throwable) {
        statusView.dismissLoading();
        statusView.showCodeError(channel, throwable);
    }

    /**
     * Answers from cached data without a request. A cached mode whose buttonType is neither 4 nor
     * 5 reports off at once. With no mode, or with buttonType 4 or 5, channels 1 to 4 report on
     * only when the cached status of their power stream is "1", and any other channel reports on.
     */
    public boolean isPowerOn(int channel) {
        SwitchesLinkageMode mode = AppApplication.getInstance().getDeviceCache().getLinkageMode(mFeedId, channel);
        if (mode != null && (mode.buttonType != 4 && mode.buttonType != 5)) {
            return false;
        }
        String streamId;
        if (channel ==1) {
            streamId = SwitchPoint.POWER1.streamid();
        } else if (channel == 2) {
            streamId = SwitchPoint.POWER2.streamid();
        } else if (channel ==3) {
            streamId = SwitchPoint.POWER3.streamid();
        } else if (channel == 4) {
            streamId = SwitchPoint.POWER4.streamid();
        } else {
            return true;
        }
        DeviceRepository.PropertyValue propertyValue = AppDevicesPresenter.getInstance().getDeviceStatusValue(mFeedId, streamId);
        // A missing status entry counts as off, as does any value other than "1".
        return propertyValue != null && "1".equals(propertyValue.value);

    }

    /**
     * Channels outside 1 to 6 are ignored before any cache lookup or request.
     */
    public void togglePower(final int channel) {
        String streamId;
        if (channel ==1) {
            streamId = SwitchPoint.POWER1.streamid();
        } else if (channel == 2) {
            streamId = SwitchPoint.POWER2.streamid();
        } else if (channel ==3) {
            streamId = SwitchPoint.POWER3.streamid();
        } else if (channel == 4) {
            streamId = SwitchPoint.POWER4.streamid();
        } else if (channel == 5) {
            streamId = SwitchPoint.POWER5.streamid();
        } else if (channel == 6) {
            streamId = SwitchPoint.POWER6.streamid();
        } else {
            return;
        }

        String value;
        SwitchesLinkageMode mode = AppApplication.getInstance().getDeviceCache().getLinkageMode(mFeedId, channel);
        // No mode or buttonType 5 flips the state: on sends "2" and off sends "1". For example,
        // channel 2 with cached status "1" sends "2". buttonType 1 or 2 always sends "0", and any
        // other buttonType returns without a request or loading state.
        if (mode == null || mode.buttonType == 5) {
            value = isPowerOn(channel) ? "2" : "1";
        } else if (mode.buttonType == 1 || mode.buttonType == 2) {
            value = "0";
        } else {
            return;
        }

        // Loading starts only once a command is certain. control receives a lambda building the
        // command from streamId and value, together with the success and error handlers, which
        // dismiss the loading state.
        statusView.showLoading();
        control(
                () -> createCommand(streamId, value),
                response -> handleControlResponse(channel, mode, response),
                throwable -> handleControlError(channel, throwable));
    }

    //endregion


    //region ===================action===========================:

    private void handleKeyListResponse(SwitchesLinkageMode mode1, SwitchesLinkageMode mode2, SwitchesLinkageMode mode3, SwitchesLinkageMode mode4, SpeechDeviceKeyListResponse keyListResponse) {
        // A failed response leaves keyList and the view untouched. Only channels 1 to 4 whose mode
        // was null when loadKeyList ran get a server alias, so a cached action name shown there is
        // not overwritten. Each item matches at most one channel, and a later item for the same
        // stream is shown over an earlier one.
        if (keyListResponse.isSuccess()) {
            this.keyList = keyListResponse;
            List<SpeechDeviceKeyListResponse.Item> resultlist = keyListResponse.resultlist;
            if (resultlist != null && !resultlist.isEmpty()) {
                for (SpeechDeviceKeyListResponse.Item item : keyListResponse.resultlist) {
                    if (item == null) {
                        continue;
                    }
                    if (mode1 == null && SwitchPoint.POWER1.streamid().equals(item.keyStreamid)) {
                        statusView.showCode(1, item.keyAlias);
                    } else if (mode2 == null && SwitchPoint.POWER2.streamid().equals(item.keyStreamid)) {
                        statusView.showCode(2, item.keyAlias);
                    } else if (mode3 == null && SwitchPoint.POWER3.streamid().equals(item.keyStreamid)) {
                        statusView.showCode(3, item.keyAlias);
                    } else if (mode4 == null && SwitchPoint.POWER4.streamid().equals(item.keyStreamid)) {
                        statusView.showCode(4, item.keyAlias);
                    }
                }
            }
        }
    }

    /**
     * The three error handlers all pass the error to showError without a channel, unlike
     * handleControlError.
     */
    private void onAddError(Throwable t) {
        statusView.showError(t);
    }


    private void onDeviceControlError(Throwable t) {
        statusView.showError(t);
    }

    private void onAltError(Throwable t) {
        statusView.showError(t);
    }

    /**
     * On success, the sent key and value go to the device cache through onControlResponse before
     * the view shows the name on btnIndex. A failure shows the server code and message instead.
     */
    private void handleSetActionResponse(String streamId, String value, int btnIndex, String actionName, DeviceControlResponse response) {
        if (response.isSuccess()) {

            AppApplication.getInstance().getDeviceCache().onControlResponse(mFeedId, streamId, value, response);

            statusView.showLoading2();
            statusView.showCode(btnIndex, actionName);
        } else {
            statusView.showResult(response.code, response.msg);
        }
    }

    private void handleAltResponse(int btnIndex, String actionName, BaseResponse response) {
        if (response.isSuccess()) {
            statusView.showLoading2();
            statusView.showCode(btnIndex, actionName);
        } else {
            statusView.showResult(response.code, response.msg);
        }
    }

    private void handleAddResponse(int btnIndex, String actionName, BaseResponse response) {
        if (response.isSuccess()) {
            statusView.showLoading2();
            statusView.showCode(btnIndex, actionName);
        } else {
            statusView.showResult(response.code, response.msg);
        }
    }

    /**
     * Renames the action bound to a channel through one of three requests, tried in order. A
     * cached linkage mode updates the channel's powerN_type property with the mode's serialized
     * form. Otherwise, an existing speech key found by findKeyItem is altered by its id.
     * Otherwise, a new speech key is added for the channel's power stream. An empty name or a
     * missing token makes the call a no-op.
     */
    public void updateAction(final String uuid, final String actionName, int channel) {
        if (TextUtils.isEmpty(actionName)) {
            return;
        }
        String token = mBaseAppUserInterface.getToken();
        if (TextUtils.isEmpty(token)) {
            return;
        }

        SwitchesLinkageMode mode = AppApplication.getInstance().getDeviceCache().getLinkageMode(mFeedId, channel);
        if (mode != null) {
            String key;
            if (channel == 1) {
                key = "power1_type";
            } else if (channel == 2) {
                key = "power2_type";
            } else if (channel == 3) {
                key = "power3_type";
            } else if (channel == 4) {
                key = "power4_type";
            } else if (channel == 5) {
                key = "power5_type";
            } else if (channel == 6) {
                key = "power6_type";
            } else {
                return;
            }


            // actionName is set on the mode object before toString, so the serialized value sent
            // as the property carries the new name.
            mode.actionName = actionName;
            String value = mode.toString();
            List<DeviceControlRequest.Command> commandList = new ArrayList<>();
            commandList.add(new DeviceControlRequest.Command(key, value));

            DeviceControlRequest request = new DeviceControlRequest(mFeedId, commandList);

            mRxGsonCachedApiService.deviceControl(token, request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(mView.bindUntilDestroyEvent())
                    .subscribe(
                            response -> handleSetActionResponse(key, value, channel, actionName, response),
                            throwable -> onDeviceControlError(throwable));
            // Returning here keeps the speech key paths from also running for a channel that has a
            // mode.
            return;
        }

        // findKeyItem covers only channels 1 to 4 and reads keyList, so this is null for channels
        // 5 and 6 or before a key list has loaded.
        SpeechDeviceKeyListResponse.Item item = findKeyItem(channel);
        if (item != null) {
            mRxGsonCachedApiService.speechDeviceKeyAlt(token, item.id, actionName)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(mView.bindUntilDestroyEvent())
                    .subscribe(
                            response -> handleAltResponse(channel, actionName, response),
                            throwable -> onAltError(throwable));


        } else {
            String streamId;
            if (channel ==1) {
                streamId = SwitchPoint.POWER1.streamid();
            } else if (channel == 2) {
                streamId = SwitchPoint.POWER2.streamid();
            } else if (channel ==3) {
                streamId = SwitchPoint.POWER3.streamid();
            } else if (channel == 4) {
                streamId = SwitchPoint.POWER4.streamid();
            } else {
                // Channels 5 and 6 without a mode end here with no request, because only four
                // power streams are mapped for speech keys.
                return;
            }

            SpeechDeviceKeyAddRequest request = DeviceUtilsKt.createSpeechKeyRequest(uuid, actionName, streamId);
            Log.e("speechDeviceKeySet", "request = " + request);
            List<SpeechDeviceKeyAddRequest> adds = new ArrayList<>(1);
            adds.add(request);

            mRxGsonCachedApiService.speechDeviceKeyAdd(token, adds)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(mView.bindUntilDestroyEvent())
                    .subscribe(
                            response -> handleAddResponse(channel, actionName, response),
                            throwable -> onAddError(throwable));

        }

    }

    /**
     * Returns the first key list item with a non-empty id whose keyStreamid equals the channel's
     * power stream. It returns null for channels outside 1 to 4, when no list is loaded, or when
     * nothing matches. Items with a null or empty id are skipped even if their stream matches.
     */
    public SpeechDeviceKeyListResponse.Item findKeyItem(int channel) {
        String streamId;
        if (channel ==1) {
            streamId = SwitchPoint.POWER1.streamid();
        } else if (channel == 2) {
            streamId = SwitchPoint.POWER2.streamid();
        } else if (channel ==3) {
            streamId = SwitchPoint.POWER3.streamid();
        } else if (channel == 4) {
            streamId = SwitchPoint.POWER4.streamid();
        } else {
            return null;
        }

        if (keyList != null && keyList.resultlist != null && !keyList.resultlist.isEmpty()) {

            for (SpeechDeviceKeyListResponse.Item item : keyList.resultlist) {
                if (item == null || TextUtils.isEmpty(item.id)) {
                    continue;
                }

                if (TextUtils.equals(streamId, item.keyStreamid)) {
                    return item;
                }

            }
        }

        return null;
    }

    //endregion


    @Override
    protected void setupListeners() {
        super.setupListeners();

        Log.e(TAG, "setupListeners");

    }

    /**
     * Shows cached names first, then asks the server for the device's speech keys. Channels 5 and
     * 6 without a mode are cleared to an empty name, while channels 1 to 4 without one keep their
     * current text until handleKeyListResponse fills them. With no token, the request is skipped
     * and keyList keeps its previous value.
     */
    public void loadKeyList(String uuid) {
        SwitchesLinkageMode mode1 = AppApplication.getInstance().getDeviceCache().getLinkageMode(mFeedId, 1);
        if (mode1 != null) {
            statusView.showCode(1, mode1.actionName);
        }

        SwitchesLinkageMode mode2 = AppApplication.getInstance().getDeviceCache().getLinkageMode(mFeedId, 2);
        if (mode2 != null) {
            statusView.showCode(2, mode2.actionName);
        }

        SwitchesLinkageMode mode3 = AppApplication.getInstance().getDeviceCache().getLinkageMode(mFeedId, 3);
        if (mode3 != null) {
            statusView.showCode(3, mode3.actionName);
        }

        SwitchesLinkageMode mode4 = AppApplication.getInstance().getDeviceCache().getLinkageMode(mFeedId, 4);
        if (mode4 != null) {
            statusView.showCode(4, mode4.actionName);
        }

        SwitchesLinkageMode mode5 = AppApplication.getInstance().getDeviceCache().getLinkageMode(mFeedId, 5);
        if (mode5 != null) {
            statusView.showCode(5, mode5.actionName);
        } else {
            statusView.showCode(5, "");
        }

        SwitchesLinkageMode mode6 = AppApplication.getInstance().getDeviceCache().getLinkageMode(mFeedId, 6);
        if (mode6 != null) {
            statusView.showCode(6, mode6.actionName);
        } else {
            statusView.showCode(6, "");
        }

        String token = mBaseAppUserInterface.getToken();
        if (TextUtils.isEmpty(token)) {
            return;
        }

        // The four modes captured above are passed on, so the response fills only channels that
        // had no mode at this moment. Failures go to ignoreError and update nothing.
        mRxGsonCachedApiService.speechDeviceKeyList(token, uuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bindUntilDestroyEvent())
                .subscribe(
                        response -> handleKeyListResponse(mode1, mode2, mode3, mode4, response),
                        Switches6Presenter::ignoreError);
    }

    private static void ignoreError(Throwable throwable) {

    }




    /**
     * The parameter named channel carries a stream id, which becomes the command key.
     */
    private static DeviceControlRequest.Command createCommand(String channel, String value) {
        return new DeviceControlRequest.Command(channel, value);
    }

}
