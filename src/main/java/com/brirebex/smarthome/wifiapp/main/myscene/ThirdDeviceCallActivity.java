package com.brirebex.smarthome.wifiapp.main.myscene;

import android.content.Context;
import android.content.Intent;

import com.brirebex.smarthome.base.BaseActivity;

/**
 * 第三方设备(摄像机)来电界面, opened by a camera push for the camera "UUID" at preset "PRESET".
 */
public class ThirdDeviceCallActivity extends BaseActivity {

    public static void start(Context context, String uuid, int preSet) {
        Intent intent = new Intent(context, ThirdDeviceCallActivity.class);
        intent.putExtra("UUID", uuid);
        intent.putExtra("PRESET", preSet);
        context.startActivity(intent);
    }
}
