/*
 * Lets the user set up a camera's video action for a scene, either creating a new device action or
 * editing one passed in. onCreate first checks the launch extras in initIntent and looks up the
 * device record; if that fails, the activity finishes before any layout is set. initView then
 * builds a camera model, embeds a live preview fragment, and loads the delay and preset state from
 * the existing action's JSON through initData. The submit button turns the chosen actions and
 * their delays into JSON, writes them into a DeviceAction, and returns it as the RESULT_OK extra,
 * together with the list index when editing.
 */
package com.brirebex.smarthome.second.scene;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.ui.widget.DrawProgressSeekbar;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.second.model.SceneEditCell;
import com.brirebex.smarthome.wifiapp.smartcamera.CameraVideoSimplePlayFragment;
import com.brirebex.smarthome.wifiapp.smartcamera.alertwindow.VideoAlertManager;
import com.brirebex.smarthome.wifiapp.smartcamera.model.CameraModel;

import app.device.DeviceInfoFinder;

import statusbar.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import app.json.JsonUtil;

import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;

import device.stream.SlotSteam;

public class SceneActionCameraActivity extends BaseActivity {

    /**
     * Mode values carried in the KEY_TYPE extra. initIntent rejects any other value, including the
     * 0 that Bundle.getInt returns when the extra is absent.
     */
    public static final int ACTION_ADD = 2;
    public static final int ACTION_EDIT = 1;
    public static final String KEY_TYPE = "type";
    public static final String KEY_UUID = "uuid";
    public static final String KEY_IS_TEST = "istest";
    public static final String KEY_ARRAY_INDEX = "arrayIndex";
    public static final String KEY_DEVICE_ACTION = "deviceAction";


    /**
     * Only initIntent sets this, to ACTION_ADD or ACTION_EDIT, and the submit handler branches on
     * it.
     */
    private int type; //编辑场景时--> 1
    private String uuid;
    private boolean isTest;
    private UUIDA uuidaKind;

    private ImageView presetIcon;
    private View presetView;
    private View presetContainer;
    private DrawProgressSeekbar delaySeekBar;

    private CameraVideoSimplePlayFragment playFragment;
    private CameraModel cameraModel;
    /**
     * Whether the preset action is saved as enabled. initData loads it from the existing action,
     * and it is forced on when the preview fragment reports a newly added preset.
     */
    boolean presetOn = false;
    DeviceUUIDInfo deviceUuidInfo;

    /**
     * Action being edited, read from KEY_DEVICE_ACTION in edit mode and null when adding. The
     * submit handler changes this object and returns it.
     */
    SceneEditCell.DeviceAction deviceAction;
    /**
     * Position of the edited action in the caller's list, sent back unchanged under
     * KEY_ARRAY_INDEX.
     */
    int arrayIndex;
    /**
     * Delay read from the saved video action and clamped to 0..60. The submit handler saves the
     * seek bar's position, not this field.
     */
    int delaySeconds;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initIntent must run before setContentView, because it fills deviceUuidInfo, which
        // setTitle and initView depend on. A missing or invalid extra ends the activity here.
        if (!initIntent()) {
            finish();
            return;
        }

        StatusBarHelper.setup(this);
        setContentView(R.layout.activity_scene_action_camera);

        setTitle();

        initView();


    }

    private void initView() {
        presetView = findViewById(R.id.presetView);
        presetContainer = findViewById(R.id.presetContainer);
        presetIcon = (ImageView) findViewById(R.id.presetIcon);
        final SceneActionCameraActivity activity = this;

        delaySeekBar = (DrawProgressSeekbar) findViewById(R.id.delaySeekBar);
        // Delay range is 0 to 60 seconds, and clampDelay keeps loaded values inside the same
        // bounds.
        delaySeekBar.setMax(60);

        // presetView and presetContainer must already be looked up at this point, because
        // createCameraModel may hide them.
        cameraModel = createCameraModel();

        if (cameraModel != null) {
            // If a video alert window is showing this same camera, it is dismissed before the
            // preview fragment starts.
            if (VideoAlertManager.getInstance().isCameraInAlertShowing(cameraModel.getDevUid())) {
                VideoAlertManager.getInstance().dismiss(false);
            }

            playFragment = CameraVideoSimplePlayFragment.newInstance(cameraModel);
            getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, playFragment).commit();


            // When the fragment adds a preset, the switch turns on so the new preset is saved as
            // enabled.
            playFragment.setAddPresentCodeAction(() -> {
                activity.enablePreset();//新增预置点时,预置点默认开启
            });


            // The preset icon gets its click listener only when a camera model exists.
            findViewById(R.id.presetIcon).setOnClickListener(v -> {
                playFragment.addPresentCodeForScene();
            });

        }


        findViewById(R.id.submitView).setOnClickListener(v -> {
            //保存并返回上一页

            if (cameraModel == null) {
                return;
            }

            List<SceneEditCell.Action> actions = new ArrayList<>();
            List<Integer> delaysList = new ArrayList<>();

            // This local shadows the field, so the saved delay is the seek bar's current position
            // rather than the value loaded in initData.
            int delaySeconds = delaySeekBar.getProgress();
            // The video action always comes first, with value "1" and the seek bar delay.
            // delaysList mirrors each action's delay in the same order as actions.
            SceneEditCell.Action actionVideo = new SceneEditCell.Action();
            actionVideo.stream_id = SlotSteam.VIDEO.streamid();
            actionVideo.current_value = "1";
            actionVideo.delay = delaySeconds;

            actions.add(actionVideo);
            delaysList.add(delaySeconds);

            // A preset action is added only while the preset row is visible. It always carries
            // zero delay and is written for both switch states, so a saved action records the
            // preset explicitly either way.
            if (presetView.getVisibility() == View.VISIBLE) {
                if (presetOn) {
                    SceneEditCell.Action actionPreset = new SceneEditCell.Action();
                    actionPreset.stream_id = SlotSteam.PRESET.streamid();
                    actionPreset.current_value = String.valueOf(6);//代表开启
                    actionPreset.delay = 0;
                    actions.add(actionPreset);
                    delaysList.add(0);
                } else {
                    SceneEditCell.Action actionPreset = new SceneEditCell.Action();
                    actionPreset.stream_id = SlotSteam.PRESET.streamid();
                    actionPreset.current_value = String.valueOf(-1);//代表关闭
                    actionPreset.delay = 0;
                    actions.add(actionPreset);
                    delaysList.add(0);
                }
            }


            // Example: a 10-second delay with the preset row hidden gives one video action in
            // actionStr and the single delay 10 in delayStr.
            String actionStr = JsonUtil.toJson2(actions);
            String delayStr = JsonUtil.toJson2(delaysList);


            // Add mode builds a fresh DeviceAction with a null id and null virtual-device fields,
            // and ext1 carries the delay list.
            if (type == ACTION_ADD) {

                SceneEditCell.DeviceAction newAction = new SceneEditCell.DeviceAction();
                newAction.id = null;//新增
                newAction.feedId = deviceUuidInfo.deviceInfo.feedId();
                newAction.deviceId = deviceUuidInfo.deviceInfo.deviceId();
                newAction.uuid = uuid;
                newAction.deviceName = deviceUuidInfo.deviceName();
                newAction.action = actionStr;
                newAction.vrDeviceId = null;
                newAction.vrDeviceBtn = null;
                newAction.vrdeviceName = null;
                newAction.ext1 = delayStr;
                newAction.ext2 = null;

                Intent intent = new Intent();
                intent.putExtra(KEY_DEVICE_ACTION, newAction);
                setResult(RESULT_OK, intent);
                finish();

            } else if (type == ACTION_EDIT) {

                // Edit mode needs the parcelled action; if it could not be read, the click is
                // ignored.
                if (deviceAction == null) {
                    return;
                }


                // Only the device identity, the action JSON and ext1 are overwritten; id and the
                // virtual-device fields keep their incoming values.
                deviceAction.feedId = deviceUuidInfo.deviceInfo.feedId();
                deviceAction.deviceId = deviceUuidInfo.deviceInfo.deviceId();
                deviceAction.uuid = uuid;
                deviceAction.deviceName = deviceUuidInfo.deviceName();
                deviceAction.action = actionStr;
                deviceAction.ext1 = delayStr;


                Intent intent = new Intent();
                intent.putExtra(KEY_ARRAY_INDEX, arrayIndex);
                intent.putExtra(KEY_DEVICE_ACTION, deviceAction);
                setResult(RESULT_OK, intent);
                finish();
            }
        });


        initData();
    }

    private void initData() {
        // In add mode deviceAction is null, so both lookups return null and the page starts with
        // delay 0 and the preset off.
        List<SceneEditCell.Action> actions = null;
        if (deviceAction != null) {
            actions = JsonUtil.listFromJsonString(SceneEditCell.Action.class, deviceAction.action);
        }

        SceneEditCell.Action actionVideo = findAction(SlotSteam.VIDEO.streamid(), actions);
        delaySeconds = (actionVideo == null ? 0 : actionVideo.delay);
        clampDelay();

        SceneEditCell.Action actionPreset = findAction(SlotSteam.PRESET.streamid(), actions);
        // The preset counts as on only when a preset action exists with value "6". A stored "-1",
        // or any other value, leaves it off.
        presetOn = actionPreset != null && TextUtils.equals(actionPreset.current_value, String.valueOf(6));
        updatePresetIcon();
    }

    /**
     * Returns the first action whose stream_id matches. A null or empty list, or no match, gives
     * null.
     */
    private SceneEditCell.Action findAction(String streamId, List<SceneEditCell.Action> actions) {
        if (actions == null || actions.isEmpty()) {
            return null;
        }

        for (SceneEditCell.Action action : actions) {
            if (TextUtils.equals(streamId, action.stream_id)) {
                return action;
            }
        }

        return null;
    }

    private void enablePreset() {
        presetOn = true;
        updatePresetIcon();
    }

    /**
     * Clamps delaySeconds into 0..60 and moves the seek bar to the result; for example, a stored
     * 75 becomes 60 and -5 becomes 0.
     */
    private void clampDelay() {
        if (delaySeconds < 0) {
            delaySeconds = 0;
            delaySeekBar.setProgress(0);
        } else if (delaySeconds > 60) {
            delaySeconds = 60;
            delaySeekBar.setProgress(60);
        } else {
            delaySeekBar.setProgress(delaySeconds);
        }
    }

    /**
     * Returns a model only for the ATARW4A2, ATARW4A3 and ATARW4A5 kinds, built from the camera
     * serial and the direct-login user and password. Any other kind, or missing device or UUIDA
     * info, gives null. For these three kinds the preset views are hidden as a side effect, which
     * also stops the submit handler from adding a preset action.
     */
    private CameraModel createCameraModel() {
        if (deviceUuidInfo == null || deviceUuidInfo.deviceInfo == null) {
            return null;
        }

        if (deviceUuidInfo.uuidaInfo == null || deviceUuidInfo.uuidaInfo.uuida == null) {
            return null;
        }

        String snid = deviceUuidInfo.uuidaInfo.cameraSnid();
        String directUser = deviceUuidInfo.deviceInfo.directuser();
        String directPwd = deviceUuidInfo.deviceInfo.directpwd();


        UUIDA uuida = deviceUuidInfo.uuidaInfo.uuida;
        CameraModel cameraModel = null;
        if (uuida == UUIDA.ATARW4A2 || uuida == UUIDA.ATARW4A3 || uuida == UUIDA.ATARW4A5) {
            cameraModel = new CameraModel(snid, directUser, directPwd);
            cameraModel.setDevType(1003);


            //隐藏预置点视图
            presetView.setVisibility(View.GONE);
            presetContainer.setVisibility(View.GONE);
        }


        return cameraModel;
    }


    private void updatePresetIcon() {
        presetIcon.setImageResource(presetOn ? R.mipmap.icon_common_switch_open : R.drawable.ic_svg_icon_common_switch_close);
    }


    /**
     * Checks the launch extras and fills type, uuid, uuidaKind, isTest and deviceUuidInfo. Returns
     * false when the bundle is missing, the type is neither add nor edit, edit mode lacks the
     * action or the index, the uuid is empty or maps to no UUIDA, or no device record is found. In
     * test mode the device is looked up through DeviceInfoFinder instead of the app's device
     * interface.
     */
    public boolean initIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }

        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return false;
        }

        int intType = bundle.getInt(KEY_TYPE);
        if (intType == ACTION_ADD) {
            this.type = ACTION_ADD;
        } else if (intType == ACTION_EDIT) {
            this.type = ACTION_EDIT;


            if (!bundle.containsKey(KEY_DEVICE_ACTION)) {
                return false;
            }
            if (!bundle.containsKey(KEY_ARRAY_INDEX)) {
                return false;
            }

            deviceAction = bundle.getParcelable(KEY_DEVICE_ACTION);
            arrayIndex = bundle.getInt(KEY_ARRAY_INDEX);


        } else {
            return false;
        }

        String intUuid = bundle.getString(KEY_UUID);

        if (TextUtils.isEmpty(intUuid)) {
            return false;
        }

        UUIDA uuidA = UUIDA.getUuidA(intUuid);
        if (uuidA == null) {
            return false;
        }
        this.uuid = intUuid;
        this.uuidaKind = uuidA;
        this.isTest = bundle.getBoolean(KEY_IS_TEST, false);


        if (isTest) {
            deviceUuidInfo = DeviceInfoFinder.findByUuid(intUuid);
        } else {
            deviceUuidInfo = baseAppDevicesInterface()
                    .findDeviceUUIDInfo(intUuid);
        }

        if (deviceUuidInfo == null) {
            return false;
        }

        return true;
    }

    /**
     * Keeps the default title when device info is missing.
     */
    private void setTitle() {

        if (deviceUuidInfo == null || deviceUuidInfo.deviceInfo == null) {
            return;
        }

        String deviceName = deviceUuidInfo.deviceName();
        setTitle(deviceName);
    }


    /**
     * Matches the same three kinds that createCameraModel builds a model for.
     */
    public static boolean handleUUIDA(UUIDA uuidA) {
        return uuidA == UUIDA.ATARW4A2 || uuidA == UUIDA.ATARW4A3  ||  uuidA == UUIDA.ATARW4A5;

    }

    /**
     * Starts add mode; the result extra holds a new DeviceAction under KEY_DEVICE_ACTION.
     */
    public static void startAddForResult(Activity activity, boolean isTest, String uuid, int requestCode) {
        Intent intent = new Intent(activity, SceneActionCameraActivity.class);
        intent.putExtra(SceneActionCameraActivity.KEY_TYPE, SceneActionCameraActivity.ACTION_ADD);
        intent.putExtra(SceneActionCameraActivity.KEY_IS_TEST, isTest);
        intent.putExtra(SceneActionCameraActivity.KEY_UUID, uuid);
        activity.startActivityForResult(intent, requestCode);
    }


    /**
     * Starts edit mode with the uuid taken from the action itself. The result returns the updated
     * action together with the same arrayIndex.
     */
    public static void startEditForResult(Activity activity, boolean isTest, @NonNull SceneEditCell.DeviceAction deviceAction, int arrayIndex, int requestCode) {
        Intent intent = new Intent(activity, SceneActionCameraActivity.class);
        intent.putExtra(SceneActionCameraActivity.KEY_TYPE, SceneActionCameraActivity.ACTION_EDIT);
        intent.putExtra(SceneActionCameraActivity.KEY_IS_TEST, isTest);
        intent.putExtra(SceneActionCameraActivity.KEY_UUID, deviceAction.uuid);
        intent.putExtra(SceneActionCameraActivity.KEY_ARRAY_INDEX, arrayIndex);
        intent.putExtra(SceneActionCameraActivity.KEY_DEVICE_ACTION, deviceAction);
        activity.startActivityForResult(intent, requestCode);
    }

}
