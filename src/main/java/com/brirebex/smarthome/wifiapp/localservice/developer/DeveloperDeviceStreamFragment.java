package com.brirebex.smarthome.wifiapp.localservice.developer;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;

import toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import json.JsonUtils;
import app.json.PreferenceUtils;

import rsd.main.lib.R;
import rsd.ui.base.RsdRxSupportFragment;

/**
 * Developer screen that sends raw stream commands to one device, either as JSON or as a single
 * stream id and value pair. Inputs are remembered between visits.
 */
public class DeveloperDeviceStreamFragment extends RsdRxSupportFragment {

    private Long feedId;
    private String uuid;

    EditText idInput;
    EditText valueInput;
    EditText jsonInput;
    ImageView clearIdButton;
    ImageView clearValueButton;
    ImageView clearJsonButton;

    public static DeveloperDeviceStreamFragment newInstance(long feedId, String uuid) {
        Bundle args = new Bundle();
        DeveloperDeviceStreamFragment fragment = new DeveloperDeviceStreamFragment();
        fragment.setArguments(args);
        fragment.feedId = feedId;
        fragment.uuid = uuid;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.developer_device_stream_fragment, container, false);
    }

    private QMUITopBarLayout topBar;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        topBar = view.findViewById(R.id.top_bar);
        topBar.q("Stream设置");
        topBar.i(R.drawable.ic_back, R.id.topbar_right_back_button).setOnClickListener(v -> _mActivity.onBackPressed());

        idInput = view.findViewById(R.id.et_id);
        clearIdButton = view.findViewById(R.id.btn_clear_id);
        valueInput = view.findViewById(R.id.et_stream_value);
        clearValueButton = view.findViewById(R.id.btn_clear_stream_value);
        jsonInput = view.findViewById(R.id.et_stream_command_json);
        clearJsonButton = view.findViewById(R.id.btn_clear_stream_command_json);

        // Restores the last saved inputs; each key defaults to an empty string.
        idInput.setText((String) PreferenceUtils.get(getActivity(), "dev_stream_id", ""));
        valueInput.setText((String) PreferenceUtils.get(getActivity(), "dev_stream_value", ""));
        jsonInput.setText((String) PreferenceUtils.get(getActivity(), "dev_stream_json", ""));

        clearIdButton.setOnClickListener(v -> idInput.setText(""));
        clearValueButton.setOnClickListener(v -> valueInput.setText(""));
        clearJsonButton.setOnClickListener(v -> jsonInput.setText(""));

        // JSON input takes priority. When it is non-empty, the id and value fields are ignored and
        // not saved.
        view.findViewById(R.id.btn_save).setOnClickListener(v -> {

            String json = jsonInput.getText().toString();
            // The JSON text is stored before parsing, so malformed text is kept for editing. An
            // empty field is stored too, which clears the saved value.
            PreferenceUtils.put(getActivity(), "dev_stream_json", json);
            if (!TextUtils.isEmpty(json)) {
                // First tries one command object; if that gives null, the same text is parsed as a
                // list of commands.
                DeviceControlRequest.Command command = JsonUtils.fromJson2(json, DeviceControlRequest.Command.class);
                if (command != null) {
                    List<DeviceControlRequest.Command> commandList = new ArrayList<>();
                    commandList.add(command);

                    sendCommands(commandList);
                } else {
                    List<DeviceControlRequest.Command> commandList = JsonUtils.listFromJsonString(DeviceControlRequest.Command.class, json);
                    if (commandList != null) {
                        sendCommands(commandList);
                    } else {
                        // Neither form parsed, so nothing is sent.
                        ToastUtils.showError(getActivity(), "Json字符串格式错误");
                        return;
                    }
                }

                return;
            }

            // Only reached with empty JSON. Both fields are saved before the check, so an empty id
            // is remembered as well.
            String streamId = idInput.getText().toString();
            String value = valueInput.getText().toString();
            PreferenceUtils.put(getActivity(), "dev_stream_id", streamId);
            PreferenceUtils.put(getActivity(), "dev_stream_value", value);
            // The id is required. An empty value is allowed and sent as is.
            if (TextUtils.isEmpty(streamId)) {
                ToastUtils.showError(getActivity(), "Stream Id不能为空");
                return;
            }

            List<DeviceControlRequest.Command> commandList = new ArrayList<>();
            commandList.add(new DeviceControlRequest.Command(streamId, value));
            sendCommands(commandList);
        });
    }

    private void sendCommands(List<DeviceControlRequest.Command> commandList) {
        // Looks the device up again by uuid at send time. An unknown uuid returns silently with no
        // message.
        DeviceUUIDInfo deviceInfo = AppApplication.getInstance().getDeviceCache().getDeviceByUuid(uuid);
        if (deviceInfo == null) {
            return;
        }
        // Offline devices are refused here, before any command is sent.
        if (!AppApplication.getInstance().getDeviceManager().isOnline(deviceInfo)) {
            ToastUtils.showError(getActivity(), "设备不在线");
            return;
        }

        // The command list is passed through a lambda that returns it. Responses go to
        // showSaveResult and errors go to onSendError.
        AppApplication.getInstance().getDeviceCache().sendStreamCommands(
                feedId,
                uuid,
                () -> commandList,
                this::showSaveResult,
                this::onSendError);
    }

    /**
     * A response can still report failure; its msg is appended to the error shown.
     */
    private void showSaveResult(DeviceControlResponse response) {
        if (response.isSuccess()) {
            ToastUtils.showSuccess(getActivity(), "保存成功");
        } else {
            ToastUtils.showError(getActivity(), "保存失败，" + response.msg);
        }
    }

    private void onSendError(Throwable throwable) {
        ToastUtils.showError(getActivity(), "保存失败");
    }

}
