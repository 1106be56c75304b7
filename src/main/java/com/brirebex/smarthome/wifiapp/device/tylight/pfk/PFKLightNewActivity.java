/*
 * Lets the user set a light device's values as a scene action, either building a new action or
 * editing an existing one, and returns the action to the calling activity as its result. The start
 * helpers write a type, a uuid and, when editing, the existing action and its index into the
 * intent. initIntent reads these back, and onCreate finishes at once if any is missing. Bar
 * positions come from the device's status values or from the stored action JSON, always through
 * applyStreamValue, and releasing a bar also sends a live command to the device. Submit serializes
 * the chosen values and the delay into the action and finishes.
 */
package com.brirebex.smarthome.wifiapp.device.tylight.pfk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.json.JsonUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.base.ui.widget.DrawProgressSeekbar;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.second.model.SceneEditCell;
import com.brirebex.smarthome.wifiapp.DeviceRepository;

import device.stream.LightStream;

import java.util.ArrayList;
import java.util.List;

import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;

import rx.functions.Action1;
import rx.functions.Func0;

import statusbar.StatusBarHelper;

/**
 * whiteLevel, percentLevel and colourTemp are what submit and the live commands read, so every
 * path that moves a bar must update them as well.
 */
public class PFKLightNewActivity extends BaseActivity {
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    @BindView(R.id.tempLayout)
    ConstraintLayout tempLayout;
    @BindView(R.id.brightLayout)
    ConstraintLayout brightLayout;
    @BindView(R.id.delayLayout)
    ConstraintLayout delayLayout;

    @BindView(R.id.tempTv)
    TextView tempTv;
    @BindView(R.id.brightTv)
    TextView brightTv;

    @BindView(R.id.tempSeekBar)
    DrawProgressSeekbar tempSeekBar;
    @BindView(R.id.brightSeekBar)
    DrawProgressSeekbar brightSeekBar;
    @BindView(R.id.delaySeekBar)
    DrawProgressSeekbar delaySeekBar;

    /**
     * Position of tempSeekBar for ATARZeC1, set only through applyStreamValue and sent as the
     * white level.
     */
    private int whiteLevel;
    /**
     * The PERCENT and YELLOW_LEVEL streams both write this field and brightSeekBar, so it holds
     * whichever of them was applied last.
     */
    private int percentLevel;

    /**
     * Colour temperature without the maxColourTemp offset, as shown on the bar; the device and
     * stored actions use colourTemp + maxColourTemp, so 1300 here goes out as 4300.
     */
    private int colourTemp = 3000;
    private int maxColourTemp = 3000;
    private int colourTempStep = 50;
    /**
     * applyStreamValue shows this value for the colour temperature stream and ignores the string
     * it is given, so set this field before calling it.
     */
    private int lastColourTemp;

    /**
     * Needs bound views, so it runs after ButterKnife.bind. ATARZeC2 has only brightness, so its
     * temperature row is hidden. ATARZeC3 sizes the temperature bar to 3000 to match
     * maxColourTemp.
     */
    @SuppressLint("NewApi")
    private void initView() {
        if (UUIDA.ATARZeC1 == deviceType) {
            tempTv.setText("白光");
            brightTv.setText("暖光");
        } else if (UUIDA.ATARZeC2 == deviceType) {
            brightTv.setText("亮度");
            tempLayout.setVisibility(View.GONE);
        } else if (UUIDA.ATARZeC3 == deviceType) {
            tempSeekBar.setAdd(true, 3000);
            tempSeekBar.setMax(3000);
            tempTv.setText("色温");
            brightTv.setText("亮度");
        }
    }

    /**
     * Mirrors each action's delay into ext1, which keeps ext1 the same length and order as
     * actions.
     */
    private void addAction(List<SceneEditCell.Action> actions, List<Integer> ext1, String stream_id, String current_value,
                           int delaySec) {
        SceneEditCell.Action action = new SceneEditCell.Action();
        action.stream_id = stream_id;
        action.current_value = current_value;
        action.delay = delaySec;
        actions.add(action);

        ext1.add(action.delay);
    }

    private void submit() {
        List<SceneEditCell.Action> actions = new ArrayList<>();
        List<Integer> ext1 = new ArrayList<>();

        // Every action written by one submit gets this same delay.
        int delaySec = delaySeekBar.getProgress();

        if (UUIDA.ATARZeC1 == deviceType) {
            addAction(actions, ext1, LightStream.WHITE_LEVEL.streamid(), String.valueOf(whiteLevel), delaySec);
            addAction(actions, ext1, LightStream.YELLOW_LEVEL.streamid(), String.valueOf(percentLevel), delaySec);
        } else if (UUIDA.ATARZeC2 == deviceType) {
            addAction(actions, ext1, LightStream.PERCENT.streamid(), String.valueOf(percentLevel), delaySec);
        } else if (UUIDA.ATARZeC3 == deviceType) {
            // The offset is added back so the saved value matches what the device receives, e.g.
            // bar 1300 is saved as 4300.
            addAction(actions, ext1, LightStream.COLOUR_TEMPERATURE.streamid(), String.valueOf(colourTemp + maxColourTemp), delaySec);
            addAction(actions, ext1, LightStream.PERCENT.streamid(), String.valueOf(percentLevel), delaySec);
        }

        String action = JsonUtil.toJson2(actions);
        String extString = JsonUtil.toJson2(ext1);

        // Type 2 creates a fresh action with a null id. Type 1 updates the action passed in, so
        // its id and the fields not set here are kept.
        if (actionType == 2) {
            SceneEditCell.DeviceAction deviceAction = new SceneEditCell.DeviceAction();
            deviceAction.id = null;
            deviceAction.feedId = deviceInfoHolder.deviceInfo.feedId();
            deviceAction.deviceId = deviceInfoHolder.deviceInfo.deviceId();
            deviceAction.uuid = uuid;
            deviceAction.deviceName = deviceInfoHolder.deviceName();
            deviceAction.action = action;
            deviceAction.vrDeviceId = null;
            deviceAction.vrDeviceBtn = null;
            deviceAction.vrdeviceName = null;
            deviceAction.ext1 = extString;
            deviceAction.ext2 = null;

            Intent intent = new Intent();
            intent.putExtra("deviceAction", deviceAction);
            setResult(RESULT_OK, intent);
            finish();
        } else if (actionType == 1) {
            // If the edited action is absent, no result is set and the activity stays open.
            if (deviceAction == null) return;

            deviceAction.feedId = deviceInfoHolder.deviceInfo.feedId();
            deviceAction.deviceId = deviceInfoHolder.deviceInfo.deviceId();
            deviceAction.uuid = uuid;
            deviceAction.deviceName = deviceInfoHolder.deviceName();
            deviceAction.action = action;
            deviceAction.ext1 = extString;

            Intent intent = new Intent();
            // arrayIndex lets the caller put the edited action back at its old position.
            intent.putExtra("arrayIndex", arrayIndex);
            intent.putExtra("deviceAction", deviceAction);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * 2 means a new action and 1 means editing; initIntent fails for any other type.
     */
    private int actionType;

    private int arrayIndex;

    /**
     * Set only when editing, from the intent.
     */
    private SceneEditCell.DeviceAction deviceAction;

    private String uuid;
    private DeviceUUIDInfo deviceInfoHolder;

    private long feedId;
    private UUIDA deviceType;

    /**
     * Opens the screen to build a new action, whose result comes back under requestCode.
     */
    public static void start(Activity context, String uuid, int requestCode) {
        Intent intent = new Intent(context, PFKLightNewActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("uuid", uuid);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the screen to edit an action; the action's own uuid picks the device.
     */
    public static void startForAction(Activity context, @NonNull SceneEditCell.DeviceAction deviceAction, int arrayIndex, int requestCode) {
        Intent intent = new Intent(context, PFKLightNewActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("uuid", deviceAction.uuid);
        intent.putExtra("arrayIndex", arrayIndex);
        intent.putExtra("deviceAction", deviceAction);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Returns false, which makes onCreate finish, whenever a required extra or device is missing.
     * A missing type reads as 0 and fails.
     */
    public boolean initIntent() {

        Intent intent = getIntent();
        if (intent == null) return false;

        Bundle extras = intent.getExtras();
        if (extras == null) return false;

        int type = extras.getInt("type");
        if (type == 2) {
            actionType = 2;
        } else if (type == 1) {
            actionType = 1;

            if (!extras.containsKey("deviceAction")) return false;
            if (!extras.containsKey("arrayIndex")) return false;
            deviceAction = extras.getParcelable("deviceAction");
            arrayIndex = extras.getInt("arrayIndex");
        } else return false;

        uuid = extras.getString("uuid");

        if (TextUtils.isEmpty(uuid)) return false;
        // The uuid must map to a UUIDA and to a registered device that has deviceInfo. feedId is
        // then kept for status lookups and commands.
        deviceType = UUIDA.getUuidA(uuid);
        if (deviceType == null) return false;

        deviceInfoHolder = baseAppDevicesInterface().getDeviceByUuid(uuid);
        if (deviceInfoHolder == null || deviceInfoHolder.deviceInfo == null) return false;

        feedId = deviceInfoHolder.deviceInfo.feedId();
        return true;

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This runs before setContentView, so a bad intent finishes without inflating the layout.
        if (!initIntent()) {
            finish();
            return;
        }

        StatusBarHelper.setup(this);

        setContentView(R.layout.activity_pfk_light_new);
        // Views must be bound before initView and the listeners below touch them.
        ButterKnife.bind(this);

        initView();

        if (deviceAction != null && !TextUtils.isEmpty(deviceAction.deviceName)) {
            topBar.setTitle(deviceAction.deviceName);
        } else {
            topBar.setTitle(deviceInfoHolder.deviceName());
        }
        topBar.addLeftImageButton(R.drawable.navi_back, R.id.navi_back).setOnClickListener(v -> onBackPressed());

        // Both bars act only in onStopTrackingTouch, which fires on user drags but not on
        // setProgress, so loading saved values below sends no commands.
        tempSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                String streamid = "";
                // For ATARZeC2 no branch matches and streamid stays empty, which applyStreamValue
                // ignores.
                if (UUIDA.ATARZeC1 == deviceType) {
                    streamid = LightStream.WHITE_LEVEL.streamid();
                } else if (UUIDA.ATARZeC3 == deviceType) {
                    streamid = LightStream.COLOUR_TEMPERATURE.streamid();
                    // snap the colour temperature to a multiple of colourTempStep
                    if (progress % colourTempStep > 0 && progress != maxColourTemp) {
                        // Rounds to the nearest step, an exact half going down, never above
                        // maxColourTemp: 1273 has remainder 23 and becomes 1250, 1280 has
                        // remainder 30 and becomes 1300, and 2990 becomes 3000.
                        if (progress % colourTempStep > colourTempStep / 2 && colourTempStep * ((progress / colourTempStep) + 1) <= maxColourTemp) {
                            progress = colourTempStep * ((progress / colourTempStep) + 1);
                        } else {
                            progress = colourTempStep * (progress / colourTempStep);
                        }
                    }
                    // Set before applyStreamValue so the bar jumps to the snapped value.
                    colourTemp = progress;
                    lastColourTemp = colourTemp;
                }

                applyStreamValue(streamid, String.valueOf(progress));

                // The command lambda reads colourTemp or whiteLevel, which now hold the value just
                // applied.
                sendTempCommand(streamid);
            }
        });

        brightSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                String streamid = "";
                if (UUIDA.ATARZeC1 == deviceType) {
                    streamid = LightStream.YELLOW_LEVEL.streamid();
                } else if (UUIDA.ATARZeC2 == deviceType) {
                    streamid = LightStream.PERCENT.streamid();
                } else if (UUIDA.ATARZeC3 == deviceType) {
                    streamid = LightStream.PERCENT.streamid();
                }

                // This updates percentLevel, which sendPercentCommand then sends.
                applyStreamValue(streamid, String.valueOf(progress));

                sendPercentCommand(streamid);
            }
        });

        // Reset, so any stream without a stored value leaves its field at 0.
        whiteLevel = 0;
        percentLevel = 0;

        // A new action starts from the device's current status and has no delay.
        if (2 == actionType) {
            loadDeviceStates();

            delaySeekBar.setProgress(0);
        } else if (1 == actionType) {

            SceneEditCell.DeviceAction deviceAction = this.deviceAction;
            if (deviceAction == null) return;

            List<SceneEditCell.Action> oringinalActions = JsonUtil.listFromJsonString(SceneEditCell.Action.class, deviceAction.action);

            // Keeps the smallest delay among the stored actions, capped at 60. For example, delays
            // 10 and 30 give 10, and a null or empty list leaves 60.
            int delaySec = 60;
            if (oringinalActions != null && !oringinalActions.isEmpty()) {
                for (SceneEditCell.Action oringinalAction : oringinalActions) {
                    delaySec = Math.min(oringinalAction.delay, delaySec);

                    String value = oringinalAction.current_value;

                    // stored colour temperature is offset by maxColourTemp
                    if (UUIDA.ATARZeC3 == deviceType) {
                        // Integer.parseInt needs an integer string here, unlike the float parsing
                        // in applyStreamValue.
                        if (oringinalAction.stream_id.contains(LightStream.COLOUR_TEMPERATURE.streamid())) {
                            // Removes the offset, so a stored 4300 becomes 1300 on the bar.
                            value = String.valueOf(Integer.parseInt(value) - maxColourTemp);
                            colourTemp = Integer.parseInt(value);
                            lastColourTemp = colourTemp;
                        }
                    }

                    applyStreamValue(oringinalAction.stream_id, value);
                }

            }

            delaySeekBar.setProgress(delaySec);
        }

    }

    @OnClick(R.id.submit)
    public void onViewClicked(View view) {
        // Only the submit view is bound to this handler.
        int id = view.getId();
        if (id == R.id.submit) {
            submit();
        }
    }

    /**
     * Looks up all four streams whatever the device type and applies each one found. The property
     * name is passed as the stream id, so it must contain the LightStream id to match.
     */
    private void loadDeviceStates() {
        DeviceRepository.PropertyValue whiteLevel = baseAppDevicesInterface().getDeviceStatusValue(feedId, LightStream.WHITE_LEVEL.streamid());
        if (whiteLevel != null) {
            applyStreamValue(whiteLevel.name, whiteLevel.value);
        }

        DeviceRepository.PropertyValue yellowLevelValue = baseAppDevicesInterface().getDeviceStatusValue(feedId, LightStream.YELLOW_LEVEL.streamid());
        if (yellowLevelValue != null) {

            applyStreamValue(yellowLevelValue.name, yellowLevelValue.value);

        }

        DeviceRepository.PropertyValue percent = baseAppDevicesInterface().getDeviceStatusValue(feedId, LightStream.PERCENT.streamid());
        if (percent != null) {
            applyStreamValue(percent.name, percent.value);

        }

        DeviceRepository.PropertyValue colour_temperature = baseAppDevicesInterface().getDeviceStatusValue(feedId, LightStream.COLOUR_TEMPERATURE.streamid());
        if (colour_temperature != null) {
            // stored colour temperature is offset by maxColourTemp
            if (UUIDA.ATARZeC3 == deviceType) {
                // Parsed as a float and truncated, then offset, before applyStreamValue, which
                // shows lastColourTemp.
                colourTemp = (int) Float.parseFloat(colour_temperature.value) - maxColourTemp;
                lastColourTemp = colourTemp;
            }
            applyStreamValue(colour_temperature.name, colour_temperature.value);
        }
    }

    /**
     * Matches by substring in the order below, and the first match wins. Values are parsed as
     * floats and truncated, so "45.7" gives 45.
     */
    public void applyStreamValue(String streamid, String newValue) {
        if (TextUtils.isEmpty(streamid)) return;

        if (streamid.contains(LightStream.WHITE_LEVEL.streamid())) {
            whiteLevel = (int) Float.parseFloat(newValue);
            tempSeekBar.setProgress(whiteLevel);
        } else if (streamid.contains(LightStream.PERCENT.streamid())) {
            percentLevel = (int) Float.parseFloat(newValue);
            brightSeekBar.setProgress(percentLevel);
        } else if (streamid.contains(LightStream.YELLOW_LEVEL.streamid())) {
            percentLevel = (int) Float.parseFloat(newValue);
            brightSeekBar.setProgress(percentLevel);
        } else if (streamid.contains(LightStream.COLOUR_TEMPERATURE.streamid())) {
            // Shows lastColourTemp, not newValue, so callers set it first.
            tempSeekBar.setProgress(lastColourTemp);
        }
    }

    /**
     * Passes the command list as a supplier along with the success and error callbacks, and uses
     * the feedId and uuid from initIntent.
     */
    private void sendCommand(Func0<List<DeviceControlRequest.Command>> request, Action1<? super DeviceControlResponse> onResult, Action1<Throwable> onError) {
        baseAppDevicesInterface().controlDevice(feedId, uuid, request, onResult, onError);
    }

    /**
     * Static, so a caller can check whether a device type is handled here before starting the
     * activity; the four listed types return true and all others false.
     */
    public static boolean handleUUIDA(UUIDA uuida) {
        if (uuida == UUIDA.ATARZeC1) {
            return true;
        }
        if (uuida == UUIDA.ATARZeC4) {
            return true;
        }
        if (uuida == UUIDA.ATARZeC3) {
            return true;
        }
        if (uuida == UUIDA.ATARZeC2) {
            return true;
        }

        return false;
    }

    /**
     * Builds one command carrying the current percentLevel for the given stream.
     */
    private List buildPercentCommands(String streamid) {
        List<DeviceControlRequest.Command> commands = new ArrayList<>();
        commands.add(new DeviceControlRequest.Command(
                streamid,
                String.valueOf(percentLevel)));
        return commands;
    }


    private void sendPercentCommand(String streamid) {

        sendCommand(() -> buildPercentCommands(streamid),
                PFKLightNewActivity::onPercentResponse,
                PFKLightNewActivity::onPercentError);

    }

    private static void onPercentResponse(DeviceControlResponse response) {
    }

    private static void onPercentError(Throwable throwable) {
    }

    /**
     * ATARZeC3 sends the offset colour temperature, e.g. 1300 as 4300; any other type sends
     * whiteLevel.
     */
    private List buildTempCommands(String streamid) {
        List<DeviceControlRequest.Command> commands = new ArrayList<>();
        commands.add(new DeviceControlRequest.Command(
                streamid,
                UUIDA.ATARZeC3 == deviceType ?
                        String.valueOf(colourTemp + maxColourTemp) :
                        String.valueOf(whiteLevel)));
        return commands;
    }

    private void sendTempCommand(String streamid) {

        sendCommand(() -> buildTempCommands(streamid),
                PFKLightNewActivity::onTempResponse,
                PFKLightNewActivity::onTempError);
    }

    private static void onTempResponse(DeviceControlResponse response) {
    }

    private static void onTempError(Throwable throwable) {

    }
}
