/*
 * Lets the user set up the action that one device performs in a scene. onCreate resolves the
 * device from the "uuid" extra through the stream store and finishes at once if it cannot. In edit
 * mode ("isconfig") it looks up the existing task in SceneCache, then picks a config fragment from
 * the device's UUIDA kind. A finished task arrives from the submit button, which asks a
 * SceneActionContract fragment to validate and build it, or from a SceneTaskEvent tagged
 * "SceneDevActionCfg". Both paths post EmptyEvent6 to "AddSceneActivity" and go through saveTask,
 * which fills the device fields, publishes the task and finishes.
 */
package com.brirebex.smarthome.wifiapp.scene;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.brirebex.smarthome.base.AppFragment;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.BusHelper;
import com.brirebex.smarthome.base.entity.scene.NewScene;
import com.brirebex.smarthome.base.entity.scene.SceneTask;
import com.brirebex.smarthome.base.event.EmptyEvent6;
import com.brirebex.smarthome.base.event.SceneTaskEvent;
import com.brirebex.smarthome.base.util.ActivityJumper;
import com.brirebex.smarthome.base.util.ListUtils;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.device.uuida.UUIDA;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.main.myscene.SceneCache;
import com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction.CameraSceneFragment;
import com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction.FenmenoSceneActionFragment;
import com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction.InfraredSceneConfFragment;
import com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction.VelleDexSceneConfFragment;
import com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction.SceneActionContract;
import com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction.SlidingWindowSceneConfigFragment;
import com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction.SwitchesSceneConfFragment;

import java.util.List;

public class SceneDeviceConfigActionActivity extends BaseActivity {

    /**
     * Starts in add mode, with an empty scene id and task id and isconfig false.
     */
    public static <T extends BaseActivity> void
            start(T context, DeviceUUIDInfo deviceInfo) {
        startWithIds(context, deviceInfo.deviceInfo.uuid(),
                "",
                false, "");
    }



    public static <T extends BaseActivity> void
            startWithIds(T context, String uuid, String sceneid, boolean isconfig,
                                      String scenetaskid) {
        new ActivityJumper().setActivity(context).setTargetClass(SceneDeviceConfigActionActivity.class).start(intent -> {
            intent.putExtra("uuid", uuid);
            intent.putExtra("isconfig", isconfig);
            intent.putExtra("sceneId", sceneid);
            intent.putExtra("scenetaskid", scenetaskid);
        });

    }

    String uuid;
    long feedId;
    DeviceUUIDInfo deviceInfo;
    AppFragment configFragment;
    boolean isConfig = false;
    String sceneId;
    String sceneTaskId;
    SceneTask sceneTask;

    /**
     * Returns true only when the intent has extras, a non-empty uuid, and a device that the stream
     * store knows. Only in that case are feedId, isConfig, sceneId, sceneTaskId and deviceInfo
     * assigned; otherwise they keep their defaults.
     */
    private boolean loadDeviceInfoFromIntent() {


        boolean isLoadData = false;

        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }

        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return false;
        }

        uuid = bundle.getString("uuid");

        if (TextUtils.isEmpty(uuid)) {
            return false;
        }


        DeviceUUIDInfo tmpDeviceInfo = getStreamStore().getDeviceUUIDInfo(uuid);
        if (tmpDeviceInfo != null) {
            feedId = tmpDeviceInfo.deviceInfo.feedId();
            isConfig = getIntent().getBooleanExtra("isconfig", isConfig);
            sceneId = getIntent().getStringExtra("sceneId");
            sceneTaskId = getIntent().getStringExtra("scenetaskid");
            deviceInfo = tmpDeviceInfo;
            isLoadData = true;
        }

        return isLoadData;
    }

    @BindView(R.id.submitTV)
    TextView mSubmitTv;

    // 提交按钮点击
    void showNoUpdate() {
        // Called last in onCreate, after a fragment has been installed, so devices without a
        // supported fragment never get a submit handler.
        com.jakewharton.rxbinding.view.RxView.clicks(mSubmitTv).subscribe(this::onSubmitClick);
    }

    public SceneTask getConfiguredTask() {
        // Returns null in add mode, and also in edit mode when no matching task was found.
        return isConfig() ? sceneTask : null;
    }

    public boolean isConfig() {
        return isConfig;
    }

    /**
     * Overwrites device id, type, feed id and uuid from the loaded device, but sets the name only
     * when the fragment left it empty. In edit mode with a found task, the old id is reused so the
     * posted task replaces the existing one. In add mode an empty id becomes "addTaskId" followed
     * by the current epoch milliseconds. If no device was loaded, a toast is shown and the screen
     * stays open.
     */
    public void saveTask(SceneTask sceneTask) {

        if (deviceInfo != null) {
            sceneTask.deviceid = deviceInfo.deviceInfo.deviceId();
            sceneTask.devicetype = deviceInfo.deviceInfo.device();
            if (TextUtils.isEmpty(sceneTask.devicename)) {
                sceneTask.devicename = deviceInfo.deviceInfo.deviceName();
            }
            sceneTask.feedid = deviceInfo.deviceInfo.feedId();
            sceneTask.uuid = deviceInfo.deviceInfo.uuid();

            if (isConfig() && this.sceneTask != null) {
                sceneTask.id = this.sceneTask.id;
            }


            if (!isConfig() && TextUtils.isEmpty(sceneTask.id)) {
                sceneTask.id = "addTaskId" + System.currentTimeMillis();
            }


            // The event is posted without a tag, then the screen closes.
            RxBus.get().post(new SceneTaskEvent(sceneTask));
            finish();
        } else {
            showAppToast(getString(R.string.scene_device_not_found));
        }

    }

    Boolean isCurrentTask(SceneTask sceneTask) {

        // Uses the same comparison as isCurrentTaskId. TextUtils.equals treats two nulls as equal,
        // so a missing "scenetaskid" matches a task whose id is null.
        return TextUtils.equals(sceneTaskId, sceneTask.id);

    }

    void onSubmitClick(Void type) {
        RxBus.get().post("AddSceneActivity", new EmptyEvent6());
        if (configFragment instanceof SceneActionContract) {


            SceneActionContract sceneActionController = (SceneActionContract) configFragment;
            // An invalid form leaves the screen open, and this code shows no message.
            if (!sceneActionController.isValid()) {
                // invalid
            } else {
                SceneTask sceneTask = sceneActionController.buildTask();

                saveTask(sceneTask);
            }
        }


    }

    Boolean isCurrentTaskId(SceneTask sceneTask) {

        return TextUtils.equals(sceneTaskId, sceneTask.id);

    }

    /**
     * The event is posted before the fragment is validated, so the selector screen closes even
     * when isValid fails and this screen stays open.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        boolean isOk = loadDeviceInfoFromIntent();
        if (!isOk) {
            finish();
            return;
        }

        setContentView(R.layout.activity_addscene_config_action);
        ButterKnife.bind(this);


        BusHelper.register2(this);
        // Searches the cached tasks of sceneId first, then falls back to the tasks of
        // SceneCache.currentScene.
        if (isConfig) {
            List<SceneTask> sceneTasks = SceneCache.getTasks(sceneId);
            if (!ListUtils.isEmpty(sceneTasks)) {
                sceneTask = ListUtils.find(sceneTasks, this::isCurrentTask);
            }

            if (sceneTask == null) {
                NewScene sceneInfo = SceneCache.currentScene;
                if (sceneInfo == null) {
                    // Returning here skips the button text, the fragment and the submit wiring.
                    // The layout is shown with an empty container.
                    return;
                }
                sceneTask = ListUtils.find(sceneInfo.scenetasks, this::isCurrentTaskId);

            }
        }


        mSubmitTv.setText(getString(R.string.add_sharedevice_save));
        configFragment = null;

        if (deviceInfo.uuidaInfo.uuida == UUIDA.ATARW1A1) {
            configFragment = SwitchesSceneConfFragment.newInstance(uuid);

        } else if (deviceInfo.uuidaInfo.uuida == UUIDA.ATARW2A1) {
            // The submit button is hidden for this kind, so its task can only arrive through the
            // "SceneDevActionCfg" event.
            mSubmitTv.setVisibility(View.GONE);
            configFragment = new InfraredSceneConfFragment();
            Bundle bundle = new Bundle();
            // This fragment gets the feed id as its argument, while the switch fragments get the
            // uuid.
            bundle.putLong("feedId", feedId);
            configFragment.setArguments(bundle);


        } else if (deviceInfo.uuidaInfo.uuida == UUIDA.ATARW3A1) {

            configFragment = new FenmenoSceneActionFragment();

        } else if (deviceInfo.uuidaInfo.uuida == UUIDA.ATARW4A1) {

            configFragment = CameraSceneFragment.newInstance(deviceInfo.uuidaInfo.uuid());


        } else if (deviceInfo.uuidaInfo.uuida == UUIDA.ATARW4A2) {
            configFragment = CameraSceneFragment.newInstance(deviceInfo.uuidaInfo.uuid());


        } else if (deviceInfo.uuidaInfo.uuida == UUIDA.ATARW5A1) {
            configFragment = new SlidingWindowSceneConfigFragment();

        } else if (deviceInfo.uuidaInfo.uuida == UUIDA.ATARW6A1) {
            configFragment = new SlidingWindowSceneConfigFragment();
        } else if (deviceInfo.uuidaInfo.uuida == UUIDA.ATARWBA1) {

            // 该设备没有场景动作配置

        } else if (deviceInfo.uuidaInfo.uuida == UUIDA.ATARZ1A1) {


            configFragment = SwitchesSceneConfFragment.newInstance(uuid);


        } else if (deviceInfo.uuidaInfo.uuida == UUIDA.ATARZ4A1) {

            configFragment = (SwitchesSceneConfFragment.newInstance(uuid));


        } else if (deviceInfo.uuidaInfo.uuida == UUIDA.ATARZ4A2) {

            configFragment = (SwitchesSceneConfFragment.newInstance(uuid));


        } else if (deviceInfo.uuidaInfo.uuida == UUIDA.ATARZ4A3) {

            configFragment = (SwitchesSceneConfFragment.newInstance(uuid));


        } else if (deviceInfo.uuidaInfo.uuida == UUIDA.ATARZ5A1) {
            configFragment = new SlidingWindowSceneConfigFragment();


        } else if (deviceInfo.uuidaInfo.uuida == UUIDA.ATARZ6A1 ||
                deviceInfo.uuidaInfo.uuida == UUIDA.ATARZ7A1 ||
                deviceInfo.uuidaInfo.uuida == UUIDA.ATARZ8A1 ||
                deviceInfo.uuidaInfo.uuida == UUIDA.ATARZ9A1 ||
                deviceInfo.uuidaInfo.uuida == UUIDA.ATARWZA1 ||
                deviceInfo.uuidaInfo.uuida == UUIDA.ATARZaA1) {

            // 这些设备没有场景动作配置

        } else if (deviceInfo.uuidaInfo.uuida == UUIDA.ATARWAA1) {
            configFragment = (VelleDexSceneConfFragment.newInstance(uuid));


        }


        // Kinds with no branch, and the branches that assign nothing, reach this point with a null
        // fragment. They show a toast and return, so the screen stays open without submit
        // handling.
        if (configFragment == null) {
            showShortToast("暂不支持这种设备");
            return;
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.containerFL, configFragment).commit();
        // uuid is never empty here, because loadDeviceInfoFromIntent required it, so the title is
        // replaced whenever the device name is non-empty.
        if (feedId > 0 || !TextUtils.isEmpty(uuid)) {

            String deviceName = deviceInfo.deviceInfo.deviceName();
            if (!TextUtils.isEmpty(deviceName)) {
                setTitle(deviceName);
            }
        }

        showNoUpdate();


    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events reaching a screen that is being torn
        // down.
        BusHelper.unregister2(this);
        super.onDestroy();
    }

    @Subscribe(tags = {
            @Tag("SceneDevActionCfg")
    })
    public void onEvent(SceneTaskEvent configTask) {

        // An event with null content is ignored, so the selector screen stays open.
        if (configTask.content() != null) {
            RxBus.get().post("AddSceneActivity", new EmptyEvent6());
            saveTask(configTask.content());
        }

    }
}
