/*
 * Shows a two-button wall panel. For passive scene or PFK switches, tapping either button opens
 * the scene-binding screen for that button's stream, POWER1 or POWER2, with its bound scene and
 * switch ids; other switch types get a tip. Bindings come as a whole map from
 * SceneSwitchGetSceneEvent or one stream at a time from OfflineSceneSwitchEditEvent. They are kept
 * in sceneSwitchInfos keyed by stream id, and refreshSceneText picks the label under the matching
 * button. For touch switches, a report on either point plays that button's animation and shows a
 * toast.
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
import app.gateway.control.CurtainPanelPresenter;
import app.gateway.control.CurtainPanelView;
import app.res.ColorRes;
import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.StringResources;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.offlinegateway.activity.DeviceAddSceneActivity;
import com.brirebex.offlinegateway.bean.SceneListResponse;
import com.brirebex.offlinegateway.bean.SceneSwitchInfo;
import com.brirebex.offlinegateway.event.DeviceStatusReportEvent;
import com.brirebex.offlinegateway.event.OfflineSceneSwitchEditEvent;
import com.brirebex.offlinegateway.event.SceneSwitchGetSceneEvent;
import com.brirebex.smarthome.base.RxBusUtils;

import java.util.HashMap;
import java.util.Map;

import device.stream.ScenePowerSwitch;
import device.stream.SwitchPoint;

/**
 * 面板开关(双灯面板)
 */

public class OfflineSwitchS2Fragment extends OfflineDeviceFragment implements CurtainPanelView {
    public static final String TAG9 = OfflineSwitchS2Fragment.class.getName();
    ImageView firstImage;
    ImageView secondImage;
    TextView firstText;
    TextView secondText;

    CurtainPanelPresenter presenter;

    /**
     * Stream id to bound scene entry; null until the first scene list or edit event, and lookups
     * treat null as no binding.
     */
    private Map<String, SceneSwitchInfo> sceneSwitchInfos;

    public OfflineSwitchS2Fragment() {
    }

    public static OfflineSwitchS2Fragment newInstance(long feedId, String uuid) {
        Bundle args = new Bundle();
        args.putLong("feedId", feedId);
        args.putString("uuid", uuid);
        OfflineSwitchS2Fragment fragment = new OfflineSwitchS2Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RxBusUtils.register2(this);
        presenter = new CurtainPanelPresenter(this, getActivity());

        Bundle bundle = getArguments();
        if (bundle != null) {
            uuid = bundle.getString("uuid");
        }

        presenter.reportUuid(uuid);

        View rootView = inflater.inflate(LayoutIds.offline_device_fragment_switch_s2, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(ResourceIds.logLayout).setVisibility(View.INVISIBLE);
        firstImage = view.findViewById(ResourceIds.deviceIv1);
        firstText = view.findViewById(ResourceIds.deviceTv1);
        secondImage = view.findViewById(ResourceIds.deviceIv2);
        secondText = view.findViewById(ResourceIds.deviceTv2);
        firstImage.setOnClickListener(this::onClick);
        secondImage.setOnClickListener(this::onClick);

        // Both scene labels are shown only for passive scene switches.
        if (isPassiveSceneSwitch()) {
            firstText.setVisibility(View.VISIBLE);
            secondText.setVisibility(View.VISIBLE);
        } else {
            firstText.setVisibility(View.GONE);
            secondText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(OfflineSceneSwitchEditEvent param) {
        Log.e(TAG9, "event:" + param);
        // Edits are dropped until onCreateView has made the presenter, when they name no device or
        // another device, or when they carry no stream id.
        if (presenter == null || TextUtils.isEmpty(param.uuid)) {
            return;
        }

        if (!uuid.equals(param.uuid)) {
            //修改的不是这个开关的，忽略
            return;
        }

        if (TextUtils.isEmpty(param.streamId)) {
            return;
        }

        // Updates the stored binding and that button's label at once, then calls reportUuid again
        // for this device.
        saveSwitchInfo(param.streamId, param.streamValue, param.id, param.sceneId);
        presenter.reportUuid(uuid);
    }

    public void onClick(View view) {
        // The switch type is checked before the tapped view, so on other switch types every tap
        // only shows the tip.
        if (isPassiveSceneSwitch() || isPFKSwitch()) {
            int id = view.getId();
            String streamId = "";
            // Both images share this listener; which one was tapped picks the stream id.
            if (id == ResourceIds.deviceIv1) {
                streamId = ScenePowerSwitch.POWER1.streamid();
            } else if (id == ResourceIds.deviceIv2) {
                streamId = ScenePowerSwitch.POWER2.streamid();
            }
            // Scene and switch ids are null when that stream has no stored binding.
            DeviceAddSceneActivity.launchSceneAdd(getActivity(), uuid, streamId, "1", getSceneId(streamId), getSwitchId(streamId));
        } else {
            //普通开关请在设备总页面操作开关
            showLongToast(StringResources.device_switch_passive_tips);
        }
    }

    /**
     * 按钮被触发了
     */
    @Override
    public void onSteamInfoChange(String streamId, String streamValue) {
        // Only touch switches react; each point report is treated as a press of the matching
        // button, and reports for other points are ignored.
        if (isTouchSwitch()) {
            if (streamId.equals(SwitchPoint.POWER1.streamid())) {
                startSwitchAnimation(firstImage);
                showShortToast("按键一被触发");
            } else if (streamId.equals(SwitchPoint.POWER2.streamid())) {
                startSwitchAnimation(secondImage);
                showShortToast("按键二被触发");
            }
        }
    }

    @Override
    public void onAliasInfoChange(String aliasName, String mAliasNumberValue) {
    }

    @Subscribe
    @Override
    public void onEvent(DeviceStatusReportEvent event) {
        super.onEvent(event);
    }

    @Subscribe
    public void onEvent(SceneSwitchGetSceneEvent event) {
        // Replaces every stored binding with the map built from the scene response, so bindings
        // absent from it are dropped, then redraws both labels.
        sceneSwitchInfos = SceneSwitchInfo.getStreamIdSceneSwitchInfoMap(event.sceneResponse);
        refreshAllScenes();
    }

    private void saveSwitchInfo(String streamId, String streamValue, String id, String sceneId) {
        if (TextUtils.isEmpty(streamId)) {
            return;
        }
        if (sceneSwitchInfos == null) {
            sceneSwitchInfos = new HashMap<>();
        }
        // A later edit for the same stream replaces the earlier entry.
        sceneSwitchInfos.put(streamId, new SceneSwitchInfo(streamId, streamValue, id, sceneId));

        refreshSceneText(streamId);
    }

    private SceneSwitchInfo getSwitchInfo(String streamId) {
        if (sceneSwitchInfos == null) {
            return null;
        }
        return sceneSwitchInfos.get(streamId);
    }

    private String getSwitchId(String streamId) {
        SceneSwitchInfo switchInfo = getSwitchInfo(streamId);
        if (switchInfo == null) {
            return null;
        }
        return switchInfo.id;
    }

    private String getSceneId(String streamId) {
        SceneSwitchInfo switchInfo = getSwitchInfo(streamId);
        if (switchInfo == null) {
            return null;
        }
        return switchInfo.sceneId;
    }

    private void refreshAllScenes() {
        refreshSceneText(ScenePowerSwitch.POWER1.streamid());
        refreshSceneText(ScenePowerSwitch.POWER2.streamid());
    }

    private void refreshSceneText(String streamId) {
        SceneSwitchInfo switchInfo = getSwitchInfo(streamId);
        String sceneId = switchInfo == null ? null : switchInfo.sceneId;
        TextView textView;
        // POWER1 maps to the first label and POWER2 to the second; any other stream id returns
        // without change.
        if (ScenePowerSwitch.POWER1.streamid().equals(streamId)) {
            textView = firstText;
        } else if (ScenePowerSwitch.POWER2.streamid().equals(streamId)) {
            textView = secondText;
        } else {
            return;
        }

        // The scene name and bound colour are used only when the id is set and the device manager
        // finds the scene; a nameless scene shows its id, e.g. id 7 gives "场景：7".
        if (!TextUtils.isEmpty(sceneId)) {
            SceneListResponse.Scene scene = DeviceManager.getInstance().findScene(sceneId);
            if (scene != null) {
                textView.setText(TextUtils.isEmpty(scene.name) ? ("场景：" + scene.id) : scene.name);
                textView.setTextColor(ContextCompat.getColor(getActivity(), ColorRes.device_433_bind_scene_color));
                return;
            }
        }
        // Reached when the stream has no bound scene id or the id is not in the scene list.
        textView.setText(StringResources.device_scene_switch_unlink_scene);
        textView.setTextColor(ContextCompat.getColor(getActivity(), ColorRes.device_433_unbind_scene_color));
    }

    @Override
    public void showLoading() {

    }
}
