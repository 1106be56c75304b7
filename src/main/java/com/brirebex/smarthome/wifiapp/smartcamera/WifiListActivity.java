/*
 * Shows a camera's Wi-Fi list by hosting a fragment. The camera is handed over through a static
 * field that start sets before launching the activity, and onCreate reads it back. If no camera
 * was stored, onCreate closes the screen at once, and only an IotcCameraConnAction controller gets
 * a fragment.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.smartcamera.camera.callbacks.CameraController;
import com.brirebex.smarthome.wifiapp.smartcamera.camera.callbacks.IotcCameraConnAction;
import com.brirebex.smarthome.wifiapp.smartcamera.fragment.play.WifiListFragment;

/**
 * 摄像机Wi-Fi列表界面
 */
public class WifiListActivity extends BaseActivity {

    /**
     * Static, so it outlives the activity and keeps the last camera passed to start until start
     * runs again.
     */
    private static CameraController cameraInfo;

    public static void start(Context context, CameraController cameraInfo) {
        WifiListActivity.cameraInfo = cameraInfo;
        context.startActivity(new Intent(context, WifiListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no camera stored, for example when the activity is opened without start, there is
        // nothing to list, so the screen closes before any layout is set.
        if (cameraInfo == null) {
            finish();
            return;
        }

        setContentView(R.layout.activity_wifi_list);

        FragmentManager fragmentManager = getSupportFragmentManager();
        WifiListFragment fragment = null;
        if (cameraInfo instanceof IotcCameraConnAction) {
            fragment = WifiListFragment.newInstance((IotcCameraConnAction) cameraInfo);
        }

        // Any other controller type leaves fragment null, so the layout stays empty.
        if (fragment != null) {
            fragmentManager.beginTransaction().replace(R.id.fragment_layout, fragment).commit();
        }
    }
}
