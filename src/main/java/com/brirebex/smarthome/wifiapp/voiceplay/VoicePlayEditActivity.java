/*
 * Screen for editing the text of one voice-play entry. It reads the entry key from the "type"
 * extra and the device's feed id from "feedid". On every resume it fills the editor from
 * preferences stored under that key. On submit it sends a saveintroduce command carrying the key
 * and text as JSON, and only a successful response stores the text locally under the same key and
 * closes the screen.
 */
package com.brirebex.smarthome.wifiapp.voiceplay;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;

import statusbar.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import app.json.PreferenceUtils;
import app.json.JsonUtil;

import rsd.main.lib.R;

import rx.functions.Action1;
import rx.functions.Func0;

public class VoicePlayEditActivity extends BaseActivity implements View.OnClickListener {
    private static final String  TAG = VoicePlayEditActivity.class.getSimpleName();

    @BindView(R.id.voice_play_cancle)
    ImageButton voice_play_cancle;
    @BindView(R.id.voice_play_submit)
    ImageButton voice_play_submit;
    @BindView(R.id.voice_play_content)
    EditText voice_play_content;


    private long mFeedId;
    private String key;
    private String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.initStatusBar(this);
        setContentView(R.layout.activity_voice_play_edit);
        ButterKnife.bind(this);
        voice_play_submit.setOnClickListener(this);
        voice_play_cancle.setOnClickListener(this);
        // Both extras come from the long press in VoicePlayMainActivity; a missing feedid leaves
        // the id at 0.
        key = getIntent().getStringExtra("type");
        mFeedId = getIntent().getLongExtra("feedid", 0);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, so text saved under this key reappears; an empty stored value
        // leaves the editor as it is.
        String content_save = (String) PreferenceUtils.get(AppApplication.getInstance(), key, "");
        if (null!=content_save&&content_save.length()>0){
            voice_play_content.setText(content_save);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.voice_play_cancle:
                finish();
                break;
            case R.id.voice_play_submit:
                // The field holds the latest submitted text, and the success callback stores
                // whatever it holds when the response arrives.
                content = voice_play_content.getText().toString();
                VoicePlayEntity voicePlayEntity = new VoicePlayEntity();
                voicePlayEntity.setKey(key);
                voicePlayEntity.setValue(content);
                sendMsgToServer(() -> {
                    return new DeviceControlRequest.Command("saveintroduce", JsonUtil.toJson2(voicePlayEntity));
                }, response -> {
                    if (response.isSuccess()) {
                        // The text is stored locally only after the device accepts the command, so
                        // the editor shows this value next time.
                        PreferenceUtils.put(AppApplication.getInstance(),key,content);
                        showShortToast(response.msg+"数据保存成功");
                        finish();
                    } else {
                        showShortToast(response.msg+"发送失败");
                    }
                });

                break;
        }
    }
    void sendMsgToServer(Func0<DeviceControlRequest.Command> commandCall, Action1<? super DeviceControlResponse> responseCall) {
        // If no device matches the feed id, the method returns without sending, calling either
        // callback or showing a message.
        DeviceUUIDInfo deviceInfo = baseAppDevicesInterface().getDeviceByLongId(mFeedId);
        if (deviceInfo == null) return;
        // The command is built once, here, before the request; the supplier passed on just returns
        // this one-element list.
        DeviceControlRequest.Command command = commandCall.call();
        List<DeviceControlRequest.Command> commands = new ArrayList<>();
        commands.add(command);

        baseAppDevicesInterface().controlDevice(mFeedId, deviceInfo.getUuid(),
                () -> {
                    return commands;
                }, responseCall, throwable -> {
                    showShortToast("发送消息失败");
                });
    }
}
