package com.brirebex.smarthome.wifiapp.smartcamera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

/**
 * 摄像机播放界面. Opened from a camera push (the notification's intent); the extras "UUID" and
 * "PRESET" name the camera and its preset point.
 */
public class VideoPlayActivity extends BaseActivity {

    /**
     * The intent that opens the camera; a null device gives an intent with no camera.
     */
    public static Intent getCameraIntent(Context context, DeviceUUIDInfo device, int preSet) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra("UUID", device == null ? null : device.getUuid());
        intent.putExtra("PRESET", preSet);
        return intent;
    }

    /**
     * Whether the given screen already plays the camera with this uuid.
     */
    public static boolean isSameCameraAndPlay(Activity activity, String uuid) {
        return activity instanceof VideoPlayActivity && uuid != null
                && uuid.equals(activity.getIntent().getStringExtra("UUID"));
    }

    /**
     * Opens the camera's play screen from the device list; declines (false) when there is no device.
     */
    public static boolean start(Context context, DeviceUUIDInfo device) {
        if (context == null || device == null) {
            return false;
        }
        context.startActivity(getCameraIntent(context, device, 0));
        return true;
    }
}
