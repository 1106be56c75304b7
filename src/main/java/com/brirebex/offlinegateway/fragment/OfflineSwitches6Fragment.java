/*
 * Shows a six-key control page for one offline-gateway device: keys 1 to 4 are power switches with
 * renameable labels, and keys 5 and 6 are scene keys whose labels show the scene each one
 * triggers. Device updates arrive through overridden callbacks (onSteamInfoChange,
 * onAliasInfoChange) and bus events, which redraw icons and labels. Taps go to the
 * PowerPanelPresenter or open the rename and scene-binding screens. Each power button keeps its
 * on/off state in its ImageView tag, and scene bindings sit in a map keyed by stream id. The
 * presenter is built in onCreateView and first asked for status half a second later.
 */
package com.brirebex.offlinegateway.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.devices.DeviceManager;

import app.res.ColorRes;
import app.anim.DrawableIds;
import app.anim.ResourceIds;
import app.anim.LayoutRes2;
import app.anim.StringRes2;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.offlinegateway.activity.DeviceAddSceneActivity;
import com.brirebex.offlinegateway.activity.RenameActivity;
import com.brirebex.offlinegateway.bean.SceneListResponse;
import com.brirebex.offlinegateway.bean.SceneSwitchInfo;
import com.brirebex.offlinegateway.event.DeviceStatusReportEvent;
import com.brirebex.offlinegateway.event.DeviceSubEvent;
import com.brirebex.offlinegateway.event.OfflineSceneSwitchEditEvent;
import com.brirebex.offlinegateway.event.SceneSwitchGetSceneEvent;
import com.brirebex.offlinegateway.event.SpeechDeviceKeyListEvent;
import com.brirebex.smarthome.base.RxBusUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.res.StringResources;

import device.stream.ScenePowerSwitch;
import device.stream.SwitchPoint;

import app.gateway.control.PowerPanelView;
import app.gateway.control.PowerPanelPresenter;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class OfflineSwitches6Fragment extends OfflineDeviceFragment implements PowerPanelView {
    public static final String TAG = OfflineSwitches6Fragment.class.getName();

    /**
     * Power icons 1 to 4 hold their current state as a Boolean view tag, and scene icons 5 and 6
     * open the scene-binding screen; all are looked up in onViewCreated, so they are null before
     * that.
     */
    ImageView ivPower1;
    ImageView ivPower2;
    ImageView ivPower3;
    ImageView ivPower4;
    ImageView ivScene5;
    ImageView ivScene6;

    /**
     * Name labels 1 to 4 show switch aliases and open rename on tap, while scene labels 5 and 6
     * show the bound scene and have no click handler.
     */
    TextView tvName1;
    TextView tvName2;
    TextView tvName3;
    TextView tvName4;
    TextView tvScene5;
    TextView tvScene6;

    /**
     * Scene-key bindings keyed by stream id, created lazily by saveSceneSwitchInfo or replaced
     * whole by SceneSwitchGetSceneEvent; null until one of those runs.
     */
    private Map<String, SceneSwitchInfo> sceneSwitchInfos;

    /**
     * Returns null when there is no map yet or no entry for the key, and that null is passed
     * straight on to the scene-binding screen.
     */
    private String getSceneId(String streamId) {
        SceneSwitchInfo switchInfo = getSwitchInfo(streamId);
        if (switchInfo == null) return null;

        return switchInfo.sceneId;
    }

    private String getSwitchId(String streamId) {
        SceneSwitchInfo switchInfo = getSwitchInfo(streamId);
        if (switchInfo == null) return null;

        return switchInfo.id;
    }

    private SceneSwitchInfo getSwitchInfo(String streamId) {
        if (sceneSwitchInfos == null) return null;

        SceneSwitchInfo switchInfo = sceneSwitchInfos.get(streamId);

        return switchInfo;
    }

    PowerPanelPresenter presenter;

    /**
     * A tag that was never set counts as off, so every button reads as off until a status report
     * or a tap sets it.
     */
    private boolean isPower1On() {
        Boolean tag = (Boolean) ivPower1.getTag();
        return tag != null && tag;
    }

    private boolean isPower2On() {
        Boolean tag = (Boolean) ivPower2.getTag();
        return tag != null && tag;
    }

    private boolean isPower3On() {
        Boolean tag = (Boolean) ivPower3.getTag();
        return tag != null && tag;
    }

    private boolean isPower4On() {
        Boolean tag = (Boolean) ivPower4.getTag();
        return tag != null && tag;
    }

    /**
     * Packs feedId and uuid under the keys "feedId" and "uuid"; onCreateView reads uuid back by
     * the same key, so a renamed key must change in both places.
     */
    public static OfflineSwitches6Fragment newInstance(long feedId, String uuid) {
        Bundle args = new Bundle();
        args.putLong("feedId", feedId);
        args.putString("uuid", uuid);
        OfflineSwitches6Fragment fragment = new OfflineSwitches6Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void refreshSceneTexts() {
        refreshSceneText(ScenePowerSwitch.POWER5.streamid());
        refreshSceneText(ScenePowerSwitch.POWER6.streamid());
    }

    /**
     * Keeps the tag and the icon in step so isPowerNOn always matches what is drawn; numbers
     * outside 1 to 4 change nothing.
     */
    private void setPowerButtonState(int no, boolean on) {
        switch (no) {
            case 1:
                ivPower1.setTag(on);
                ivPower1.setImageResource(on ? DrawableIds.vector_rsd_ic_power_btn_theme : DrawableIds.vector_rsd_ic_power_btn_greyb);
                break;
            case 2:
                ivPower2.setTag(on);
                ivPower2.setImageResource(on ? DrawableIds.vector_rsd_ic_power_btn_theme : DrawableIds.vector_rsd_ic_power_btn_greyb);
                break;
            case 3:
                ivPower3.setTag(on);
                ivPower3.setImageResource(on ? DrawableIds.vector_rsd_ic_power_btn_theme : DrawableIds.vector_rsd_ic_power_btn_greyb);
                break;
            case 4:
                ivPower4.setTag(on);
                ivPower4.setImageResource(on ? DrawableIds.vector_rsd_ic_power_btn_theme : DrawableIds.vector_rsd_ic_power_btn_greyb);
                break;
            default:
                break;
        }
    }

    /**
     * A binding without a stream id is dropped; a second binding for the same stream id replaces
     * the first, and only that key's label is redrawn.
     */
    private void saveSceneSwitchInfo(String streamId, String streamValue, String sceneSwitchId, String sceneId) {
        if (TextUtils.isEmpty(streamId)) {
            return;
        }

        if (sceneSwitchInfos == null) {
            sceneSwitchInfos = new HashMap<>();
        }
        sceneSwitchInfos.put(streamId, new SceneSwitchInfo(streamId, streamValue, sceneSwitchId, sceneId));
        refreshSceneText(streamId);
    }

    // Shows the scene bound to a scene key, or the "unlinked" hint when none is found
    private void refreshSceneText(String streamId) {
        SceneSwitchInfo sceneSwitchInfo = getSwitchInfo(streamId);

        String sceneId;
        if (sceneSwitchInfo == null) {
            sceneId = null;
        } else {
            sceneId = sceneSwitchInfo.sceneId;
        }

        TextView textView;
        // Only the two scene-key stream ids have a label, so any other stream id returns here
        // without drawing anything.
        if (ScenePowerSwitch.POWER5.streamid().equals(streamId)) {
            textView = tvScene5;
        } else if (ScenePowerSwitch.POWER6.streamid().equals(streamId)) {
            textView = tvScene6;
        } else {
            return;
        }

        if (!TextUtils.isEmpty(sceneId)) {
            //能找到scene
            SceneListResponse.Scene scene = DeviceManager.getInstance().findScene(sceneId);
            if (scene != null) {
                // A found scene with an empty name is shown as the prefix plus its id, for example
                // id 12 gives "场景：12".
                textView.setText(TextUtils.isEmpty(scene.name) ? "场景：" + scene.id : scene.name);
                textView.setTextColor(ContextCompat.getColor(getActivity(), ColorRes.device_433_bind_scene_color));

                return;
            }
        }

        // Reached when there is no binding, the binding has an empty scene id, or DeviceManager
        // has no scene for that id.
        textView.setText(StringResources.device_scene_switch_unlink_scene);
        textView.setTextColor(ContextCompat.getColor(getActivity(), ColorRes.device_433_unbind_scene_color));
    }

    @Override
    public void onAliasInfoChange(String streamId, String streamValue) {
        if(SwitchPoint.POWER1.streamid().equals(streamId)){
            if(TextUtils.isEmpty(streamValue)){
                tvName1.setText(StringRes2.device_switch_noname);
            }else{
                tvName1.setText(streamValue);
            }
        }else if(SwitchPoint.POWER2.streamid().equals(streamId)){
            if(TextUtils.isEmpty(streamValue)){
                tvName2.setText(StringRes2.device_switch_noname);
            }else{
                tvName2.setText(streamValue);
            }
        }else if(SwitchPoint.POWER3.streamid().equals(streamId)){
            if(TextUtils.isEmpty(streamValue)){
                tvName3.setText(StringRes2.device_switch_noname);
            }else{
                tvName3.setText(streamValue);
            }
        }else if(SwitchPoint.POWER4.streamid().equals(streamId)){
            if(TextUtils.isEmpty(streamValue)){
                tvName4.setText(StringRes2.device_switch_noname);
            }else{
                tvName4.setText(streamValue);
            }
        }
    }

    /**
     * Unlike onAliasInfoChange, the text is set as given with no fallback, so an empty name leaves
     * the label blank.
     */
    public void setSwitchNameDirect(String streamId, String name) {
        if (TextUtils.equals(SwitchPoint.POWER1.streamid(), streamId)) {
            tvName1.setText(name);
        } else if (TextUtils.equals(SwitchPoint.POWER2.streamid(), streamId)) {
            tvName2.setText(name);
        } else if (TextUtils.equals(SwitchPoint.POWER3.streamid(), streamId)) {
            tvName3.setText(name);
        } else if (TextUtils.equals(SwitchPoint.POWER4.streamid(), streamId)) {
            tvName4.setText(name);
        }
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIds.deviceIv1) {
            // Each power tap first checks that the device is online; offline devices get a toast
            // and no command or state change.
            if (!DeviceManager.getInstance().isDeviceOnline(uuid)) {
                showShortToast("设备不在线");
                return;
            }
            // The displayed state flips at once, before the device confirms, using the tag read
            // just before; a later onSteamInfoChange report overwrites it with the device's value.
            if (isPower1On()) {
                presenter.turnFirstOn(uuid);
                setPowerButtonState(1, false);
            } else {
                presenter.turnFirstOff(uuid);
                setPowerButtonState(1, true);
            }
        } else if (id ==ResourceIds.deviceIv2) {
            if (!DeviceManager.getInstance().isDeviceOnline(uuid)) {
                showShortToast("设备不在线");
                return;
            }
            if (isPower2On()) {
                presenter.turnSecondOn(uuid);
                setPowerButtonState(2, false);
            } else {
                presenter.turnSecondOff(uuid);
                setPowerButtonState(2, true);
            }
        } else if (id == ResourceIds.deviceIv3) {
            if (!DeviceManager.getInstance().isDeviceOnline(uuid)) {
                showShortToast("设备不在线");
                return;
            }
            if (isPower3On()) {
                presenter.turnThirdOn(uuid);
                setPowerButtonState(3, false);
            } else {
                presenter.turnThirdOff(uuid);
                setPowerButtonState(3, true);
            }
        } else if (id == ResourceIds.deviceIv4) {
            if (!DeviceManager.getInstance().isDeviceOnline(uuid)) {
                showShortToast("设备不在线");
                return;
            }

            if (isPower4On()) {
                presenter.turnFourthOn(uuid);
                setPowerButtonState(4, false);
            } else {
                presenter.turnFourthOff(uuid);
                setPowerButtonState(4, true);
            }
        } else if (id == ResourceIds.deviceTv1) {
            RenameActivity.startRename(getActivity(), uuid, SwitchPoint.POWER1.streamid());
        } else if (id == ResourceIds.deviceTv2) {
            RenameActivity.startRename(getActivity(), uuid, SwitchPoint.POWER2.streamid());
        } else if (id == ResourceIds.deviceTv3) {
            RenameActivity.startRename(getActivity(), uuid, SwitchPoint.POWER3.streamid());
        } else if (id == ResourceIds.deviceTv4) {
            RenameActivity.startRename(getActivity(), uuid, SwitchPoint.POWER4.streamid());
        } else if (id == ResourceIds.deviceIv5) {
            String streamId = ScenePowerSwitch.POWER5.streamid();
            // Passes "1" together with the key's current scene id and switch id, both null when
            // the key has no binding yet.
            DeviceAddSceneActivity.launchSceneAdd(getActivity(), uuid, streamId, "1", getSceneId(streamId), getSwitchId(streamId));
        } else if (id == ResourceIds.deviceIv6) {
            String streamId = ScenePowerSwitch.POWER6.streamid();
            DeviceAddSceneActivity.launchSceneAdd(getActivity(), uuid, streamId, "1", getSceneId(streamId), getSwitchId(streamId));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bus subscription lasts from onCreate to onDestroy, longer than the views, so events
        // can arrive while the views are not yet looked up.
        RxBusUtils.register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            uuid = arguments.getString("uuid");
        }
        // The presenter must exist before the timer below fires, because onInitTimeout calls it
        // without a null check.
        requestDeviceInfo();
        presenter = new PowerPanelPresenter(this, getActivity());
        presenter.reportUuid(uuid);

        // Asks for device status once, 500 ms after the page is created, delivered on the main
        // thread; the binding to the destroy event stops the tick after the fragment is gone, and
        // errors only print a stack trace.
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .compose(this.<Long>bindUntilDestoryEvent())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        tick -> onInitTimeout(tick),
                        error -> logError(error));

        return inflater.inflate(LayoutRes2.device_fragment_switches_6, container, false);
    }

    @Override
    public void onDestroy() {
        RxBusUtils.unregister(this);
        super.onDestroy();
    }

    /**
     * The override only adds the subscription annotation for this fragment and hands the event to
     * the base handler.
     */
    @Subscribe
    @Override
    public void onEvent(DeviceSubEvent event) {
        super.onEvent(event);
    }

    @Override
    public void onSteamInfoChange(String streamId, String value) {
        // Value "1" shows the switch on and "2" shows it off; any other value leaves the button as
        // it was.
        if (TextUtils.isEmpty(streamId)) {
            return;
        }
        if (streamId.equals(SwitchPoint.POWER1.streamid())) {
            if ("1".equals(value)) {
                setPowerButtonState(1, true);
            } else if ("2".equals(value)) {
                setPowerButtonState(1, false);
            }
        } else if (streamId.equals(SwitchPoint.POWER2.streamid())) {
            if ("1".equals(value)) {
                setPowerButtonState(2, true);
            } else if ("2".equals(value)) {
                setPowerButtonState(2, false);
            }
        } else if (streamId.equals(SwitchPoint.POWER3.streamid())) {
            if ("1".equals(value)) {
                setPowerButtonState(3, true);
            } else if ("2".equals(value)) {
                setPowerButtonState(3, false);
            }
        } else if (streamId.equals(SwitchPoint.POWER4.streamid())) {
            if ("1".equals(value)) {
                setPowerButtonState(4, true);
            } else if ("2".equals(value)) {
                setPowerButtonState(4, false);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ivPower1 = (ImageView) view.findViewById(ResourceIds.deviceIv1);
        ivPower2 = (ImageView) view.findViewById(ResourceIds.deviceIv2);
        ivPower3 = (ImageView) view.findViewById(ResourceIds.deviceIv3);
        ivPower4 = (ImageView) view.findViewById(ResourceIds.deviceIv4);
        ivScene5 = (ImageView) view.findViewById(ResourceIds.deviceIv5);
        ivScene6 = (ImageView) view.findViewById(ResourceIds.deviceIv6);
        
        tvName1 = (TextView) view.findViewById(ResourceIds.deviceTv1);
        tvName2 = (TextView) view.findViewById(ResourceIds.deviceTv2);
        tvName3 = (TextView) view.findViewById(ResourceIds.deviceTv3);
        tvName4 = (TextView) view.findViewById(ResourceIds.deviceTv4);
        tvScene5 = (TextView) view.findViewById(ResourceIds.deviceTv5);
        tvScene6 = (TextView) view.findViewById(ResourceIds.deviceTv6);

        // Every icon and the first four name labels share the single onClick dispatcher, which
        // branches on the view id.
        view.findViewById(ResourceIds.deviceIv1).setOnClickListener(v -> onClick(v));
        view.findViewById(ResourceIds.deviceIv2).setOnClickListener(v -> onClick(v));
        view.findViewById(ResourceIds.deviceIv3).setOnClickListener(v -> onClick(v));
        view.findViewById(ResourceIds.deviceIv4).setOnClickListener(v -> onClick(v));
        view.findViewById(ResourceIds.deviceIv5).setOnClickListener(v -> onClick(v));
        view.findViewById(ResourceIds.deviceIv6).setOnClickListener(v -> onClick(v));

        view.findViewById(ResourceIds.deviceTv1).setOnClickListener(v -> onClick(v));
        view.findViewById(ResourceIds.deviceTv2).setOnClickListener(v -> onClick(v));
        view.findViewById(ResourceIds.deviceTv3).setOnClickListener(v -> onClick(v));
        view.findViewById(ResourceIds.deviceTv4).setOnClickListener(v -> onClick(v));

        // These views come from the inflated layout but are hidden here, since this page shows no
        // list.
        view.findViewById(ResourceIds.recyclerView).setVisibility(View.INVISIBLE);
        view.findViewById(ResourceIds.swipeRefreshLayout).setVisibility(View.INVISIBLE);

    }

    @Subscribe
    @Override
    public void onEvent(DeviceStatusReportEvent event) {
        super.onEvent(event);
    }

    @Subscribe
    @Override
    public void onEvent(SpeechDeviceKeyListEvent event) {
        super.onEvent(event);
    }

    @Subscribe
    public void onEvent(OfflineSceneSwitchEditEvent event) {
        Log.e(TAG, "event:" + event);
        // Events that arrive before the presenter exists, that are for another device, or that
        // have no stream id are skipped.
        if (presenter == null || TextUtils.isEmpty(event.uuid)) {
            return;
        }
        if (!uuid.equals(event.uuid)) {
            return;
        }
        if (TextUtils.isEmpty(event.streamId)) {
            return;
        }
        saveSceneSwitchInfo(event.streamId, event.streamValue, event.id, event.sceneId);

        // After storing the edited binding it asks for fresh status so the page matches the
        // device.
        presenter.queryStatus(uuid);
    }

    @Subscribe
    public void onEvent(SceneSwitchGetSceneEvent event) {
        // Replaces the whole binding map with the one built from the response, then redraws both
        // scene labels.
        sceneSwitchInfos = SceneSwitchInfo.getStreamIdSceneSwitchInfoMap(event.sceneResponse);
        refreshSceneTexts();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void showLoading() {

    }

    /**
     * Runs once from the startup timer.
     */
    private void onInitTimeout(Long tick) {
        presenter.queryStatus(uuid);
    }

    private static void logError(Throwable err) {
        err.printStackTrace();
    }
}
