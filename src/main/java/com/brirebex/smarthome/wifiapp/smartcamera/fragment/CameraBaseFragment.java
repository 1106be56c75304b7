/*
 * Shared base for camera fragments: it builds button state drawables, routes Android permission
 * results by request code to three abstract callbacks, and checks per-device access rights.
 * hasPermission and checkPermission read deviceType and permissionMap, which loadDeviceInfo fills,
 * so a device must be loaded first; until then deviceType is 0 and the type-1 bypass does not
 * apply. The lifecycle overrides act on cameraController only when it is non-null. onPause pauses
 * it and saves the flags, onResume resumes it and restores them, and onDestroy releases it unless
 * the AlertWindow singleton reports it is showing.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.fragment;

import androidx.annotation.DrawableRes;
import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.brirebex.smarthome.base.AppFragment;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.util.JsonUtils;
import com.brirebex.smarthome.base.util.ListUtils;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.smartcamera.camera.alertwindow.AlertWindow;
import com.brirebex.smarthome.wifiapp.smartcamera.camera.callbacks.CameraController;
import com.brirebex.smarthome.wifiapp.smartcamera.camera.callbacks.IotcCameraConnAction;
import com.tbruyelle.rxpermissions.RxPermissions;

/**
 * Base for camera fragments. Subclasses supply the three permission callbacks, and the listening,
 * speaking, recording and file flags are carried across the onResume, onPause and onDestroy overrides.
 */
public abstract class CameraBaseFragment extends AppFragment {

    /**
     * Set only by loadDeviceInfo from the device's main subtype; the default 0 keeps the
     * permission bypass in hasPermission off.
     */
    int deviceType;//设备类型

    /**
     * Permission name to flag string, parsed from the device's access-permission JSON. An entry
     * grants access only when its value is exactly "1". A later loadDeviceInfo with empty JSON
     * leaves the previous map in place.
     */
    androidx.collection.ArrayMap<String, String> permissionMap;

    /**
     * Belongs to this fragment instance. onPause writes the four flags into it and onResume reads them
     * back, so the key strings in both methods must match.
     */
    public final Bundle stateBundle = new Bundle();
    /**
     * Set by subclasses; onPause copies these into stateBundle, onResume reads them back, and
     * onDestroy clears the fields.
     */
    protected boolean listening = false;
    protected boolean speaking = false;
    protected boolean recording = false;
    protected boolean videoFileCreated = false;

    /**
     * May be null. When it is null every lifecycle override skips controller work, including
     * saving and restoring the flags.
     */
    public CameraController cameraController;

    /**
     * Returns null both when the fragment has no activity and when the host is not a BaseActivity,
     * so callers must null-check.
     */
    protected BaseActivity getHostActivity() {
        return getActivity() instanceof BaseActivity ? (BaseActivity) getActivity() : null;
    }

    /**
     * The three ids are loaded through getActivity(), so this needs the fragment attached.
     */
    protected StateListDrawable createStateDrawable(int pressedId, int enableId, int disableId) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        FragmentActivity activity = getActivity();
        Drawable pressedD = ContextCompat.getDrawable(activity, pressedId);
        Drawable enableD = ContextCompat.getDrawable(activity, enableId);
        Drawable disableD = ContextCompat.getDrawable(activity, disableId);

        // Order matters: StateListDrawable uses the first entry whose states all match, so pressed
        // and selected take priority over the enabled checks.
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedD);
        stateListDrawable.addState(new int[]{android.R.attr.state_selected}, pressedD);
        // A negated attribute matches when the state is absent, so this entry is used for a
        // disabled view.
        stateListDrawable.addState(new int[]{-android.R.attr.state_enabled}, disableD);
        stateListDrawable.addState(new int[]{android.R.attr.state_enabled}, enableD);
        // An empty state set matches anything; as the last entry it is the fallback.
        stateListDrawable.addState(new int[]{}, enableD);
        return stateListDrawable;
    }

    /**
     * Adding a view that still has a parent throws IllegalStateException, so this clears the
     * parent before the view is moved. A null view is returned as null, and a non-ViewGroup parent
     * is left unchanged.
     */
    protected View detachFromParent(View view) {
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
        }
        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Codes 1, 2 and 3 go to the camera, microphone and storage callbacks; any other code is
        // ignored after super runs.
        switch (requestCode) {
            case 1: {
                boolean precondition = true;
                // If grantResults is empty, precondition stays true and the callback still runs.
                // Otherwise every entry must be PERMISSION_GRANTED, so {GRANTED, DENIED} gives
                // false.
                if (grantResults.length > 0) {
                    boolean every = true;
                    for (int grant : grantResults) {
                        every = every && grant == PackageManager.PERMISSION_GRANTED;
                    }
                    precondition = every;
                }
                if (precondition) {
                    onCameraPermissionGranted();
                }
                break;
            }
            // Same all-granted test as code 1.
            case 2: {
                boolean precondition = true;
                if (grantResults.length > 0) {
                    boolean every = true;
                    for (int grant : grantResults) {
                        every = every && grant == PackageManager.PERMISSION_GRANTED;
                    }
                    precondition = every;
                }
                if (precondition) {
                    onMicrophonePermissionGranted();
                }
                break;
            }
            case 3: {
                boolean precondition = true;
                if (grantResults.length > 0) {
                    boolean every = true;
                    for (int grant : grantResults) {
                        every = every && grant == PackageManager.PERMISSION_GRANTED;
                    }
                    precondition = every;
                }
                if (precondition) {
                    onStoragePermissionGranted();
                }
                break;
            }
        }

    }

    //子类按需处理按键事件
    public void onKeyEvent(KeyEvent keyEvent) {
    }

    /**
     * Reached from onRequestPermissionsResult; the microphone callback can also be reached through
     * checkAudioPermission's request.
     */
    public abstract void onCameraPermissionGranted();

    public abstract void onMicrophonePermissionGranted();

    public abstract void onStoragePermissionGranted();

    /**
     * Returns true only if RECORD_AUDIO is already granted. Otherwise it starts an RxPermissions
     * request and returns false at once, so false is not final: a later grant arrives through
     * PermissionResultAction and onMicrophonePermissionGranted.
     */
    public boolean checkAudioPermission() {
        boolean origin;
        FragmentActivity hostActivity = getActivity();
        boolean granted = origin = RxPermissions.getInstance(hostActivity).isGranted(Manifest.permission.RECORD_AUDIO);
        if (!origin) {
            RxPermissions.getInstance(hostActivity).request(new String[]{Manifest.permission.RECORD_AUDIO})
                    .subscribe(PermissionResultAction.create(this));
        }
        return granted;
    }

    /**
     * Package-private so PermissionResultAction can call it. A false result does nothing, and a
     * null result throws when unboxed.
     */
    void onAudioPermissionResult(Boolean result) {
        if (result) onMicrophonePermissionGranted();
    }

    /**
     * Drops the runnable if the fragment is detached or has no activity. Otherwise runOnUiThread
     * runs it at once when already on the UI thread, or posts it.
     */
    public void runOnUiThreadSafe(Runnable uiRunnable) {
        if (isDetached()) return;
        if (getActivity() == null) return;
        getActivity().runOnUiThread(uiRunnable);
    }

    /**
     * Devices of main type 1 pass every check. For others, the key must be present with value "1":
     * a map {P:"0"} denies P, and so does a missing key. When showTip is set, a denial also shows
     * a toast.
     */
    public boolean hasPermission(String permission, boolean showTip) {
        boolean hasPermission = true;
        //主类型为1的设备不受权限限制
        if (deviceType != 1) {
            hasPermission = false;
            // When ListUtils.isEmpty reports the map empty, the result stays false.
            if (!ListUtils.isEmpty(permissionMap)) {
                hasPermission = permissionMap.containsKey(permission);
                hasPermission = hasPermission && TextUtils.equals(permissionMap.get(permission), "1");
            }
            if (!hasPermission && showTip) {
                showShortToastRes(R.string.has_valid_premission);
            }
        }
        return hasPermission;
    }

    /**
     * An unknown uuid leaves deviceType and permissionMap unchanged. A type-1 device keeps
     * whatever map was set before.
     */
    public void loadDeviceInfo(String uuid) {
        DeviceUUIDInfo intent = getDeviceManager().getDeviceUUIDInfo(uuid);
        if (intent != null) {
            deviceType = intent.deviceInfo.mainSubType();
            if (deviceType != 1) {
                String deviceInfo = intent.deviceInfo.accesspermission();
                if (!TextUtils.isEmpty(deviceInfo)) {
                    permissionMap = JsonUtils.fromJson(deviceInfo, androidx.collection.ArrayMap.class);
                }
            }
        }
    }


    /**
     * hasPermission with the toast shown on denial.
     */
    public boolean checkPermission(String permission) {
        return hasPermission(permission, true);
    }

    /**
     * Each flag uses its current value as the default, so a key never written by onPause leaves
     * that flag as it is.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (cameraController != null) {
            cameraController.onResume();
            listening = stateBundle.getBoolean("mIsListening", listening);
            speaking = stateBundle.getBoolean("mIsSpeaking", speaking);
            recording = stateBundle.getBoolean("mIsRecording", recording);
            videoFileCreated = stateBundle.getBoolean("isViedeoFileCreated", videoFileCreated);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (cameraController != null) {
            // While the AlertWindow is showing the controller is not paused, but the flags are
            // still saved.
            boolean shown = AlertWindow.getInstance().isShowing();
            if (!shown) {
                cameraController.onPause();
            }
            stateBundle.putBoolean("mIsListening", listening);
            stateBundle.putBoolean("mIsSpeaking", speaking);
            stateBundle.putBoolean("mIsRecording", recording);
            stateBundle.putBoolean("isViedeoFileCreated", videoFileCreated);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cameraController != null) {
            boolean shown = AlertWindow.getInstance().isShowing();
            //悬浮窗显示时保持连接
            if (!shown) {
                // An IotcCameraConnAction controller is neither disconnected nor destroyed here.
                // Only loadWifiInfo is called on it before the reference is dropped.
                if (cameraController instanceof IotcCameraConnAction) {
                    ((IotcCameraConnAction) cameraController).loadWifiInfo();
                } else {
                    cameraController.disconnectSafely();
                    cameraController.onDestroy();
                }
                // Cleared only when the alert window is not showing; otherwise the controller
                // reference outlives onDestroy.
                cameraController = null;
            }

        }
        // The flags reset even when the controller is kept. stateBundle still holds the saved
        // values, so onResume can restore them if a controller is present.
        listening = false;
        speaking = false;
        recording = false;
        videoFileCreated = false;
    }

    protected StateListDrawable createStateListDrawable(@DrawableRes int pressedResId, @DrawableRes int resId, @DrawableRes int disableResId) {
        StateListDrawable sld = new StateListDrawable();
        FragmentActivity context = getActivity();
        Drawable pressedDrawable = ContextCompat.getDrawable(context, pressedResId);
        Drawable normalDrawable = ContextCompat.getDrawable(context, resId);
        Drawable disableDrawable = ContextCompat.getDrawable(context, disableResId);
        sld.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        sld.addState(new int[]{android.R.attr.state_selected}, pressedDrawable);
        //不可用状态
        sld.addState(new int[]{-android.R.attr.state_enabled}, disableDrawable);
        //普通状态
        sld.addState(new int[]{android.R.attr.state_enabled}, normalDrawable);
        sld.addState(new int[]{}, normalDrawable);
        return sld;
    }
}
