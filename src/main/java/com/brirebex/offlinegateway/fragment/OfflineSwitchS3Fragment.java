/*
 * Shows a three-key scene/linkage switch on the offline gateway, where each key's label names what
 * the key is bound to and tapping a key opens an editor for that binding. The device's flip value
 * picks between two keyed maps. Scene bindings are keyed by ScenePowerSwitch stream ids, filled
 * from a SceneSwitchGetSceneEvent and patched by OfflineSceneSwitchEditEvent. Linkage bindings are
 * keyed by "linkage1" to "linkage3", seeded from the home device record in onCreateView and
 * patched by SceneSwitchRefreshEvent. Every path that changes a map or the flip value ends in a
 * label refresh that reads only these maps. Registration with RxBus happens in onCreate, before
 * the views exist, so handlers must cope with unbound labels.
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

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.offlinegateway.activity.DeviceAddLinkageActivity;
import com.brirebex.offlinegateway.activity.DeviceAddSceneActivity;
import com.brirebex.offlinegateway.bean.LinkageSwitchInfo;
import com.brirebex.offlinegateway.bean.SceneListResponse;
import com.brirebex.offlinegateway.bean.SceneSwitchInfo;
import com.brirebex.offlinegateway.event.DeviceStatusReportEvent;
import com.brirebex.offlinegateway.event.OfflineSceneSwitchEditEvent;
import com.brirebex.offlinegateway.event.SceneSwitchGetSceneEvent;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.event.SceneSwitchRefreshEvent;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

import app.json.PreferenceUtils;

import app.res.ColorRes;
import app.res.ResourceIds;
import app.res.LayoutIds;
import app.res.StringResources;

import toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import com.brirebex.smarthome.device.uuida.UUIDA;
import rsd.main.lib.center.adapter.HomeDeviceItemDevice;

import device.stream.ScenePowerSwitch;
import device.stream.SwitchPoint;

import app.gateway.control.ThermostatPanelPresenter;
import app.gateway.control.ThermostatPanelView;

/**
 * Description：离线网关 三路情景/联动开关
 */
public class OfflineSwitchS3Fragment extends OfflineDeviceFragment implements ThermostatPanelView {

    /**
     * Used as the log tag in the event handlers.
     */
    public static final String TAG = OfflineSwitchS3Fragment.class.getName();

    /**
     * Bound in onViewCreated and null before that, which is why the scene event handler checks
     * power1Label before refreshing.
     */
    ImageView power1Icon;
    TextView power1Label;
    ImageView power2Icon;
    TextView power2Label;
    ImageView power3Icon;
    TextView power3Label;
    /**
     * Created in onCreateView; the edit and refresh event handlers drop every event while it is
     * still null.
     */
    ThermostatPanelPresenter presenter;

    //1：联动模式 0：情景模式
    public String flipState;


    /**
     * The uuid put here is read back in onCreateView and identifies the device for every lookup
     * and event filter in this fragment.
     */
    public static OfflineSwitchS3Fragment newInstance(long feedId, String uuid) {
        Bundle args = new Bundle();
        args.putLong("feedId", feedId);
        args.putString("uuid", uuid);
        OfflineSwitchS3Fragment fragment = new OfflineSwitchS3Fragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * 这里的key是streamid
     */
    private Map<String, SceneSwitchInfo> sceneSwitchInfos;
    /**
     * Keyed by "linkage1", "linkage2" and "linkage3", not by ScenePowerSwitch ids. It may be null
     * until onCreateView seeds it or updateLinkageInfo creates it.
     */
    private Map<String, LinkageSwitchInfo> linkageSwitchInfos;


    /**
     * This getter and the three after it return null when the map is null or has no entry for the
     * key. Their results go straight into the editor launches in onClick, so an unbound key opens
     * its editor with null ids.
     */
    private String getSceneSwitchId(String streamId) {
        SceneSwitchInfo info = findSceneSwitchInfo(streamId);
        if (info == null) {
            return null;
        }
        return info.id;
    }

    private String getSceneId(String streamId) {
        SceneSwitchInfo info = findSceneSwitchInfo(streamId);
        if (info == null) {
            return null;
        }
        return info.sceneId;
    }

    private String getLinkageUuid(String streamId) {
        LinkageSwitchInfo info = findLinkageInfo(streamId);
        if (info == null) {
            return null;
        }
        return info.uuid;
    }

    private String getLinkageValue(String streamId) {
        LinkageSwitchInfo info = findLinkageInfo(streamId);

        if (info == null) {
            return null;
        }

        return info.value;
    }

    /**
     * Null-safe because the scene map is only built once a SceneSwitchGetSceneEvent or an edit
     * event arrives.
     */
    private SceneSwitchInfo findSceneSwitchInfo(String streamId) {
        if (sceneSwitchInfos == null) {
            return null;
        }

        return sceneSwitchInfos.get(streamId);
    }

    private LinkageSwitchInfo findLinkageInfo(String streamId) {
        if (linkageSwitchInfos == null) {
            return null;
        }

        return linkageSwitchInfos.get(streamId);
    }

    /**
     * Only passive scene switches or PFK switches open an editor; any other type shows a tip and
     * stops. The mode is checked at click time. In scene mode the icon maps to a ScenePowerSwitch
     * stream id and the scene editor gets the current scene id and switch id. In linkage mode it
     * maps to "linkageN" and the linkage editor gets the stored linkage uuid and value. Clicks
     * from any other view return without launching.
     */
    public void onClick(View v) {


        if (!isPassiveSceneSwitch() && !isPFKSwitch()) {
            showLongToast(StringResources.device_switch_passive_tips);
            return;
        }
        String streamId;


        if (!isLinkageMode()) {
            if (v.getId() == ResourceIds.deviceIv1) {
                streamId = ScenePowerSwitch.POWER1.streamid();
            } else if (v.getId() == ResourceIds.deviceIv2) {
                streamId = ScenePowerSwitch.POWER2.streamid();
            } else if (v.getId() == ResourceIds.deviceIv3) {
                streamId = ScenePowerSwitch.POWER3.streamid();
            } else {
                return;
            }
            DeviceAddSceneActivity.launchSceneAdd(getActivity(), uuid, streamId, "1", getSceneId(streamId), getSceneSwitchId(streamId));
        } else {
            if (v.getId() == ResourceIds.deviceIv1) {
                streamId = "linkage1";
            } else if (v.getId() == ResourceIds.deviceIv2) {
                streamId = "linkage2";
            } else if (v.getId() == ResourceIds.deviceIv3) {
                streamId = "linkage3";
            } else {
                return;
            }

            DeviceAddLinkageActivity.start5(getActivity(), uuid, streamId, getLinkageUuid(streamId), getLinkageValue(streamId));
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered before the view is created, so a SceneSwitchGetSceneEvent arriving early
        // still fills sceneSwitchInfos, which onViewCreated then renders.
        RxBusUtils.register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        Bundle arguments = getArguments();
        if (arguments != null) {
            uuid = arguments.getString("uuid");
        }

        // The flip state and the linkage bindings are re-read from the home device record each
        // time the view is created; flipState is one of the inputs to isLinkageMode.
        HomeDeviceItemDevice homeDeviceItemDevice = DeviceManager.getInstance().findHomeDevice(uuid);
        flipState = homeDeviceItemDevice.switchesFilp;
        linkageSwitchInfos = LinkageSwitchInfo.getStreamIdLinkageSwitchInfoMap(homeDeviceItemDevice);

        presenter = new ThermostatPanelPresenter(this, getActivity());
        // reportUuid is also called again after each accepted scene edit in
        // onEvent(OfflineSceneSwitchEditEvent).
        presenter.reportUuid(uuid);
        return inflater.inflate(LayoutIds.offline_device_fragment_switch_s3, container, false);
    }

    @Override
    public void onDestroy() {
        RxBusUtils.unregister(this);
        super.onDestroy();
    }

    @Subscribe
    @Override
    public void onEvent(DeviceStatusReportEvent event) {
        // Overridden only to carry @Subscribe; the handling itself is done by the superclass.
        super.onEvent(event);
    }

    @Override
    public void onEventSteamInfoChange(String streamId, String value) {

        // Key matching here uses SwitchPoint stream ids, while the click and label paths use
        // ScenePowerSwitch ids.
        if (isTouchSwitch()) {
            if (streamId.equals(SwitchPoint.POWER1.streamid())) {
                startSwitchAnimation(power1Icon);
                showShortToast("按键一被触发");
            } else if (streamId.equals(SwitchPoint.POWER2.streamid())) {
                startSwitchAnimation(power2Icon);
                showShortToast("按键二被触发");
            } else if (streamId.equals(SwitchPoint.POWER3.streamid())) {
                startSwitchAnimation(power3Icon);
                showShortToast("按键三被触发");
            }
        }


        if (TextUtils.equals(streamId, "flip")) {
            flipState = value;
            if (TextUtils.equals(value, "0")) {
                ToastUtils.show(getActivity(), "切换为情景模式");
            } else if (TextUtils.equals(value, "1")) {
                ToastUtils.show(getActivity(), "切换为联动模式");
            }
            // Runs after flipState is assigned so that refreshAllLabels renders in the new mode.
            refreshAllLabels();

        }
    }

    @Override
    public void onSteamInfoChange(String streamId, String value) {
    }

    @Override
    public void onAliasInfoChange(String streamId, String value) {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(ResourceIds.logLayout).setVisibility(View.INVISIBLE);

        power1Icon = (ImageView) view.findViewById(ResourceIds.deviceIv1);
        power1Label = (TextView) view.findViewById(ResourceIds.deviceTv1);
        power2Icon = (ImageView) view.findViewById(ResourceIds.deviceIv2);
        power2Label = (TextView) view.findViewById(ResourceIds.deviceTv2);
        power3Icon = (ImageView) view.findViewById(ResourceIds.deviceIv3);
        power3Label = (TextView) view.findViewById(ResourceIds.deviceTv3);

        // All three icons share onClick, which tells them apart by view id.
        power1Icon.setOnClickListener(this::onClick);
        power2Icon.setOnClickListener(this::onClick);
        power3Icon.setOnClickListener(this::onClick);

        // Labels are shown only for passive scene switches. For other types they are hidden, but
        // later refreshes still set their text.
        if (isPassiveSceneSwitch()) {
            power1Label.setVisibility(View.VISIBLE);
            power2Label.setVisibility(View.VISIBLE);
            power3Label.setVisibility(View.VISIBLE);
        } else {
            power1Label.setVisibility(View.GONE);
            power2Label.setVisibility(View.GONE);
            power3Label.setVisibility(View.GONE);
        }

        // Draws the labels from whatever maps are already filled; a SceneSwitchGetSceneEvent
        // arriving later redraws them.
        refreshAllLabels();

    }

    /**
     * Linkage mode needs both a matching device type and a flip value of "1". The type comes from
     * the uuid stored under the "offline_uuid" preference, not from this fragment's uuid. For
     * example, ATARWSA3 with flip "1" is linkage mode. The same type with flip "0" or null is
     * scene mode. Any other type with flip "1" is also scene mode.
     */
    private boolean isLinkageMode() {
        String oldUuid = PreferenceUtils.get(getActivity(), "offline_uuid", "");
        return (UUIDA.getUuidA(oldUuid) == UUIDA.ATARWSA3
                || UUIDA.getUuidA(oldUuid) == UUIDA.ATARWSA4)
                && TextUtils.equals(flipState, "1");
    }

    /**
     * Redraws all three labels from the active mode's map only. A mode switch therefore overwrites
     * every label, while entries of the inactive map stay stored for later.
     */
    private void refreshAllLabels() {
        if (!isLinkageMode()) {
            refreshSceneLabel(ScenePowerSwitch.POWER1.streamid());
            refreshSceneLabel(ScenePowerSwitch.POWER2.streamid());
            refreshSceneLabel(ScenePowerSwitch.POWER3.streamid());

        } else {
            refreshLinkageLabel("linkage1");
            refreshLinkageLabel("linkage2");
            refreshLinkageLabel("linkage3");

        }

    }

    @Subscribe
    public void onEvent(OfflineSceneSwitchEditEvent event) {
        Log.e(TAG, "event:" + event);
        // Events are ignored until the presenter exists, and also when the uuid is empty, names
        // another device, or the stream id is empty.
        if (presenter == null || TextUtils.isEmpty(event.uuid)) return;

        if (!uuid.equals(event.uuid)) {
            return;
        }

        if (TextUtils.isEmpty(event.streamId)) {
            return;
        }

        // The stored entry for this stream is replaced wholesale, not merged.
        updateSceneInfo(event.streamId, event.streamValue, event.id, event.sceneId);

        presenter.reportUuid(uuid);
    }

    @Subscribe
    public void onEvent(SceneSwitchRefreshEvent event) {
        Log.e(TAG, "event:" + event);
        // TextUtils.equals compares null uuids without throwing. The stream id is not checked here
        // because updateLinkageInfo rejects empty ids itself.
        if (presenter == null || !TextUtils.equals(event.uuid, uuid)) {
            return;
        }

        updateLinkageInfo(event.streamId, event.linkageUUID, event.linkageValue);
    }

    /**
     * 初始化
     */
    @Subscribe
    public void onEvent(SceneSwitchGetSceneEvent event) {
        sceneSwitchInfos = SceneSwitchInfo.getStreamIdSceneSwitchInfoMap(event.sceneResponse);
        // Labels are bound in onViewCreated, which refreshes them from this map itself.
        if (power1Label != null) {
            refreshAllLabels();
        }
    }

    /**
     * Creates the map on first use and replaces any entry for the stream. It redraws only that one
     * key, and only in linkage mode; in scene mode the data waits for the next refreshAllLabels,
     * such as after a flip to "1".
     */
    private void updateLinkageInfo(String streamId, String linkageUUID, String linkageUValue) {

        if (TextUtils.isEmpty(streamId)) return;

        if (linkageSwitchInfos == null) {
            linkageSwitchInfos = new HashMap<>();
        }

        LinkageSwitchInfo info = new LinkageSwitchInfo(linkageUUID, linkageUValue);
        linkageSwitchInfos.put(streamId, info);

        if (isLinkageMode()) {
            refreshLinkageLabel(streamId);
        }

    }

    /**
     * Mirrors updateLinkageInfo for scene bindings. It redraws the single key only in scene mode;
     * in linkage mode the new entry shows up at the next full refresh.
     */
    private void updateSceneInfo(String streamId, String streamValue, String id, String sceneId) {
        if (TextUtils.isEmpty(streamId)) return;

        if (sceneSwitchInfos == null) {
            sceneSwitchInfos = new HashMap<>();
        }

        SceneSwitchInfo info = new SceneSwitchInfo(streamId, streamValue, id, sceneId);
        sceneSwitchInfos.put(streamId, info);

        if (!isLinkageMode()) {
            refreshSceneLabel(streamId);
        }
    }


    /**
     * Ids other than "linkage1" to "linkage3" return early. A key counts as bound only if its
     * linkage uuid is non-empty and DeviceManager still finds that device. A bound key shows the
     * device name, or "场景：" plus the uuid when the name is empty, in the bound colour. Any other
     * case, including a uuid whose device is no longer found, gets the unlinked text and colour.
     */
    private void refreshLinkageLabel(String streamId) {

        LinkageSwitchInfo info = findLinkageInfo(streamId);
        String linkageUuid = info == null ? null : info.uuid;

        TextView label = null;
        if ("linkage1".equals(streamId)) {
            label = power1Label;
        } else if ("linkage2".equals(streamId)) {
            label = power2Label;
        } else if ("linkage3".equals(streamId)) {
            label = power3Label;
        } else return;


        boolean showSceneName = false;
        if (!TextUtils.isEmpty(linkageUuid)) {

            DeviceUUIDInfo linkedDevice = DeviceManager.getInstance().findDeviceInfo(linkageUuid);

            if (linkedDevice != null) {

                String name = linkedDevice.deviceName();
                label.setText(TextUtils.isEmpty(name) ? "场景：" + linkageUuid : name);
                label.setTextColor(ContextCompat.getColor(getActivity(), ColorRes.device_433_bind_scene_color));
                showSceneName = true;
            }
        }

        if (!showSceneName) {
            label.setText(StringResources.device_scene_switch_unlink_scene);
            label.setTextColor(ContextCompat.getColor(getActivity(), ColorRes.device_433_unbind_scene_color));
        }
    }

    /**
     * Same rules as refreshLinkageLabel, but for ScenePowerSwitch ids and DeviceManager's scene
     * lookup. When the scene name is empty, the fallback text uses the scene's own id rather than
     * the stored sceneId.
     */
    private void refreshSceneLabel(String streamId) {
        SceneSwitchInfo info = findSceneSwitchInfo(streamId);
        String sceneId = info == null ? null : info.sceneId;

        TextView label = null;
        if (ScenePowerSwitch.POWER1.streamid().equals(streamId)) {
            label = power1Label;
        } else if (ScenePowerSwitch.POWER2.streamid().equals(streamId)) {
            label = power2Label;
        } else if (ScenePowerSwitch.POWER3.streamid().equals(streamId)) {
            label = power3Label;
        } else return;


        boolean showSceneName = false;
        if (!TextUtils.isEmpty(sceneId)) {

            SceneListResponse.Scene scene = DeviceManager.getInstance().findScene(sceneId);

            if (scene != null) {

                String name = scene.name;
                label.setText(TextUtils.isEmpty(name) ? "场景：" + scene.id : name);
                label.setTextColor(ContextCompat.getColor(getActivity(), ColorRes.device_433_bind_scene_color));
                showSceneName = true;
            }
        }

        if (!showSceneName) {
            label.setText(StringResources.device_scene_switch_unlink_scene);
            label.setTextColor(ContextCompat.getColor(getActivity(), ColorRes.device_433_unbind_scene_color));
        }
    }

    @Override
    public void showLoading() {

    }
}
