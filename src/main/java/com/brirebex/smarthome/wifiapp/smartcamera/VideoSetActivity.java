/*
 * Hosts the settings screen for one camera. The static start methods put a CameraModel into the
 * intent under "cameraMode". onCreate reads it back and uses the device type to pick the settings
 * fragment, or closes with RESULT_CANCELED when the model is missing. Back presses go to that
 * fragment first when it implements IPressBack. needCheckVaildAccessUUID hands the model's UUID to
 * the base class.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.doorlock.ToastUtils;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.wifiapp.smartcamera.camera.callbacks.IotcCameraConnAction;
import com.brirebex.smarthome.wifiapp.smartcamera.fragment.play.CameraSettingsFragment;
import com.brirebex.smarthome.wifiapp.smartcamera.listener.IPressBack;
import com.brirebex.smarthome.wifiapp.smartcamera.model.CameraModel;
import com.brirebex.smarthome.wifiapp.smartcamera.yingshi.YsCameraConnAction;
import com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui.YsSetFragment;

import statusbar.StatusBarHelper;

import rsd.main.lib.R;

import rx.functions.Action0;

public class VideoSetActivity extends BaseActivity {
    Fragment mFragment;
    private CameraModel mCameraModel;
    private boolean isLoad = false;

    private void initView() {
        // With no toolbar there is nothing to wire. Otherwise the navigation icon takes the same
        // route as the system back key, so the fragment can veto it in onBackPressed.
        if (mToolbar == null) return;
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());

    }

    /**
     * Opens for devType 1001, and for devType 1003 only when that camera's channel is connected;
     * otherwise a toast is shown. Other types and a null model do nothing.
     */
    public static void start(final Context context, @NonNull final CameraModel cameraModel, final int requestCode) {
        if (cameraModel == null) {
            return;
        }
        final int devType = cameraModel.getDevType();
        // Building the launch as a deferred Action0 lets both allowed device-type branches share
        // it, and it runs only when one of them calls it.
        rx.functions.Action0 action = () -> {
            Intent intent = new Intent(context, VideoSetActivity.class);
            intent.putExtra("cameraMode", cameraModel);
            // Only an Activity can receive a result, so requestCode is ignored when a non-Activity
            // context is passed.
            if (context instanceof Activity){
                ((Activity) context).startActivityForResult(intent, requestCode);
            }else {
                context.startActivity(intent);
            }
        };

        if (devType == 1003) {
            boolean isConect = YsCameraConnAction.getInstance(cameraModel).isChannelConnect();
            if (isConect) {
                action.call();
            } else {
                ToastUtils.showShortToast("摄像头未连接,请稍后");
            }
        } else if (devType == 1001) {
            action.call();
        }
    }

    /**
     * With an Activity context this still uses startActivityForResult, and Android delivers no
     * result for a negative request code.
     */
    public static void start(Context context, @NonNull CameraModel cameraModel) {
        // no result expected
        start(context, cameraModel, -1);
    }

    @Override
    public String needCheckVaildAccessUUID() {
        String uuid = null;
        // Returns null both before onCreate has read the extra and when the UUID is empty, e.g.
        // for a model whose getUUID() is "".
        if (null == mCameraModel || TextUtils.isEmpty(mCameraModel.getUUID())) {
            return uuid;
        }
        return mCameraModel.getUUID();
    }

    @Override
    public void onBackPressed() {
        if (mFragment instanceof IPressBack) {
            // pressback returning false means the fragment consumed the key and the activity stays
            // open.
            if (((IPressBack) mFragment).pressback()) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setStatusBar(this);
        setToolbarId(R.id.mToolbar);
        setContentView(R.layout.activity_video_set);
        initView();

        // The key must match the one used in start.
        mCameraModel = getIntent().getParcelableExtra("cameraMode");
        if (null == mCameraModel) {
            // A caller that used startActivityForResult sees the launch as cancelled.
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        final int devType = mCameraModel.getDevType();

        if (devType == 1003) {
            mFragment = YsSetFragment.newInstance(mCameraModel);
        } else if (devType == 1001) {
            CameraSettingsFragment settings = CameraSettingsFragment.newInstance(mCameraModel);
            // Only the 1001 settings fragment is handed an explicit controller; the 1003 fragment
            // receives just the model.
            settings.setCameraController(IotcCameraConnAction.getInstance(mCameraModel));
            mFragment = settings;
        }
        // Device types other than 1001 and 1003 leave mFragment null and the container empty.
        if (null != mFragment) {
            // mFragment is a platform android.app.Fragment, so the platform FragmentManager is
            // used; the "mainFrag" tag identifies it in the container.
            getFragmentManager().beginTransaction().replace(R.id.mfragmentContainer, mFragment, "mainFrag").commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isLoad) {
            isLoad = false;
        }
    }
}
