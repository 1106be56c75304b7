/*
 * Shows a camera's settings as an Android preference screen and passes the user's edits on to the
 * camera connection. onCreate inflates the preference XML and binds twelve preferences by position
 * within four categories. It also reads device info to decide whether password change is offered.
 * onActivityCreated registers the info and result listeners on the controller and schedules a
 * status refresh. Info callbacks fill in each item's value and summary and then enable it
 * according to a permission string, and result callbacks rewrite summaries once a change is
 * acknowledged. User edits reach the camera only through the shared-preference listener, which is
 * registered between onResume and onPause.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.fragment.play;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.notify.RxHelper;
import com.brirebex.smarthome.base.notify.ToastUtils;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.smartcamera.WifiListActivity;
import com.brirebex.smarthome.wifiapp.smartcamera.camera.callbacks.CameraSettingsHandler;
import com.brirebex.smarthome.wifiapp.smartcamera.camera.callbacks.CameraUtils;
import com.brirebex.smarthome.wifiapp.smartcamera.camera.callbacks.IotcCameraConnAction;
import com.brirebex.smarthome.wifiapp.smartcamera.camera.listener.CameraEventListener;
import com.brirebex.smarthome.wifiapp.smartcamera.camera.listener.FeatureToggleListener;
import com.brirebex.smarthome.wifiapp.smartcamera.connection.CameraPermissions;
import com.brirebex.smarthome.wifiapp.smartcamera.connection.PasswordDialog;
import com.brirebex.smarthome.wifiapp.smartcamera.model.CameraDevInfo;
import com.brirebex.smarthome.wifiapp.smartcamera.model.CameraModel;

import androidx.appcompat.app.AlertDialog;

public class CameraSettingsFragment extends PreferenceFragment {

    /**
     * These fields are assigned by index in onCreate from the XML categories, so reordering the
     * XML changes which preference each field holds.
     */
    Preference wifiPref;
    Preference storageInfoPref;
    Preference formatSdPref;
    Preference videoQualityPref;
    Preference envModePref;
    Preference rotationPref;
    Preference recordEnablePref;
    Preference recordModePref;
    Preference motionDetectPref;
    Preference motionSensitivityPref;
    Preference passwdPref;
    Preference versionPref;
    CameraModel cameraModel;
    PreferenceManager preferenceManager;
    SharedPreferences sharedPreferences;
    String deviceId;
    /**
     * Starts true and is cleared in onCreate when the device's mainSubType is not 1; onVersionInfo
     * reads it to decide whether the password entry becomes clickable.
     */
    boolean passwdSupported = true;
    /**
     * Holds the last quality value the camera reported to onVideoQualityInfo, as a string; it and
     * initialVideoQuality are only printed by isVideoQualityChanged.
     */
    String currentVideoQuality;
    String initialVideoQuality;
    IotcCameraConnAction cameraController;
    PasswordDialog passwdDialogHelper;
    CameraPermissions permissionChecker; // 用户权限获取辅助方法
    AlertDialog formatDialog; // 格式化提示框
    /**
     * Receives the camera's current settings after refreshCameraStatus. Each callback first
     * enables its preference and fills in the value and summary, then setEnabledByPermission may
     * disable it again, so the permission check has to stay last.
     */
    CameraEventListener cameraInfoListener = new CameraEventListener() {
        @Override
        public void onWifiInfo() {
            // Reattaches the shared click listener that onCreate already set, so a wifi click
            // always goes through preferenceClickListener.
            wifiPref.setOnPreferenceClickListener(preferenceClickListener);
            wifiPref.setEnabled(true);
            CameraDevInfo info = cameraController.getDevInfo();
            // When the channel is connected but info.isConnect is false, the summary is left as it
            // was.
            if (cameraController.isChannelConnected()) {
                if (info.isConnect) { //上面显示已连接的wifi名称
                    wifiPref.setSummary("当前已连接到“" + info.connectSSID + "”，点击更改");
                }
            } else {
                wifiPref.setSummary("当前未连接无线网络，点击连接");
            }
            setEnabledByPermission(wifiPref, "wifi_control_enable");
        }

        @Override
        public void onEnvModeInfo(int i, String s) {
            envModePref.setEnabled(true);
            envModePref.setSummary(s);
            envModePref.setDefaultValue(i);
            ((android.preference.ListPreference) envModePref).setValue("" + i);
            setEnabledByPermission(envModePref, "videomodel_control_enable");
        }

        @Override
        public void onVersionInfo(String s) {
            versionPref.setEnabled(true);
            versionPref.setSummary(s);
            // The password entry is enabled only once version info arrives, and only for devices
            // that passed the mainSubType check in onCreate.
            passwdPref.setEnabled(passwdSupported);
            if (passwdSupported) {
                passwdPref.setOnPreferenceClickListener(preferenceClickListener);
            }
            // A missing permission overrides the version text that was just set, replacing the
            // summary and disabling the entry.
            if (!permissionChecker.hasPermission("deviceinfo_control_enable")) {
                versionPref.setSummary("无权限查看版本");
                versionPref.setEnabled(false);
            }
        }

        @Override
        public void onSdCardInfo(boolean flag, int i, int j) {
            // flag true means a card is present. For example, i=1024 and j=30000 give a summary
            // reporting 1024MB available out of 30000MB total; with no card, formatting is
            // disabled but the space line is still shown.
            if (flag) {
                storageInfoPref.setEnabled(true);
                formatSdPref.setEnabled(true);
                storageInfoPref.setSummary("可用空间" + i + "MB" + "，总空间" + j + "MB");
                formatSdPref.setSummary("格式化将会删除当前摄像机存储的视频记录，谨慎操作");
                formatSdPref.setOnPreferenceClickListener(preferenceClickListener);
            } else {
                storageInfoPref.setEnabled(true);
                formatSdPref.setEnabled(false);
                storageInfoPref.setSummary("可用空间" + i + "MB" + "，总空间" + j + "MB");
                formatSdPref.setSummary("未插入SD卡");
            }
            // Only the storage line is gated here, so formatSdPref keeps the enabled state chosen
            // from flag.
            setEnabledByPermission(storageInfoPref, "formatsdcord_control_enable");
        }

        @Override
        public void onRecordInfo(boolean flag, int i, String s) {
            ((CheckBoxPreference) recordEnablePref).setChecked(flag);
            // flag reports whether recording is on; when it is off, the mode list is disabled and
            // marked unavailable.
            if (flag) {
                recordEnablePref.setEnabled(true);
                recordModePref.setEnabled(true);
                recordModePref.setSummary(s);
            } else {
                recordEnablePref.setEnabled(true);
                recordModePref.setEnabled(false);
                recordModePref.setSummary("不可用");
            }
            setEnabledByPermission(recordEnablePref, "recordmodel_control_enable");
            // The mode list is permission-checked only when recording is on, so the check cannot
            // re-enable a list that was just disabled.
            if (flag) setEnabledByPermission(recordModePref, "recordmodel_control_enable");
        }

        @Override
        public void onRotationInfo(int i, String s) {
            rotationPref.setEnabled(true);
            rotationPref.setSummary(s);
            rotationPref.setDefaultValue(i);
            ((android.preference.ListPreference) rotationPref).setValue("" + i);
            setEnabledByPermission(rotationPref, "envmodel_control_enable");
        }

        @Override
        public void onMotionDetectInfo(boolean flag, int i, String s) {
            ((CheckBoxPreference) motionDetectPref).setChecked(flag);
            // When detection is off, the sensitivity list is disabled and its value is not updated
            // from i.
            if (flag) {
                motionDetectPref.setEnabled(true);
                motionSensitivityPref.setEnabled(true);
                motionSensitivityPref.setDefaultValue(i);
                ((android.preference.ListPreference) motionSensitivityPref).setValue("" + i);
                motionSensitivityPref.setSummary(s);
            } else {
                motionDetectPref.setEnabled(true);
                motionSensitivityPref.setEnabled(false);
                motionSensitivityPref.setSummary("不可用");
            }
            setEnabledByPermission(motionDetectPref, "motiondetect_control_enable");
            // As with recording, the sensitivity list is permission-checked only when detection is
            // on, so it cannot be re-enabled while detection is off.
            if (flag) setEnabledByPermission(motionSensitivityPref, "motiondetect_control_enable");
        }

        @Override
        public void onVideoQualityInfo(int i, String s) {
            videoQualityPref.setEnabled(true);
            videoQualityPref.setSummary(s);
            videoQualityPref.setDefaultValue(i);
            // Stored as text, so a reported quality of 2 becomes "2".
            currentVideoQuality = i + "";
            ((android.preference.ListPreference) videoQualityPref).setValue(currentVideoQuality);
            setEnabledByPermission(videoQualityPref, "videoquality_control_enable");
        }
    };
    //摄像机设置状态监听者
    FeatureToggleListener cameraStatusListener = new FeatureToggleListener() {

        @Override
        public void onWifiResult(boolean flag) {
        }

        @Override
        public void onFormatResult(boolean flag) {
            if (flag) ToastUtils.showToast("格式化成功");
        }

        @Override
        public void onPasswordResult(boolean flag) {
        }

        @Override
        public void onRotationResult(boolean flag) {
        }

        @Override
        public void onMotionDetectResult(boolean flag) {
            // getIntValue yields -1 when the list has no parsable value, and that -1 is what the
            // helper receives.
            if (flag && !CameraUtils.allNull(cameraController, motionSensitivityPref)) {
                CameraSettingsHandler cmdHelper = cameraController.getStatusHelper();
                if (cmdHelper != null) motionSensitivityPref.setSummary(
                        cmdHelper.getSensitivityText(getIntValue(motionSensitivityPref)));
            }
        }

        @Override
        public void onRecordModeResult(boolean flag) {
            if (flag && !CameraUtils.allNull(cameraController, recordModePref)) {
                CameraSettingsHandler cmdHelper = cameraController.getStatusHelper();
                if (cmdHelper != null) recordModePref.setSummary(
                        cmdHelper.getRecordModeText(getIntValue(recordModePref)));
            }
        }

        @Override
        public void onVideoQualityResult(boolean flag) {
            if (flag && !CameraUtils.allNull(cameraController, videoQualityPref)) {
                CameraSettingsHandler cmdHelper = cameraController.getStatusHelper();
                if (cmdHelper != null) videoQualityPref.setSummary(
                        cmdHelper.getQualityText(getIntValue(videoQualityPref)));
            }
        }

        // Same pattern as the other results, mapping the environment-mode value to text once the
        // change succeeds.
        @Override
        public void onEnvModeResult(boolean flag) {
            if (flag) {
                CameraSettingsHandler cmdHelper = cameraController.getStatusHelper();
                if (cmdHelper != null && !CameraUtils.allNull(cameraController, envModePref)) {
                    envModePref.setSummary(cmdHelper.getEnvModeText(getIntValue(envModePref)));
                }
            }
        }

    };
    //常规设置Preference点击事件响应
    Preference.OnPreferenceClickListener preferenceClickListener =
            new Preference.OnPreferenceClickListener() {

                @Override
                public boolean onPreferenceClick(Preference preference) {
                    // Returns true only when the password dialog is shown; wifi and format clicks
                    // report the click as not consumed.
                    boolean retVal = false;
                    String customkey = preference.getKey();
                    if (customkey.equals(wifiPref.getKey())) {
                        if (permissionChecker.hasPermission("wifi_control_enable")
                                && cameraController != null) {
                            WifiListActivity.start(getActivity(),cameraController);
                        }
                    } else if (customkey.equals(passwdPref.getKey())) {
                        if (permissionChecker.hasPermission("passwd_control_enable")
                                && cameraController != null) {
                            // The dialog is created lazily on first use and then reused; onDestroy
                            // dismisses it.
                            if (passwdDialogHelper == null) {
                                passwdDialogHelper = new PasswordDialog(cameraModel,
                                        getActivity(), deviceId);
                            }
                            passwdDialogHelper.show();
                            retVal = true;
                        }
                    } else if (customkey.equals(formatSdPref.getKey())) {
                        if (permissionChecker.hasPermission("formatsdcord_control_enable")) {
                            showFormatDialog();
                        }
                    }
                    return retVal;
                }
            };
    //高级设置Preference值改变响应
    SharedPreferences.OnSharedPreferenceChangeListener sharedPrefChangeListener =
            new SharedPreferences.OnSharedPreferenceChangeListener() {
                @Override
                public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                    if (key.equals(videoQualityPref.getKey())) {
                        int value = getIntValue(videoQualityPref);
                        value = getIntValue(videoQualityPref);
                        videoQualityPref.setSummary("正在设置视频质量");
                        cameraController.setStreamCtrl(value);
                    } else if (key.equals(envModePref.getKey())) {
                        int value = getIntValue(envModePref);
                        envModePref.setSummary("正在设置环境模式");
                        cameraController.setStreamQuality(value);
                    } else if (key.equals(rotationPref.getKey())) {
                        rotationPref.setSummary("正在设置画面旋转方向");
                        cameraController.setEnvironment(getIntValue(rotationPref));
                    } else if (key.equals(recordEnablePref.getKey())) {
                        // Turning recording on sends mode 2 and sets the mode list to "2" with a
                        // summary meaning recording when someone is present; turning it off sends
                        // 0 and disables the list.
                        if (((CheckBoxPreference) recordEnablePref).isChecked()) {
                            cameraController.setRecord(2);
                            recordModePref.setEnabled(true);
                            ((ListPreference) recordModePref).setValue("2");
                            recordModePref.setSummary("有人时录像");
                        } else {
                            cameraController.setRecord(0);
                            recordModePref.setEnabled(false);
                            recordModePref.setSummary("不可用");
                        }
                    } else if (key.equals(recordModePref.getKey())) {
                        recordModePref.setSummary("正在设置录像模式");
                        cameraController.setRecord(getIntValue(recordModePref));
                    } else if (key.equals(motionDetectPref.getKey())) {
                        // Turning detection on sends 50 and sets the sensitivity list to "50" with
                        // the summary for medium; turning it off sends 0, so 0 encodes off on this
                        // path.
                        if (((CheckBoxPreference) motionDetectPref).isChecked()) {
                            cameraController.setMotionDetect(50);
                            motionSensitivityPref.setEnabled(true);
                            ((ListPreference) motionSensitivityPref).setValue("50");
                            motionSensitivityPref.setSummary("中");
                        } else {
                            cameraController.setMotionDetect(0);
                            motionSensitivityPref.setEnabled(false);
                            motionSensitivityPref.setSummary("不可用");
                        }
                    } else if (key.equals(motionSensitivityPref.getKey())) {
                        motionSensitivityPref.setSummary("正在设置移动侦测灵敏度");
                        cameraController.setMotionDetect(getIntValue(motionSensitivityPref));
                    }
                }

            };

    /**
     * Stores the model under "cameraModel"; onCreate reads it back through getArguments() without
     * a null check, so the fragment must be built here.
     */
    public static CameraSettingsFragment newInstance(CameraModel cameraModel) {
        final CameraSettingsFragment fragment = new CameraSettingsFragment();
        final Bundle args = new Bundle();
        args.putParcelable("cameraModel", cameraModel);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A new dialog is built on each call, and the field keeps the latest one so onDestroy can
     * dismiss it. The positive button forwards to onFormatConfirmed and the negative one just
     * closes the dialog.
     */
    private void showFormatDialog() {
        formatDialog = new AlertDialog.Builder(getActivity())
                .setMessage(R.string.warning_format_sd_msg)
                .setTitle(R.string.sure_to_fomat_sd)
                .setPositiveButton("确认格式化", (dialogInterface, i) -> {
                    onFormatConfirmed(dialogInterface, i);
                })
                .setNegativeButton("取消", null)
                .create();

        formatDialog.show();
    }


    /**
     * Returns null for anything other than a ListPreference, such as a CheckBoxPreference, which
     * makes getIntValue return -1.
     */
    public String getPreferenceValue(Preference preference) {
        if (preference instanceof ListPreference) {
            ListPreference listpref = (ListPreference) preference;
            return listpref.getValue();
        }
        return null;
    }

    /**
     * The dialog and button arguments are not used; the outcome arrives later through
     * onFormatResult.
     */
    void onFormatConfirmed(DialogInterface dialog, int whichButton) {
        if (cameraController != null) cameraController.formatStorage();
    }

    /**
     * Sets enabled to exactly the permission result, so it can re-enable a preference as well as
     * disable it.
     */
    void setEnabledByPermission(Preference pref, String permission) {
        pref.setEnabled(permissionChecker.hasPermission(permission));
    }

    public void setCameraController(IotcCameraConnAction cameraController) {
        this.cameraController = cameraController;
    }

    /**
     * Null entries are skipped, so the method can be given preferences that may not have been
     * found.
     */
    public void setClickListeners(Preference... prefs) {
        for (Preference pref : prefs) {
            if (pref != null) pref.setOnPreferenceClickListener(preferenceClickListener);
        }
    }

    /**
     * Prints both stored quality strings, but the return value depends only on whether
     * videoQualityPref exists and is enabled.
     */
    public boolean isVideoQualityChanged() {
        System.out.println("IotcCameraSetFragment.isVideoQualityChange##"
                + initialVideoQuality + "##" + currentVideoQuality);
        return videoQualityPref != null && videoQualityPref.isEnabled();
    }

    /**
     * Needs a non-null controller; its only caller is inside the null check in onActivityCreated.
     */
    void refreshCamera() {
        cameraController.refreshCameraStatus();
    }

    /**
     * Example: "50" gives 50, while null, "" or "abc" give -1; a NumberFormatException is printed,
     * not thrown.
     */
    public int getIntValue(Preference preference) {
        String str = getPreferenceValue(preference);
        if (!TextUtils.isEmpty(str)) {
            try {
                return Integer.parseInt(str);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * Without a controller set before this point, no listeners are attached and no refresh
     * happens. Otherwise both listeners are registered before the delayed refresh, so the replies
     * have a receiver.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (cameraController != null) {
            cameraController.addStatusListener(cameraInfoListener);
            cameraController.setStateListener(cameraStatusListener);
            RxHelper.runDelayed(20L, () ->{
                refreshCamera();
            });
            ToastUtils.showToast(BaseContext.getString(R.string.toast_wait_for_getcamerinfo));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The preference XML must be inflated before findPreference can return the categories.
        addPreferencesFromResource(R.xml.video_pref_general2);
        preferenceManager = getPreferenceManager();
        sharedPreferences = preferenceManager.getSharedPreferences();
        cameraModel = getArguments().getParcelable("cameraModel");

        // Categories are looked up by the keys "base", "alarm", "video" and "system", and their
        // children are taken by index.
        PreferenceCategory basecat = (PreferenceCategory) findPreference("base");
        PreferenceCategory alartcat = (PreferenceCategory) findPreference("alarm");
        PreferenceCategory videocat = (PreferenceCategory) findPreference("video");
        PreferenceCategory systemcat = (PreferenceCategory) findPreference("system");
        wifiPref = basecat.getPreference(0);
        storageInfoPref = basecat.getPreference(1);
        formatSdPref = basecat.getPreference(2);
        videoQualityPref = videocat.getPreference(0);
        envModePref = videocat.getPreference(1);
        rotationPref = videocat.getPreference(2);
        recordEnablePref = videocat.getPreference(3);
        recordModePref = videocat.getPreference(4);
        motionDetectPref = alartcat.getPreference(0);
        motionSensitivityPref = alartcat.getPreference(1);
        passwdPref = systemcat.getPreference(0);
        versionPref = systemcat.getPreference(1);
        setClickListeners(wifiPref, passwdPref, formatSdPref);

        // The stored "video_quality_pref" value is read with default "3" when shared preferences
        // are available, and "2" is used otherwise.
        SharedPreferences prefs = videoQualityPref.getSharedPreferences();
        if (prefs != null) {
            initialVideoQuality = prefs.getString("video_quality_pref", "3");
        } else {
            initialVideoQuality = "2";
        }

        // The returned info is dereferenced directly. If its deviceInfo is null, deviceId stays
        // null and password change stays enabled.
        DeviceUUIDInfo info = AppApplication.getInstance().getDeviceManager()
                .getDeviceUUIDInfo(cameraModel.getUUID());

        if (info.deviceInfo != null) {
            deviceId = info.deviceInfo.deviceId();

            if(info.deviceInfo.mainSubType()!=1) { //只有 mainSubType 为 1 的设备可修改密码
                passwdPref.setEnabled(false);
                passwdSupported = false;
            }
        }
        // Created last, but still before any listener or click handler that uses it can run, since
        // those are attached or fired after onCreate.
        permissionChecker = new CameraPermissions(cameraModel.getUUID());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses whichever dialogs were created, so they are not left attached to the activity.
        if (formatDialog != null) formatDialog.dismiss();
        if (passwdDialogHelper != null) passwdDialogHelper.dismissDialog();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so the listener is registered at most once and
        // no edits are sent while the fragment is paused.
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(sharedPrefChangeListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        sharedPreferences.registerOnSharedPreferenceChangeListener(sharedPrefChangeListener);
    }

}
