/*
 * Settings screen for one camera that goes through EZOpenSDK and the app's Ys API managers.
 * onCreate inflates the preference XML, looks up each item, routes all clicks through one listener
 * that dispatches by key, and then starts four independent loads that fill in summaries and
 * checkbox states. Clicks on checkbox items send the new state to the device and revert the
 * checkbox when the call fails or reports failure. The loads write the ezStorageStatus and
 * ezDeviceVersion fields, which the format dialog and the version item later read. Blocking SDK
 * calls go through asyncsDo, which wraps them in an Observable.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.smartcamera.model.CameraModel;
import com.brirebex.smarthome.wifiapp.smartcamera.yingshi.YsApiManager;
import com.brirebex.smarthome.wifiapp.smartcamera.yingshi.YsCameraConnAction;
import com.brirebex.smarthome.wifiapp.smartcamera.yingshi.YsCloundApiManager;
import com.brirebex.smarthome.yslibrary.bean.BaseBean;
import com.brirebex.smarthome.yslibrary.bean.CloundStorageBean;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZDeviceVersion;
import com.videogo.openapi.bean.EZStorageStatus;

import java.util.List;

import app.doorlock.RxUtils;
import app.doorlock.ToastUtils;
import app.json.CollectionUtils;

import rx.Observable;
import rx.functions.Action1;

/**
 * 萤石设置界面
 */

public class YsSetFragment extends PreferenceFragment {

    private SharedPreferences mSharedPreferences;
    private PreferenceManager mPreferenceManager;

    private CheckBoxPreference motionDectedPref;
    private Preference cloundStoragePref, sdStoragePref;
    private CheckBoxPreference deviceVoicePref;
    private CheckBoxPreference videoSafe;
    private Preference versionPref;

    private EZOpenSDK mEzOpenSDK;
    private CameraModel mCameraModel;

    /**
     * Stores the model under the "cameraModel" key, which onCreate reads back, so the two keys
     * must match and the fragment must be created here for getArguments() to be non-null.
     */
    public static YsSetFragment newInstance(CameraModel cameraModel) {
        YsSetFragment fragment = new YsSetFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable("cameraModel", cameraModel);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mCameraModel = getArguments().getParcelable("cameraModel");

        addPreferencesFromResource(R.xml.ys_set_preference);

        // Must be assigned before the findPreference calls below, because the generic
        // findPreference helper looks items up through this manager.
        mPreferenceManager = getPreferenceManager();
        mSharedPreferences = mPreferenceManager.getSharedPreferences();

        mEzOpenSDK = EZOpenSDK.getInstance();

        motionDectedPref = findPreference("motionDetectPref");
        cloundStoragePref = findPreference("cloundStoragePref");
        sdStoragePref = findPreference("sdStoragePref");
        deviceVoicePref = findPreference("deviceVoicePref");
        Preference screenFlipPref = findPreference("screenFlipPref");
        videoSafe = findPreference("videoSafe");
        versionPref = findPreference("versionPref");

        // All seven items share one click listener. cloundStoragePref has no case in it, so
        // clicking it only returns true.
        motionDectedPref.setOnPreferenceClickListener(preferenceClickListener);
        cloundStoragePref.setOnPreferenceClickListener(preferenceClickListener);
        sdStoragePref.setOnPreferenceClickListener(preferenceClickListener);
        deviceVoicePref.setOnPreferenceClickListener(preferenceClickListener);
        screenFlipPref.setOnPreferenceClickListener(preferenceClickListener);
        videoSafe.setOnPreferenceClickListener(preferenceClickListener);
        versionPref.setOnPreferenceClickListener(preferenceClickListener);

        // Only motion detection gets the change listener, and that listener accepts every value.
        motionDectedPref.setOnPreferenceChangeListener(preferenceChangeListener);

        // An encrypt flag of 1 shows the checkbox as checked, and any other value shows it as
        // unchecked. The value is also kept in the isEncrypt field.
        isEncrypt = YsCameraConnAction.getInstance(mCameraModel).getDeviceInfo().getIsEncrypt();
        videoSafe.setChecked(isEncrypt == 1 ? true : false);

        // The four loads are started back to back and finish in no fixed order, and each one
        // updates only its own item.
        checkCloundStorage();
        getStorageStatus();
        getDeviceVersion();
        getWifiSoundStatus();
    }

    /**
     * Returning true lets the checkbox keep its new value. The device call for this item is made
     * from the click listener instead.
     */
    Preference.OnPreferenceChangeListener preferenceChangeListener = (preference, newValue) -> {

        return true;
    };

    /**
     * By the time this listener runs, the framework has already toggled a CheckBoxPreference, so
     * isChecked() in the handlers below is the requested new state. Returning true marks the click
     * as handled.
     */
    Preference.OnPreferenceClickListener preferenceClickListener = (preference) -> {
        String key = preference.getKey();
        switch (key) {
            case "motionDetectPref":
                setDefence();
                break;
            case "sdStoragePref":
                showStorageFormatDialog();
                break;
            case "deviceVoicePref":
                setWifiSoundStatus();
                break;
            case "screenFlipPref":
                flipVideo();
                break;
            case "videoSafe":
                // Sends the checkbox's new state with the verify code stored for this device's
                // UID. A false result flips the checkbox back to its previous state.
                asyncsDo(() -> {
                    String devUid = mCameraModel.getDevUid();
                    String deviceverifycode = DataManager.getInstance().getDeviceSerialVerifyCode(devUid);
                    return mEzOpenSDK.setDeviceEncryptStatus(devUid, deviceverifycode, videoSafe.isChecked());
                }, success -> {
                    // If setDeviceEncryptStatus throws, this handler does not run; the error
                    // handler below reverts the checkbox.
                    boolean check = videoSafe.isChecked();
                    if (success) {
                        ToastUtils.showShortToast((check ? "" : "取消") + "视频图片加密成功");
                    } else {
                        ToastUtils.showShortToast("视频图片加密失败");
                        videoSafe.setChecked(!check);
                    }
                }, throwable -> {
                    ToastUtils.showShortToast("视频图片加密失败");
                    videoSafe.setChecked(!videoSafe.isChecked());
                });

                break;
            case "versionPref":
                // 版本升级
                if (this.ezDeviceVersion != null && this.ezDeviceVersion.getIsNeedUpgrade() == 0) {
                    ToastUtils.showShortToast("不需要升级");
                }

                break;
        }
        return true;
    };

    /**
     * 检查云存储
     */
    private void checkCloundStorage() {
        // Unlike the other loads, this subscription does not compose RxUtils.schedulerTransformer.
        YsApiManager ysApiManager = AppApplication.getInstance().getApiComponent().getYsApiManager();

        YsCloundApiManager ysCloundApiManager = ysApiManager.getCloundApiManager();

        int cameraNo = YsCameraConnAction.getInstance(mCameraModel).getCameraInfo().getCameraNo();

        ysCloundApiManager.getCloundStorage(mCameraModel.getDevUid(), cameraNo)
                .subscribe(cloundStorage -> {

                    // The reply code is compared as a string. Status 1 and 2 get their own labels,
                    // and any other value, such as 0, shows "未开通". A non-"200" code or null data
                    // leaves the summary as it was.
                    if (TextUtils.equals(cloundStorage.code, "200")) {
                        CloundStorageBean.DataBean data = cloundStorage.data;

                        if (data != null) {
                            int status = data.status;
                            if (status == 1) {
                                // 待使用
                                cloundStoragePref.setSummary("待使用");
                            } else if (status == 2) {
                                // 使用中
                                cloundStoragePref.setSummary("使用中");
                            } else {
                                cloundStoragePref.setSummary("未开通");
                            }
                        }
                    }

                }, throwable -> throwable.printStackTrace());
    }

    /**
     * Set only by a successful, non-null getDeviceVersion result, and read by the versionPref
     * click case.
     */
    EZDeviceVersion ezDeviceVersion;

    /**
     * 视频翻转
     */
    private void flipVideo() {
        YsApiManager ysApiManager = AppApplication.getInstance().getApiComponent().getYsApiManager();

        asyncsDo(() -> {
            // The device call's own result is not checked, so only an exception leads to the
            // failure toast. The returned 1 only gives the callable a value.
            ysApiManager.controlVideoFlip(mCameraModel.getDevUid(), 1);
            return 1;
        }, success -> ToastUtils.showShortToast("翻转成功"), throwable -> ToastUtils.showShortToast("翻转失败"));
    }

    private void getWifiSoundStatus() {
        // Stays disabled until the current status arrives so the user cannot toggle an unknown
        // state. If the load fails, it remains disabled.
        deviceVoicePref.setEnabled(false);

        YsApiManager ysApiManager = AppApplication.getInstance().getApiComponent().getYsApiManager();
        ysApiManager.getWifiSoundStatus(mCameraModel.getDevUid())
                .compose(RxUtils.schedulerTransformer())
                .subscribe(voiceStatus -> {
                    deviceVoicePref.setChecked(voiceStatus == 1 ? true : false);

                    deviceVoicePref.setEnabled(true);
                }, throwable -> throwable.printStackTrace());
    }

    /**
     * 设置声音
     */
    private void setWifiSoundStatus() {
        YsApiManager ysApiManager = AppApplication.getInstance().getApiComponent().getYsApiManager();

        boolean check = deviceVoicePref.isChecked();
        // Uses the same 1 = on, 0 = off mapping that getWifiSoundStatus reads back.
        int status = check ? 1 : 0;

        ysApiManager.setWifiSoundStatus(mCameraModel.getDevUid(), status)
                .compose(RxUtils.schedulerTransformer())
                .subscribe(synectResult -> {
                    // A reply without code "200" or a thrown error shows a failure toast and
                    // reverts the checkbox.
                    if (TextUtils.equals(synectResult.code, "200")) {
                        ToastUtils.showShortToast("设置设备提示音成功");
                    } else {
                        ToastUtils.showShortToast("设置设备提示音失败");
                        deviceVoicePref.setChecked(!check);
                    }
                }, throwable -> {
                    ToastUtils.showShortToast("设置设备提示音失败");
                    deviceVoicePref.setChecked(!check);
                });
    }

    /**
     * 获取SD卡信息
     */
    private void getStorageStatus() {
        asyncsDo(() -> {
            return mEzOpenSDK.getStorageStatus(mCameraModel.getDevUid());
        }, ezStorageStatusList -> {
            // Each pass overwrites the shared field and refreshes the view, so the last entry
            // wins. For a list of cards with indexes 0 and 1, the summary and later format calls
            // use index 1.
            if (!CollectionUtils.isEmpty(ezStorageStatusList)) {
                for (int i = 0; i < ezStorageStatusList.size(); i++) {
                    ezStorageStatus = ezStorageStatusList.get(i);

                    System.out.println("YsSetFragment##index=" + ezStorageStatus.getIndex() + "\tname=" + ezStorageStatus.getName() +
                            "\trate=" + ezStorageStatus.getFormatRate() + "\tstatus=" + ezStorageStatus.getStatus());

                    refreshStorageStatusView();
                }
            } else {
                // An empty list or an error leaves the field unchanged, so the summary shows "未找到"
                // if no card was found before.
                refreshStorageStatusView();
            }
        }, throwable ->
                refreshStorageStatusView()
        );
    }

    /**
     * Shared by the storage load, the summary refresh and the format dialog. Null means no card is
     * known.
     */
    private EZStorageStatus ezStorageStatus = null;

    private void refreshStorageStatusView() {
        // 0正常，1存储介质错，2未格式化，3正在格式化
        if (ezStorageStatus != null) {
            int status = ezStorageStatus.getStatus();
            // Status values outside 0 to 3 leave the current summary unchanged.
            switch (status) {
                case 0:
                    sdStoragePref.setSummary("正常");
                    break;
                case 1:
                    sdStoragePref.setSummary("存储介质错");
                    break;
                case 2:
                    sdStoragePref.setSummary("未格式化");
                    break;
                case 3:
                    sdStoragePref.setSummary("正在格式化");
                    break;
            }
        } else {
            sdStoragePref.setSummary("未找到");
        }
    }

    /**
     * 显示格式化SD卡对话框
     */
    private void showStorageFormatDialog() {
        // The dialog opens only for a card in status 2. For any other status, or with no card, the
        // click does nothing.
        if (ezStorageStatus != null && ezStorageStatus.getStatus() == 2) {
            new QMUIDialog.MessageDialogBuilder(getActivity())
                    .setMessage("SD卡未初始化无法录像，请先初始化")
                    .addAction("取消", (dialog, index) -> dialog.dismiss())
                    .addAction("确定", (dialog, index) -> {
                        dialog.dismiss();
                        // Formats the card at the stored index. On true the status is set to 3
                        // locally and the summary is refreshed without asking the device again. On
                        // false nothing is shown.
                        asyncsDo(() -> mEzOpenSDK.formatStorage(mCameraModel.getDevUid(), ezStorageStatus.getIndex()), success -> {
                            if (success) {
                                ezStorageStatus.setStatus(3);
                                refreshStorageStatusView();
                            }
                        }, throwable -> ToastUtils.showShortToast("格式化失败"));
                    })
                    .show();
        }
    }

    void setDefence() {

        // Captured before the async call so that both failure paths restore the state from before
        // the click.
        boolean defence = motionDectedPref.isChecked();

        asyncsDo(() -> {

            return mEzOpenSDK.setDefence(mCameraModel.getDevUid(), defence ? EZConstants.EZDefenceStatus.EZDefence_IPC_OPEN : EZConstants.EZDefenceStatus.EZDefence_IPC_CLOSE);

        }, success -> {
            if (success) {
                ToastUtils.showShortToast((defence ? "" : "取消") + "布防成功");
            } else {
                ToastUtils.showShortToast("布防失败");
                motionDectedPref.setChecked(!defence);
            }
        }, throwable -> {
            ToastUtils.showShortToast("布防失败");
            motionDectedPref.setChecked(!defence);
        });
    }


    private void getDeviceVersion() {
        // Uses the two-argument asyncsDo, so a failure is only printed and the summary keeps its
        // XML default.
        asyncsDo(() -> {
            return mEzOpenSDK.getDeviceVersion(mCameraModel.getDevUid());
        }, ezDeviceVersion -> {
            if (ezDeviceVersion != null) {
                versionPref.setSummary(ezDeviceVersion.getCurrentVersion());
                this.ezDeviceVersion = ezDeviceVersion;
            }
        });
    }

    /**
     * Filled from the device info in onCreate, where 1 is shown as encryption on.
     */
    int isEncrypt;

    <T> T findPreference(String name) {
        // The cast is unchecked, and the caller's target type decides T. A key that maps to a
        // different preference type fails with ClassCastException at the assignment.
        return (T) mPreferenceManager.findPreference(name);
    }

    /**
     * Works like Callable so the lambdas passed to asyncsDo can throw checked SDK exceptions.
     */
    interface ThrowExceptionCall<T> {
        T call() throws Exception;
    }

    /**
     * Passes a null error handler, so failures are only printed.
     */
    private <T> void asyncsDo(@NonNull final ThrowExceptionCall<T> call, Action1<T> onNext) {
        asyncsDo(call, onNext, null);
    }

    /**
     * An exception from call skips onNext and is printed, then passed to onError if given. The
     * two-argument form only prints it.
     */
    private <T> void asyncsDo(@NonNull final ThrowExceptionCall<T> call, Action1<T> onNext, Action1<Throwable> onError) {
        // The call runs when this subscribes, that is, right away. A null onNext simply discards
        // the result.
        Observable.fromCallable(() -> call.call()).compose(RxUtils.schedulerTransformer())
                .subscribe(t -> {
                            if (onNext != null) onNext.call(t);
                        }
                        , throwable -> {
                            throwable.printStackTrace();
                            if (onError != null) onError.call(throwable);
                        });
    }
}
