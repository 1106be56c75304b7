package com.brirebex.smarthome.wifiapp.smartcamera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.device.uuida.UUIDA;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.smartcamera.connection.CameraConnectionManager;
import com.brirebex.smarthome.wifiapp.smartcamera.fragment.play.VideoPreviewFragment;
import com.brirebex.smarthome.wifiapp.smartcamera.model.CameraModel;
import com.brirebex.smarthome.wifiapp.smartcamera.utils.CameraModelConvert;
import com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui.YsVideoFragment;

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
     * Opens the camera's play screen from the device list; declines (false) when there is no device
     * or it is no camera, and DeviceActivity then opens it.
     */
    public static boolean start(Context context, DeviceUUIDInfo device) {
        if (context == null || device == null || device.getUUIDA() == null || device.getUUIDA().showType != UUIDA.SHOW_TYPE_YOOSEE) {
            return false;
        }
        context.startActivity(getCameraIntent(context, device, 0));
        return true;
    }

    private CameraModel cameraModel;
    private int preset;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        DeviceUUIDInfo device = getStreamStore().getDeviceByUuid(getIntent().getStringExtra("UUID"));
        if (device == null) {
            finish();
            return;
        }
        cameraModel = CameraModelConvert.deviceUUIDInfo2CamerMoel(device);
        // -2: no preset point to turn to.
        preset = getIntent().getIntExtra("PRESET", -2);
        setToolbarTitle(cameraModel.getDevName());
        // the home list does not connect the cameras (the older home did): connect them here
        CameraConnectionManager.getInstance().loadCameras();
        if (savedInstanceState == null) {
            refreshFragment();
        }
    }

    /**
     * Puts a new player for the camera in the screen: the TUTK camera (1001) gets the full preview
     * with its controls, the Ezviz camera (1003) its live view with its controls. Also used when
     * the floating window gives the TUTK video back.
     */
    public void refreshFragment() {
        Fragment player = cameraModel.getDevType() == 1001
                ? VideoPreviewFragment.newInstance(cameraModel, preset)
                : YsVideoFragment.newInstance(cameraModel, preset);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.video_container, player)
                .commitAllowingStateLoss();
    }

    /**
     * The toolbar's settings entry: the camera's settings (VideoSetActivity), through the preview for
     * the TUTK camera.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, R.id.action_setting, Menu.NONE, R.string.xiaoda_menu_setting)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Fragment player = getSupportFragmentManager().findFragmentById(R.id.video_container);
        if (item.getItemId() == R.id.action_setting) {
            if (player instanceof VideoPreviewFragment) {
                ((VideoPreviewFragment) player).openVideoSettings();
            } else {
                VideoSetActivity.start(this, cameraModel);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The floating window was closed while this screen lives: the video comes back into it (the
     * Ezviz live view takes its player back, the TUTK preview is made anew).
     */
    public void addSurfaceToActivityRoot() {
        Fragment player = getSupportFragmentManager().findFragmentById(R.id.video_container);
        if (player instanceof YsVideoFragment) {
            ((YsVideoFragment) player).addSurfaceToActivityRoot();
        } else {
            refreshFragment();
        }
    }

    /**
     * In landscape the video takes the whole screen, so the screen's toolbar is hidden; in portrait
     * it is shown again.
     */
    public void setVideoContainerLayoutParams() {
        if (getToolbar() != null) {
            boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            getToolbar().setVisibility(landscape ? View.GONE : View.VISIBLE);
        }
    }
}
