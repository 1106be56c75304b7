/*
 * Lets the user build or edit one timed scene action for a light. The page shows the switch, the
 * work mode and the values for that mode, sends a control command for each change, and on submit
 * returns the chosen state as an action list. initIntent must succeed before the layout is set,
 * because it resolves the device, its feedId and the modelUuid that every TyLightProtocol lookup
 * uses. The fields powerOn, workMode, whiteTemp, whiteBright, colourData and sceneIndex hold the
 * shared state. applyStreamValue writes them from a stream id and value, fed by stored status, a
 * saved action, the seek bars and picker results. The send methods and submitResult then read
 * those fields.
 */
package com.brirebex.smarthome.wifiapp.device.tylight;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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
import com.brirebex.smarthome.wifiapp.kk.device.KKACConfigActivity;
import com.brirebex.smarthome.wifiapp.model.ty.LightColourData;
import com.brirebex.smarthome.wifiapp.model.ty.LightSceneData;
import com.brirebex.smarthome.wifiapp.model.ty.LightSceneDataV2;
import com.brirebex.smarthome.wifiapp.model.ty.LightWorkMode;

import statusbar.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import app.stream.TyLightProtocol;

import app.json.JsonUtil;

import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;

import rx.functions.Action1;
import rx.functions.Func0;

import ssh.aar.tuya.view.HueBar;
import ssh.aar.tuya.view.TempBar;

import device.stream.StandardDataPoint;

/**
 * Extends BaseActivity, whose baseAppDevicesInterface() supplies the device lookup, the stored
 * status values and controlDevice used throughout.
 */
public class TYLightNewActivity extends BaseActivity {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    /**
     * Each row pairs a container layout with its value view; applyStreamValue toggles the
     * containers so only the rows for the current power state and work mode are visible.
     */
    @BindView(R.id.switchLayout)
    ViewGroup switchLayout;
    @BindView(R.id.switchTv)
    TextView switchTv;

    @BindView(R.id.modeLayout)
    ViewGroup modeLayout;
    @BindView(R.id.modeTv)
    TextView modeTv;

    @BindView(R.id.tempLayout)
    ViewGroup tempLayout;
    /**
     * Reports a fraction from 0 to 1 through onTempChanged; applyStreamValue positions it at
     * whiteTemp divided by the model's maximum white level.
     */
    @BindView(R.id.tempSeekBar)
    TempBar tempSeekBar;

    @BindView(R.id.brightLayout)
    ViewGroup brightLayout;
    /**
     * Progress runs from 0 to 100 and is mapped to a device brightness only in
     * onStopTrackingTouch, so intermediate drag positions are neither applied nor sent.
     */
    @BindView(R.id.brightSeekBar)
    DrawProgressSeekbar brightSeekBar;

    @BindView(R.id.hueLayout)
    ViewGroup hueLayout;
    /**
     * Holds hue as a 0 to 1 fraction of TyLightProtocol.hueRange(); changes arrive through
     * onHueChanged.
     */
    @BindView(R.id.hueSeekBar)
    HueBar hueSeekBar;

    @BindView(R.id.satLayout)
    ViewGroup satLayout;
    @BindView(R.id.satSeekBar)
    DrawProgressSeekbar satSeekBar;

    @BindView(R.id.valLayout)
    ViewGroup valLayout;
    @BindView(R.id.valSeekBar)
    DrawProgressSeekbar valSeekBar;

    @BindView(R.id.sceneLayout)
    ViewGroup sceneLayout;
    @BindView(R.id.sceneTv)
    TextView sceneTv;

    @BindView(R.id.delayLayout)
    ViewGroup delayLayout;
    /**
     * Its progress is the base delay written into the submitted actions; submitResult adds 1 or 2
     * to it for the later actions.
     */
    @BindView(R.id.delaySeekBar)
    DrawProgressSeekbar delaySeekBar;

    //启动这个页面的类型，1：编辑已有动作，2：新建动作
    private int launchType;

    /**
     * Feed id from the looked-up device info; syncDeviceState uses it to read stored status, and
     * every control command is addressed with it.
     */
    private long feedId;

    /**
     * Device address from the extras; it selects the device record, goes with every control
     * command and is stored in the result.
     */
    private String uuid;
    /**
     * Parsed from uuid; initIntent fails when parsing gives null.
     */
    private UUIDA uuidA;
    private DeviceUUIDInfo deviceUuidInfo;
    /**
     * Model key for every TyLightProtocol lookup; it equals uuidA except for ATARQQAA and
     * ATARTQA1, which are replaced by the UUIDA parsed from "ATAR" plus the device's ext1.
     */
    private UUIDA modelUuid;

    //若launchType为1，有这两个参数
    private SceneEditCell.DeviceAction deviceAction;
    /**
     * Position of the edited action in the caller's list, returned unchanged beside the updated
     * action.
     */
    private int arrayIndex;

    //获取启动参数
    public boolean initIntent() {
        // Returns false, and onCreate then finishes the page, when the Intent or extras are
        // missing, the type is neither launch type (a missing "type" reads as 0), an edit launch
        // lacks deviceAction or arrayIndex, the uuid is empty or parses to no UUIDA, or no device
        // with device info matches the address.
        Intent intent = getIntent();
        if (intent == null) return false;
        Bundle bundle = intent.getExtras();
        if (bundle == null) return false;

        int type = bundle.getInt("type");
        if (type == LAUNCH_TYPE_2) {//新建动作
            launchType = LAUNCH_TYPE_2;
        } else if (type == LAUNCH_TYPE_1) {//编辑已有动作
            launchType = LAUNCH_TYPE_1;

            if (!(bundle.containsKey("deviceAction") && bundle.containsKey("arrayIndex")))
                return false;
            deviceAction = bundle.getParcelable("deviceAction");
            arrayIndex = bundle.getInt("arrayIndex");
        } else return false;

        //设备地址
        uuid = bundle.getString("uuid");
        if (TextUtils.isEmpty(uuid)) return false;
        uuidA = UUIDA.getUuidA(uuid);
        if (uuidA == null) return false;

        deviceUuidInfo = baseAppDevicesInterface().getDeviceByAddress(uuid);
        //没这个设备
        if (deviceUuidInfo == null || deviceUuidInfo.deviceInfo == null) return false;

        //获取feedId
        feedId = deviceUuidInfo.deviceInfo.feedId();

        //修正uuidA
        if (uuidA == UUIDA.ATARQQAA || uuidA == UUIDA.ATARTQA1) {
            // For these two types the model comes from the device record: ext1 is appended to
            // "ATAR" and parsed like any other UUIDA string.
            modelUuid = UUIDA.getUuidA("ATAR" + deviceUuidInfo.deviceInfo.ext1());
        } else {
            modelUuid = uuidA;
        }

        return true;
    }

    //设备状态相关
    private boolean powerOn; // true 开启，false 关闭
    private LightWorkMode workMode; //工作模式：白光、彩光、情景
    /**
     * Kept in the device's raw units, the same number written to the temperature stream.
     */
    private int whiteTemp; //白光色温
    /**
     * Kept in the device's raw units, between the model's brightness step and maxBrightness when
     * set from the slider.
     */
    private int whiteBright; //白光亮度
    private LightColourData colourData; //彩光参数，h：色调，s：饱和度，v：明度。
    /**
     * Zero-based index into LightSceneDataV2.sceneTitles and LightSceneData.sceneDatas; a V2
     * scene_num of n is stored as n - 1.
     */
    private int sceneIndex;//情景模式

    //应用数据点的值，更新状态和界面
    public void applyStreamValue(String streamId, String value) {
        // Branches are chosen by substring match, so any stream id containing one of the base
        // data-point ids takes that branch. Each branch returns, so one call updates one group;
        // null or empty ids are ignored.
        if (TextUtils.isEmpty(streamId)) {
            return;
        }

        //开关、模式
        if (streamId.contains(StandardDataPoint.SWITCH_LED.streamid()) || streamId.contains(StandardDataPoint.WORK_MODE.streamid())) {
            if (streamId.contains(StandardDataPoint.SWITCH_LED.streamid())) {
                // Only the exact text "true" counts as on; anything else, null included, turns
                // powerOn off.
                powerOn = TextUtils.equals(value, "true");
            }
            if (streamId.contains(StandardDataPoint.WORK_MODE.streamid())) {
                workMode = LightWorkMode.getWorkMode(value);
            }
            if (powerOn) {
                switchTv.setText("开");
                if (workMode == LightWorkMode.WHITE) {
                    modeTv.setText("白光");
                    modeLayout.setVisibility(View.VISIBLE);
                    tempLayout.setVisibility(View.VISIBLE);
                    brightLayout.setVisibility(View.VISIBLE);
                    hueLayout.setVisibility(View.GONE);
                    satLayout.setVisibility(View.GONE);
                    valLayout.setVisibility(View.GONE);
                    sceneLayout.setVisibility(View.GONE);
                } else if (workMode == LightWorkMode.COLOUR) {
                    modeTv.setText("彩光");
                    modeLayout.setVisibility(View.VISIBLE);
                    tempLayout.setVisibility(View.GONE);
                    brightLayout.setVisibility(View.GONE);
                    hueLayout.setVisibility(View.VISIBLE);
                    satLayout.setVisibility(View.VISIBLE);
                    valLayout.setVisibility(View.VISIBLE);
                    sceneLayout.setVisibility(View.GONE);
                } else if (workMode == LightWorkMode.SCENE) {
                    modeTv.setText("自定义");
                    modeLayout.setVisibility(View.VISIBLE);
                    tempLayout.setVisibility(View.GONE);
                    brightLayout.setVisibility(View.GONE);
                    hueLayout.setVisibility(View.GONE);
                    satLayout.setVisibility(View.GONE);
                    valLayout.setVisibility(View.GONE);
                    sceneLayout.setVisibility(View.VISIBLE);
                }
            } else {
                switchTv.setText("关");
                modeLayout.setVisibility(View.GONE);
                tempLayout.setVisibility(View.GONE);
                brightLayout.setVisibility(View.GONE);
                hueLayout.setVisibility(View.GONE);
                satLayout.setVisibility(View.GONE);
                valLayout.setVisibility(View.GONE);
                sceneLayout.setVisibility(View.GONE);
            }
            return;
        }

        //白光色温
        if (streamId.contains(StandardDataPoint.TEMP_VALUE.streamid())) {
            // A decimal string is accepted and truncated to int; a non-numeric value makes
            // parseFloat throw, and this method does not catch it.
            whiteTemp = (int) Float.parseFloat(value);
            // Example: if maxWhiteLevel were 1000, a value of 250 places the bar at 0.25.
            tempSeekBar.setValue((float) whiteTemp / TyLightProtocol.maxWhiteLevel(modelUuid));
            return;
        }

        //白光亮度
        if (streamId.contains(StandardDataPoint.BRIGHT_VALUE.streamid())) {
            // brightI works out to whiteBright itself, since the step is added and then
            // subtracted; the percentage measures it across the range from step to maxBrightness.
            whiteBright = (int) Float.parseFloat(value);
            //白光亮度对应的色值
            int brightI = TyLightProtocol.brightnessStep(modelUuid) +
                    whiteBright - TyLightProtocol.brightnessStep(modelUuid);
            //色值对应的百分比
            int progress = Math.round((float) (brightI - TyLightProtocol.brightnessStep(modelUuid)) /
                    (TyLightProtocol.maxBrightness(modelUuid) - TyLightProtocol.brightnessStep(modelUuid)) * 100);
            // Example: if the step were 10 and maxBrightness 1000, a value of 505 gives round(495
            // / 990 * 100) = 50, and onStopTrackingTouch maps 50 back to round(0.5 * 990) + 10 =
            // 505.
            brightSeekBar.setProgress(progress);
            return;
        }

        //彩光参数
        if (streamId.contains(StandardDataPoint.COLOUR_DATA.streamid())) {
            // colourData is replaced as a whole, so the hue, saturation and value handlers build a
            // new LightColourData with one part changed and pass it through here as JSON.
            colourData = LightColourData.fromJson(value);
            //参数百分比
            int progressS = Math.round((float) colourData.s / TyLightProtocol.maxSaturation(modelUuid) * 100);
            // Saturation and value become percentages of their model maxima, so s at half of
            // maxSaturation shows as 50; hue is passed as a 0 to 1 fraction of hueRange instead.
            int progressV = Math.round((float) colourData.v / TyLightProtocol.maxColourValue(modelUuid) * 100);
            //色相
            hueSeekBar.setValue((float) colourData.h / TyLightProtocol.hueRange());
            //饱和
            satSeekBar.setProgress(progressS);
            //明亮
            valSeekBar.setProgress(progressV);
            return;
        }

        //情景模式
        if (streamId.contains(StandardDataPoint.SCENE_DATA.streamid())) {
            try {
                // Tries the V2 shape first, where a positive scene_num selects the title directly.
                // Otherwise the same JSON is read as LightSceneData and its h, s and v are
                // compared with each preset in sceneDatas; the first exact match sets the index,
                // and no match leaves sceneIndex and the label as they were.
                LightSceneDataV2 dataV2 = JsonUtil.getGson().fromJson(value, LightSceneDataV2.class);
                //情景编号
                if (dataV2.scene_num > 0) {
                    sceneIndex = dataV2.scene_num - 1;
                    String title = LightSceneDataV2.sceneTitles.get(sceneIndex);
                    sceneTv.setText(title);
                } else {
                    //LightSceneData
                    LightSceneData data = JsonUtil.getGson().fromJson(value, LightSceneData.class);
                    //寻取对应下标的值
                    for (int i = 0; i < LightSceneData.sceneDatas.length; i++) {
                        LightSceneData sceneData = LightSceneData.sceneDatas[i];
                        if (sceneData.h == data.h && sceneData.s == data.s && sceneData.v == data.v) {
                            sceneIndex = i;
                            String title = LightSceneDataV2.sceneTitles.get(sceneIndex);
                            sceneTv.setText(title);
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception here, such as unparsable JSON, a null parse result or a scene
                // number past the end of sceneTitles, is logged and swallowed, and the label keeps
                // its previous text.
                Log.e("TYLightNewActivity", "Json转换失败 - LightSceneData");
            }
            return;
        }
    }

    //同步设备状态
    private void syncDeviceState() {
        // Reads the stored status for each data point, base and V2 ids alike, and passes each
        // non-null property's own name and value to applyStreamValue. Switch and work mode go
        // first, so the visible rows are settled before the values arrive. Ids with no stored
        // value leave the defaults set in onCreate.
        DeviceRepository.PropertyValue property;
        //开关
        if ((property = baseAppDevicesInterface().getDeviceStatusValue(feedId, StandardDataPoint.SWITCH_LED.streamid())) != null) {
            applyStreamValue(property.name, property.value);
        }
        //工作模式
        if ((property = baseAppDevicesInterface().getDeviceStatusValue(feedId, StandardDataPoint.WORK_MODE.streamid())) != null) {
            applyStreamValue(property.name, property.value);
        }

        //白光色温
        if ((property = baseAppDevicesInterface().getDeviceStatusValue(feedId, StandardDataPoint.TEMP_VALUE.streamid())) != null) {
            applyStreamValue(property.name, property.value);
        }
        if ((property = baseAppDevicesInterface().getDeviceStatusValue(feedId, StandardDataPoint.TEMP_VALUE_V2.streamid())) != null) {
            applyStreamValue(property.name, property.value);
        }
        //白光亮度
        if ((property = baseAppDevicesInterface().getDeviceStatusValue(feedId, StandardDataPoint.BRIGHT_VALUE.streamid())) != null) {
            applyStreamValue(property.name, property.value);
        }
        if ((property = baseAppDevicesInterface().getDeviceStatusValue(feedId, StandardDataPoint.BRIGHT_VALUE_V2.streamid())) != null) {
            applyStreamValue(property.name, property.value);
        }
        //彩光参数
        if ((property = baseAppDevicesInterface().getDeviceStatusValue(feedId, StandardDataPoint.COLOUR_DATA.streamid())) != null) {
            applyStreamValue(property.name, property.value);
        }
        if ((property = baseAppDevicesInterface().getDeviceStatusValue(feedId, StandardDataPoint.COLOUR_DATA_V2.streamid())) != null) {
            applyStreamValue(property.name, property.value);
        }
        //情景模式
        if ((property = baseAppDevicesInterface().getDeviceStatusValue(feedId, StandardDataPoint.SCENE_DATA.streamid())) != null) {
            applyStreamValue(property.name, property.value);
        }
        if ((property = baseAppDevicesInterface().getDeviceStatusValue(feedId, StandardDataPoint.SCENE_DATA_V2.streamid())) != null) {
            applyStreamValue(property.name, property.value);
        }
    }

    //提交结果
    private void submitResult(@Nullable String extra) {
        //动作列表
        List<SceneEditCell.Action> actionList = new ArrayList<>();
        //延时表
        List<Integer> delayList = new ArrayList<>();

        // Builds the actions from the current state with staggered delays: the switch at the
        // slider delay, the work mode one later, and the mode values two later. Example: delay 3
        // in white mode gives switch at 3, mode at 4, temperature and brightness at 5, and
        // delayList [3, 4, 5, 5]. With power off only the switch action is written.
        int delay = delaySeekBar.getProgress();

        addAction(actionList, delayList,
                TyLightProtocol.switchStreamId(),
                powerOn ? "true" : "false",
                delay);

        if (powerOn) {
            addAction(actionList, delayList,
                    TyLightProtocol.workModeStreamId(),
                    workMode.value,
                    delay + 1);

            if (workMode == LightWorkMode.WHITE) {
                addAction(actionList, delayList,
                        TyLightProtocol.tempStreamId(modelUuid),
                        String.valueOf(whiteTemp),
                        delay + 2);
                addAction(actionList, delayList,
                        TyLightProtocol.brightStreamId(modelUuid),
                        String.valueOf(whiteBright),
                        delay + 2);

            } else if (workMode == LightWorkMode.COLOUR) {
                addAction(actionList, delayList,
                        TyLightProtocol.colourStreamId(modelUuid),
                        JsonUtil.getGson().toJson(colourData),
                        delay + 2);

            } else if (workMode == LightWorkMode.SCENE) {
                addAction(actionList, delayList,
                        TyLightProtocol.sceneStreamId(modelUuid),
                        TyLightProtocol.sceneDataJson(modelUuid, sceneIndex),
                        delay + 2);

            }
        }

        // The actions are stored in the action field and the delays in ext1 of the returned
        // DeviceAction.
        String actionJson = JsonUtil.toJson2(actionList);
        String delayJson = JsonUtil.toJson2(delayList);

        // A new action gets a null id and null virtual-device fields and is returned in the
        // "deviceAction" extra.
        if (launchType == LAUNCH_TYPE_2) {//得到所有值后，回传给上一个页面
            SceneEditCell.DeviceAction action = new SceneEditCell.DeviceAction();
            action.id = null;
            action.feedId = deviceUuidInfo.deviceInfo.feedId();
            action.deviceId = deviceUuidInfo.deviceInfo.deviceId();
            action.uuid = uuid;
            action.deviceName = deviceUuidInfo.deviceName();
            action.action = actionJson;
            action.vrDeviceId = null;
            action.vrDeviceBtn = null;
            action.vrdeviceName = null;
            action.ext1 = delayJson;
            action.ext2 = null;

            Intent intent = new Intent();
            intent.putExtra("deviceAction", action);
            setResult(RESULT_OK, intent);
            finish();
        } else if (launchType == LAUNCH_TYPE_1) {
            // The edited action object is updated in place, keeping its id and other fields, and
            // returned with its original arrayIndex; if there is no action to update, the page
            // stays open.
            if (this.deviceAction == null) return;

            this.deviceAction.feedId = deviceUuidInfo.deviceInfo.feedId();
            this.deviceAction.deviceId = deviceUuidInfo.deviceInfo.deviceId();
            this.deviceAction.uuid = uuid;
            this.deviceAction.deviceName = deviceUuidInfo.deviceName();
            this.deviceAction.action = actionJson;
            this.deviceAction.ext1 = delayJson;


            Intent intent = new Intent();
            intent.putExtra("arrayIndex", arrayIndex);
            intent.putExtra("deviceAction", this.deviceAction);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * initIntent runs before setContentView, so a bad launch finishes without inflating the
     * layout. ButterKnife.bind must come before any applyStreamValue call, because that method
     * writes to the bound views.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        if (!initIntent()) {
            finish();
            return;
        }

        StatusBarHelper.setup(this);

        setContentView(R.layout.ac_wifiapp_ty_light_new);
        ButterKnife.bind(this);


        // When editing, a non-empty name on the saved action is used as the title; otherwise the
        // device name is shown.
        if (deviceAction == null || TextUtils.isEmpty(deviceAction.deviceName)) {
            topBar.setTitle(deviceUuidInfo.deviceName());
        } else {
            topBar.setTitle(deviceAction.deviceName);

        }

        // This left-side image button leaves the page through onBackPressed without calling
        // setResult.
        View topRightButton1 = topBar.addLeftImageButton(R.drawable.tabbar_ic01_nor, R.id.topbar_right_change_button);
        topRightButton1.setOnClickListener(v -> {
            onBackPressed();
        });

        //色温
        tempSeekBar.setOnValueChangedListener(this::onTempChanged);

        //亮度
        brightSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // Brightness is applied and sent only when the touch ends: the 0 to 100 progress
            // becomes a device value between the step and maxBrightness, and applyStreamValue
            // stores it in whiteBright before sendBrightCommand reads it.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                int brightI = Math.round((float) progress / 100 * (TyLightProtocol.maxBrightness(modelUuid) -
                        TyLightProtocol.brightnessStep(modelUuid))) +
                        TyLightProtocol.brightnessStep(modelUuid);

                applyStreamValue(TyLightProtocol.brightStreamId(modelUuid), String.valueOf(brightI));
                sendBrightCommand();
            }
        });

        //色相
        hueSeekBar.setOnValueChangedListener(this::onHueChanged);

        //饱和
        satSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Example: if maxSaturation were 1000, progress 50 gives 500, while hue and value
                // are kept from colourData; applyStreamValue runs first because sendColourData
                // serialises the colourData field.
                int progress = seekBar.getProgress();
                int saturation = Math.round((float) progress / 100 * TyLightProtocol.maxSaturation(modelUuid));

                //应用颜色
                applyStreamValue(TyLightProtocol.colourStreamId(modelUuid), JsonUtil.getGson().toJson(
                        new LightColourData(
                                colourData.h,
                                saturation,
                                colourData.v
                        )
                ));
                //发送到设备
                sendColourData();
            }
        });

        //明度
        valSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                // Value is rescaled from percent to maxColourValue in the same way, keeping hue
                // and saturation.
                int value = Math.round((float) progress / 100 * TyLightProtocol.maxColourValue(modelUuid));

                //应用颜色
                applyStreamValue(TyLightProtocol.colourStreamId(modelUuid), JsonUtil.getGson().toJson(
                        new LightColourData(
                                colourData.h,
                                colourData.s,
                                value
                        )
                ));
                //发送到设备
                sendColourData();
            }
        });

        //获取设备状态
        //开关，颜色模式，亮度，色温，色相，饱和度，明度，情景
        //默认
        powerOn = true;
        // Defaults apply when no stored status or saved action supplies a value: on, white mode,
        // temperature 0, and full brightness, saturation and value. They are set only in the
        // fields, so views change only through later applyStreamValue calls.
        workMode = LightWorkMode.WHITE;
        whiteTemp = 0;
        whiteBright = TyLightProtocol.maxBrightness(modelUuid);
        colourData = new LightColourData(0,
                TyLightProtocol.maxSaturation(modelUuid),
                TyLightProtocol.maxColourValue(modelUuid));
        sceneIndex = 0;

        // A new action starts from the device's stored status with zero delay; an edited action is
        // replayed from its saved action JSON in its stored order.
        if (LAUNCH_TYPE_2 == launchType) {
            syncDeviceState();
            delaySeekBar.setProgress(0);
        } else if (LAUNCH_TYPE_1 == launchType) {
            if (deviceAction == null) return;

            //动作列表
            List<SceneEditCell.Action> actionList = JsonUtil.listFromJsonString(SceneEditCell.Action.class, deviceAction.action);
            //最短的延时
            int minDelay = 60;
            // The slider is restored to the smallest saved delay, which submitResult gave to the
            // switch action; saved delays 5, 6 and 7 restore 5. With no saved actions it stays at
            // the starting 60.
            if (actionList != null && !actionList.isEmpty()) {
                for (SceneEditCell.Action action : actionList) {
                    minDelay = Math.min(action.delay, minDelay);
                    applyStreamValue(action.stream_id, action.current_value);
                }
            }
            delaySeekBar.setProgress(minDelay);
        }
    }

    /**
     * The switch, mode and scene rows open KKACConfigActivity with request code 5. The third int
     * is a picker type that onActivityResult checks against the same numbers (0 switch, 9 or 10
     * mode, 11 scene), and the fourth is the value currently chosen.
     */
    @OnClick({R.id.switchLayout, R.id.modeLayout, R.id.sceneLayout, R.id.enterBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.switchLayout:
                //切换开关
                KKACConfigActivity.startForResult(this, 5, "开关", 0, (powerOn ? 0 : 1));
                break;
            case R.id.modeLayout:
                //切换模式
                int index = workMode.index;
                // These two models use picker type 9 and all others use 10; both are handled alike
                // on return.
                if (modelUuid == UUIDA.ATARTaA3 || modelUuid == UUIDA.ATARTaB1) {
                    KKACConfigActivity.startForResult(this, 5, "模式", 9, index);
                } else {
                    KKACConfigActivity.startForResult(this, 5, "模式", 10, index);
                }
                break;
            case R.id.sceneLayout:
                //编辑情景模式
                KKACConfigActivity.startForResult(this, 5, "自定义", 11, sceneIndex);
                break;
            case R.id.action:
                submitResult(null);
                break;
        }
    }

    /**
     * Only OK results for request code 5 that carry data are used; "code" is the picked item and
     * "type" tells which picker returned it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;

        if (requestCode == 5) {
            if (data == null) return;

            int value = data.getIntExtra("code", -1);
            int type = data.getIntExtra("type", -1);
            data.getStringExtra("name");

            if (type == 0) {
                // Each picker result first goes through applyStreamValue so the fields and views
                // change, and then the matching send reads the updated fields.
                applyStreamValue(TyLightProtocol.switchStreamId(), value == 0 ? "true" : "false");
                sendSwitch();
            } else if (type == 9 || type == 10) {
                // The local workMode shadows the field. After applyStreamValue the field holds the
                // new mode, which picks the command set: white sends mode, temperature and
                // brightness; colour sends mode and colour data; scene sends mode and scene data.
                LightWorkMode workMode = LightWorkMode.getWorkMode(value);
                applyStreamValue(TyLightProtocol.workModeStreamId(), workMode.value);
                if (this.workMode == LightWorkMode.WHITE) {
                    sendWhiteCommands();
                } else if (this.workMode == LightWorkMode.COLOUR) {
                    sendColourCommands();
                } else if (this.workMode == LightWorkMode.SCENE) {
                    sendSceneData();
                }
            } else if (type == 11) {
                // sendSceneDataV2 rebuilds the payload from the sceneIndex field, not from
                // sceneData, so it relies on applyStreamValue having stored the picked index.
                String sceneData = TyLightProtocol.sceneDataJson(modelUuid, value);
                applyStreamValue(TyLightProtocol.sceneStreamId(modelUuid), sceneData);
                sendSceneDataV2();
            }
        }
    }

    //==============================================================================================
    //                                      发送指令
    //==============================================================================================


    //发送开关
    private void sendSwitch() {
        // Reads powerOn at call time, so it must follow the applyStreamValue call that set it; the
        // single command goes through sendCommand.
        String value = powerOn ? "true" : "false";
        sendCommand(
                () -> switchCommand(value),
                TYLightNewActivity::onSwitchResponse,
                TYLightNewActivity::onSwitchError
        );
    }

    //发送白光
    private void sendWhiteCommands() {
        // buildWhiteCommands is passed as a method reference, so the field values it reads are
        // taken when that builder is invoked.
        sendCommands(
                this::buildWhiteCommands,
                TYLightNewActivity::onWhiteResponse,
                TYLightNewActivity::onWhiteError
        );
    }

    //发送彩光（同时切换到彩光模式）
    public void sendColourCommands() {
        // The colour JSON is captured here, before the builder lambda, so later changes to
        // colourData do not alter this command.
        String colourData = JsonUtil.getGson().toJson(this.colourData);
        sendCommands(
                () -> buildColourCommands(colourData),
                TYLightNewActivity::onColourCommandResponse,
                TYLightNewActivity::onColourCommandError
        );
    }

    //发送情景
    public void sendSceneData() {
        // If sceneDataJson yields a null or empty value, buildSceneCommands sends only the switch
        // to scene mode.
        String value = TyLightProtocol.sceneDataJson(modelUuid, sceneIndex);
        sendCommands(
                () -> buildSceneCommands(value),
                TYLightNewActivity::onSceneDataResponse,
                TYLightNewActivity::onSceneDataError
        );
    }

    //发送情景 v2
    public void sendSceneDataV2() {
        // Unlike sendSceneData, this sends the scene payload without a mode command; an empty
        // payload gives an empty command list.
        String value = TyLightProtocol.sceneDataJson(modelUuid, sceneIndex);
        sendCommands(
                () -> buildSceneDataCommand(value),
                TYLightNewActivity::onSceneDataV2Response,
                TYLightNewActivity::onSceneDataV2Error
        );
    }

    //发送亮度
    private void sendBrightCommand() {
        sendCommands(
                this::buildBrightCommand,
                TYLightNewActivity::onBrightResponse,
                TYLightNewActivity::onBrightError
        );
    }

    //发送色温
    private void sendTempCommand() {
        sendCommands(
                this::buildTempCommand,
                TYLightNewActivity::onTempResponse,
                TYLightNewActivity::onTempError
        );
    }

    //色温变化回调
    private void onTempChanged(float progress) {
        // Example: if maxWhiteLevel were 1000, a bar value of 0.25 becomes 250, which
        // applyStreamValue stores in whiteTemp before sendTempCommand reads it.
        int tempI = Math.round(progress * TyLightProtocol.maxWhiteLevel(modelUuid));
        applyStreamValue(TyLightProtocol.tempStreamId(modelUuid), String.valueOf(tempI));

        sendTempCommand();
    }

    //色调变化回调
    private void onHueChanged(float progress) {
        // Example: if hueRange were 360, a bar value of 0.5 gives hue 180; saturation and value
        // are carried over from colourData.
        int hueI = Math.round(progress * TyLightProtocol.hueRange());

        //应用颜色
        applyStreamValue(TyLightProtocol.colourStreamId(modelUuid), JsonUtil.getGson().toJson(
                new LightColourData(
                        hueI,
                        colourData.s,
                        colourData.v
                )
        ));

        //发送到设备
        sendColourData();
    }

    //==============================================================================================

    private void addAction(List<SceneEditCell.Action> actionList, List<Integer> delayList,
                           String stream_id, String value, int delay) {
        // Appends one action and copies its delay into delayList, so the two lists stay the same
        // length and in the same order.
        SceneEditCell.Action action = new SceneEditCell.Action();
        action.stream_id = stream_id;
        action.current_value = value;
        action.delay = delay;

        actionList.add(action);

        delayList.add(action.delay);
    }

    /**
     * Unlike sendCommands, the builder runs at once, and its single command is wrapped in a list
     * that the supplier given to controlDevice returns.
     */
    private void sendCommand(Func0<DeviceControlRequest.Command> func0,
                             Action1<? super DeviceControlResponse> responseAction,
                             Action1<Throwable> errorAction) {
        DeviceControlRequest.Command command = func0.call();
        List<DeviceControlRequest.Command> commandList = new ArrayList<>();
        commandList.add(command);

        baseAppDevicesInterface().controlDevice(
                feedId,
                uuid,
                () -> identityList(commandList),
                responseAction,
                errorAction
        );
    }

    /**
     * Passes the builder to controlDevice uncalled, together with feedId and uuid.
     */
    private void sendCommands(Func0<List<DeviceControlRequest.Command>> func0,
                              Action1<? super DeviceControlResponse> responseAction,
                              Action1<Throwable> errorAction) {
        baseAppDevicesInterface().controlDevice(
                feedId,
                uuid,
                func0,
                responseAction,
                errorAction
        );
    }

    //==============================================================================================
    //                                      工具方法
    //==============================================================================================

    // 在这里构建指令
    //开关
    private static DeviceControlRequest.Command switchCommand(String value) {
        return new DeviceControlRequest.Command(TyLightProtocol.switchStreamId(), value);
    }

    //response
    private static void onSwitchResponse(DeviceControlResponse response) {
    }

    //error
    private static void onSwitchError(Throwable throwable) {
    }

    //request command
    private List<DeviceControlRequest.Command> buildWhiteCommands() {
        // Leads with the white mode command, so temperature and brightness are sent together with
        // the switch to white mode.
        List<DeviceControlRequest.Command> commandList = new ArrayList<>();
        commandList.add(new DeviceControlRequest.Command(TyLightProtocol.workModeStreamId(), LightWorkMode.WHITE.value));
        commandList.add(new DeviceControlRequest.Command(TyLightProtocol.tempStreamId(modelUuid), String.valueOf(whiteTemp)));
        commandList.add(new DeviceControlRequest.Command(TyLightProtocol.brightStreamId(modelUuid), String.valueOf(whiteBright)));
        return commandList;
    }

    //response
    private static void onWhiteResponse(DeviceControlResponse response) {
    }

    //error
    private static void onWhiteError(Throwable throwable) {
    }

    //request command
    private List<DeviceControlRequest.Command> buildBrightCommand() {
        List<DeviceControlRequest.Command> commandList = new ArrayList<>();
        commandList.add(new DeviceControlRequest.Command(TyLightProtocol.brightStreamId(modelUuid), String.valueOf(whiteBright)));
        return commandList;
    }

    //response
    private static void onBrightResponse(DeviceControlResponse response) {
    }

    //error
    private static void onBrightError(Throwable throwable) {
    }

    //request command
    private List<DeviceControlRequest.Command> buildTempCommand() {
        List<DeviceControlRequest.Command> commandList = new ArrayList<>();
        commandList.add(new DeviceControlRequest.Command(TyLightProtocol.tempStreamId(modelUuid), String.valueOf(whiteTemp)));
        return commandList;
    }

    //response
    private static void onTempResponse(DeviceControlResponse response) {
    }

    //error
    private static void onTempError(Throwable throwable) {
    }

    //request command
    private List<DeviceControlRequest.Command> buildColourValueCommand(String value) {
        List<DeviceControlRequest.Command> commandList = new ArrayList<>();
        commandList.add(new DeviceControlRequest.Command(TyLightProtocol.colourStreamId(modelUuid), value));
        return commandList;
    }

    //response
    private static void onColourDataResponse(DeviceControlResponse response) {
    }

    //error
    private static void onColourDataError(Throwable throwable) {
    }

    //request command
    private List<DeviceControlRequest.Command> buildSceneCommands(String value) {
        // The switch to scene mode comes first; the scene payload is added only when non-empty, so
        // an empty value still switches the mode.
        List<DeviceControlRequest.Command> commandList = new ArrayList<>();
        commandList.add(new DeviceControlRequest.Command(TyLightProtocol.workModeStreamId(), LightWorkMode.SCENE.value));
        if (!TextUtils.isEmpty(value)) {
            commandList.add(new DeviceControlRequest.Command(TyLightProtocol.sceneStreamId(modelUuid), value));
        }
        return commandList;
    }

    //response
    private static void onSceneDataResponse(DeviceControlResponse response) {
    }

    //error
    private static void onSceneDataError(Throwable throwable) {
    }

    //request command
    private List<DeviceControlRequest.Command> buildSceneDataCommand(String value) {
        // Scene payload only; a null or empty value yields an empty list.
        List<DeviceControlRequest.Command> commandList = new ArrayList<>();
        if (!TextUtils.isEmpty(value)) {
            commandList.add(new DeviceControlRequest.Command(TyLightProtocol.sceneStreamId(modelUuid), value));
        }
        return commandList;
    }

    //response
    private static void onSceneDataV2Response(DeviceControlResponse response) {
    }

    //error
    private static void onSceneDataV2Error(Throwable throwable) {
    }

    //request command
    private List<DeviceControlRequest.Command> buildColourCommands(String value) {
        // Colour mode first, then the colour JSON exactly as given.
        List<DeviceControlRequest.Command> commandList = new ArrayList<>();
        commandList.add(new DeviceControlRequest.Command(TyLightProtocol.workModeStreamId(), LightWorkMode.COLOUR.value));
        commandList.add(new DeviceControlRequest.Command(TyLightProtocol.colourStreamId(modelUuid), value));
        return commandList;
    }

    //response
    private static void onColourCommandResponse(DeviceControlResponse response) {
    }

    //error
    private static void onColourCommandError(Throwable throwable) {
    }

    //发送彩光参数
    public void sendColourData() {
        // Sends only the colour stream, with no mode command, using colourData serialised at call
        // time; the hue, saturation and value handlers call it after updating colourData.
        String value = JsonUtil.getGson().toJson(this.colourData);
        sendCommands(
                () -> buildColourValueCommand(value),
                TYLightNewActivity::onColourDataResponse,
                TYLightNewActivity::onColourDataError
        );
    }

    /**
     * Returns its argument, so sendCommand can hand an already built list to controlDevice as a
     * supplier.
     */
    private static List<DeviceControlRequest.Command> identityList(List<DeviceControlRequest.Command> commandList) {
        return commandList;
    }

    /**
     * Values stored under the "type" extra; initIntent rejects any other value, including a
     * missing type, which reads as 0.
     */
    private static final int LAUNCH_TYPE_1 = 1;
    private static final int LAUNCH_TYPE_2 = 2;

    //==============================================================================================
    //                                      启动这个页面方法
    //==============================================================================================

    public static void startWithUuid(Activity activity, String uuid, int requestCode) {
        // Opens the page to create a new action; the caller's onActivityResult receives it in the
        // "deviceAction" extra.
        Intent intent = new Intent(activity, TYLightNewActivity.class);
        intent.putExtra("type", LAUNCH_TYPE_2);
        intent.putExtra("uuid", uuid);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the page to edit an action, taking the uuid from the action itself; the result carries
     * the updated action and the same arrayIndex.
     */
    public static void startWithAction(Activity activity, @NonNull SceneEditCell.DeviceAction action, int arrayIndex, int requestCode) {
        Intent intent = new Intent(activity, TYLightNewActivity.class);
        intent.putExtra("type", LAUNCH_TYPE_1);
        intent.putExtra("uuid", action.uuid);
        intent.putExtra("arrayIndex", arrayIndex);
        intent.putExtra("deviceAction", action);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * True only for these seven UUIDA values; ATARQQAA and ATARTQA1 are the two whose protocol
     * model initIntent then takes from the device's ext1.
     */
    public static boolean handleUUIDA(UUIDA uuidA) {
        return uuidA == UUIDA.ATARZeA3 || uuidA == UUIDA.ATARZeA4 ||
                uuidA == UUIDA.ATARTaA1 ||
                uuidA == UUIDA.ATARTaA2 ||
                uuidA == UUIDA.ATARTaA3 ||
                uuidA == UUIDA.ATARQQAA ||
                uuidA == UUIDA.ATARTQA1;
    }

}
