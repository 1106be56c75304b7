/*
 * Gates camera features behind two separate checks: runtime permissions requested through
 * EasyPermissions, and a per-device access map parsed from device info. Permission results come
 * back to onRequestPermissionsResult, which picks one of the abstract task_Recording, task_Speak
 * or goToShareManager hooks by request code. startGetAccessInfo must run before
 * checkPremissEnable, because it fills subType and the map that the check reads. onPause copies
 * the four state flags into saveState and onResume copies them back, both only while
 * mCameraConnAction is set. onDestroy closes the connection unless the video alert window is still
 * showing.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.BaseFragment;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.smartcamera.alertwindow.VideoAlertManager;

import permission.PermissionRequest;

import app.json.CollectionUtils;
import app.json.JsonUtil;

import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseCameraStateFragment extends BaseFragment {

    /**
     * These codes are the only ones onRequestPermissionsResult dispatches on; each maps to exactly
     * one hook.
     */
    private static final int reqCodeForVideo = 1;
    private static final int reqCodeForAudio = 2;
    private static final int reqCodeForContacts = 3;

    //需要保存的数据
    public final Bundle saveState = new Bundle();

    /**
     * While this is null, the lifecycle methods skip all camera calls and do not save or restore
     * the flags.
     */
    public ICameraBaseConnectAction mCameraConnAction;
    /**
     * Maps a permission key to a string flag, where "1" means allowed; it stays null when the
     * device info carries no accesspermission text.
     */
    ArrayMap<String, String> cameraPermissionStateMap;

    /**
     * The value 1 bypasses the access map entirely, both here and in checkPremissEnable.
     */
    int subType;

    protected boolean mIsListening = false;
    protected boolean mIsSpeaking = false;
    protected boolean mIsRecording = false;
    protected boolean isViedeoFileCreated = false;


    /**
     * Returns false after starting a request with code 1004 and bodyText as the rationale, so the
     * caller should stop; it returns true only when RECORD_AUDIO is already held.
     */
    public boolean requestForAudio(String bodyText){
        if (!EasyPermissions.hasPermissions(getActivity(), Manifest.permission.RECORD_AUDIO)) {

            EasyPermissions.requestPermissions(this, bodyText,
                    1004, Manifest.permission.RECORD_AUDIO);
            return false;
        }
        return true;
    }

    public abstract void task_Recording();
    public abstract void task_Speak();
    /**
     * Rechecks RECORD_AUDIO so task_Speak runs only if the permission is now held.
     */
    @PermissionRequest(1004)
    private void methodReqRecord_audio() {
        if (EasyPermissions.hasPermissions(getActivity(), Manifest.permission.RECORD_AUDIO)) {

            task_Speak();
        }
    }

    /**
     * Both permissions are needed; if either is missing, a request is made with code 1001. The
     * method returns true in both branches, so the result does not show whether the share manager
     * opened.
     */
    public boolean requestForContacts(){
        String[] perms = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS};
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            // Already have permission, do the thing
            goToShareManager();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, getString(R.string.alert_request_the_contacts_permission),
                    1001, perms);
        }

        return true;
    }

    public abstract void goToShareManager();
    /**
     * Same check as requestForContacts; if the permissions are still missing, it asks again under
     * the same code.
     */
    @PermissionRequest(1001)
    private void methodRequiresContactPermission() {
        String[] perms = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS};
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            // Already have permission, do the thing
            goToShareManager();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, getString(R.string.alert_request_the_contacts_permission),
                    1001, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so EasyPermissions can run its own callbacks for codes 1004 and
        // 1001.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        // 全部授予才算授予
        boolean granted = true;
        // Every result must be granted, so {GRANTED, DENIED} gives false; an empty grantResults
        // array leaves granted true.
        for (int result : grantResults) {
            granted = granted && result == PackageManager.PERMISSION_GRANTED;
        }
        // Codes other than 1, 2 and 3 match no branch here.
        if (requestCode == reqCodeForVideo) {
            if (granted) {
                task_Recording();
            }
        } else if (requestCode == reqCodeForAudio) {
            if (granted) {
                task_Speak();
            }
        } else if (requestCode == reqCodeForContacts) {
            if (granted) {
                goToShareManager();
            }
        }
    }

    /**
     * Drops the action without running it when the fragment is detached or has no activity.
     */
    public void runOnUiThread(Runnable action) {
        if (!isDetached() && getActivity() != null){
            getActivity().runOnUiThread(action);
        }
    }

    public void startGetAccessInfo(String uuid){
        DeviceUUIDInfo deviceUUIDInfo = baseAppDevicesInterface().getDeviceUUIDInfo(uuid);
        if (deviceUUIDInfo != null) {
            subType = deviceUUIDInfo.deviceInfo.mainSubType();
            // Returns before parsing, so any map from an earlier call stays as it was.
            if(subType == 1) return;
            String accesspermission = deviceUUIDInfo.deviceInfo.accesspermission();
            if (!TextUtils.isEmpty(accesspermission)) {
                // Parses a JSON object of string flags, e.g. {"a":"1","b":"0"} makes key "a"
                // allowed and key "b" refused.
                cameraPermissionStateMap = JsonUtil.fromJson2(accesspermission, ArrayMap.class);
            }
        }
    }

    public boolean checkPremissEnable(String key){
        return checkPremissEnable(key, true);
    }

    /**
     * With a null or empty map, the result is false; with {"a":"1"}, key "a" gives true and key
     * "b" gives false, plus a toast when showTips is set.
     */
    public boolean checkPremissEnable(String key, boolean showTips){
        if(subType == 1) return true;
        boolean result = false;
        if(!CollectionUtils.isEmpty(cameraPermissionStateMap)) {
            result = cameraPermissionStateMap.containsKey(key)
                    && TextUtils.equals(cameraPermissionStateMap.get(key), "1");
        }

        if(!result && showTips) {
            showShortToast(R.string.no_permission_alert);
        }
        return result;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mCameraConnAction != null) {
            mCameraConnAction.resumeLiving();
            // The current value is the default, so an empty saveState on the first resume leaves
            // each flag unchanged.
            mIsListening = saveState.getBoolean("mIsListening", mIsListening);
            mIsSpeaking = saveState.getBoolean("mIsSpeaking", mIsSpeaking);
            mIsRecording = saveState.getBoolean("mIsRecording", mIsRecording);
            isViedeoFileCreated = saveState.getBoolean("isViedeoFileCreated", isViedeoFileCreated);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        if (mCameraConnAction != null) {
            // Keeps the live stream running while the floating alert window is shown.
            if (!VideoAlertManager.getInstance().isAlertWinShowing())
                mCameraConnAction.pauseLiving();
            saveState.putBoolean("mIsListening", mIsListening);
            saveState.putBoolean("mIsSpeaking", mIsSpeaking);
            saveState.putBoolean("mIsRecording", mIsRecording);
            saveState.putBoolean("isViedeoFileCreated", isViedeoFileCreated);
        }

    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        if (mCameraConnAction != null) {
            // When the alert window is showing, the connection is kept and the field stays
            // non-null; the flags below are reset either way.
            if (!VideoAlertManager.getInstance().isAlertWinShowing()) {
                mCameraConnAction.disconnectCamera();
                mCameraConnAction.closeCamera();
                mCameraConnAction = null;
            }
        }
        mIsSpeaking = false;
        mIsRecording = false;
        isViedeoFileCreated = false;

    }


    /**
     * Detaches the view so it can be added to another parent, and returns the same view; a null
     * view passes through unchanged.
     */
    protected View removeViewsParent(View view) {
        // 把view从原来的父布局中移除
        if (view != null) {
            ViewParent vp = view.getParent();
            if (vp instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) vp;
                viewGroup.removeView(view);
            }
        }
        return view;
    }


    public void dispatchKeyEvent(KeyEvent event) {}

    protected BaseActivity getBaseActivity(){
        // Returns null when the host is not a BaseActivity or the fragment has no activity.
        if (getActivity() instanceof BaseActivity){
            return (BaseActivity) getActivity();
        }
        return null;
    }

    /**
     * Needs an attached activity to load the drawables. StateListDrawable uses the first entry
     * that matches, so pressed and selected come before the enabled states, and the empty state
     * set comes last as the fallback.
     */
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
