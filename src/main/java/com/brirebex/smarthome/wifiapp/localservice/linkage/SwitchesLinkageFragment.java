/*
 * Lets the user choose how one physical switch key behaves: respond to its relay, link to a device
 * or scene, ignore key presses, or ignore light voice commands. Arguments from newInstance fix the
 * device and key; onViewCreated derives the cache key and title, and each time the page becomes
 * visible it reads the cached mode and marks one option icon. Choosing a relay or ignore mode
 * opens a confirm dialog, then sendLinkageControl posts a device control command and, when a key
 * name is given, also renames or adds a voice keyword. The requestPending flag is shared across
 * these steps to block repeated saves; on success a refresh event is posted and the host activity
 * is finished.
 */
package com.brirebex.smarthome.wifiapp.localservice.linkage;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kongzue.dialogx.dialogs.InputDialog;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.base.entity.http.SpeechDeviceKeyAddRequest;
import com.brirebex.smarthome.base.entity.http.SpeechDeviceKeyListResponse;
import com.brirebex.smarthome.base.event.LinkageModeRefreshEvent;
import com.brirebex.smarthome.base.model.SwitchesLinkageMode;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;

import app.device.helper.DeviceUtilsKt;

import device.stream.SwitchPoint;

import toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;
import rsd.ui.base.RsdRxSupportFragment;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * One page per key, identified by deviceId and buttonIndex, saving through the control API and the
 * application's device cache.
 */
public class SwitchesLinkageFragment extends RsdRxSupportFragment {

    /**
     * Tappable rows, one per mode; the icons below mark which mode is currently selected.
     */
    private View responseModeLayout, linkDeviceLayout, linkSceneLayout, noResponseLayout, lightVoiceLayout;
    private ImageView defaultIcon, responseIcon, linkIcon, noResponseIcon, lightVoiceIcon;
    private TextView statusText;
    private QMUITopBarLayout topBar;

    /**
     * Set both by newInstance and from the arguments bundle in onCreate, so they survive
     * recreation.
     */
    private long deviceId;
    private String deviceUuid;
    private int buttonIndex;
    /**
     * Built from buttonIndex in onViewCreated, for example "power3_type" for key 3; used both as
     * the device cache key and as the control command name, and stays null for an index outside 1
     * to 6.
     */
    private String keyTypeKey;
    /**
     * May be null; when present, a rename changes this existing voice keyword instead of adding a
     * new one.
     */
    private SpeechDeviceKeyListResponse.Item keyItem;

    /**
     * Null means no type is cached, which the page shows as the default relay mode.
     */
    private SwitchesLinkageMode linkageMode = null;
    /**
     * Set when a save starts and cleared only in onSaveResult or onSaveError, so the relay,
     * no-response and light-voice rows ignore taps until the request ends.
     */
    private boolean requestPending = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_switches_linkage, container, false);
        return view;
    }

    public static SwitchesLinkageFragment newInstance(long deviceId, String deviceUuid, int buttonIndex, SpeechDeviceKeyListResponse.Item keyItem) {
        Bundle args = new Bundle();
        args.putLong("deviceId", deviceId);
        args.putString("deviceUuid", deviceUuid);
        args.putInt("buttonIndex", buttonIndex);
        args.putParcelable("keyItem", keyItem);

        SwitchesLinkageFragment fragment = new SwitchesLinkageFragment();
        fragment.setArguments(args);
        // Fields are also assigned directly, so the instance works even before onCreate reads the
        // bundle.
        fragment.deviceId = deviceId;
        fragment.deviceUuid = deviceUuid;
        fragment.buttonIndex = buttonIndex;
        fragment.keyItem = keyItem;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Only overwrites the fields when the bundle was built by newInstance.
        if (args != null && args.containsKey("buttonIndex")) {
            deviceId = args.getLong("deviceId");
            deviceUuid = args.getString("deviceUuid");
            buttonIndex = args.getInt("buttonIndex");
            keyItem = args.getParcelable("keyItem");
        }
    }

    @Override
    public void onSupportVisible() {
        Log.d("SwitchesLinkageFragment", "onSupportVisible");
        super.onSupportVisible();

        // Reloaded on every visit so a mode saved on the edit page shows up on return; this relies
        // on keyTypeKey having been set in onViewCreated.
        loadLinkageMode();
        updateButtonSelection();
    }

    private void loadLinkageMode() {
        // An empty or missing cached value leaves linkageMode null.
        String typeStr = AppApplication.getInstance().getDeviceCache().getCachedValue(deviceId, keyTypeKey);

        if (!TextUtils.isEmpty(typeStr)) {
            linkageMode = new SwitchesLinkageMode(typeStr);
        } else {
            linkageMode = null;
        }
    }

    /**
     * Only one icon is selected for types null, 1, 2, 4 and 5; any other buttonType, such as 3,
     * leaves all five unselected.
     */
    private void updateButtonSelection() {
        if (linkageMode == null) {

            defaultIcon.setSelected(true);
            responseIcon.setSelected(false);
            linkIcon.setSelected(false);
            noResponseIcon.setSelected(false);
            lightVoiceIcon.setSelected(false);
        } else {
            if (linkageMode.buttonType == 1) {
                defaultIcon.setSelected(false);
                responseIcon.setSelected(true);
                linkIcon.setSelected(false);
                noResponseIcon.setSelected(false);
                lightVoiceIcon.setSelected(false);
            } else if (linkageMode.buttonType == 2) {
                defaultIcon.setSelected(false);
                responseIcon.setSelected(false);
                linkIcon.setSelected(true);
                noResponseIcon.setSelected(false);
                lightVoiceIcon.setSelected(false);
            } else if (linkageMode.buttonType == 4) { // 不响应按键动作
                defaultIcon.setSelected(false);
                responseIcon.setSelected(false);
                linkIcon.setSelected(false);
                noResponseIcon.setSelected(true);
                lightVoiceIcon.setSelected(false);
            } else if (linkageMode.buttonType == 5) { // 不响应灯光类语音
                defaultIcon.setSelected(false);
                responseIcon.setSelected(false);
                linkIcon.setSelected(false);
                noResponseIcon.setSelected(false);
                lightVoiceIcon.setSelected(true);
            } else {
                defaultIcon.setSelected(false);
                responseIcon.setSelected(false);
                linkIcon.setSelected(false);
                noResponseIcon.setSelected(false);
                lightVoiceIcon.setSelected(false);
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 初始化各个按钮
        responseModeLayout = view.findViewById(R.id.layout_response_mode);
        linkDeviceLayout = view.findViewById(R.id.layout_link_device);
        linkSceneLayout = view.findViewById(R.id.layout_link_scene);
        noResponseLayout = view.findViewById(R.id.layout_no_response_mode);
        lightVoiceLayout = view.findViewById(R.id.layout_light_voice);
        defaultIcon = view.findViewById(R.id.response_mode_icon);
        responseIcon = view.findViewById(R.id.response_mode_icon_2);
        linkIcon = view.findViewById(R.id.link_device_icon);
        noResponseIcon = view.findViewById(R.id.link_no_response_icon);
        lightVoiceIcon = view.findViewById(R.id.link_light_voice_icon);
        statusText = view.findViewById(R.id.status_text);

        // 初始化不同按钮的关联类型
        String keyName = null;
        // For buttonIndex 3 this gives keyTypeKey "power3_type" and the title suffix "key 3"; an
        // index of 7 leaves both null and the title shows "null".
        if (buttonIndex == 1) {
            keyTypeKey = "power1_type";
            keyName = "键1";
        } else if (buttonIndex == 2) {
            keyTypeKey = "power2_type";
            keyName = "键2";
        } else if (buttonIndex == 3) {
            keyTypeKey = "power3_type";
            keyName = "键3";
        } else if (buttonIndex == 4) {
            keyTypeKey = "power4_type";
            keyName = "键4";
        } else if (buttonIndex == 5) {
            keyTypeKey = "power5_type";
            keyName = "键5";
        } else if (buttonIndex == 6) {
            keyTypeKey = "power6_type";
            keyName = "键6";
        }

        // 修改标题栏
        topBar = view.findViewById(R.id.topbar);
        topBar.setTitle("按键工作模式（" + keyName + "）");
        topBar.addLeftImageButton(R.drawable.vector_ic_arrow_back_black3, R.id.qmui_topbar_left_back_black)
                .setOnClickListener(view1 -> _mActivity.onBackPressed());

        // 前四个按键带继电器，显示不响应选项
        if (buttonIndex < 5) {
            statusText.setText("继电器");
            noResponseLayout.setVisibility(View.VISIBLE);
            lightVoiceLayout.setVisibility(View.VISIBLE);
        } else {
            statusText.setText("不关联");
            noResponseLayout.setVisibility(View.GONE);
            lightVoiceLayout.setVisibility(View.GONE);
        }

        // 设置点击监听器
        responseModeLayout.setOnClickListener(v -> {
            if (requestPending) return;

            // 响应继电器
            showModeDialog();
        });

        // Opens the edit page in mode 1 for devices and mode 2 for scenes; unlike the save rows,
        // this is not blocked by requestPending.
        linkDeviceLayout.setOnClickListener(v -> {
            // 设备
            start(SwitchesLinkageEditFragment.newInstance(deviceId, deviceUuid, keyTypeKey, buttonIndex, 1));
        });

        linkSceneLayout.setOnClickListener(v -> {
            // 场景
            start(SwitchesLinkageEditFragment.newInstance(deviceId, deviceUuid, keyTypeKey, buttonIndex, 2));
        });

        noResponseLayout.setOnClickListener(v -> {
            if (requestPending) return;

            // 不响应
            showNameDialog(4, "确定将该按键不响应按键动作吗，只响应其他消息（ESP NOW 、TCP、MQTT)，继电器正常动作");
        });

        lightVoiceLayout.setOnClickListener(v -> {
            if (requestPending) return;

            // 不响应灯光类语音
            showNameDialog(5, "确定将该按键不响应灯光类语音指令吗，继电器正常动作");
        });
    }

    // 检查名称是否包含特殊字符
    private boolean isValidName(String name) {
        // Accepts one or more CJK unified ideographs, ASCII letters or digits and nothing else, so
        // "Room1" passes while "Room 1" or "a_b" fails on the space or underscore.
        return name.matches("^[\\u4e00-\\u9fa5a-zA-Z0-9]+$");
    }

    /* &&&&&&&&&& 网络请求 &&&&&&&&&&&&&&&&&&&&&&&&&&&*/

    private void sendLinkageControl(String linkageModeStr, String keyName, boolean appendKeyName) {
        String token = AppApplication.getInstance().getToken();
        // Without a token the method returns before setting requestPending, so nothing happens and
        // no message is shown.
        if (TextUtils.isEmpty(token)) return;

        requestPending = true;

        List<DeviceControlRequest.Command> commands = new ArrayList<>();
        // A single command writes linkageModeStr to this key's type; an empty string clears it
        // back to the relay mode.
        commands.add(new DeviceControlRequest.Command(keyTypeKey, linkageModeStr));

        DeviceControlRequest request = new DeviceControlRequest(deviceId, commands);

        // subscribeOn places both the control call and the follow-up call from flatMap on the IO
        // thread; only the final result is delivered on the main thread.
        AppApplication.getInstance().getUserApi().getRxGsonCachedApiService().deviceControl(token, request)
                .flatMap(deviceControlResponse -> handleControlResponse(linkageModeStr, appendKeyName, token, keyName, deviceControlResponse))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> onSaveResult((BaseResponse) response)
                        , throwable -> onSaveError((Throwable) throwable)
                );
    }

    /**
     * Returns either the control response itself or the follow-up voice keyword call, both
     * consumed as a BaseResponse by onSaveResult.
     */
    private Observable handleControlResponse(String linkageModeStr, boolean appendKeyName, String token, String keyName, DeviceControlResponse response) {
        if (response.isSuccess()) {

            // 缓存按键类型
            AppApplication.getInstance().getDeviceCache().updateCachedValue(deviceId, keyTypeKey, linkageModeStr, response);
            linkageMode = null;

            // 重命名按键
            if (appendKeyName) {
                // 修改语音关键词
                if (keyItem != null) {
                    // Renames the existing keyword by its id to the name the user typed.
                    return AppApplication.getInstance().getUserApi().getRxGsonCachedApiService().speechDeviceKeyAlt(token, keyItem.id, keyName);

                } else {
                    // 找到keyType对应的streamid
                    DeviceUUIDInfo uuidInfo = AppApplication.getInstance().getDeviceCache().getDeviceUUIDInfo(deviceUuid);
                    // Only keys 1 to 4 reach this point, because the rename dialog is offered only
                    // when buttonIndex is below 5.
                    String streamId = "";
                    if (buttonIndex == 1) {
                        streamId = SwitchPoint.POWER1.streamid();
                    } else if (buttonIndex == 2) {
                        streamId = SwitchPoint.POWER2.streamid();
                    } else if (buttonIndex == 3) {
                        streamId = SwitchPoint.POWER3.streamid();
                    } else if (buttonIndex == 4) {
                        streamId = SwitchPoint.POWER4.streamid();
                    }

                    // 新增语音关键词
                    SpeechDeviceKeyAddRequest keyAddRequest = DeviceUtilsKt.createSpeechKeyRequest(uuidInfo.getDeviceId(), keyName, streamId);
                    Log.e("speechDeviceKeySet", "request = " + keyAddRequest);
                    List<SpeechDeviceKeyAddRequest> keyAddRequests = new ArrayList<>(1);
                    keyAddRequests.add(keyAddRequest);

                    return AppApplication.getInstance().getUserApi().getRxGsonCachedApiService().speechDeviceKeyAdd(token, keyAddRequests);
                }
            } else {
                return Observable.just(response);
            }

        } else {
            // A failed control response is passed on unchanged, so onSaveResult shows its msg
            // text.
            return Observable.just(response);
        }
    }

    /**
     * On success, shows a toast, posts a refresh event carrying deviceId and buttonIndex for other
     * listeners, and closes the host activity.
     */
    private void onSaveResult(BaseResponse response) {
        requestPending = false;

        if (response.isSuccess()) {
            if (getActivity() != null) ToastUtils.showSuccess(getActivity(), "保存成功");

            // 发送刷新事件
            RxBusUtils.post2(new LinkageModeRefreshEvent(deviceId, buttonIndex));

            // 返回上一页
            if (getActivity() != null) getActivity().finish();

        } else if (getActivity() != null) {
            ToastUtils.showError(getActivity(), "保存失败，" + response.msg);
        }
    }

    private void onSaveError(Throwable throwable) {
        requestPending = false;
        // A network or parsing error shows a generic send-failure message and leaves the cache
        // untouched.
        if (getActivity() != null) ToastUtils.showErrorRes(getActivity(), R.string.device_send_command_error);
    }

    /**
     * Clears the key type without a name; returning false lets the dialog close.
     */
    private boolean onResponseConfirm(final MessageDialog dialog, View v) {
        sendLinkageControl("", "", false);
        return false;
    }

    /**
     * Same request as the relay confirm; used for keys 5 and 6, where clearing the type means
     * unlinked.
     */
    private boolean onUnlinkConfirm(final MessageDialog dialog, View v) {
        sendLinkageControl("", "", false);
        return false;
    }

    /**
     * Returning true keeps the dialog open so the user can correct an empty or invalid name.
     */
    private boolean onRenameConfirm(final InputDialog dialog, View v, String inputText) {
        if (TextUtils.isEmpty(inputText)) {
            ToastUtils.showError(getActivity(), "名称不能为空");
            return true;
        } else if (!isValidName(inputText)) {
            ToastUtils.showError(getActivity(), "名称不能包含特殊字符");
            return true;
        }

        // Clears the key type and then renames or adds the voice keyword with the entered name.
        sendLinkageControl("", inputText, true);
        return false;
    }

    private boolean onResponseKeyNameConfirm(int buttonType, final InputDialog dialog, View v, String inputText) {
        if (TextUtils.isEmpty(inputText)) {
            ToastUtils.showError(getActivity(), "名称不能为空");
            return true;
        } else if (!isValidName(inputText)) {
            ToastUtils.showError(getActivity(), "名称不能包含特殊字符");
            return true;
        }

        // Encodes this key, the chosen type 4 or 5 and the entered name into one mode string
        // through SwitchesLinkageMode; no voice keyword call follows.
        sendLinkageControl(new SwitchesLinkageMode(buttonIndex, buttonType, "0", "", inputText).toString(), "", false);
        return false;
    }

    private void showModeDialog() {

        // Devices identified as UUIDA.ATARS1Bh get a plain confirm without a name field, whatever
        // the key index.
        if (UUIDA.getUuidA(deviceUuid) == UUIDA.ATARS1Bh) {
            MessageDialog.show("保存按键工作模式", "确定将该按键用作响应继电器吗，不再执行关联的设备或场景")
                    .setOkButton("确定", (baseDialog, v) -> onResponseConfirm(baseDialog, v))
                    .setCancelButton("取消");
        } else if (buttonIndex < 5) {
            // 前四个按键可自定义名称
            new InputDialog("保存按键工作模式", "确定将该按键用作响应继电器吗，不再执行关联的设备或场景\n" + "注意：名称不能包含特殊字符", "确定", "取消", "")
                    .setInputHintText("请输入新名称")
                    .setInputText(keyItem != null ? keyItem.keyAlias : "")
                    .setOkButton((baseDialog, v, inputStr) -> onRenameConfirm(baseDialog, v, inputStr))
                    .show();

        } else {
            MessageDialog.show("保存按键工作模式", "确定将该按键不关联吗，不再执行关联的设备或场景")
                    .setOkButton("确定", (baseDialog, v) -> onUnlinkConfirm(baseDialog, v))
                    .setCancelButton("取消");
        }
    }

    /**
     * Unlike the relay dialog, the name field starts empty; the typed name is stored inside the
     * mode string.
     */
    private void showNameDialog(int buttonType, String message) {
        new InputDialog("保存按键工作模式", message, "确定", "取消", "")
                .setInputHintText("请输入新名称")
                .setInputText("")
                .setOkButton((baseDialog, v, inputStr) -> onResponseKeyNameConfirm(buttonType, baseDialog, v, inputStr))
                .show();
    }

}
