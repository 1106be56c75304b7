/*
 * Shows a four-key scene switch: each key has an icon and a label naming its bound scene, with a
 * swipe-to-refresh log list below. initInject builds the presenter through SwitchS4Component.
 * onViewCreated then asks the presenter for the bindings and the logs, and onSceneMapLoaded stores
 * the map in sceneBindings and repaints every label. On a passive switch, tapping a key opens
 * DeviceAddSceneActivity for that stream. A SceneSwitchEditEvent for this device patches one
 * binding locally before all of them are reloaded. Bus registration lasts from onCreate to
 * onDestroy.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.switch4;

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

public class SwitchS4Fragment extends StreamsLogFragment implements SwitchS4Bindings.SwitchS4View {

    public static final String TAG = SwitchS4Fragment.class.getName();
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

    /**
     * Set by SwitchS4Component.inject during initInject and again by setPresenter; it is null
     * before that, which both bus handlers check for.
     */
    SwitchS4Presenter switchPresenter;

    /**
     * getSceneId and getBindingId give null when the map is unset or the stream has no entry, and
     * onClick passes those nulls on for an unbound key.
     */
    private String getSceneId(String streamId) {
        SwitchS4Bindings.SceneBinding binding = getBinding(streamId);
        return binding == null ? null : binding.sceneId;
    }

    private String getBindingId(String streamId) {
        SwitchS4Bindings.SceneBinding binding = getBinding(streamId);
        return binding == null ? null : binding.bindingId;
    }

    /**
     * sceneBindings can be null before the first load or after a load that found no bindings, so
     * it is checked first.
     */
    private SwitchS4Bindings.SceneBinding getBinding(String streamId) {
        if (sceneBindings == null) {
            return null;
        }
        return sceneBindings.get(streamId);
    }

    public static SwitchS4Fragment newInstance(long feedId, String uuid) {
        Bundle args = new Bundle();
        args.putLong("feedId", feedId);
        args.putString("uuid", uuid);
        SwitchS4Fragment fragment = new SwitchS4Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Repaints all four labels from the current map, so a key whose binding disappeared falls back
     * to the unlinked text.
     */
    private void refreshAllSlots() {
        refreshSlot(ScenePowerSwitch.POWER1.streamid());
        refreshSlot(ScenePowerSwitch.POWER2.streamid());
        refreshSlot(ScenePowerSwitch.POWER3.streamid());
        refreshSlot(ScenePowerSwitch.POWER4.streamid());
    }

    /**
     * Maps stream id to binding. onSceneMapLoaded replaces it whole, and bindScene patches one
     * entry at a time. Null means nothing is known to be bound.
     */
    private Map<String, SwitchS4Bindings.SceneBinding> sceneBindings;

    /**
     * Applies an edit locally, so the label changes at once instead of after the reload; an empty
     * stream id is ignored, and an existing entry for the stream is overwritten.
     */
    private void bindScene(String streamId, String streamValue, String bindingId, String sceneId) {
        if (TextUtils.isEmpty(streamId)) {
            return;
        }
        if (sceneBindings == null) {
            sceneBindings = new HashMap<>();
        }
        sceneBindings.put(streamId, new SwitchS4Bindings.SceneBinding(streamId, streamValue, bindingId, sceneId));

        refreshSlot(streamId);
    }

    /**
     * The label is picked by matching the stream id against the four POWER streams; any other id
     * returns without touching the view.
     */
    private void refreshSlot(String streamId) {
        SwitchS4Bindings.SceneBinding binding = getBinding(streamId);
        String sceneId = binding == null ? null : binding.sceneId;

        TextView tv;

        if (ScenePowerSwitch.POWER1.streamid().equals(streamId)) {
            tv = deviceTv1;
        } else if (ScenePowerSwitch.POWER2.streamid().equals(streamId)) {
            tv = deviceTv2;
        } else if (ScenePowerSwitch.POWER3.streamid().equals(streamId)) {
            tv = deviceTv3;
        } else if (ScenePowerSwitch.POWER4.streamid().equals(streamId)) {
            tv = deviceTv4;
        } else {
            return;
        }

        // A binding counts only if its scene id is non-empty and the app's scene list has that
        // scene; for example, a scene id missing from the list shows the unlinked text in the
        // unbound color.
        boolean hasBinding = false;
        if (!TextUtils.isEmpty(sceneId)) {
            SceneListResponse.Scene scene = baseAppDevicesInterface().getSceneById(sceneId);
            if (scene != null) {
                // A scene with an empty name is shown as a fixed prefix followed by its id.
                tv.setText(TextUtils.isEmpty(scene.name) ? "场景：" + scene.id : scene.name);
                tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.device_433_bind_scene_color));
                hasBinding = true;
            }
        }
        if (!hasBinding) {
            tv.setText(R.string.device_scene_switch_unlink_scene);
            tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.device_433_unbind_scene_color));
        }
    }

    /**
     * Builds a new component and presenter on each call, with this fragment as the view and the
     * given feed id and uuid.
     */
    @Override
    public DeviceDataProvider initInject(long feedId, String uuid) {
        // inject() sets switchPresenter before it is returned here.
        SwitchS4Component.builder()
                .parentComponent(baseAppComponent())
                .module(new SwitchS4Module(this, feedId, uuid))
                .build()
                .inject(this);
        return switchPresenter;
    }

    @OnClick({R.id.deviceIv1, R.id.deviceIv2, R.id.deviceIv3, R.id.deviceIv4})
    public void onClick(View view) {
        // Only passive scene switches can bind scenes; otherwise a hint toast is shown and no
        // screen opens.
        if (!isPassiveSceneSwitch()) {
            showLongToast(R.string.device_switch_passive_tips);
            return;
        }
        String streamId = null;
        // Every key sends the value "1"; only the stream id differs between keys.
        String streamValue = "1";
        switch (view.getId()) {
            case R.id.deviceIv1:
                streamId = ScenePowerSwitch.POWER1.streamid();
                break;
            case R.id.deviceIv2:
                streamId = ScenePowerSwitch.POWER2.streamid();
                break;
            case R.id.deviceIv3:
                streamId = ScenePowerSwitch.POWER3.streamid();
                break;
            case R.id.deviceIv4:
                streamId = ScenePowerSwitch.POWER4.streamid();
                break;
            default:
                return;
        }

        // The stream's current scene id and binding id go along, or null for an unbound key.
        DeviceAddSceneActivity.start(getActivity(), switchPresenter.getUUID(), streamId, streamValue, getSceneId(streamId), getBindingId(streamId));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister2 in onDestroy, so the subscription spans the whole fragment
        // lifetime, not just the time its view exists.
        RxBusUtils.register2(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_433_scene_switch_s4, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(TransmissionStringMessage transmissionStringMessage) {
        // Events that arrive before injection are dropped; after it, the presenter's feed id goes
        // to the base handler along with the message.
        if (switchPresenter == null) {
            return;
        }
        super.onEvent(switchPresenter.getFeedId(), transmissionStringMessage);
    }

    @Override
    protected void onEventSteamInfoChange(String streamId, String streamValue) {
        // The base handler always runs first; the icon animation and the toast follow only for
        // touch switches.
        super.onEventSteamInfoChange(streamId, streamValue);

        if (!isTouchSwitch()) {
            return;
        }

        // Each of the four SwitchPoint streams animates its own icon and shows a toast naming that
        // key; other streams do nothing here.
        if (streamId.equals(SwitchPoint.POWER1.streamid())) {
            startSwitchAnimation(deviceIv1);
            showLongToast("按键一被触发");
        } else if (streamId.equals(SwitchPoint.POWER2.streamid())) {
            startSwitchAnimation(deviceIv2);
            showLongToast("按键二被触发");
        } else if (streamId.equals(SwitchPoint.POWER3.streamid())) {
            startSwitchAnimation(deviceIv3);
            showLongToast("按键三被触发");
        } else if (streamId.equals(SwitchPoint.POWER4.streamid())) {
            startSwitchAnimation(deviceIv4);
            showLongToast("按键四被触发");
        }
    }

    @Override
    public void onSteamInfoChange(String streamId, String streamValue) {
    }

    @Override
    public void onGetDeviceStreamNext(GetDeviceStreamResponse resp) {
        // A failed response, a null result or an empty stream list ends here quietly, and null
        // entries in the list are skipped.
        if (resp.isSuccess()) {
            if (resp.result == null) return;
            List<GetDeviceStreamResponse.Stream> streams = resp.result.streams;
            if (streams == null || streams.isEmpty()) return;

            for (GetDeviceStreamResponse.Stream stream : streams) {
                if (stream == null) continue;
                onSteamInfoChange(stream.stream_id, stream.current_value);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Labels are shown only on passive scene switches, the same condition onClick checks
        // before opening the binding screen.
        if (isPassiveSceneSwitch()) {
            deviceTv1.setVisibility(View.VISIBLE);
            deviceTv2.setVisibility(View.VISIBLE);
            deviceTv3.setVisibility(View.VISIBLE);
            deviceTv4.setVisibility(View.VISIBLE);
        } else {
            deviceTv1.setVisibility(View.GONE);
            deviceTv2.setVisibility(View.GONE);
            deviceTv3.setVisibility(View.GONE);
            deviceTv4.setVisibility(View.GONE);
        }

        // Dereferences switchPresenter, so initInject must already have run by this point.
        switchPresenter.loadScenes();

        setupList(recyclerView, swipeRefreshLayout, switchPresenter, 0);
        switchPresenter.loadLogs(true);
    }

    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void onSceneMapLoaded(Map<String, SwitchS4Bindings.SceneBinding> sceneMap) {
        // The new map replaces the old one whole, including local edits from bindScene, and it may
        // be null.
        sceneBindings = sceneMap;
        refreshAllSlots();
    }

    @Override
    public void setPresenter(DeviceDataProvider deviceDataProvider) {
        super.setPresenter(deviceDataProvider);
        this.switchPresenter = (SwitchS4Presenter) deviceDataProvider;
        Log.e(TAG, "setPresenter mSlotPresenter = " + switchPresenter);
    }

    @Override
    public void onRequestFailed(String code, String msg) {
    }

    @Subscribe
    public void onEvent(SceneSwitchEditEvent event) {
        Log.e(TAG, "event:" + event);

        if (switchPresenter == null) {
            return;
        }

        // Only events with this device's uuid and a non-empty stream id are applied; an event with
        // an empty uuid is ignored rather than compared.
        if (TextUtils.isEmpty(event.uuid)) {
            return;
        }

        if (!switchPresenter.getUUID().equals(event.uuid)) {
            return;
        }

        if (TextUtils.isEmpty(event.streamId)) {
            return;
        }

        // The event's id is stored as the binding id.
        bindScene(event.streamId, event.streamValue, event.id, event.sceneId);

        // On success, the reload then replaces the local entry with the server's map.
        switchPresenter.loadScenes();
    }
}
