/*
 * Opens a device's control screen, either by handing off to a dedicated activity for its UUIDA
 * type or by launching DeviceActivity itself. openDeviceByUuida first applies the access state
 * recorded by AppDevicesPresenter. It then walks a chain of type checks, and falls back to
 * startDeviceActivity, which packs feedId, uuid and optional otherExtra and bindUUIDA into the
 * intent. On creation, praseIntent restores those extras and looks the device up again, and
 * onCreate picks a DeviceFragment from the type and otherExtra. It then calls initInject and
 * registers for RxBus events that rename the title, close the screen or forward stream messages.
 * The activity also passes volume keys to a registered KeyHandler, pushes activity results into
 * nested fragments, and can unbind a device through the API from an access dialog.
 */
package com.brirebex.smarthome.wifiapp.device;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.brirebex.smarthome.api.http.ApiConfig;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.DeviceDisbindRequest;
import com.brirebex.smarthome.base.entity.http.DeviceDisbindResponse;
import com.brirebex.smarthome.base.event.DeviceDisbindEvent;
import com.brirebex.smarthome.base.event.DeviceRenameEvent;
import com.brirebex.smarthome.base.event.DisShareActivityFinishEvent;
import com.brirebex.smarthome.base.model.DeviceVaildAccessInfo;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.second.xiaoda.XiaoDaCenterActivity;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppDevicesPresenter;
import com.brirebex.smarthome.wifiapp.fenmeno.main.FenmeNoDeviceActivity;
import com.brirebex.smarthome.wifiapp.device.aircontrol.AirControlFragment;
import com.brirebex.smarthome.wifiapp.device.aircontrolcenter.AirControlCenterFragment;
import com.brirebex.smarthome.wifiapp.device.centercontrol.SuperSwitchFragment;
import com.brirebex.smarthome.wifiapp.device.brasatia.BrasaTiaGatewayActivity;
import com.brirebex.smarthome.wifiapp.device.brasatia.BrasaTiaSubActivity;
import com.brirebex.smarthome.wifiapp.device.clothingcare.ClothingCareActivity;
import com.brirebex.smarthome.wifiapp.device.clothingcarenew.ClothingCareActivityNew;
import com.brirebex.smarthome.wifiapp.device.controlcenter.zigbee.ControlCenterZigbeeFragment;
import com.brirebex.smarthome.wifiapp.device.cooker.CookerFragment;
import com.brirebex.smarthome.wifiapp.device.curtain.CurtainActivity;
import com.brirebex.smarthome.wifiapp.device.curtainnew.CurtainFragmentNew;
import com.brirebex.smarthome.wifiapp.device.doorlock.DoorLockFragment;
import com.brirebex.smarthome.wifiapp.device.talberio.TalbeRioActivity;
import com.brirebex.smarthome.wifiapp.device.duallight.DualLightActivity;
import com.brirebex.smarthome.wifiapp.device.electricfloorheating.ElectricFloorHeatingFragment;
import com.brirebex.smarthome.wifiapp.device.electrickettle.ElectricKettleFragment;
import com.brirebex.smarthome.wifiapp.device.error.ErrorFragment;
import com.brirebex.smarthome.wifiapp.device.fancontrol.FanControlFragment;
import com.brirebex.smarthome.wifiapp.device.fourseriesscreen.FourSeriesScreenFragment;
import com.brirebex.smarthome.wifiapp.device.gatewayclock.GatewayClockActivity;
import com.brirebex.smarthome.wifiapp.device.gatewayio485.GatewayIO485Fragment;
import com.brirebex.smarthome.wifiapp.device.humanexistense.HumanExistenseActivity;
import com.brirebex.smarthome.wifiapp.device.sollelio.SolleLioActivity;
import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcDevListActivity;
import com.brirebex.smarthome.wifiapp.device.led.LEDActivity;
import com.brirebex.smarthome.wifiapp.device.lyj.LyjFragment;
import com.brirebex.smarthome.wifiapp.device.lyjnew.LyjActivity;
import com.brirebex.smarthome.wifiapp.device.manipulator.ManipulatorActivity;
import com.brirebex.smarthome.wifiapp.device.minipad.MiniPadActivity;
import com.brirebex.smarthome.wifiapp.device.velledex.VelleDexFragment;
import com.brirebex.smarthome.wifiapp.device.musicpadnew.VelleDexPlayActivityNew;
import com.brirebex.smarthome.wifiapp.device.newaircontrol.NewAirControlActivity;
import com.brirebex.smarthome.wifiapp.device.onoffswitch.OnoffSwitch2Fragment;
import com.brirebex.smarthome.wifiapp.device.onoffswitch.OnoffSwitch4Fragment;
import com.brirebex.smarthome.wifiapp.device.refrigerator.RefrigeratorActivity;
import com.brirebex.smarthome.wifiapp.device.rollershutters.RollerShuttersActivity;
import com.brirebex.smarthome.wifiapp.device.sceneswitch.SceneSwitchFragment;
import com.brirebex.smarthome.wifiapp.device.sceneswitch.s1.SwitchS1Fragment;
import com.brirebex.smarthome.wifiapp.device.sceneswitch.s2.SwitchS2Fragment;
import com.brirebex.smarthome.wifiapp.device.sceneswitch.switch3.SwitchS3Fragment;
import com.brirebex.smarthome.wifiapp.device.sceneswitch.switch4.SwitchS4Fragment;
import com.brirebex.smarthome.wifiapp.device.solleza.SolleZaActivity;
import com.brirebex.smarthome.wifiapp.device.sensorcommon.SensorCommonFragment;
import com.brirebex.smarthome.wifiapp.device.sensorgaslel.SensorGasLELFragment;
import com.brirebex.smarthome.wifiapp.device.sensorhuman.SensorHumanFragment;
import com.brirebex.smarthome.wifiapp.device.sensorpm.SensorPmFragment;
import com.brirebex.smarthome.wifiapp.device.sensorpm.pmchart.SensorPmChartFragment;
import com.brirebex.smarthome.wifiapp.device.sensorpm.tempchart.SensorTempChartFragment;
import com.brirebex.smarthome.wifiapp.device.sixseriesscreen.SixSeriesScreenActivity;
import com.brirebex.smarthome.wifiapp.device.slidingwindow.SlidingWindowFragment;
import com.brirebex.smarthome.wifiapp.device.slot.SlotFragment;
import com.brirebex.smarthome.wifiapp.device.switches1.Switches1Fragment;
import com.brirebex.smarthome.wifiapp.device.switches2.Switches2Fragment;
import com.brirebex.smarthome.wifiapp.device.switches3.Switches3Fragment;
import com.brirebex.smarthome.wifiapp.device.switches4.Switches4Fragment;
import com.brirebex.smarthome.wifiapp.device.switches6.Switches6Fragment;
import com.brirebex.smarthome.wifiapp.device.toilet.ToiletLidActivity;
import com.brirebex.smarthome.wifiapp.device.tygateway.TYGatewayDetailsActivity;
import com.brirebex.smarthome.wifiapp.device.tylight.TYLightActivity;
import com.brirebex.smarthome.wifiapp.device.tyslot.TYSlotFragment;
import com.brirebex.smarthome.wifiapp.device.unknown.EasynFragment;
import com.brirebex.smarthome.wifiapp.device.unknown.GalleryFragment;
import com.brirebex.smarthome.wifiapp.device.unknown.UnknownFragment;
import com.brirebex.smarthome.wifiapp.device.unknown.YooseeFragment;
import com.brirebex.smarthome.wifiapp.device.voiceassistant.VoiceAssistantFragment;
import com.brirebex.smarthome.wifiapp.device.washer.WasherActivity;
import com.brirebex.smarthome.wifiapp.device.watercleaner.WaterCleanerFragment;
import com.brirebex.smarthome.wifiapp.smartcamera.VideoPlayActivity;
import com.brirebex.smarthome.wifiapp.voice.VoiceMainActivity;

import statusbar.StatusBarHelper;

import java.util.List;

import app.json.FragmentHelper;
import app.json.Logger;

import app.network.DeviceHelper;

import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;
import rsd.main.lib.gateway.DeviceDetailsActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import com.trello.rxlifecycle.android.ActivityEvent;

/**
 * 设备主界面
 */
public class DeviceActivity extends BaseActivity implements KeyHandler {

    /**
     * Launches only when the context is an Activity and uuid is non-empty; a null context fails
     * the instanceof test, so the method returns false and nothing starts. Requiring an Activity
     * means startActivity needs no new-task flag. A true result only means the intent was sent,
     * not that praseIntent will later accept it.
     */
    public static boolean startDeviceActivity(@Nullable Context context, long feedId, String uuid, String otherExtra, UUIDA bindUUIDA) {
        if (context instanceof Activity && !TextUtils.isEmpty(uuid)) {
            Intent intent = new Intent(context, DeviceActivity.class);
            intent.putExtra("feedId", feedId);
            intent.putExtra("uuid", uuid);
            // An empty otherExtra is never written, so praseIntent reads its absence as null;
            // empty and null reach onCreate the same way.
            if (!TextUtils.isEmpty(otherExtra)) {
                intent.putExtra("otherExtra", otherExtra);
            }
            if (null != bindUUIDA) {
                // The enum is stored by name() because praseIntent restores it with UUIDA.valueOf,
                // so these two sides must stay in step.
                intent.putExtra("bindUUIDA", bindUUIDA.name());
            }
            context.startActivity(intent);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns true when the request was dealt with in some visible way: a screen launched, a toast
     * shown or a dialog opened. Returns false on null input, a missing deviceInfo, an empty uuid
     * or a failed launch. Checks run in order: null checks, access state, the type chain, and
     * finally the DeviceActivity fallback.
     */
    public static boolean openDeviceByUuida(@Nullable Context context, DeviceUUIDInfo deviceUUIDInfo) {
        if (context == null || deviceUUIDInfo == null) {
            return false;
        }

        if (deviceUUIDInfo.deviceInfo == null) {
            return false;
        }

        String uuid = deviceUUIDInfo.deviceInfo.uuid();
        if (TextUtils.isEmpty(uuid)) {
            return false;
        }
        //检查访问权限
        DeviceVaildAccessInfo accessInfo = AppDevicesPresenter.getInstance().getAccessInfo(uuid);
        // Only vaildState 2 and 3 stop the device from opening; any other value, or no access
        // info, continues to the type chain. Both blocked cases return true, so callers do not try
        // to open the device another way.
        if (accessInfo != null &&
                (accessInfo.vaildState == 2 || accessInfo.vaildState == 3)
                ) {
            if (accessInfo.vaildState == 2) {
                Toast.makeText(context, R.string.device_share_not_yet_tips, Toast.LENGTH_LONG).show();
            } else {
                // The dialog route is limited to BaseActivity because confirmDisbind casts the
                // context to BaseActivity and disbindDevice ties the request to its lifecycle. Any
                // other context would throw there, so it gets a toast instead.
                if (context instanceof BaseActivity) {
                    // The positive button dismisses the dialog and starts the unbind request; the
                    // negative button only dismisses it.
                    AlertDialog dialog = new AlertDialog.Builder(context)
                            .setMessage(R.string.device_share_outdate_tips_del)
                            .setPositiveButton(R.string.delete, (dialog1, which) ->
                                    confirmDisbind(context, deviceUUIDInfo, dialog1, which))
                            .setNegativeButton(R.string.cancel, (dialog1, which) ->
                                    dismissDialog(dialog1, which))
                            .create();

                    dialog.show();
                } else {
                    Toast.makeText(context, R.string.device_share_outdate_tips, Toast.LENGTH_LONG).show();
                }
            }

            return true;
        }

        // With no uuidaInfo the whole type chain is skipped and control goes straight to the
        // DeviceActivity fallback at the end.
        if (deviceUUIDInfo.uuidaInfo != null) {
            // Branches compare enum identity, and the first match wins. A type listed in more than
            // one place, here or in onCreate, is only reached at its earliest match when it
            // arrives through this method. This type shows a fixed long toast and returns false
            // without any fallback launch.
            if (deviceUUIDInfo.uuidaInfo.uuida == UUIDA.ATARWEA2) {//智能插座
                Toast.makeText(context.getApplicationContext(), "暂未实现，敬请期待！", Toast.LENGTH_LONG).show();
                return false;
            } else if (deviceUUIDInfo.uuidaInfo.uuida == UUIDA.ATARWZA1 //走廊灯
                    || deviceUUIDInfo.uuidaInfo.uuida == UUIDA.ATARWZA2 //智能双键开关控制面板
                    || deviceUUIDInfo.uuidaInfo.uuida == UUIDA.ATARWZA3 //智能单键开关控制面板
                    || deviceUUIDInfo.uuidaInfo.uuida == UUIDA.ATARWZA7 //插座
                    || deviceUUIDInfo.uuidaInfo.uuida == UUIDA.ATARWZA9 //可遥控制面板
            || deviceUUIDInfo.uuidaInfo.uuida == UUIDA.ATARWSA1//单火多路开关
            || deviceUUIDInfo.uuidaInfo.uuida == UUIDA.ATARWSA2//单火正常多路开关
            || deviceUUIDInfo.uuidaInfo.uuida == UUIDA.ATARWTA1
            || deviceUUIDInfo.uuidaInfo.uuida == UUIDA.ATARWSA4//三路智能双海量控制开关
            || deviceUUIDInfo.uuidaInfo.uuida == UUIDA.ATARWSA5 ) {//两路智能开关控制面板
                // This branch and GatewayClockActivity pass uuid before feedId, unlike most other
                // starts, which take feedId first. ATARWZA1, ATARWTA1 and ATARWZA9 end here, so
                // onCreate's ControlCenterZigbeeFragment branch for them is reached only by
                // calling startDeviceActivity directly.
                DeviceDetailsActivity.start(context,deviceUUIDInfo.getUuid(),"",deviceUUIDInfo.deviceInfo.feedId());
                return true;
            } else if (deviceUUIDInfo.uuidaInfo.uuida == UUIDA.ATARW5A1 //智能窗帘
                    || deviceUUIDInfo.uuidaInfo.uuida == UUIDA.ATARZ5A1
                    || deviceUUIDInfo.uuidaInfo.uuida == UUIDA.ATARZ5A2
                    || deviceUUIDInfo.uuidaInfo.uuida == UUIDA.ATARS4A1
                    || deviceUUIDInfo.uuidaInfo.uuida == UUIDA.ATARS4A4
                    || deviceUUIDInfo.uuidaInfo.uuida == UUIDA.ATARS4Ab
                    || deviceUUIDInfo.uuidaInfo.uuida == UUIDA.ATARS4A2

            ) {
                // Every type in the preceding list opens CurtainActivity through launch rather
                // than start.
                CurtainActivity.launch(context, deviceUUIDInfo.deviceInfo.feedId(), deviceUUIDInfo.getUuid());
                return true;
            }  else if (deviceUUIDInfo.uuidaInfo.uuida == UUIDA.ATARS4A5 //遮光窗帘
                    || deviceUUIDInfo.uuidaInfo.uuida == UUIDA.ATARS4A7
            ) {
                TalbeRioActivity.start(context,deviceUUIDInfo.deviceInfo.feedId(),deviceUUIDInfo.getUuid());
                return true;
            }else if (deviceUUIDInfo.uuidaInfo.uuida == UUIDA.ATARZcA1 //推窗器
                    || deviceUUIDInfo.uuidaInfo.uuida == UUIDA.ATARS4A3
                    || deviceUUIDInfo.uuidaInfo.uuida == UUIDA.ATARS4A9
            ) {
                RollerShuttersActivity.start(context, deviceUUIDInfo.deviceInfo.feedId(), deviceUUIDInfo.getUuid());
                return true;
            }  else if (deviceUUIDInfo.uuidaInfo.uuida == UUIDA.ATARWZA5//窗帘电机网关
                    ||deviceUUIDInfo.uuidaInfo.uuida == UUIDA.ATARTWA1) {
                // An empty string is passed as the last argument to TYGatewayDetailsActivity.
                TYGatewayDetailsActivity.start(context,deviceUUIDInfo.deviceInfo.feedId(),deviceUUIDInfo.getUuid(),"");
                return true;
            } else if (deviceUUIDInfo.uuidaInfo.uuida == UUIDA.ATARWSA3) {//定时网关
                // Same uuid-then-feedId order as DeviceDetailsActivity, with an empty string
                // between.
                GatewayClockActivity.start(context,deviceUUIDInfo.getUuid(),"",deviceUUIDInfo.deviceInfo.feedId());
                return true;
            } else if (deviceUUIDInfo.uuidaInfo.uuida == UUIDA.ATARZeA1 ||
                    deviceUUIDInfo.uuidaInfo.uuida == UUIDA.ATARZeA6) {
                // ATARZeA1 and ATARZeA6 share LEDActivity; ATARZeA5 is split off to
                // DualLightActivity in the next branch.
                LEDActivity.start(context, deviceUUIDInfo.deviceInfo.feedId(), deviceUUIDInfo.getUuid());
                return true;
            } else if (deviceUUIDInfo.uuidaInfo.uuida == UUIDA.ATARZeA5) {//双色温灯
                DualLightActivity.start(context,deviceUUIDInfo.deviceInfo.feedId(),deviceUUIDInfo.getUuid());
                return true;
            } else if (deviceUUIDInfo.uuidaInfo.uuida == UUIDA.ATARZeA3 //灯光
                    || deviceUUIDInfo.uuidaInfo.uuida == UUIDA.ATARZeA4
                    ||deviceUUIDInfo.uuidaInfo.uuida == UUIDA.ATARTaA1//单射灯
                    ||deviceUUIDInfo.uuidaInfo.uuida == UUIDA.ATARTaA2
                    ||deviceUUIDInfo.uuidaInfo.uuida == UUIDA.ATARTaA3
                    ||deviceUUIDInfo.uuidaInfo.uuida == UUIDA.ATARQQAA

                    || deviceUUIDInfo.uuidaInfo.uuida == UUIDA.ATARTQA1 //三路射灯

            ) {
                TYLightActivity.start(context, deviceUUIDInfo.deviceInfo.feedId(), deviceUUIDInfo.getUuid());
                return true;
            } else if (deviceUUIDInfo.uuidaInfo.uuida == UUIDA.ATARWPA1 //智能马桶盖
            || deviceUUIDInfo.uuidaInfo.uuida == UUIDA.ATARWPA2
            ) {
                ToiletLidActivity.start(context, deviceUUIDInfo.deviceInfo.feedId(), deviceUUIDInfo.getUuid());
                return true;
            } else if (deviceUUIDInfo.uuidaInfo.uuida == UUIDA.ATARG1A3 //新风机
                    ) {
                // ATARG1A3 opens NewAirControlActivity here, while ATARG1A2 has no branch in this
                // chain and so reaches the final else.
                NewAirControlActivity.start(context,deviceUUIDInfo.deviceInfo.feedId(), deviceUUIDInfo.getUuid());

                return true;
            } else if (deviceUUIDInfo.uuidaInfo.uuida == UUIDA.ATARWRA1) {
                LyjActivity.start(context, deviceUUIDInfo.deviceInfo.feedId(), deviceUUIDInfo.getUuid());
                return true;
            } else if (deviceUUIDInfo.uuidaInfo.uuida == UUIDA.ATARWBA2 //小达管家
                    || deviceUUIDInfo.uuidaInfo.uuida == UUIDA.ATARWBB5 //小达管家 new
                    ) {
                // Only the uuid is passed; feedId is not used for this screen. ATARWBA2 and
                // ATARWBB5 end here, so onCreate's gateway branch sees them only when
                // DeviceActivity is started directly.
                XiaoDaCenterActivity.start(context, deviceUUIDInfo.getUuid());
                return true;
            } else if (deviceUUIDInfo.uuidaInfo.uuida == UUIDA.ATARWAA2 //音响
                    || deviceUUIDInfo.uuidaInfo.uuida == UUIDA.ATARWAA6
                    || deviceUUIDInfo.uuidaInfo.uuida == UUIDA.ATARWAA9
                    ) {
                // Fixed values "", 0 and "" fill the middle arguments, and deviceId is passed
                // last; this is one of the few starts here that needs deviceId.
                VelleDexPlayActivityNew.start(context, deviceUUIDInfo.deviceInfo.feedId(), deviceUUIDInfo.getUuid(), "", 0, "", deviceUUIDInfo.deviceInfo.deviceId());
                return true;

            } else if (deviceUUIDInfo.uuidaInfo.uuida == UUIDA.ATARWBA1) { //音响
                // ATARWBA1 opens VoiceMainActivity from here; onCreate has its own redirect for
                // the same type.
                VoiceMainActivity.start(context,deviceUUIDInfo.deviceInfo.feedId(), deviceUUIDInfo.getUuid());
                return true;
            } else if (deviceUUIDInfo.uuidaInfo.uuida == UUIDA.ATARWAA5
                    || deviceUUIDInfo.uuidaInfo.uuida == UUIDA.ATARWAAb//小乔AI
                    ) {//小喬音箱
                // From here through SixSeriesScreenActivity, the uuid comes from deviceInfo.uuid()
                // rather than getUuid().
                MiniPadActivity.start(context, deviceUUIDInfo.deviceInfo.feedId(), deviceUUIDInfo.deviceInfo.uuid());
                return true;
            } else if (deviceUUIDInfo.uuidaInfo.uuida == UUIDA.ATARWDA1) { //衣物护理机
                ClothingCareActivity.start(context, deviceUUIDInfo.deviceInfo.feedId(), deviceUUIDInfo.deviceInfo.uuid());
                return true;
            } else if (deviceUUIDInfo.uuidaInfo.uuida == UUIDA.ATARWDA2 //衣物护理机
                ||deviceUUIDInfo.uuidaInfo.uuida == UUIDA.ATARWDA3 //洗衣机
                    ) {
                // Both listed types open ClothingCareActivityNew through launch, while ATARWDA1
                // above uses the older ClothingCareActivity.
                ClothingCareActivityNew.launch(context,deviceUUIDInfo.deviceInfo.feedId(),deviceUUIDInfo.deviceInfo.uuid());
                return true;
            } else if (deviceUUIDInfo.uuidaInfo.uuida == UUIDA.ATARWEA3) { //洗衣机v3
                WasherActivity.start(context, deviceUUIDInfo.deviceInfo.feedId(), deviceUUIDInfo.deviceInfo.uuid());

                return true;
            } else if (deviceUUIDInfo.uuidaInfo.uuida == UUIDA.ATARWHA1) {//冰箱
                RefrigeratorActivity.start(context, deviceUUIDInfo.deviceInfo.feedId(), deviceUUIDInfo.deviceInfo.uuid());
                return true;
            } else if (deviceUUIDInfo.uuidaInfo.uuida == UUIDA.ATARWBA8) {//六路控制面板
                SixSeriesScreenActivity.start(context, deviceUUIDInfo.deviceInfo.feedId(), deviceUUIDInfo.deviceInfo.uuid());
                return true;
            } else if (deviceUUIDInfo.isPfkDevice()) {
                // These two types return true without opening anything, so the caller treats them
                // as handled and no fallback runs.
                if (deviceUUIDInfo.uuidaInfo.uuida == UUIDA.ATARS1C2 || deviceUUIDInfo.uuidaInfo.uuida == UUIDA.ATARS1C4) {
                    return true;
                }
                // The type id is "ATAR" followed by the enum's device and model fields; a device
                // field "X" with model "Y" would give "ATARXY".
                String devTypeId = "ATAR" + deviceUUIDInfo.uuidaInfo.uuida.device + deviceUUIDInfo.uuidaInfo.uuida.model;
                // The base URL is chosen by whether ApiConfig reports the test API for this
                // context, and the push client id from AppApplication is passed with it.
                DeviceHelper.openDeviceDetail(context, devTypeId, AppApplication.getInstance().getPushClientId(), deviceUUIDInfo.deviceInfo.feedId(), ApiConfig.getBaseUrl(ApiConfig.isTestApi(context)));
                return true;
            } else if (deviceUUIDInfo.uuidaInfo.uuida == UUIDA.ATARZ6A3
                    || deviceUUIDInfo.uuidaInfo.uuida == UUIDA.ATARZ6A4//人体存在传感器
                    ) {
                HumanExistenseActivity.launch(context, deviceUUIDInfo.deviceInfo.feedId(), deviceUUIDInfo.getUuid());
                return true;
            } else if (deviceUUIDInfo.uuidaInfo.uuida == UUIDA.ATARZ6A5) {//新的人体传感器
                SolleLioActivity.start(context,deviceUUIDInfo.deviceInfo.feedId(),deviceUUIDInfo.getUuid());
                return true;
            }else if (deviceUUIDInfo.uuidaInfo.uuida == UUIDA.ATARW9A2) {//室内空气质量传感器
                SolleZaActivity.start(context, deviceUUIDInfo.deviceInfo.feedId(), deviceUUIDInfo.getUuid());
                return true;
            } else if (deviceUUIDInfo.uuidaInfo.uuida == UUIDA.ATARZdA1) {//机械手
                ManipulatorActivity.start(context,deviceUUIDInfo.deviceInfo.feedId(),deviceUUIDInfo.getUuid());
                return true;
            }else if(deviceUUIDInfo.uuidaInfo.uuida == UUIDA.ATARWZA8){//三联网关
                BrasaTiaGatewayActivity.start(context,deviceUUIDInfo.deviceInfo.feedId(),deviceUUIDInfo.getUuid());
                return true;
            }else if(deviceUUIDInfo.uuidaInfo.uuida == UUIDA.ATARWLA4
                    || deviceUUIDInfo.uuidaInfo.uuida == UUIDA.ATARWLA8){//中央空调
                BrasaTiaSubActivity.start(context,deviceUUIDInfo.deviceInfo.feedId(),deviceUUIDInfo.getUuid());
                return true;
            } else if (deviceUUIDInfo.uuidaInfo.uuida == UUIDA.ATARW3A1 || deviceUUIDInfo.uuidaInfo.uuida == UUIDA.ATARW3A2) {//猫眼
                // If launchFromInfo returns false, no return happens here, so control drops out of
                // the chain to the DeviceActivity fallback.
                boolean start = FenmeNoDeviceActivity.launchFromInfo(context, deviceUUIDInfo);
                if(start){
                    return true;
                }
            } else if (deviceUUIDInfo.uuidaInfo.uuida == UUIDA.ATARW2A1
                    || deviceUUIDInfo.uuidaInfo.uuida == UUIDA.ATARW2A2
                    || deviceUUIDInfo.uuidaInfo.uuida == UUIDA.ATARW2A3) {
                // The result is returned as-is; a false here does not fall back to DeviceActivity,
                // unlike the branches at 331 and 340.
                return IrcDevListActivity.start(context, deviceUUIDInfo);
            } else {//摄像头
                // This else catches every type not matched above, including many that onCreate has
                // fragments for. Those types reach DeviceActivity through this method only when
                // VideoPlayActivity.start returns false.
                boolean start = VideoPlayActivity.start(context, deviceUUIDInfo);
                if(start){
                    return true;
                }

            }
        }
        // Reached when uuidaInfo is null or a launch above reported false; opens DeviceActivity
        // with neither otherExtra nor bindUUIDA.
        return startDeviceWithoutExtra(context, deviceUUIDInfo.deviceInfo.feedId(),
                deviceUUIDInfo.getUuid());
    }

    /**
     * Same as startDeviceActivity with no otherExtra and no bindUUIDA.
     */
    private static boolean startDeviceWithoutExtra(@Nullable Context context, long feedId, String uuid) {
        return startDeviceActivity(context, feedId, uuid, null, null);
    }

    /**
     * Lets callers choose a sub-view by otherExtra, such as "temp_humi", "state" or "pm_chart",
     * which onCreate maps to fragments.
     */
    public static boolean startDeviceWithExtra(@Nullable Context context, long feedId, String uuid, String otherExtra) {
        return startDeviceActivity(context, feedId, uuid, otherExtra, null);
    }

    /**
     * The uuid is looked up in the application's device cache; when no device matches,
     * openDeviceByUuida receives null and returns false.
     */
    public static boolean launchActivity(@Nullable Context context, String uuid) {
        return openDeviceByUuida(context, AppApplication.getInstance().getDeviceCache().getDeviceByAddress(uuid));
    }


    /**
     * Routes every key press through handleKey so that volume keys can be forwarded to a fragment.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return handleKey(keyCode, event);
    }

    @Override
    public boolean handleKey(int keyCode, KeyEvent keyEvent) {
        // A local copy is read once, so a setNextHandler call made during handling cannot swap the
        // handler halfway through.
        KeyHandler keyEventHandler = this.keyEventHandler;
        // With no handler registered, every key, volume keys included, gets the default activity
        // handling.
        if (keyEventHandler == null) {
            return super.onKeyDown(keyCode, keyEvent);
        }

        // Only the volume up, down and mute keys are forwarded. They return true whatever the
        // handler returns, so the event is consumed here and not passed on to default handling.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP
                || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
                || keyCode == KeyEvent.KEYCODE_VOLUME_MUTE
                ) {
            keyEventHandler.handleKey(keyCode, keyEvent);
            return true;
        }

        return super.onKeyDown(keyCode, keyEvent);
    }

    /**
     * Set in onCreate; the rename event handler writes the title through it.
     */
    QMUITopBarLayout topBar;
    /**
     * Built in onCreate from feedId and uuid; it shows the menu for the top bar's more button.
     */
    DeviceSettingsPresenter devicePresenter;
    //拦截的子Fragment事件
    private KeyHandler keyEventHandler;

    /**
     * Replaces any earlier handler, so the last caller wins; passing null stops volume-key
     * forwarding.
     */
    @Override
    public void setNextHandler(KeyHandler nextHandler) {
        this.keyEventHandler = nextHandler;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is logged at error level before being fanned out to fragments.
        Log.e("DeviceActivity", "requestCode = " + requestCode + ", resultCode = " + resultCode);

        // Every attached fragment and all of its children receive the result, not only the
        // fragment that asked for it, so each fragment must ignore request codes it does not own.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments.isEmpty()) {
            return;
        }
        for (Fragment f : fragments) {
            if (f == null) {
                continue;
            }
            dispatchActivityResult(f, requestCode, resultCode, data);
        }
    }

    private void dispatchActivityResult(Fragment f, int requestCode, int resultCode, Intent data) {
        // Masking keeps the low 16 bits, where the support library leaves a fragment's own code
        // after packing its index into the upper bits; for example 0x10005 becomes 5. Children get
        // the raw code again and mask it themselves, which gives the same value.
        f.onActivityResult(requestCode & 0xffff, resultCode, data);
        // Recursion walks the whole child fragment tree, one level per nesting depth; null entries
        // are skipped at each level.
        List<Fragment> childFragments = f.getChildFragmentManager().getFragments();
        for (Fragment fragment : childFragments) {
            if (fragment == null)
                continue;
            dispatchActivityResult(fragment, requestCode, resultCode, data);
        }
    }

    /**
     * These fields are filled by praseIntent before anything else in onCreate reads them.
     */
    long feedId;
    String uuid;
    String otherExtra;
    UUIDA bindUUIDA;
    DeviceUUIDInfo deviceUUIDInfo;
    /**
     * Set from fragment.initInject at the end of onCreate, for both new and restored fragments.
     */
    DeviceDataProvider fragmentPresenter;

    //获取数据并做相应的检查
    private boolean praseIntent() {
        // Returns false, which makes onCreate finish, when the intent or its extras are missing,
        // the feedId key is absent, or no device matches the uuid. Only a true result guarantees
        // deviceUUIDInfo is non-null.
        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }

        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return false;
        }

        // The feedId key alone decides whether the extras are read; uuid is not checked on its own
        // here.
        if (bundle.containsKey("feedId")) {
            feedId = bundle.getLong("feedId");
            uuid = bundle.getString("uuid");
            deviceUUIDInfo = baseAppDevicesInterface().getDeviceByAddress(uuid);
            if (deviceUUIDInfo == null) {
                return false;
            }

            // Extras are reset to null when absent so that each launch reflects only what
            // startDeviceActivity wrote.
            if (bundle.containsKey("otherExtra")) {
                otherExtra = bundle.getString("otherExtra");
            } else {
                otherExtra = null;
            }
            if (bundle.containsKey("bindUUIDA")) {
                // valueOf throws if the stored name matches no constant; startDeviceActivity
                // writes the name with name(), which keeps the two in step.
                bindUUIDA = UUIDA.valueOf(bundle.getString("bindUUIDA"));
            } else {
                bindUUIDA = null;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Starts empty, so the first version seen is only recorded. For example "" then "1.0" shows
     * nothing, "1.0" then "1.1" shows the tip, and "1.1" again shows nothing.
     */
    private String lastSoftVersion = "";

    @Override
    protected void onEventSteamInfoChange(String key, String data) {
        super.onEventSteamInfoChange(key, data);
        // Only the "_soft_version" key is handled here; every other key is left to the base class.
        if (key.equals("_soft_version")) {
            if (!TextUtils.isEmpty(lastSoftVersion) && !lastSoftVersion.equals(data)) {
                showSoftVersionChangedTip();
            }
            lastSoftVersion = data;
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finishes and returns before any view is built, so no later step runs with null device
        // fields.
        if (!praseIntent()) {
            finish();
            return;
        }
        // The immersive status bar is applied before the layout is inflated.
        StatusBarHelper.fullScreenImmersive(this);//沉浸式状态栏
        devicePresenter = new DeviceSettingsPresenter(this, feedId, uuid);

        setContentView(R.layout.activity_device);

        topBar = findViewById(rsd.main.lib.R.id.topbar);
        topBar.addLeftImageButton(R.drawable.vector_ic_arrow_back_black3, rsd.main.lib.R.id.top_bar_back).setOnClickListener(this::onBackClicked);
        topBar.addRightImageButton(R.drawable.vector_rsd_ic_hoz_more_black3, R.id.qmui_topbar_more_horiz).setOnClickListener(this::onMoreClicked);

        // After the activity is recreated, the fragment manager has already restored the fragment,
        // so type selection and the title are set only on a fresh start. Every fragment chosen
        // below must be a DeviceFragment, because the variable's type requires it.
        DeviceFragment fragment = (DeviceFragment) getSupportFragmentManager().findFragmentById(rsd.main.lib.R.id.frame);
        if (fragment == null) {
            String deviceName = deviceUUIDInfo.deviceName();
            // An empty or null device name leaves the top bar title unset.
            if (deviceName != null && !deviceName.equals("")) {
                topBar.setTitle(deviceName);
            }
            boolean showErrorFragment = false;

            // A missing uuidaInfo gives a null type, which matches no branch and ends in
            // UnknownFragment.
            UUIDA currentDeviceType = deviceUUIDInfo.uuidaInfo == null ? null : deviceUUIDInfo.uuidaInfo.uuida;

            if (currentDeviceType == UUIDA.ATARW1A1 || currentDeviceType == UUIDA.ATARW1A2) { //默认智能锁
                fragment = SlotFragment.newInstance(feedId,uuid);
            } else if (currentDeviceType == UUIDA.ATARW2A1
                    || currentDeviceType == UUIDA.ATARW3A1
                    || currentDeviceType == UUIDA.ATARW3A2) { //未知
                // These types choose ErrorFragment rather than UnknownFragment when no fragment is
                // set.
                showErrorFragment = true;
            } else if (currentDeviceType == UUIDA.ATARW4A1) {//摄像头
                fragment = new EasynFragment();
            } else if (currentDeviceType == UUIDA.ATARW4A4) {//摄像头
                fragment = new YooseeFragment();
            } else if (currentDeviceType == UUIDA.ATARW5A2) {//窗帘
                fragment = CurtainFragmentNew.newInstance(feedId, uuid);
            } else if (currentDeviceType == UUIDA.ATARS5A1) {//联享一键Fragment
                fragment = LyjFragment.newInstance(feedId, uuid);
            } else if (currentDeviceType == UUIDA.ATARW6A1 || currentDeviceType == UUIDA.ATARZbA1) {//window
                fragment = SlidingWindowFragment.newInstance(feedId, uuid);
            } else if (currentDeviceType == UUIDA.ATARWBA1//网关
                    || currentDeviceType == UUIDA.ATARWBA2//学习型网关
                    || currentDeviceType == UUIDA.ATARWBB5//小达管家 new
                    ) {
                // With no otherExtra, ATARWBA1 redirects to VoiceMainActivity and finishes. That
                // return skips adding a fragment, initInject and RxBus registration. ATARWBA2 and
                // ATARWBB5 get the zigbee fragment instead.
                if (TextUtils.isEmpty(otherExtra)) {
                    if (currentDeviceType == UUIDA.ATARWBA1) {//网关
                        VoiceMainActivity.start(this,feedId,uuid);
                        finish();
                        return;
                    } else {//学习型网关
                        fragment = ControlCenterZigbeeFragment.newInstance(feedId, uuid, bindUUIDA);
                    }

                } else if ("temp_humi".equals(otherExtra)) {//网关的温湿度传感器
                    fragment = SensorTempChartFragment.newInstance(feedId, uuid);
                } else if ("state".equals(otherExtra)) {//网关的人体传感器
                    fragment = SensorHumanFragment.newInstance(feedId, uuid);
                }

            } else if (currentDeviceType == UUIDA.ATARWQA4) {//智能开关基类 1-8位 多路开关
                fragment = SceneSwitchFragment.newInstance(feedId, uuid);
            } else if (currentDeviceType == UUIDA.ATARS2A5) {//ATARS2A5 六路开关
                fragment = Switches6Fragment.newInstance(feedId, uuid,deviceUUIDInfo.deviceInfo.deviceId());
            } else if (currentDeviceType == UUIDA.ATARZ1A1 ) {//插座
                // Resolves to the same SlotFragment class as the import used in the first branch.
                fragment = com.brirebex.smarthome.wifiapp.device.slot.SlotFragment.newInstance(feedId,uuid);
            } else if (currentDeviceType == UUIDA.ATARW1A3) {//智能门锁
                fragment = TYSlotFragment.newInstance(feedId,uuid,deviceUUIDInfo.deviceInfo.deviceId());
            }else if (currentDeviceType == UUIDA.ATARZ4A1 || currentDeviceType == UUIDA.ATARS1Aa || currentDeviceType == UUIDA.ATARS1Ah || currentDeviceType == UUIDA.ATARS1Bh || currentDeviceType == UUIDA.ATARs1A1 || currentDeviceType == UUIDA.ATARS1Ca || currentDeviceType == UUIDA.ATARZ4A5) {//一位开关
                fragment = Switches1Fragment.newInstance(feedId, uuid,deviceUUIDInfo.deviceInfo.deviceId());
            } else if (currentDeviceType == UUIDA.ATARZ4A2 || currentDeviceType == UUIDA.ATARS1Ab || currentDeviceType == UUIDA.ATARS1Ai || currentDeviceType == UUIDA.ATARS1Bi || currentDeviceType == UUIDA.ATARZ4A6) { //ATARZ4A2 两位开关
                fragment = Switches2Fragment.newInstance(feedId, uuid,deviceUUIDInfo.deviceInfo.deviceId());
            } else if (currentDeviceType == UUIDA.ATARZ4A3 ||currentDeviceType==UUIDA.ATARS1Ac || currentDeviceType==UUIDA.ATARS1Aj || currentDeviceType==UUIDA.ATARS1Bj || currentDeviceType==UUIDA.ATARZ4A7) { //ATARZ4A3 三位开关
                fragment = Switches3Fragment.newInstance(feedId, uuid,deviceUUIDInfo.deviceInfo.deviceId());
            }else if (currentDeviceType == UUIDA.ATARZ4A4 ||currentDeviceType==UUIDA.ATARS1Bk ||currentDeviceType == UUIDA.ATARTbB4 || currentDeviceType == UUIDA.ATARZ4A8) {//四位开关
                fragment = Switches4Fragment.newInstance(feedId, uuid,deviceUUIDInfo.deviceInfo.deviceId());

            } else if (currentDeviceType == UUIDA.ATARTbA2) {
                fragment = OnoffSwitch2Fragment.newInstance(feedId, uuid,deviceUUIDInfo.deviceInfo.deviceId());
            } else if (currentDeviceType == UUIDA.ATARTbA4) {
                fragment = OnoffSwitch4Fragment.newInstance(feedId, uuid,deviceUUIDInfo.deviceInfo.deviceId());
            }else if (currentDeviceType == UUIDA.ATARS6A1 || currentDeviceType == UUIDA.ATARS3A1) { //ATARS6A1 场景面板 SwitchS1Fragment
               fragment = SwitchS1Fragment.newInstance(feedId, uuid);
            } else if (currentDeviceType == UUIDA.ATARS2A2 || currentDeviceType == UUIDA.ATARS6A2) {//ATARS6A2 SwitchS2Fragment
                fragment = SwitchS2Fragment.newInstance(feedId, uuid);
            } else if (currentDeviceType == UUIDA.ATARS6A3) {//ATARS6A3
                fragment = SwitchS3Fragment.newInstance(feedId, uuid);
            } else if (currentDeviceType == UUIDA.ATARS2A4) {//无线单火四开关
                fragment = SwitchS4Fragment.newInstance(feedId, uuid);
            } else if (currentDeviceType == UUIDA.ATARZ6A1 || currentDeviceType == UUIDA.ATART2A1 || currentDeviceType == UUIDA.ATARZ6A2) {//人体传感器
                //亮度 温度 湿度 电量
                fragment = SensorHumanFragment.newInstance(feedId, uuid);
            }  else if (currentDeviceType == UUIDA.ATARZ7A4 || currentDeviceType == UUIDA.ATARZ7A1 || currentDeviceType == UUIDA.ATARZ7A2 || currentDeviceType == UUIDA.ATARZ7A3||currentDeviceType == UUIDA.ATART1A1) { // 烟雾传感器
                fragment = SensorHumanFragment.newInstance(feedId, uuid);
            } else if (currentDeviceType == UUIDA.ATARZ8A1 || currentDeviceType == UUIDA.ATARZ8A2) { // 微动传感器
                fragment = SensorTempChartFragment.newInstance(feedId, uuid);
            } else if (currentDeviceType == UUIDA.ATARZ9A1 ||//门磁
                    currentDeviceType == UUIDA.ATART3A1||
                    currentDeviceType == UUIDA.ATART4A1||
                    currentDeviceType == UUIDA.ATART4A2||
                    currentDeviceType == UUIDA.ATART4A4||
                    currentDeviceType == UUIDA.ATART5A1||
                    currentDeviceType==UUIDA.ATART3A2||
                    currentDeviceType==UUIDA.ATART3A3||
                    currentDeviceType==UUIDA.ATART4A6||
                    currentDeviceType==UUIDA.ATART3A4||
                    currentDeviceType==UUIDA.ATARZ9A2||
                    currentDeviceType==UUIDA.ATART5A2||
                    currentDeviceType==UUIDA.ATART5A3||
                    currentDeviceType==UUIDA.ATART2A7
                    ) { //传感器 门磁
                fragment = SensorHumanFragment.newInstance(feedId,uuid);
            } else if (currentDeviceType == UUIDA.ATARW8A1) {//燃气/可燃气体检测仪
                fragment = SensorGasLELFragment.newInstance(feedId, uuid);
            } else if (currentDeviceType == UUIDA.ATARW9A1) {//Pm2.5
                // For ATARW9A1, otherExtra picks the view: empty gives the PM view, "temp_humi"
                // the temperature chart and "pm_chart" the PM chart. Any other value falls through
                // to UnknownFragment.
                if (TextUtils.isEmpty(otherExtra)) {
                    fragment = SensorPmFragment.newInstance(feedId, uuid);
                } else if ("temp_humi".equals(otherExtra)) {
                    fragment = SensorTempChartFragment.newInstance(feedId, uuid);
                } else if ("pm_chart".equals(otherExtra)) {
                    fragment = SensorPmChartFragment.newInstance(feedId, uuid);
                }
            }


            else if (currentDeviceType == UUIDA.ATARWZA1 || currentDeviceType == UUIDA.ATARWTA1 || currentDeviceType == UUIDA.ATARWZA9) {//Zigbee 智能控制网关
                // Same fragment as the ATARWBA2 branch, again receiving the bindUUIDA restored
                // from the intent, which may be null.
                fragment = ControlCenterZigbeeFragment.newInstance(feedId, uuid, bindUUIDA);
            } else if (currentDeviceType == UUIDA.ATARZaA1
                    || currentDeviceType == UUIDA.ATARNaA1
                    || currentDeviceType == UUIDA.ATARNaA2
                    || currentDeviceType == UUIDA.ATARNaA3
                    || currentDeviceType == UUIDA.ATARNaA4
                    || currentDeviceType == UUIDA.ATARNaB1
                    ) {
                fragment = DoorLockFragment.newInstance(feedId, uuid);
            } else if (currentDeviceType == UUIDA.ATARWAA1) {//音响
                fragment = VelleDexFragment.newInstance(feedId, uuid,deviceUUIDInfo.deviceInfo.deviceId());
            } else if (currentDeviceType == UUIDA.ATARWIA1) {
                // ATARWIA1 is mapped explicitly to UnknownFragment, the same fragment unmatched
                // types receive.
                fragment = new UnknownFragment();
            } else if (currentDeviceType == UUIDA.ATARWAA4
                    || currentDeviceType == UUIDA.ATARWAD1
                    ) {//无线开关权限 四进一出 微米开关
                fragment = SuperSwitchFragment.newInstance(feedId, uuid,deviceUUIDInfo.deviceInfo.deviceId());

            }  else if (currentDeviceType == UUIDA.ATARWAA7) {//门锁
                fragment = new GalleryFragment();
            } else if (currentDeviceType == UUIDA.ATARWKA1) {//烤箱
                fragment = CookerFragment.newInstance(feedId, uuid);
            } else if (currentDeviceType == UUIDA.ATARWWA1) {//净水器
                fragment = WaterCleanerFragment.newInstance(feedId, uuid);
            } else if (currentDeviceType == UUIDA.ATARWLA1) {//新风机
                fragment = AirControlCenterFragment.newInstance(feedId, uuid);
            } else if (currentDeviceType == UUIDA.ATARWLA2
                    || currentDeviceType == UUIDA.ATARWLA3) {//中央空调
                fragment = AirControlFragment.newInstance(feedId, uuid);
            } else if (currentDeviceType == UUIDA.ATARWLA7) {//地暖
                fragment = ElectricFloorHeatingFragment.newInstance(feedId, uuid);
            } else if (currentDeviceType == UUIDA.ATARG1A2) {//风扇
                fragment = FanControlFragment.newInstance(feedId, uuid);
            } else if (currentDeviceType == UUIDA.ATARWBA9
                    ||currentDeviceType == UUIDA.ATARWBAc) {//四路控制器 四路控制面板
                fragment = FourSeriesScreenFragment.newInstance(feedId,uuid);
            } else if (currentDeviceType == UUIDA.ATARWBB1) {//语音助手
                fragment = VoiceAssistantFragment.newInstance(feedId,uuid);
            } else if (currentDeviceType == UUIDA.ATARWZAa
                    ||currentDeviceType == UUIDA.ATARWZAb
                    ||currentDeviceType == UUIDA.ATARWZAc
                    ||currentDeviceType == UUIDA.ATART2Ab
                    ||currentDeviceType == UUIDA.ATART2Ac) {//网关
                fragment = GatewayIO485Fragment.newInstance(feedId,uuid);
            } else if (currentDeviceType == UUIDA.ATARW9A3
                    ||currentDeviceType == UUIDA.ATART2A5
                    ||currentDeviceType == UUIDA.ATART2A3
                     ||currentDeviceType == UUIDA.ATART2A2
                    ||currentDeviceType == UUIDA.ATART2A6
                    ||currentDeviceType == UUIDA.ATART2A8
                    ||currentDeviceType == UUIDA.ATARW9A4
                    ||currentDeviceType == UUIDA.ATARW9A5) {
                //智能测温仪
                fragment = SensorCommonFragment.newInstance(feedId,uuid);
            } else if (currentDeviceType == UUIDA.ATARWMA2) {//电烧水壶
                fragment = ElectricKettleFragment.newInstance(feedId,uuid);
            }

            // Any type left without a fragment gets ErrorFragment when flagged above, and
            // UnknownFragment otherwise.
            if (fragment == null) {
                if (showErrorFragment) {
                    fragment = new ErrorFragment();
                } else {
                    fragment = new UnknownFragment();
                }
            }

            // FragmentHelper places the fragment into the frame container. This happens only on a
            // fresh start; a restored fragment is already attached.
            FragmentHelper.addFragment(getSupportFragmentManager(), fragment, rsd.main.lib.R.id.frame);
        }


        Log.e("DeviceActivity", "fragment = " + fragment);
        // initInject runs whether the fragment is new or restored, so fragmentPresenter is set on
        // every path that reaches here.
        fragmentPresenter = fragment.initInject(feedId, uuid);

        Log.e("DeviceActivity", ", mDevicePresenter = " + fragmentPresenter);
        // Registration comes last, so the event handlers only run once topBar and uuid are set;
        // the early returns above never register.
        RxBusUtils.register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events reaching an activity that is being
        // torn down.
        RxBusUtils.unregister(this);
        super.onDestroy();
    }


    /**
     * The back arrow behaves exactly like the system back key.
     */
    private void onBackClicked(View v) {
        onBackPressed();
    }
    private void onMoreClicked(View v) {
        // The presenter builds and anchors the device menu on the tapped view.
        devicePresenter.showDeviceMenu(v);
    }

    @Subscribe
    public void onEvent(TransmissionStringMessage message) {
        // Messages are forwarded with this device's feedId to the base class handler, and dropped
        // when the device info is missing.
        if(deviceUUIDInfo!=null&&deviceUUIDInfo.deviceInfo!=null){
            super.onEvent(deviceUUIDInfo.deviceInfo.feedId(),message);
        }
    }

    public void showSoftVersionChangedTip() {
        // Called from onEventSteamInfoChange when the reported version differs from the last
        // non-empty one.
        showLongToast(getString(R.string.device_soft_version_changed_tips));
    }

    /**
     * Static so the dialog lambda holds no activity instance.
     */
    private static void dismissDialog(DialogInterface dialog1, int which) {
        dialog1.dismiss();
    }

    /**
     * 关闭对话框并解绑设备
     */
    private static void confirmDisbind(Context context, DeviceUUIDInfo deviceUUIDInfo, DialogInterface dialog1, int which) {
        // The dialog closes before the request starts. The cast holds because the dialog is only
        // built when the context is a BaseActivity.
        dialog1.dismiss();

        //设备解绑
        disbindDevice((BaseActivity) context, deviceUUIDInfo);
    }

    /**
     *   设备解绑
     */
    private static void disbindDevice(BaseActivity activity, DeviceUUIDInfo deviceUUIDInfo) {
        // Every guard here returns silently, with no toast: a missing activity or device, an empty
        // deviceId or an empty push client id.
        if (activity == null || deviceUUIDInfo == null)
            return;
        if (deviceUUIDInfo.deviceInfo == null)
            return;

        final String deviceId = deviceUUIDInfo.deviceInfo.deviceId();
        if (TextUtils.isEmpty(deviceId))
            return;

        AppApplication appApplication = AppApplication.getInstance();

        String clientId = appApplication.getPushClientId();
        if (TextUtils.isEmpty(clientId))
            return;

        RxGsonCachedApiService mApiService = appApplication
                .getApiComponent()
                .getRxGsonCachedApiService();
        // The request body carries only the deviceId; the push client id goes as a separate
        // argument. The call runs on the IO scheduler and delivers on the main thread. doOnNext
        // posts the event before the subscriber's toast, and bindUntilEvent(DESTROY) drops both
        // once the activity is destroyed.
        DeviceDisbindRequest deviceDisbindRequest = new DeviceDisbindRequest(deviceId);
        Log.e("DeviceActivity", "" + deviceDisbindRequest);

        // 请求解绑
        mApiService
                .deviceDisbind(clientId, deviceDisbindRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(deviceDisbindResponse -> postDisbindSuccess(deviceId, deviceDisbindResponse))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(
                        (deviceDisbindResponse) -> onDisbindResponse(activity, deviceDisbindResponse),
                        (throwable) -> onDisbindError(activity, throwable)
                );
    }

    /**
     * post event message
     */
    private static void postDisbindSuccess(final String deviceId, DeviceDisbindResponse deviceDisbindResponse){
        // Runs on the main thread, after observeOn. The DeviceDisbindEvent goes out only when the
        // response reports success, so listeners never see failed unbinds.
        if(deviceDisbindResponse.disbindSuccess()) {
            // 解绑成功发布消息
            RxBusUtils.post(new DeviceDisbindEvent(deviceId));
        }
    }

    /**
     * Shows success, the server's msg when present, or a generic failure text, each through the
     * application context.
     */
    private static void onDisbindResponse(BaseActivity activity, DeviceDisbindResponse deviceDisbindResponse){
        Logger.logError("DeviceActivity", "onDeleteSuccess:" + deviceDisbindResponse);
        if (deviceDisbindResponse.disbindSuccess()) {
            Toast.makeText(activity.getApplicationContext(),R.string.delete_success, Toast.LENGTH_SHORT).show();
        } else {
            if (TextUtils.isEmpty(deviceDisbindResponse.msg)) {
                Toast.makeText(activity.getApplicationContext(),R.string.delete_failure, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity.getApplicationContext(), deviceDisbindResponse.msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Hands the uuid to BaseActivity's access check. It is null until praseIntent has run.
     */
    @Override
    public String needCheckVaildAccessUUID() {
        return uuid;
    }

    /**
     * Network or parsing errors are logged with the exception and shown as the generic failure
     * toast, using the activity as context.
     */
    private static void onDisbindError(BaseActivity activity, Throwable throwable) {
        Logger.logException("DeviceActivity", "onDeleteError", throwable);
        Toast.makeText(activity, R.string.delete_failure, Toast.LENGTH_SHORT).show();
    }


    /**
     * Any rename event updates the title whatever device it names; only a null event or name is
     * ignored.
     */
    @Subscribe
    public void onEvent(DeviceRenameEvent deviceRenameEvent) {
        if (deviceRenameEvent != null && deviceRenameEvent.deviceName != null) {
            topBar.setTitle(deviceRenameEvent.deviceName);
        }
    }

    @Subscribe
    public void onEvent(DisShareActivityFinishEvent event) {
        // Closes this screen only when the event's sub-share uuid matches this device's uuid; an
        // empty local uuid returns early.
        if (event != null && event.msgData != null) {
            if (TextUtils.isEmpty(uuid)) {
                return;
            }

            if (event.msgData.getSubShareMessage().uuid != null
                    && event.msgData.getSubShareMessage().uuid.equals(uuid)
                    ) {
                finish();
            }
        }
    }
}
