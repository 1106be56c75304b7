package com.brirebex.smarthome.wifiapp.main.myscene;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.smartcamera.VideoPlayActivity;

/**
 * 第三方设备(摄像机)来电界面, opened by a camera push for the camera "UUID" at preset "PRESET".
 * It names the calling camera; answering opens the camera's live view at the preset, as the
 * push's notification does, and hanging up ends the call.
 */
public class ThirdDeviceCallActivity extends BaseActivity {

    public static void start(Context context, String uuid, int preSet) {
        Intent intent = new Intent(context, ThirdDeviceCallActivity.class);
        intent.putExtra("UUID", uuid);
        intent.putExtra("PRESET", preSet);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.third_device_call_activity);
        // The push opens this screen only for a camera in the device cache.
        DeviceUUIDInfo device = AppApplication.getInstance().getDeviceCache()
                .getDeviceByAddress(getIntent().getStringExtra("UUID"));
        int preSet = getIntent().getIntExtra("PRESET", -1);

        TextView nameTv = findViewById(R.id.callDeviceNameTv);
        nameTv.setText(device == null || device.deviceInfo == null ? "" : device.deviceName());
        //接听
        findViewById(R.id.answerBtn).setOnClickListener(v -> {
            startActivity(VideoPlayActivity.getCameraIntent(this, device, preSet));
            finish();
        });
        //挂断
        findViewById(R.id.hangUpBtn).setOnClickListener(v -> FinishActivityAction.create(this).call());
    }
}
