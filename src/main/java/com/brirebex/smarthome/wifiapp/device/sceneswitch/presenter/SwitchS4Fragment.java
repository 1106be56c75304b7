/*
 * Shows which scene each of four switch streams is bound to and lets the user change it.
 * registerPresenter() builds a DaggerSwitchS4Component that injects presenter6. onViewCreated()
 * then asks the presenter for the bindings, which arrive in onScenesLoaded() and are kept in a map
 * keyed by stream id. Each refresh maps a stream id to one of four TextViews and shows either the
 * cached scene name or the unlinked prompt. Tapping an icon opens DeviceAddSceneActivity for that
 * stream, and a matching SceneBindingEvent from the bus updates the map and requests the bindings
 * again.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.presenter;

import android.os.Bundle;
import androidx.core.content.ContextCompat;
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
import com.brirebex.smarthome.base.event.DeviceSetTimerSaveSuccessEvent;
import com.brirebex.smarthome.base.event.DeviceStatusEvent;
import com.brirebex.smarthome.base.event.SceneBindingEvent;
import com.brirebex.smarthome.device.stream.SocketFunction;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.DeviceContract;
import com.brirebex.smarthome.wifiapp.device.LogsListFragment;
import com.brirebex.smarthome.wifiapp.device.sceneswitch.DeviceAddSceneActivity;
import com.brirebex.smarthome.wifiapp.device.sceneswitch.presenter.SceneSwitchResponseParser.SceneBinding;
import com.brirebex.smarthome.wifiapp.device.sceneswitch.presenter.SceneSwitchResponseParser.SceneSwitchView;
import com.brirebex.smarthome.wifiapp.main.myscene.SceneCache;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 四路场景开关
 */
public class SwitchS4Fragment extends LogsListFragment implements SceneSwitchView {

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
     * The module receives this fragment, the device id and the device name. inject() assigns
     * presenter6, which is then returned as the data source.
     */
    @Override
    public DeviceContract.DeviceDataSource registerPresenter(long deviceId, String deviceName) {
        //单个设备使用单独的Component，保证对应的Presenter
        DaggerSwitchS4Component.builder()
                .baseAppComponent(getSession())
                .switchS4PresenterModule(new SwitchS4PresenterModule(this, deviceId, deviceName))
                .build()
                .inject(this);

        return presenter6;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy(). If the pair is broken, bus events keep arriving after
        // teardown.
        BusHelper.register2(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.device_fragment_switch_s4, container, false);
        // Fills the @BindView fields from rootView. The deviceTv1 to deviceTv4 fields that
        // updateSceneText uses stay null until this runs.
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // presenter6 must already be set by registerPresenter() or setPresenter(), because it is
        // dereferenced right after super returns in order to request the bindings.
        super.onViewCreated(view, savedInstanceState);

        //网络请求,通过接口获取默认数据
        presenter6.cancelRequest();

        setupList(recyclerView, swipeRefreshLayout, presenter6, 0);
    }

    @Override
    public void setPresenter(DeviceContract.DeviceDataSource presenter) {
        super.setPresenter(presenter);
        // The cast throws ClassCastException for any other DeviceDataSource, so only a
        // SwitchS4Presenter may be passed here.
        this.presenter6 = (SwitchS4Presenter) presenter;
        Log.e(TAG, "setPresenter mSlotPresenter = " + this.presenter6);
    }

    /**
     * 该路绑定的场景ID
     */
    private String getSceneId(String streamid) {
        SceneBinding binding = findBinding(streamid);
        return binding == null ? null : binding.sceneId;
    }

    /**
     * 该路绑定记录的ID
     */
    private String getBindingId(String streamid) {
        SceneBinding binding = findBinding(streamid);
        return binding == null ? null : binding.bindingId;
    }

    /**
     * Maps stream id to binding. It is null until the first onScenesLoaded() or saveBinding(), and
     * onScenesLoaded() sets it back to null when the query finds no bound scenes.
     */
    private Map<String, SceneBinding> bindings;

    private SceneBinding findBinding(String streamId) {
        // A null map and a missing key both give null. getSceneId() and getBindingId() pass that
        // null on, and updateSceneText() treats it as unlinked.
        return bindings == null ? null : bindings.get(streamId);
    }

    private void saveBinding(String streamId, String value, String bindingId, String sceneId) {
        // Empty stream ids are ignored. A new binding for an existing stream replaces the old one
        // and redraws only that stream.
        if (!TextUtils.isEmpty(streamId)) {

            if (bindings == null) {
                bindings = new HashMap<>();
            }

            bindings.put(streamId, new SceneSwitchResponseParser.SceneBinding(streamId, value, bindingId, sceneId));

            refreshStream(streamId);
        }
    }

    /**
     * 按缓存的绑定刷新该路显示
     */
    private void refreshStream(String streamId) {
        SceneSwitchResponseParser.SceneBinding binding = findBinding(streamId);
        // A stream with no cached binding is drawn with a null sceneId, which shows the unlinked
        // prompt.
        updateSceneText(streamId, binding == null ? null : binding.sceneId);

    }

    /**
     * 刷新四路的场景显示
     */
    private void hideRefresh() {
        // Always redraws all four streams, so any stream missing from a newly loaded map is reset
        // to the unlinked prompt.
        refreshStream(SocketFunction.POWER1.streamid());
        refreshStream(SocketFunction.POWER2.streamid());
        refreshStream(SocketFunction.POWER3.streamid());
        refreshStream(SocketFunction.POWER4.streamid());
    }

    /**
     * 更新场景显示,场景名或者添加场景提示, 没有刷新数据
     */
    private void updateSceneText(String streamId, String sceneId) {
        TextView tv;

        // A stream id other than the four POWER ids leaves every TextView untouched.
        if (SocketFunction.POWER1.streamid().equals(streamId)) {
            tv = deviceTv1;
        } else if (SocketFunction.POWER2.streamid().equals(streamId)) {
            tv = deviceTv2;
        } else if (SocketFunction.POWER3.streamid().equals(streamId)) {
            tv = deviceTv3;
        } else if (SocketFunction.POWER4.streamid().equals(streamId)) {
            tv = deviceTv4;
        } else {
            return;
        }

        // No scene id shows the unlinked prompt in the unbound colour.
        if (TextUtils.isEmpty(sceneId)) {
            tv.setText(R.string.device_scene_switch_unlink_scene);
            tv.setTextColor(ContextCompat.getColor(l(), R.color.device_433_unbind_scene_color));
            return;
        }

        // A scene id that SceneCache does not contain is shown exactly like a stream with no
        // binding.
        NewScene scene = SceneCache.findScene(sceneId);
        if (scene == null) {
            tv.setText(R.string.device_scene_switch_unlink_scene);
            tv.setTextColor(ContextCompat.getColor(l(), R.color.device_433_unbind_scene_color));
        } else {
            String name = scene.name;
            if (TextUtils.isEmpty(name)) {
                // A found scene with an empty name falls back to a label built from its id, so id
                // 12 shows 场景：12.
                name = "场景：" + scene.id;
            }
            tv.setText(name);
            tv.setTextColor(ContextCompat.getColor(l(), R.color.device_433_bind_scene_color));
        }
    }

    /**
     * 接口返回
     */
    @Override
    public void onStreamResponse(GetDeviceStreamResponse response) {
        // Only successful responses are read. A null result, a null or empty stream list and null
        // stream entries are skipped, and each remaining stream's id and current value go to
        // onStreamUpdate().
        if (response.isSuccess()) {
            GetDeviceStreamResponse.Result result = response.result;
            if (result != null) {
                List<GetDeviceStreamResponse.Stream> streams = result.streams;
                if (streams != null && !streams.isEmpty()) {
                    for (GetDeviceStreamResponse.Stream stream : streams) {
                        if (stream != null) {

                            onStreamUpdate(stream.stream_id, stream.current_value);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void updateStreamValue(String streamid, String value) {
        //暂时没有单独刷新流的操作
    }

    @Override
    public void onScenesLoaded(Map<String, SceneSwitchResponseParser.SceneBinding> bindings) {
        // Replaces the whole map, so bindings saved from earlier events give way to the server's
        // list.
        this.bindings = bindings;

        hideRefresh();
    }

    @Override
    public void onRequestFailed(String code, String msg) {

    }

    @Override
    public void onNetworkError(Throwable throwable) {

    }

    @OnClick({R.id.deviceIv1, R.id.deviceIv2, R.id.deviceIv3, R.id.deviceIv4})
    public void onClick(View v) {
        String streamId;

        // Maps each icon id to its stream id. Any other view leaves streamId null, and nothing is
        // started.
        switch (v.getId()) {
            case R.id.deviceIv1:
                streamId = SocketFunction.POWER1.streamid();
                break;
            case R.id.deviceIv2:
                streamId = SocketFunction.POWER2.streamid();
                break;
            case R.id.deviceIv3:
                streamId = SocketFunction.POWER3.streamid();
                break;
            case R.id.deviceIv4:
                streamId = SocketFunction.POWER4.streamid();
                break;
            default:
                streamId = null;
                break;
        }

        if (streamId != null) {
            // Passes the current scene id and binding id, which are both null when the stream has
            // no cached binding.
            DeviceAddSceneActivity.start(l(), presenter6.getName(), streamId, "1", getSceneId(streamId), getBindingId(streamId));
        }
    }

    @Subscribe
    public void onEvent(TransmissionStringMessage event) {
        // Events that arrive before a presenter is set are dropped, because the device id comes
        // from the presenter.
        if (presenter6 != null)
            super.onTransmissionMessage(this.presenter6.getDeviceId(), event);
    }

    @Subscribe
    public void onEvent(SceneBindingEvent event) {
        Log.e(TAG, "event:" + event);
        if (presenter6 == null) {
            return;
        }
        // Only events whose uuid equals presenter6.getName() and that carry a stream id are
        // applied. All others are ignored.
        if (!TextUtils.isEmpty(event.uuid) && presenter6.getName().equals(event.uuid) //设备uuid验证
                && !TextUtils.isEmpty(event.streamId) //streamId
            ) {

            saveBinding(event.streamId, event.value, event.bindingId, event.sceneId);

            // After the local update, the bindings are requested again, so onScenesLoaded() then
            // replaces the map with the server's list.
            presenter6.cancelRequest();
        }
    }

    @Override
    @Subscribe
    public void onEvent(DeviceStatusEvent event) {
        // Overridden only to carry @Subscribe; the parent does the handling.
        super.onEvent(event);
    }

    @Override
    @Subscribe
    public void onEvent(DeviceSetTimerSaveSuccessEvent event) {
        // Same pattern as the DeviceStatusEvent handler.
        super.onEvent(event);
    }

    @Override
    public void onDestroy() {
        BusHelper.unregister2(this);
        super.onDestroy();
    }

    public static SwitchS4Fragment newInstance(long deviceId, String deviceName) {

        Bundle args = new Bundle();
        // The keys feedId and uuid hold the device id and the device name.
        args.putLong("feedId", deviceId);
        args.putString("uuid", deviceName);
        SwitchS4Fragment fragment = new SwitchS4Fragment();
        fragment.g(args);
        return fragment;
    }

    /**
     * Set by SwitchS4FragmentMembersInjector during inject() and by setPresenter(). It is null
     * until one of them runs.
     */
    SwitchS4Presenter presenter6;
}
