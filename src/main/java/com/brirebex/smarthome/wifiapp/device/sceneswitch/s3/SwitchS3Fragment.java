/*
 * Shows a three-key scene switch. Each key's label names the scene linked to it, tapping a key
 * opens the screen for linking a scene to that key's stream, and a list below shows the device's
 * stream logs through the inherited LogsListFragment. createPresenter builds the presenter by
 * injection, and onViewCreated fetches the scenes into sceneSlots, keyed by stream id. Stream
 * values from the device go to onStreamUpdate. A bus event for this device's uuid patches one slot
 * locally and then reloads all scenes from the server.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.s3;

import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.BusHelper;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.base.entity.scene.NewScene;
import com.brirebex.smarthome.base.event.DeviceContext;
import com.brirebex.smarthome.base.event.DeviceSetTimerSaveSuccessEvent;
import com.brirebex.smarthome.base.event.DeviceStatusEvent;
import com.brirebex.smarthome.device.stream.SocketFunction;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.DeviceContract;
import com.brirebex.smarthome.wifiapp.device.LogsListFragment;
import com.brirebex.smarthome.wifiapp.device.sceneswitch.DeviceAddSceneActivity;
import com.brirebex.smarthome.wifiapp.main.myscene.SceneCache;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import androidx.core.content.ContextCompat;

/**
 * Scene switch with three keys.
 */
public class SwitchS3Fragment extends LogsListFragment implements SceneSwitchContract.View2 {

    public static final String TAG = SwitchS3Fragment.class.getName();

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

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Assigned by injection in createPresenter and again in setDataSource; the bus handlers check
     * it for null before use.
     */
    SlotPresenter presenter;

    /**
     * Maps stream id to scene link. It is null until the first load or local put, and each
     * onScenesLoaded replaces it wholesale, possibly with null.
     */
    private Map<String, SceneSwitchContract.SceneSlot> sceneSlots;

    public static SwitchS3Fragment newInstance(long deviceId, String deviceKey) {

        Bundle args = new Bundle();
        args.putLong("feedId", deviceId);
        args.putString("uuid", deviceKey);
        SwitchS3Fragment fragment = new SwitchS3Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.device_fragment_switch_s3, container, false);
        // The views must be bound here, before onViewCreated passes recyclerView and
        // swipeRefreshLayout to setupList.
        ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public DeviceContract.DeviceDataSource createPresenter(long deviceId, String deviceKey) {

        // Injection sets the presenter field as a side effect, and the return reads that field, so
        // inject must finish before the return.
        SwitchS3Component.builder().setBaseAppComponent(getSession())
                .setPresenterModule(new SwitchS3PresenterModule(this, deviceId, deviceKey)).build()
                .inject(this);

        return presenter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The reply arrives asynchronously and fills the key labels through onScenesLoaded and
        // refreshAllSlots.
        presenter.loadScenes();

        setupList(recyclerView, swipeRefreshLayout, presenter, 0);
    }

    @Override
    public void onStreamResponse(GetDeviceStreamResponse rsp) {
        // Failed responses and a null result are ignored. Each non-null stream is forwarded as its
        // id and current value, so three streams give three onStreamUpdate calls.
        if (rsp.isSuccess() && rsp.result != null) {
            List<GetDeviceStreamResponse.Stream> streams = rsp.result.streams;
            if (streams != null && !streams.isEmpty()) {
                for (GetDeviceStreamResponse.Stream stream : streams) {
                    if (stream != null) {
                        onStreamUpdate(stream.stream_id, stream.current_value);
                    }
                }
            }
        }
    }

    @Override
    public void setDataSource(DeviceContract.DeviceDataSource presenter) {
        super.setDataSource(presenter);
        // The cast throws ClassCastException if any other DeviceDataSource type is passed in.
        this.presenter = (SlotPresenter) presenter;
        Log.e(TAG, "setPresenter mSlotPresenter = " + this.presenter);
    }

    @Override
    public void updateStreamValue(String streamId, String value) {

    }

    @Override
    public void onScenesLoaded(Map<String, SceneSwitchContract.SceneSlot> sceneSlots) {
        // A null map is stored as is; refreshAllSlots then shows every key as unlinked, because
        // each lookup yields a null scene id.
        this.sceneSlots = sceneSlots;
        refreshAllSlots();
    }

    @Override
    public void showError(String errCode, String errMsg) {

    }

    @Override
    public void showFailure(Throwable e) {

    }

    @OnClick({R.id.deviceIv1, R.id.deviceIv2, R.id.deviceIv3})
    public void onClick(View view) {

        String streamId;
        // Each key image maps to its stream id; any other view returns without navigating. For a
        // key with no stored slot, the scene id and record id passed on are null.
        switch (view.getId()) {
            case R.id.deviceIv1:
                streamId = SocketFunction.POWER1.streamid();
                break;

            case R.id.deviceIv2:
                streamId = SocketFunction.POWER2.streamid();
                break;

            case R.id.deviceIv3:
                streamId = SocketFunction.POWER3.streamid();
                break;

            default:
                return;
        }

        //跳转到对应的streamId的关联场景界面
        DeviceAddSceneActivity.start(l(), presenter.getUuid(), streamId, "1", getSceneId(streamId), getSceneRecordId(streamId));

    }

    /**
     * An empty stream id is ignored. The map is created on first use, so a local event can add a
     * link before any load, and only that key's label is repainted.
     */
    private void putScene(String streamId, String value, String id, String sceneId) {
        if (!TextUtils.isEmpty(streamId)) {
            if (sceneSlots == null) {
                sceneSlots = new HashMap<>();
            }
            sceneSlots.put(streamId, new SceneSwitchContract.SceneSlot(streamId, value, id, sceneId));
            refreshSlot(streamId);
        }
    }

    /**
     * 获取关联场景的id
     *
     * @param streamId stream id of the switch key
     * @return linked scene id, or null
     */
    private String getSceneId(String streamId) {
        SceneSwitchContract.SceneSlot sceneSlot = getSceneSlot(streamId);
        return sceneSlot == null ? null : sceneSlot.sceneId;
    }

    /**
     * 获取关联场景的record id
     *
     * @param streamId stream id of the switch key
     * @return record id of the link, or null
     */
    private String getSceneRecordId(String streamId) {
        SceneSwitchContract.SceneSlot sceneSlot = getSceneSlot(streamId);
        return sceneSlot == null ? null : sceneSlot.id;
    }

    /**
     * Null-safe because sceneSlots stays null until a load or a put creates it.
     */
    private SceneSwitchContract.SceneSlot getSceneSlot(String streamId) {
        return sceneSlots == null ? null : sceneSlots.get(streamId);
    }

    /**
     * Stream ids other than the three keys are ignored. A null or empty scene id, or one that
     * SceneCache cannot resolve, shows the unlinked text and color. A resolved scene shows its
     * name, or the fixed prefix followed by its id when the name is empty.
     */
    private void updateSceneName(String streamId, String sceneId) {

        TextView mTvTipName = null;
        if (SocketFunction.POWER1.streamid().equals(streamId)) {
            mTvTipName = deviceTv1;
        } else if (SocketFunction.POWER2.streamid().equals(streamId)) {
            mTvTipName = this.deviceTv2;
        } else if (SocketFunction.POWER3.streamid().equals(streamId)) {
            mTvTipName = this.deviceTv3;
        } else {
            return;
        }

        if (TextUtils.isEmpty(sceneId)) {
            //没有场景
            mTvTipName.setText(R.string.device_scene_switch_unlink_scene);
            mTvTipName.setTextColor(ContextCompat.getColor(l(), R.color.device_433_unbind_scene_color));

        } else {

            NewScene sceneEntity = SceneCache.getScene(sceneId);
            if (sceneEntity == null) {
                //没有场景
                mTvTipName.setText(R.string.device_scene_switch_unlink_scene);
                mTvTipName.setTextColor(ContextCompat.getColor(l(), R.color.device_433_unbind_scene_color));
            } else {
                //有场景
                mTvTipName.setText(TextUtils.isEmpty(sceneEntity.name) ? "场景：" + sceneEntity.id : sceneEntity.name);
                mTvTipName.setTextColor(ContextCompat.getColor(l(), R.color.device_433_bind_scene_color));
            }
        }
    }

    /**
     * A missing slot passes a null scene id, which renders the key as unlinked.
     */
    private void refreshSlot(String streamId) {
        SceneSwitchContract.SceneSlot sceneSlot = getSceneSlot(streamId);
        updateSceneName(streamId, sceneSlot == null ? null : sceneSlot.sceneId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The bus registration made here is undone in onDestroy() before its superclass call, which
        // mirrors this order.
        super.onCreate(savedInstanceState);
        BusHelper.register2(this);
    }

    @Override
    public void onDestroy() {
        // After this call the bus no longer delivers to the handlers below.
        BusHelper.unregister2(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(TransmissionStringMessage message) {
        // Forwards device messages to the inherited handler together with this device's feed id;
        // messages are dropped while presenter is unset.
        if (presenter != null) super.onFeedMessage(presenter.getFeedId(), message);
    }

    @Subscribe
    public void onEvent(DeviceContext event) {

        Log.e(TAG, "event:" + event);

        if (presenter != null) {
            // Only events whose uuid matches this device and that carry a stream id are applied.
            // The event is shown at once, then loadScenes replaces the whole map with the server's
            // copy.
            if (!TextUtils.isEmpty(event.uuid) && presenter.getUuid().equals(event.uuid)) {
                if (!TextUtils.isEmpty(event.streamId)) {
                    putScene(event.streamId, event.value, event.id, event.sceneId);

                    presenter.loadScenes();//刷新场景关联信息
                }
            }
        }
    }

    @Override
    @Subscribe
    public void onEvent(DeviceStatusEvent event) {
        // Handling stays in the superclass; this override adds the @Subscribe annotation on this
        // class.
        super.onEvent(event);
    }

    @Override
    @Subscribe
    public void onEvent(DeviceSetTimerSaveSuccessEvent event) {
        // Handling stays in the superclass; this override adds the @Subscribe annotation on this
        // class.
        super.onEvent(event);
    }

    /**
     * Refreshes only the three key streams, so entries in sceneSlots for other stream ids are kept
     * but never displayed.
     */
    private void refreshAllSlots() {
        refreshSlot(SocketFunction.POWER1.streamid());
        refreshSlot(SocketFunction.POWER2.streamid());
        refreshSlot(SocketFunction.POWER3.streamid());
    }
}
