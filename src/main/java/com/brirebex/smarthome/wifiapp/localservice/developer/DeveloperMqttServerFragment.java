/*
 * Edits the MQTT group id, server host and TLS flag kept by the SocketClient singleton, then
 * restarts the app so the change takes effect. The form is filled from SocketClient, the TLS
 * toggle flips the local tlsEnabled flag, and the save button opens a confirmation dialog.
 * Confirming runs saveConfig, which validates and writes the values. It then waits two seconds off
 * the main thread and, back on it, relaunches the app and ends the process.
 */
package com.brirebex.smarthome.wifiapp.localservice.developer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kongzue.dialogx.dialogs.MessageDialog;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.brirebex.smarthome.wifiapp.AppApplication;

import toast.ToastUtils;

import java.util.concurrent.TimeUnit;

import mqtt.SocketClient;

import rsd.main.lib.R;
import rsd.ui.base.RsdRxSupportFragment;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DeveloperMqttServerFragment extends RsdRxSupportFragment {

    EditText groupIdInput;
    EditText serverInput;
    ImageView clearGroupIdButton;
    ImageView clearServerButton;
    ImageView tlsToggle;

    /**
     * Local copy of the TLS choice; SocketClient only receives it when saveConfig runs.
     */
    boolean tlsEnabled = false;

    public static DeveloperMqttServerFragment newInstance() {
        Bundle args = new Bundle();
        DeveloperMqttServerFragment fragment = new DeveloperMqttServerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.developer_mqtt_server_fragment, container, false);
    }

    private QMUITopBarLayout topBar;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        topBar = view.findViewById(R.id.top_bar);
        topBar.setTitle("MQTT服务器");
        topBar.addLeftImageButton(R.drawable.ic_back, R.id.topbar_right_back_button).setOnClickListener(v -> _mActivity.onBackPressed());

        groupIdInput = view.findViewById(R.id.et_id);
        clearGroupIdButton = view.findViewById(R.id.btn_clear_id);
        serverInput = view.findViewById(R.id.et_server);
        clearServerButton = view.findViewById(R.id.btn_clear_server);
        tlsToggle = view.findViewById(R.id.tls_toggle);

        groupIdInput.setText(SocketClient.getInstance().getGroupId());
        serverInput.setText(SocketClient.getInstance().getServerHost());

        clearGroupIdButton.setOnClickListener(v -> groupIdInput.setText(""));
        clearServerButton.setOnClickListener(v -> serverInput.setText(""));

        tlsEnabled = SocketClient.getInstance().isTlsEnabled();
        // The toggle's selected state mirrors tlsEnabled and changes with it on each tap.
        tlsToggle.setSelected(tlsEnabled);
        tlsToggle.setOnClickListener(v -> {
            tlsEnabled = !tlsEnabled;
            tlsToggle.setSelected(tlsEnabled);
        });

        view.findViewById(R.id.btn_save).setOnClickListener(v -> {
            confirmRestart();
        });
    }

    private void confirmRestart() {
        MessageDialog.show("提示",
                        "修改MQTT服务器后，需要重启App才能生效\n" +
                                "点击确定保存配置并重启App",
                        "确定", "取消")
                .setOkButton(R.string.ok, this::onRestartConfirmed)
                .setCancelButton(R.string.cancel);
    }

    /**
     * Listener for the dialog's OK button, whose only action is to run saveConfig.
     */
    private boolean onRestartConfirmed(MessageDialog dialog, View view) {
        saveConfig();
        return false;
    }

    private void saveConfig() {

        // With TLS on, the group id and host fields are neither checked nor written; only the TLS
        // flag is saved.
        if (!tlsEnabled) {

            String groupId = groupIdInput.getText().toString();
            String serverIp = serverInput.getText().toString();

            // Requires exactly six digits: '123456' passes, while '12345' and '12a456' are
            // rejected.
            if (TextUtils.isEmpty(groupId) || !TextUtils.isDigitsOnly(groupId) || groupId.length() != 6) {
                ToastUtils.showError(getActivity(), "分组ID只能为6位数字");
                return;
            }

            // 服务器地址须为 IPv4 地址或域名
            if (TextUtils.isEmpty(serverIp)
                    || !serverIp.matches("^(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\." +
                    "(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\." +
                    "(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\." +
                    "(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)$")
                    && !serverIp.matches("^(?!-)[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})$")) {
                ToastUtils.showError(getActivity(), "请输入正确的服务器IP");
                return;
            }

            // Group id and host are written only after both checks pass, so a rejected form leaves
            // SocketClient, including its TLS flag, unchanged.
            SocketClient.getInstance().setGroupId(groupId);
            SocketClient.getInstance().setServerHost(serverIp);
        }

        SocketClient.getInstance().setTlsEnabled(tlsEnabled);

        // The two-second delay runs on the io scheduler and the callback moves to the main thread,
        // since restartApp starts an activity.
        Observable.just(null)
                .delay(2L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDelayElapsed);
    }

    private void onDelayElapsed(Object o) {
        restartApp();
    }

    private void restartApp() {
        Intent intent = getActivity().getPackageManager()
                .getLaunchIntentForPackage(getActivity().getPackageName());
        // getLaunchIntentForPackage can return null, and in that case no new activity is started
        // and the app simply closes.
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

        // Open activities are finished, then exit(0) ends the whole process; the launch request
        // made just before is what brings the app back.
        AppApplication.getInstance().finishAllActivities();

        Runtime.getRuntime().exit(0);
    }
}
