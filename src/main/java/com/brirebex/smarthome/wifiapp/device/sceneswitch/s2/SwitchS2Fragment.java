/*
 * Shows the two buttons of an S2 scene switch, the scene bound to each button, and a stream log
 * list. initInject builds the presenter through the component. onViewCreated then asks the
 * presenter for scenes and logs, and onScenesLoaded stores the returned map and redraws both
 * labels. Edit events from the bus update one entry directly and then trigger a fresh load, while
 * a tap on a passive switch opens the add-scene screen for that button's stream. Bus registration
 * lasts from onCreate to onDestroy.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.s2;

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
import com.brirebex.smarthome.wifiapp.device.DeviceDataProvider;
import com.brirebex.smarthome.wifiapp.device.StreamsLogFragment;
import com.brirebex.smarthome.wifiapp.device.sceneswitch.DeviceAddSceneActivity;

import device.stream.ScenePowerSwitch;
import device.stream.SwitchPoint;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rsd.main.lib.R;

public class SwitchS2Fragment extends StreamsLogFragment implements SwitchS2Contract.SwitchS2View {
    public static final String TAG = SwitchS2Fragment.class.getName();

    @BindView(R.id.deviceIv1)
    ImageView deviceIv1;
    @BindView(R.id.deviceTv1)
    TextView deviceTv1;

    @BindView(R.id.deviceIv2)
    ImageView deviceIv2;
    @BindView(R.id.deviceTv2)
    TextView deviceTv2;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Set by the component's injector during initInject or by setPresenter. Both bus handlers
     * return early while it is still null.
     */
    SwitchS2Presenter switchPresenter;

    /**
     * Maps a stream id to its bound scene. It is null until the first load or edit, and
     * onScenesLoaded replaces it whole, which can also set it back to null.
     */
    private Map<String, SwitchS2Contract.SceneEntry> scenes;

    /**
     * Returns the entry's sceneId field, or null when the stream has no entry.
     */
    private String getSceneName(String streamId) {
        final SwitchS2Contract.SceneEntry entry = getSceneEntry(streamId);
        if (entry == null) {
            return null;
        }
        return entry.sceneId;
    }

    /**
     * Returns the entry's id field, or null when the stream has no entry.
     */
    private String getSceneId(String streamId) {
        final SwitchS2Contract.SceneEntry entry = getSceneEntry(streamId);
        if (entry == null) {
            return null;
        }
        return entry.id;
    }

    /**
     * Returns null both when no map has been loaded yet and when the stream has no entry.
     */
    private SwitchS2Contract.SceneEntry getSceneEntry(String streamId) {
        if (scenes == null) {
            return null;
        }
        return scenes.get(streamId);
    }

    /**
     * Stores feedId and uuid in the arguments bundle under these exact key strings, so any code
     * that reads them back must use the same keys.
     */
    public static SwitchS2Fragment newInstance(long feedId, String uuid) {
        final Bundle args = new Bundle();
        args.putLong("feedId", feedId);
        args.putString("uuid", uuid);
        SwitchS2Fragment fragment = new SwitchS2Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 刷新所有场景
     */
    private void refreshAllScenes() {
        // Only these two power streams have labels, so redrawing both covers every label on the
        // screen.
        refreshScene(ScenePowerSwitch.POWER1.streamid());
        refreshScene(ScenePowerSwitch.POWER2.streamid());
    }

    /**
     * 设置场景
     *
     * @param streamId    流编号，为空时不处理
     */
    private void putScene(String streamId, String streamValue, String id, String sceneId) {
        // A null or empty stream id leaves the map and the labels unchanged.
        if (TextUtils.isEmpty(streamId)) {
            return;
        }
        // The map is created lazily because an edit event can arrive before any load has filled
        // it.
        if (scenes == null) {
            scenes = new HashMap<>();
        }
        final SwitchS2Contract.SceneEntry entry = new SwitchS2Contract.SceneEntry(streamId, streamValue, id, sceneId);
        scenes.put(streamId, entry);

        // Redraws the label at once from the local entry, without waiting for a reload.
        refreshScene(streamId);
    }

    /**
     * 刷新场景
     */
    private void refreshScene(String streamId) {
        final SwitchS2Contract.SceneEntry entry = getSceneEntry(streamId);
        final String sceneId = entry == null ? null : entry.sceneId;

        final TextView deviceTv;
        // Only the two power streams map to a label, so any other stream id returns without
        // touching the UI.
        if (ScenePowerSwitch.POWER1.streamid().equals(streamId)) {
            deviceTv = deviceTv1;
        } else if (ScenePowerSwitch.POWER2.streamid().equals(streamId)) {
            deviceTv = deviceTv2;
        } else {
            return;
        }
        //获取情景名称
        SceneListResponse.Scene scene = null;
        // Looks up the scene by sceneId in the app-wide scene list. An empty sceneId and an id
        // missing from that list both fall through to the unlinked text and colour.
        if (!TextUtils.isEmpty(sceneId)) {
            scene = baseAppDevicesInterface().getSceneById(sceneId);
        }
        if (scene != null) {
            // When the scene's name is empty, the label shows a fixed prefix followed by the
            // scene's id.
            final String sceneNameText = !TextUtils.isEmpty(scene.name) ? scene.name : ("场景：" + scene.id);
            deviceTv.setText(sceneNameText);
            deviceTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.device_433_bind_scene_color));
        } else {
            deviceTv.setText(R.string.device_scene_switch_unlink_scene);
            deviceTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.device_433_unbind_scene_color));
        }
    }

    @Override
    public DeviceDataProvider initInject(long feedId, String uuid) {
        // Building the component creates the presenter and stores it in switchPresenter through the
        // injector, before it is returned here.
        DaggerSwitchS2Component.builder()
                .appComponent(baseAppComponent())
                .module(new SwitchS2Module(this, feedId, uuid))
                .build()
                .injectMembers(this);

        // The caller receives the presenter as the screen's DeviceDataProvider. It is non-null
        // here because injectMembers has just assigned it.
        return switchPresenter;
    }

    @OnClick({R.id.deviceIv1, R.id.deviceIv2})
    public void onClick(View view) {
        // A switch that is not passive only shows a toast, and no scene screen opens.
        if (!isPassiveSceneSwitch()) {
            showLongToast(R.string.device_switch_passive_tips);
            return;
        }
        final String streamId;
        // Maps the tapped icon to its power stream, and any other view id returns.
        switch (view.getId()) {
            case R.id.deviceIv1:
                streamId = ScenePowerSwitch.POWER1.streamid();
                break;
            case R.id.deviceIv2:
                streamId = ScenePowerSwitch.POWER2.streamid();
                break;
            default:
                return;
        }
        //添加一个情景
        DeviceAddSceneActivity.start(getActivity(), switchPresenter.getUUID(), streamId, "1", getSceneName(streamId), getSceneId(streamId));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers on the bus before the view exists. onDestroy unregisters, so both bus handlers
        // below run only between these two calls.
        RxBusUtils.register2(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ss_s2_fragment, container, false);
        // Binding fills the view fields and wires both icons to onClick. The view fields stay null
        // until this call.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(TransmissionStringMessage event) {
        // Returns early until a presenter exists, because the feed id is read from it.
        if (switchPresenter == null) return;
        super.onEvent(switchPresenter.getFeedId(), event);
    }

    @Override
    protected void onEventSteamInfoChange(String streamId, String streamValue) {
        super.onEventSteamInfoChange(streamId, streamValue);
        // Only touch switches animate and show a toast. The stream is compared against SwitchPoint
        // ids here, whereas the scene labels use ScenePowerSwitch ids.
        if (isTouchSwitch()) {
            if (streamId.equals(SwitchPoint.POWER1.streamid())) {
                //闪烁图标
                startSwitchAnimation(deviceIv1);
                showLongToast("按键一被触发");
            } else if (streamId.equals(SwitchPoint.POWER2.streamid())) {
                //闪烁图标
                startSwitchAnimation(deviceIv2);
                showLongToast("按键二被触发");
            }
        }
    }

    @Override
    public void onGetDeviceStreamNext(GetDeviceStreamResponse response) {
        // An unsuccessful response, a null result or an empty stream list are all ignored. Null
        // streams are skipped one by one, and each remaining stream's id and current value go to
        // onSteamInfoChange.
        if (response.isSuccess()) {
            GetDeviceStreamResponse.Result result = response.result;
            if (result == null) return;
            List<GetDeviceStreamResponse.Stream> resultlist = result.streams;
            if (resultlist == null || resultlist.isEmpty()) return;
            for (GetDeviceStreamResponse.Stream r : resultlist) {
                if (r == null) continue;
                onSteamInfoChange(r.stream_id, r.current_value);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scene labels show only for passive switches, which matches the guard in onClick.
        if (isPassiveSceneSwitch()) {
            deviceTv1.setVisibility(View.VISIBLE);
            deviceTv2.setVisibility(View.VISIBLE);
        } else {
            deviceTv1.setVisibility(View.GONE);
            deviceTv2.setVisibility(View.GONE);
        }

        // Starts the scene request first, then attaches the log list and refresh layout to the
        // presenter, then loads the logs. The scene result arrives later through onScenesLoaded.
        switchPresenter.refreshScenes();
        setupList(recyclerView, swipeRefreshLayout, switchPresenter, 0);
        switchPresenter.loadLogs(true);
    }

    @Override
    public void onLoadError(Throwable e) {

    }

    @Override
    public void onScenesLoaded(Map<String, SwitchS2Contract.SceneEntry> scenes) {
        // Replaces the whole map, including entries added by putScene. A null map turns both
        // labels into the unlinked text.
        this.scenes = scenes;
        refreshAllScenes();
    }

    @Override
    public void onResultError(String code, String msg) {

    }

    @Override
    public void onSteamInfoChange(String streamId, String streamValue) {

    }

    @Override
    public void setPresenter(DeviceDataProvider presenter) {
        super.setPresenter(presenter);
        // The cast throws ClassCastException if a provider of another type is passed in.
        switchPresenter = (SwitchS2Presenter) presenter;
        Log.e(TAG, "setPresenter mSlotPresenter = " + switchPresenter);
    }

    @Subscribe
    public void onEvent(SceneSwitchEditEvent event) {
        Log.e(TAG, "event:" + event);
        if (switchPresenter == null) return;
        // Events for other devices are ignored by comparing uuids, and events without a stream id
        // are dropped.
        if (TextUtils.isEmpty(event.uuid)) return;
        if (!switchPresenter.getUUID().equals(event.uuid)) return;
        if (TextUtils.isEmpty(event.streamId)) return;
        // Updates the label at once from the event, then reloads so that the fetched map replaces
        // the local entry.
        putScene(event.streamId, event.streamValue, event.id, event.sceneId);
        switchPresenter.refreshScenes();
    }

}
