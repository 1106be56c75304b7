/*
 * Shows a four-button scene switch panel: each button maps to one power stream, and the label
 * beside it names the scene bound to that stream or says none is linked. Binding state lives in
 * sceneStates, a map from stream id to SceneEntry. The presenter fills it through showScenes, and
 * SceneSwitchEditEvent bus events posted by DeviceAddSceneActivity update it locally. The
 * presenter arrives through initInject and setPresenter and must exist before onViewCreated, which
 * loads scenes and a pull-to-refresh log list. Tapping a button opens DeviceAddSceneActivity for
 * that stream with its current scene and binding ids.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.base.entity.http.SceneListResponse;
import com.brirebex.smarthome.base.event.SceneSwitchEditEvent;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.device.StreamsLogFragment;
import com.brirebex.smarthome.wifiapp.device.DeviceDataProvider;

import java.util.HashMap;
import java.util.Map;

import rsd.main.lib.R;

import device.stream.ScenePowerSwitch;

/**
 * 4键场景控制面板
 */
public class SceneSwitchFragment extends StreamsLogFragment implements SceneSwitchParser.SceneSwitchView {

    public static final String TAG = SceneSwitchFragment.class.getName();

    @BindView(R.id.deviceIv1)
    ImageView deviceIv1;
    @BindView(R.id.deviceTv1)
    TextView deviceTv1;
    @BindView(R.id.deviceIv2)
    ImageView deviceIv2;
    @BindView(R.id.deviceTv2)
    TextView deviceTv2;
    @BindView(R.id.deviceIv3)
    ImageView deviceIv3;
    @BindView(R.id.deviceTv3)
    TextView deviceTv3;
    @BindView(R.id.deviceIv4)
    ImageView deviceIv4;
    @BindView(R.id.deviceTv4)
    TextView deviceTv4;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    SceneSwitchPresenter sceneSwitchPresenter;

    /**
     * Null until the first showScenes or edit event; every lookup goes through findSceneState,
     * which handles that.
     */
    private Map<String, SceneSwitchParser.SceneEntry> sceneStates; // streamId -> SceneEntry

    /**
     * Returns null when no state is known for streamId, which DeviceAddSceneActivity reads as no
     * current scene.
     */
    @Nullable
    private String getSceneId(String streamId) {
        SceneSwitchParser.SceneEntry sceneEntry = findSceneState(streamId);
        if (sceneEntry == null) {
            return null;
        } else {
            return sceneEntry.sceneId;
        }
    }

    /**
     * Returns the binding record id, or null when none is known, so the add screen treats the
     * stream as unbound.
     */
    @Nullable
    private String getSceneSwitchId(String streamId) {
        SceneSwitchParser.SceneEntry sceneEntry = findSceneState(streamId);
        if (sceneEntry == null) {
            return null;
        } else {
            return sceneEntry.id;
        }
    }

    @Nullable
    private SceneSwitchParser.SceneEntry findSceneState(String streamId) {
        return sceneStates == null ? null : sceneStates.get(streamId);
    }

    /**
     * The arguments are stored in a Bundle so they survive the system recreating the fragment.
     */
    public static SceneSwitchFragment newInstance(long feedId, String uuid) {
        Bundle bundle = new Bundle();
        bundle.putLong("feedId", feedId);
        bundle.putString("uuid", uuid);

        SceneSwitchFragment controlFragment = new SceneSwitchFragment();
        controlFragment.setArguments(bundle);
        return controlFragment;
    }

    /**
     * Redraws all four labels from sceneStates; it is called after a whole state map arrives.
     */
    private void bindPowerStreams() {
        refreshStreamText(ScenePowerSwitch.POWER1.streamid());
        refreshStreamText(ScenePowerSwitch.POWER2.streamid());
        refreshStreamText(ScenePowerSwitch.POWER3.streamid());
        refreshStreamText(ScenePowerSwitch.POWER4.streamid());
    }

    /**
     * Replaces the entry for one stream and redraws only its label; an empty streamId is ignored.
     * The map is created lazily because an edit event can arrive before showScenes has run.
     */
    private void putSceneState(String streamId, String streamValue, String id, String sceneId) {
        if (TextUtils.isEmpty(streamId)) {
            return;
        }

        if (sceneStates == null) {
            sceneStates = new HashMap<>();
        }

        sceneStates.put(streamId, new SceneSwitchParser.SceneEntry(streamId, streamValue, id, sceneId));

        refreshStreamText(streamId);
    }

    /**
     * Stream ids other than the four power streams are ignored. The label falls back to the
     * unlinked text when the stream has no scene, or when its scene id is not found by
     * getSceneById. A found scene with an empty name shows its id after a prefix instead; for
     * example, id "5" with name "" shows "场景：5".
     */
    private void refreshStreamText(String streamId) {
        SceneSwitchParser.SceneEntry sceneEntry = findSceneState(streamId);
        String sceneId = sceneEntry == null ? null : sceneEntry.sceneId;
        TextView deviceTv = null;
        if (ScenePowerSwitch.POWER1.streamid().equals(streamId)) {
            deviceTv = deviceTv1;
        } else if (ScenePowerSwitch.POWER2.streamid().equals(streamId)) {
            deviceTv = deviceTv2;
        } else if (ScenePowerSwitch.POWER3.streamid().equals(streamId)) {
            deviceTv = deviceTv3;
        } else if (ScenePowerSwitch.POWER4.streamid().equals(streamId)) {
            deviceTv = deviceTv4;
        } else {
            return;
        }
        if (TextUtils.isEmpty(sceneId)) {
            deviceTv.setText(R.string.device_scene_switch_unlink_scene);
        } else {
            SceneListResponse.Scene scene = baseAppDevicesInterface().getSceneById(sceneId);
            if (scene == null) {
                deviceTv.setText(R.string.device_scene_switch_unlink_scene);
            } else {
                deviceTv.setText(TextUtils.isEmpty(scene.name) ? "场景：" + scene.id : scene.name);
            }
        }
    }

    /**
     * Builds the injector from this fragment, feedId and uuid and runs bindFragment on this
     * fragment. It then returns whatever sceneSwitchPresenter holds, and the base class uses that
     * as its data provider.
     */
    @Override
    public DeviceDataProvider initInject(long feedId, String uuid) {
        SceneSwitchFragmentInjector.builder()
                .appComponent(baseAppComponent())
                .fragmentModule(new SceneSwitchModule(this, feedId, uuid))
                .build()
                .bindFragment(this);
        return sceneSwitchPresenter;
    }

    @OnClick({R.id.deviceIv1, R.id.deviceIv2, R.id.deviceIv3, R.id.deviceIv4})
    public void onClick(View view) {
        // Only a device whose mainSubType is 1 may edit bindings, and a found device with any
        // other subtype ignores the tap. When the device or its info cannot be found, the tap goes
        // through.
        if (sceneSwitchPresenter != null) {
            long feedId = sceneSwitchPresenter.getFeedId();
            DeviceUUIDInfo deviceUUIDInfo = baseAppDevicesInterface().getDeviceByLongId(feedId);
            if (deviceUUIDInfo != null
                    && deviceUUIDInfo.deviceInfo != null
                    && deviceUUIDInfo.deviceInfo.mainSubType() != 1) {
                return;
            }
        }

        String streamId = null;
        switch (view.getId()) {
            case R.id.deviceIv1: {
                streamId = ScenePowerSwitch.POWER1.streamid();
                break;
            }
            case R.id.deviceIv2: {
                streamId = ScenePowerSwitch.POWER2.streamid();
                break;
            }
            case R.id.deviceIv3: {
                streamId = ScenePowerSwitch.POWER3.streamid();
                break;
            }
            case R.id.deviceIv4: {
                streamId = ScenePowerSwitch.POWER4.streamid();
                break;
            }
            default: {
                return;
            }
        }

        // Every button binds stream value "1". start does nothing and returns false when the
        // activity is gone or the uuid is empty.
        DeviceAddSceneActivity.start(getActivity(), sceneSwitchPresenter.getUUID(), streamId, "1", getSceneId(streamId), getSceneSwitchId(streamId));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bus registration spans onCreate to onDestroy, matching unregister2 there.
        RxBusUtils.register2(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.scene_switch_fragment, container, false);

        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroy() {
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    /**
     * 接到其他地方改变 4键场景开关 的状态
     */
    @Subscribe
    public void onEvent(TransmissionStringMessage message) {
        // Ignored until a presenter exists, since the feed id passed to the base class comes from
        // it.
        if (sceneSwitchPresenter == null) {
            return;
        }
        super.onEvent(sceneSwitchPresenter.getFeedId(), message);
    }

    @Override
    public void onGetDeviceStreamNext(GetDeviceStreamResponse response) {
        if (response.isSuccess() && response.result != null && response.result.streams != null
                && !response.result.streams.isEmpty()) {
            for (GetDeviceStreamResponse.Stream stream : response.result.streams) {
                if (stream != null) {
                    onSteamInfoChange(stream.stream_id, stream.current_value);
                }
            }
        }
    }

    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void onSteamInfoChange(String path, String value) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // sceneSwitchPresenter must already be set through initInject before the view is created.
        sceneSwitchPresenter.loadScenes();
        // 日志，下拉刷新
        setupList(recyclerView, swipeRefreshLayout, sceneSwitchPresenter, 0);

        // Logs are loaded only after setupList has attached the list and the refresh layout to the
        // presenter.
        sceneSwitchPresenter.loadLogs(true);
    }

    @Override
    public void showError(String message, String stackTrace) {

    }

    /**
     * 加载完场景初始值
     */
    @Override
    public void showScenes(Map<String, SceneSwitchParser.SceneEntry> stateMap) {
        // Replaces the whole map rather than merging, so any stream missing from stateMap shows as
        // unlinked after the redraw.
        sceneStates = stateMap;
        bindPowerStreams();
    }

    @Override
    public void setPresenter(DeviceDataProvider presenter) {
        super.setPresenter(presenter);
        // The cast requires the provider to be a SceneSwitchPresenter; any other type throws
        // ClassCastException.
        sceneSwitchPresenter = (SceneSwitchPresenter) presenter;
        Log.e(TAG, "setPresenter mSlotPresenter = " + sceneSwitchPresenter);
    }

    /**
     * 场景更新事件
     */
    @Subscribe
    public void onEvent(SceneSwitchEditEvent event) {
        Log.e(TAG, "event:" + event);
        if (sceneSwitchPresenter == null || TextUtils.isEmpty(event.uuid)) {
            return;
        } else if (!sceneSwitchPresenter.getUUID().equals(event.uuid)) {
            // 不同设备的事件
            return;
        }
        if (TextUtils.isEmpty(event.streamId)) {
            return;
        }
        // The edited stream is updated at once from the event, and loadScenes is then called again
        // to refresh from the presenter. Events without a uuid, for another device, or without a
        // stream id were dropped above.
        putSceneState(event.streamId, event.streamValue, event.id, event.sceneId);
        sceneSwitchPresenter.loadScenes();
    }
}
