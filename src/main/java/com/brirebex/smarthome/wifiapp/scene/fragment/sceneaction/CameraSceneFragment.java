/*
 * Configures the scene action for a camera: it looks up the device from the uuid argument, embeds
 * a live-play child fragment for it and turns the screen state into a SceneTask. onCreate must run
 * before onActivityCreated so that deviceUUIDInfo is known when the player is set up.
 * onActivityCreated hides the preset row for one camera model, and buildTask later reads that
 * row's visibility to decide whether to add a preset action. Tapping the add icon asks the player
 * to set its default preset.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jakewharton.rxbinding.view.RxView;
import com.brirebex.smarthome.base.entity.scene.SceneTask;
import com.brirebex.smarthome.base.model.IDeviceInfo;
import com.brirebex.smarthome.base.util.JsonUtils;
import com.brirebex.smarthome.base.util.ListUtils;
import com.brirebex.smarthome.device.stream.StreamKind;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.device.uuida.UUIDA;
import com.brirebex.smarthome.device.uuida.info.BaseUUIDAInfo;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.smartcamera.camera.alertwindow.AlertWindow;
import com.brirebex.smarthome.wifiapp.smartcamera.fragment.play.SimplePlayFragment;
import com.brirebex.smarthome.wifiapp.smartcamera.model.CameraModel;

import java.util.Collections;

/**
 * 摄像头传感器
 * 生成一个默认的点:开动作
 */
public class CameraSceneFragment extends BaseSceneActionFragment {

    @BindView(R.id.presenPointIcon)
    ImageView presenPointIconIv;

    @BindView(R.id.addPresentCodeIv)
    ImageView addRetIconIv;

    @BindView(R.id.addPresentcodeRL)
    RelativeLayout addPresentcodeRL;

    SimplePlayFragment cameraFragment;

    Unbinder unbinder;

    String deviceUuid;
    DeviceUUIDInfo deviceUUIDInfo;

    /**
     * Stores the uuid under the "uuid" key, which onCreate reads back; a null or empty uuid leaves
     * deviceUUIDInfo null, and then no player is shown.
     */
    public static CameraSceneFragment newInstance(String deviceUuid) {
        Bundle bundle = new Bundle();
        bundle.putString("uuid", deviceUuid);

        CameraSceneFragment fragment = new CameraSceneFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Rebuilds the task from scratch on each call: earlier actions are cleared first, so repeated
     * calls do not pile up duplicates. The video action with value "1" is always added first.
     */
    @Override
    public SceneTask buildTask() {

        //生成一个默认的点
        if (task == null) {
            task = new SceneTask();
        }
        if (actions != null) {
            actions.clear();
        }


        SceneTask.Action action = new SceneTask.Action();
        action.stream_id = StreamKind.VIDEO.streamid();
        action.current_value = "1";
        addAction(action);

        //少数摄像头不支持预置点 用 addPresentcodeRL gone的表现
        if (addPresentcodeRL != null && addPresentcodeRL.getVisibility() == View.VISIBLE) {
            action = new SceneTask.Action();
            action.stream_id = StreamKind.PRESET.streamid();
            action.current_value = "6";
            addAction(action);
        }

        if (!ListUtils.isEmpty(actions)) {
            // action here is the last one built, so ext1 holds a single delay: the preset action's
            // when the row is visible, otherwise the video action's.
            task.action = JsonUtils.toJson(actions);
            //ext1记录了动作延迟时间
            task.ext1 = JsonUtils.toJson(Collections.singletonList(action.delay));
        }


        return task;
    }


    /**
     * Only swaps the add icon to the success image; no state is kept.
     */
    void showPresentSuccess() {
        addRetIconIv.setImageResource(R.drawable.add_present_success);
    }

    @OnClick(R.id.addPresentCodeIv)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.addPresentCodeIv:

                // cameraFragment is set only in onActivityCreated, and only when device info was
                // found, so a tap for an unknown device does nothing.
                if (cameraFragment != null) {
                    cameraFragment.setDefaultPreset();
                }

                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_addscene_camera_config_act, container, false);
        // Keeps the Unbinder so onDestroyView can clear the bound views; the view fields stay null
        // after that until the view is inflated again.
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            deviceUuid = bundle.getString("uuid");
        }

        // An empty or missing uuid skips the lookup and leaves deviceUUIDInfo null.
        if (!TextUtils.isEmpty(deviceUuid)) {
            deviceUUIDInfo = getDeviceManager().getDeviceUUIDInfo(deviceUuid);
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // These views were bound in onCreateView, which runs before this callback.
        presenPointIconIv.setImageResource(R.drawable.ic_present_point_icon);
        addRetIconIv.setImageResource(R.drawable.present_point_add);


        //显示播放窗口
        if (deviceUUIDInfo != null) {
            IDeviceInfo deviceInfo2 = deviceUUIDInfo.deviceInfo;
            BaseUUIDAInfo info = deviceUUIDInfo.uuidaInfo;

            String deviceName = deviceInfo2.deviceName();
            String snid = info.cameraSnid();
            String dirctUser = deviceInfo2.directuser();
            String dirctPwd = deviceInfo2.directpwd();

            getActivity().setTitle(deviceName);

            CameraModel cameraModel = new CameraModel(snid, dirctUser, dirctPwd);
            // Only ATARW4A1 and ATARW4A2 get a device type; other models keep whatever CameraModel
            // starts with. ATARW4A2 also hides the preset row, which changes what buildTask
            // produces.
            if (info.uuida == UUIDA.ATARW4A1) {
                cameraModel.setDevType(1001);
            } else if (info.uuida == UUIDA.ATARW4A2) {
                cameraModel.setDevType(1003);//无预置点

                if (addPresentcodeRL != null) {
                    RxView.visibility(addPresentcodeRL).call(false);
                }
            }


            //设置场景摄像头小窗口
            AlertWindow alertWindow = AlertWindow.getInstance();
            // The floating alert window is hidden when it reports this camera's snid as its
            // current device.
            if (alertWindow.isCurrentDevice(snid)) {
                alertWindow.hide(false);
            }


            cameraFragment = SimplePlayFragment.newInstance(cameraModel);

            // commit schedules the transaction rather than running it at once, so the callback
            // below is set before the child fragment is attached.
            this.getChildFragmentManager().beginTransaction().replace(R.id.cameraContent, cameraFragment).commit();

            cameraFragment.setCallback(CameraSceneStartAction.create(this));

        }

    }
}
