/*
 * Shows one S1 scene switch: its button image, a label naming the scene bound to the POWER1
 * stream, and the inherited stream log list. initInject builds the presenter through the
 * component. Once the view exists, the fragment requests scene bindings and logs, and showScenes
 * stores the returned map and refreshes the label. Bus edit events for this device store the new
 * binding locally and then reload from the server. Tapping the image opens DeviceAddSceneActivity
 * with the current binding.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.s1;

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
import com.brirebex.smarthome.wifiapp.device.StreamsLogFragment;
import com.brirebex.smarthome.wifiapp.device.DeviceDataProvider;
import com.brirebex.smarthome.wifiapp.device.sceneswitch.DeviceAddSceneActivity;

import device.stream.ScenePowerSwitch;
import device.stream.SwitchPoint;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rsd.main.lib.R;

public class SwitchS1Fragment extends StreamsLogFragment implements SwitchS1Parser.SwitchS1View {

    public static final String TAG = SwitchS1Fragment.class.getName();

    /**
     * Set by member injection during initInject and again by setPresenter; it is null until one of
     * them runs, which both bus handlers check.
     */
    SwitchS1Presenter switchPresenter;

    @BindView(R.id.deviceIv1)
    ImageView deviceIv1;
    @BindView(R.id.deviceTv1)
    TextView deviceTv1;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Maps stream id to binding. It is null until showScenes or storeEntry sets it, and showScenes
     * replaces it wholesale, possibly with null.
     */
    private Map<String, SwitchS1Parser.SwitchS1Entry> scenes;

    /**
     * The apikey argument is stored under the uuid key, next to feedId.
     */
    public static SwitchS1Fragment newInstance(long feedId, String apikey) {
        Bundle args = new Bundle();
        args.putLong("feedId", feedId);
        args.putString("uuid", apikey);
        SwitchS1Fragment fragment = new SwitchS1Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public DeviceDataProvider initInject(long feedId, String UUID) {
        // apply assigns switchPresenter, so it is non-null only after this chain returns. It is then
        // returned as the data provider.
        DaggerSwitchS1Component.builder()
                .appComponent(baseAppComponent())
                .module(new SwitchS1Module(this, feedId, UUID)).build().apply(this);
        return switchPresenter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the container adds the view itself. ButterKnife then fills
        // the annotated fields and the deviceIv1 click from this layout, and they are null before
        // this runs.
        View rootView = inflater.inflate(R.layout.fragment_device_switch_s1, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stays registered until onDestroy, so the @Subscribe handlers below receive events for
        // the fragment's whole lifetime, not only while its view exists.
        RxBusUtils.register(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // switchPresenter must already be set here. The scene request starts before the list is
        // configured and the logs are loaded.
        switchPresenter.loadScenes();

        // Only passive scene switches show the label; its text is still updated for other types,
        // just hidden.
        if (isPassiveSceneSwitch()) {
            deviceTv1.setVisibility(View.VISIBLE);
        } else {
            deviceTv1.setVisibility(View.GONE);
        }

        setupList(recyclerView, swipeRefreshLayout, switchPresenter, 0);

        switchPresenter.loadLogs(true);
    }

    @Override
    public void onDestroy() {
        RxBusUtils.unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(TransmissionStringMessage message) {
        // Messages arriving before injection are dropped. Afterwards they go to the superclass
        // together with this presenter's feed id.
        if (switchPresenter == null)
            return;
        super.onEvent(switchPresenter.getFeedId(), message);
    }

    @Override
    public void onSteamInfoChange(String streamId, String value) {
    }


    @Override
    protected void onEventSteamInfoChange(String streamId, String value) {
        // After the superclass handling, a touch switch whose POWER1 stream changed animates the
        // button image and shows a long toast. Other streams and other switch types get only the
        // superclass handling.
        super.onEventSteamInfoChange(streamId, value);
        if (isTouchSwitch()) {
            if (streamId.equals(SwitchPoint.POWER1.streamid())) {
                startSwitchAnimation(deviceIv1);
                showLongToast("按键一被触发");
            }
        }
    }

    @Override
    public void onGetDeviceStreamNext(GetDeviceStreamResponse resp) {

        // A failed response, a null result, or a null or empty stream list is ignored. Null
        // entries are skipped, and each remaining stream's id and current value go to
        // onSteamInfoChange.
        if (resp.isSuccess() && resp.result != null) {
            List<GetDeviceStreamResponse.Stream> list = resp.result.streams;
            if (list == null || list.isEmpty()) return;

            for (GetDeviceStreamResponse.Stream entry : list) {
                if (entry == null) continue;
                onSteamInfoChange(entry.stream_id, entry.current_value);
            }
        }
    }

    @Override
    public void showError(String errCode, String errMsg) {

    }

    @Override
    public void onError(Throwable e) {

    }


    @Override
    public void showScenes(Map<String, SwitchS1Parser.SwitchS1Entry> scenes) {
        // Discards any entries stored earlier by storeEntry. With a null map, the label falls back
        // to its unbound text and color.
        this.scenes = scenes;

        refreshLabel();
    }

    private void refreshLabel() {
        updateSceneLabel(ScenePowerSwitch.POWER1.streamid());
    }

    /**
     * Returns null both when no map is loaded and when the stream has no binding; getSceneId and
     * getSceneRecordId pass that null on.
     */
    private SwitchS1Parser.SwitchS1Entry findEntry(String streamId) {
        if (scenes == null) return null;
        return scenes.get(streamId);
    }

    private String getSceneId(String streamId) {
        SwitchS1Parser.SwitchS1Entry entry = findEntry(streamId);
        if (entry == null) return null;
        return entry.sceneId;
    }

    private String getSceneRecordId(String streamId) {
        SwitchS1Parser.SwitchS1Entry entry = findEntry(streamId);
        if (entry == null) return null;
        return entry.id;
    }

    @Override
    public void setPresenter(DeviceDataProvider presenter) {
        super.setPresenter(presenter);
        switchPresenter = (SwitchS1Presenter) presenter;
        Log.e(TAG, "setPresenter mSlotPresenter = " + switchPresenter);
    }

    @Subscribe
    public void onEvent(SceneSwitchEditEvent e) {
        Log.e(TAG, "event:" + e);
        if (switchPresenter == null) return;

        if (TextUtils.isEmpty(e.uuid))
            return;

        if (!switchPresenter.getUUID().equals(e.uuid))
            return;

        if (TextUtils.isEmpty(e.streamId))
            return;

        // The local store updates the label at once. The reload then replaces the whole map with
        // the server's state when it answers.
        storeEntry(e.streamId, e.streamValue, e.id, e.sceneId);

        switchPresenter.loadScenes();
    }

    private void storeEntry(String streamId, String value, String id, String sceneId) {
        // Creates the map lazily so an edit arriving before showScenes still has a place to go; an
        // existing entry for the stream is overwritten.
        if (TextUtils.isEmpty(streamId)) return;
        if (scenes == null)
            scenes = new HashMap<>();
        scenes.put(streamId, new SwitchS1Parser.SwitchS1Entry(streamId, value, id, sceneId));

        updateSceneLabel(streamId);
    }


    /**
     * Streams other than POWER1 change nothing. For POWER1, an empty scene id, or one getSceneById
     * cannot resolve, shows the unlinked text in the unbound color. A resolved scene shows its
     * name in the bound color, or a fixed prefix plus its id when the name is empty.
     */
    private void updateSceneLabel(String streamId) {
        SwitchS1Parser.SwitchS1Entry entry = findEntry(streamId);

        String sceneId = entry == null ? null : entry.sceneId;
        if (ScenePowerSwitch.POWER1.streamid().equals(streamId)) {
            if (TextUtils.isEmpty(sceneId)) {
                TextView tv = deviceTv1;
                tv.setText(R.string.device_scene_switch_unlink_scene);
                tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.device_433_unbind_scene_color));
            } else {
                TextView tv = deviceTv1;
                SceneListResponse.Scene scene = baseAppDevicesInterface().getSceneById(sceneId);
                if (scene != null) {
                    tv.setText(TextUtils.isEmpty(scene.name) ? "场景：" + scene.id : scene.name);
                    tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.device_433_bind_scene_color));
                } else {
                    tv.setText(R.string.device_scene_switch_unlink_scene);
                    tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.device_433_unbind_scene_color));
                }
            }
        }
    }


    @OnClick({R.id.deviceIv1})
    public void onClick(View view) {
        // When neither isPassiveSceneSwitch nor isPFKSwitch holds, the user only gets a tip toast
        // and cannot edit the binding.
        if (!isPassiveSceneSwitch() && !isPFKSwitch()) {
            showLongToast(R.string.device_switch_passive_tips);

            return;
        }

        if (view.getId() != R.id.deviceIv1) {
            return;
        }
        // Always edits POWER1 with value "1". The scene id and record id are both null when
        // nothing is bound, and DeviceAddSceneActivity receives them as they are.
        String streamId = ScenePowerSwitch.POWER1.streamid();
        String value = "1";

        String sceneId = getSceneId(streamId);
        String id = getSceneRecordId(streamId);
        DeviceAddSceneActivity.start(getActivity(), switchPresenter.getUUID(), streamId, value, sceneId, id);
    }
}
