/*
 * Shows a three-key scene switch, labels each key with what it is bound to, and opens an editor
 * when a key icon is tapped. The mode comes from isLinkageMode. Scene mode labels keys from
 * sceneBindings, which the presenter loads and edit events patch. Linkage mode labels them from
 * linkageValues, which are parsed from device streams and patched by refresh events. Every path
 * that changes either map or the mode ends in refreshSwitchState or a single-key refresh, which
 * look up the bound scene or device in the app caches. The presenter must be injected before
 * onViewCreated, since that method starts the first binding and log loads.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.switch3;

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
import com.brirebex.smarthome.base.event.SceneSwitchRefreshEvent;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.DeviceRepository;
import com.brirebex.smarthome.wifiapp.device.DeviceDataProvider;
import com.brirebex.smarthome.wifiapp.device.StreamsLogFragment;
import com.brirebex.smarthome.wifiapp.device.sceneswitch.DeviceAddLinkageActivity;
import com.brirebex.smarthome.wifiapp.device.sceneswitch.DeviceAddSceneActivity;

import toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;

import device.stream.ScenePowerSwitch;
import device.stream.SwitchPoint;

/**
 * 一个开关三个功能按键：1按键1,2按键2,3按键3
 */
public class SwitchS3Fragment extends StreamsLogFragment implements SwitchS3Maps.SwitchS3View {

    public static final String TAG = SwitchS3Fragment.class.getName();

    /**
     * Icons and labels pair up by index: icon n opens the editor for key n, and label n shows its
     * current binding.
     */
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

    /**
     * Hosts the stream log list that onViewCreated attaches to the presenter.
     */
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    //注入
    SwitchS3Presenter presenter;
    //联动数据
    private Map<String, SwitchS3Maps.LinkageValue> linkageValues;
    //scene数据
    private Map<String, SwitchS3Maps.SceneBinding> sceneBindings;

    /**
     * Builds the component with a module that holds this fragment as the view plus the feed id and
     * UUID. The inject call stores the new presenter in the presenter field, which is then
     * returned as the data provider.
     */
    @Override
    public DeviceDataProvider initInject(long feedId, String uuid) {
        SwitchS3FragmentComponent.builder()
                .appComponent(baseAppComponent())
                .module(new SwitchS3Module(this, feedId, uuid))
                .build()
                .inject(this);

        return presenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so the @Subscribe handlers below receive bus
        // events for the whole fragment lifetime.
        RxBusUtils.register2(SwitchS3Fragment.this);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.device_fragment_switch_s3, container, false);
        // Fills the @BindView fields and wires icon clicks to onClick; those fields stay null
        // until this runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        // Undoes the registration made in onCreate before the base teardown runs.
        RxBusUtils.unregister2(SwitchS3Fragment.this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(TransmissionStringMessage event) {
        // Messages that arrive before the presenter is injected are dropped, because the feed id
        // passed on below comes from it.
        if (presenter == null) {
            return;
        }
        //过滤
        super.onEvent(presenter.getFeedId(), event);
    }

    @Subscribe
    public void onEvent(SceneSwitchEditEvent event) {
        Log.e(TAG, "event:" + event);
        // Handled only when the presenter exists and the event names this device's UUID and a
        // stream id. An empty UUID skips the whole block.
        if (presenter != null && !TextUtils.isEmpty(event.uuid)) {
            if (!presenter.getUUID().equals(event.uuid)) {
                return;
            }
            if (TextUtils.isEmpty(event.streamId)) {
                return;
            }
            // The local patch updates the label at once. The reload then replaces sceneBindings
            // with the server's copy when its response arrives.
            updateSceneBinding(event.streamId, event.streamValue, event.id, event.sceneId);
            presenter.loadSceneBindings();
        }
    }

    @Subscribe
    public void onEvent(SceneSwitchRefreshEvent event) {
        Log.e(TAG, "event:" + event);
        // TextUtils.equals tolerates a null UUID on either side; a match patches the linkage entry
        // for that key.
        if (presenter != null && TextUtils.equals(event.uuid, presenter.getUUID())) {
            updateLinkage(event.streamId, event.linkageUUID, event.linkageValue);
        }
    }

    @OnClick({R.id.deviceIv1, R.id.deviceIv2, R.id.deviceIv3})
    public void onClick(View view) {

        // When isPassiveSceneSwitch is false, every tap only shows a tip and no editor opens.
        if (!isPassiveSceneSwitch()) {
            showLongToast(R.string.device_switch_passive_tips);
            return;
        }

        // The mode is read at tap time, so the same icon opens either the linkage editor or the
        // scene editor, depending on the current flip status.
        if (isLinkageMode()) {
            // Icons map to the linkage stream ids that key linkageValues; any other view id
            // returns without opening anything.
            String streamId;
            switch (view.getId()) {
                case R.id.deviceIv1:
                    streamId = "linkage1";
                    break;
                case R.id.deviceIv2:
                    streamId = "linkage2";
                    break;
                case R.id.deviceIv3:
                    streamId = "linkage3";
                    break;
                default:
                    return;
            }

            // The current linkage UUID and value are passed as null when the key has no entry, for
            // example before the first stream response.
            DeviceAddLinkageActivity.start(getActivity(), presenter.getUUID(), streamId, getLinkageUUID(streamId), getLinkageValue(streamId));

        } else {

            // In scene mode, keys map to the ScenePowerSwitch power stream ids, the same keys
            // sceneBindings uses.
            String streamId;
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
                default:
                    return;
            }

            // Passes value "1" along with the current scene id and binding id; each of these is
            // null when the key is unbound.
            DeviceAddSceneActivity.start(getActivity(), presenter.getUUID(), streamId, "1", getSceneId(streamId), getSceneBindingId(streamId));
        }
    }

    /**
     * Stores the feed id and UUID in the fragment arguments under "feedId" and "uuid", which
     * Android keeps across fragment recreation.
     */
    public static SwitchS3Fragment newInstance(long feedId, String uuid) {
        Bundle args = new Bundle();
        args.putLong("feedId", feedId);
        args.putString("uuid", uuid);
        SwitchS3Fragment fragment = new SwitchS3Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setPresenter(DeviceDataProvider presenter) {
        super.setPresenter(presenter);
        // Keeps a typed reference for the scene calls; a provider that is not a SwitchS3Presenter
        // throws ClassCastException here.
        this.presenter = (SwitchS3Presenter) presenter;
        Log.e(TAG, "setPresenter mSlotPresenter = " + this.presenter);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Labels are shown only for a passive scene switch. Otherwise all three are hidden, though
        // their text is still refreshed.
        if (isPassiveSceneSwitch()) {
            //默认显示 绑定开关
            deviceTv1.setVisibility(View.VISIBLE);
            deviceTv2.setVisibility(View.VISIBLE);
            deviceTv3.setVisibility(View.VISIBLE);
        } else {
            deviceTv1.setVisibility(View.GONE);
            deviceTv2.setVisibility(View.GONE);
            deviceTv3.setVisibility(View.GONE);
        }

        //查询开关绑定的信息
        presenter.loadSceneBindings();

        //流
        setupList(recyclerView, swipeRefreshLayout, presenter, 0);
        // The first log load starts only after setupList has attached the list and refresh layout
        // to the presenter.
        presenter.loadLogs(true);
    }


    @Override
    public void onGetDeviceStreamNext(GetDeviceStreamResponse deviceStreamResponse) {
        //GetStream
        refreshstateFlag = false;
        // Replaces linkageValues wholesale, so entries patched by refresh events are dropped. The
        // result is null when no linkage1 to linkage3 stream came back, which leaves every linkage
        // label unbound.
        linkageValues = SwitchS3Maps.parseLinkageStreams(deviceStreamResponse);
        refreshSwitchState();
    }

    @Override
    protected void onEventSteamInfoChange(String streamid, String value) {
        // In touch-switch mode, a change on a key's power stream animates that key and toasts
        // which key fired. These checks use SwitchPoint ids, not the ScenePowerSwitch ids that key
        // the bindings.
        if (isTouchSwitch()) {
            //检测到有值变化，触发开关动画
            if (streamid.equals(SwitchPoint.POWER1.streamid())) {

                startSwitchAnimation(deviceIv1);
                showLongToast("按键一被触发");

            } else if (streamid.equals(SwitchPoint.POWER2.streamid())) {

                startSwitchAnimation(deviceIv2);
                showLongToast("按键二被触发");

            } else if (streamid.equals(SwitchPoint.POWER3.streamid())) {

                startSwitchAnimation(deviceIv3);
                showLongToast("按键三被触发");

            }
        }
        // The flip stream carries the mode: "0" toasts scene mode and "1" toasts linkage mode,
        // matching isLinkageMode. Any flip change re-renders all labels; other values just skip
        // the toast.
        if (TextUtils.equals(streamid, "flip")) {
            if (TextUtils.equals(value, "0")) {
                ToastUtils.show(getActivity(), "切换为情景模式");
            } else if (TextUtils.equals(value, "1")) {
                ToastUtils.show(getActivity(), "切换为联动模式");
            }
            refreshSwitchState();
        }
    }

    @Override
    public void onSteamInfoChange(String streamid, String value) {
    }

    /**
     * 查询场景出错
     */
    @Override
    public void onSceneLoadException(Throwable e) {
    }

    /**
     * 查询场景失败
     */
    @Override
    public void onSceneLoadFailed(String code, String msg) {
    }

    /**
     * 查询场景成功
     */
    @Override
    public void onSceneBindingsLoaded(Map<String, SwitchS3Maps.SceneBinding> sceneBindings) {
        // A null map, which parseSceneBindings returns when no result has a scene id, marks all
        // keys unbound. Local edits made since the request was sent are replaced.
        this.sceneBindings = sceneBindings;
        refreshSwitchState();
    }

    //===================================================Scene======================================================
    private void refreshSwitchState() {
        // Renders only the map for the current mode; the other map is kept and shows again after
        // the next flip.
        if (isLinkageMode()) {
            refreshLinkageText("linkage1");
            refreshLinkageText("linkage2");
            refreshLinkageText("linkage3");
        } else {
            refreshSceneText(ScenePowerSwitch.POWER1.streamid());
            refreshSceneText(ScenePowerSwitch.POWER2.streamid());
            refreshSceneText(ScenePowerSwitch.POWER3.streamid());
        }
    }

    private void updateSceneBinding(String streamId, String value, String id, String sceneId) {
        if (TextUtils.isEmpty(streamId)) {
            return;
        }
        // Created lazily because the server load may not have arrived yet or may have produced
        // null. A second edit for the same stream overwrites the first.
        if (sceneBindings == null) {
            sceneBindings = new HashMap<>();
        }

        sceneBindings.put(streamId, new SwitchS3Maps.SceneBinding(streamId, value, id, sceneId));
        // In linkage mode the labels show linkage targets, so the binding is stored but not drawn
        // until the mode flips back.
        if (!isLinkageMode()) {
            refreshSceneText(streamId);
        }
    }

    private void refreshSceneText(String streamId) {

        String sceneId = null;
        // sceneId stays null when the key has no binding, which leads to the unbound label below.
        SwitchS3Maps.SceneBinding sceneBinding = findSceneBinding(streamId);
        if (sceneBinding != null) {
            sceneId = sceneBinding.sceneId;
        }

        TextView textView;
        if (ScenePowerSwitch.POWER1.streamid().equals(streamId)) {
            textView = deviceTv1;
        } else if (ScenePowerSwitch.POWER2.streamid().equals(streamId)) {
            textView = deviceTv2;
        } else if (ScenePowerSwitch.POWER3.streamid().equals(streamId)) {
            textView = deviceTv3;
        } else {
            // Stream ids other than the three power keys leave every label untouched.
            return;
        }

        if (!TextUtils.isEmpty(sceneId)) {
            // A scene id missing from the app's scene cache also falls through to the unbound
            // label. Example: a binding to scene 12 whose cached name is empty shows the scene
            // prefix followed by 12.
            SceneListResponse.Scene scene = baseAppDevicesInterface().getSceneById(sceneId);
            if (scene != null) {
                textView.setText(TextUtils.isEmpty(scene.name) ? "场景：" + scene.id : scene.name);
                textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.device_433_bind_scene_color));
                return;
            }
        }

        // Reached when there is no binding, an empty scene id or an unknown scene. Text and color
        // are both reset, so a key that lost its binding does not keep the bound look.
        textView.setText(R.string.device_scene_switch_unlink_scene);
        textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.device_433_unbind_scene_color));
    }

    private SwitchS3Maps.SceneBinding findSceneBinding(String streamId) {
        // Returns null before the first load or edit has created the map.
        return sceneBindings == null ? null : sceneBindings.get(streamId);
    }

    private String getSceneId(String streamId) {
        SwitchS3Maps.SceneBinding sceneBinding = findSceneBinding(streamId);
        return sceneBinding == null ? null : sceneBinding.sceneId;
    }

    private String getSceneBindingId(String streamId) {
        SwitchS3Maps.SceneBinding sceneBinding = findSceneBinding(streamId);
        return sceneBinding == null ? null : sceneBinding.id;
    }
    //===================================================Linkage======================================================

    private void updateLinkage(String streamId, String linkageUUID, String linkageValue) {
        // Mirrors updateSceneBinding: empty stream ids are ignored, the map is created lazily, and
        // the label is redrawn only in linkage mode.
        if (TextUtils.isEmpty(streamId)) {
            return;
        }
        if (linkageValues == null) {
            linkageValues = new HashMap<>();
        }
        linkageValues.put(streamId, new SwitchS3Maps.LinkageValue(linkageUUID, linkageValue));
        if (isLinkageMode()) {
            refreshLinkageText(streamId);
        }
    }

    private void refreshLinkageText(String streamId) {
        SwitchS3Maps.LinkageValue linkageValue = findLinkage(streamId);
        // With no entry, or an entry whose stored string had no usable colon, the UUID is null and
        // the key shows as unbound.
        String linkageUUID = linkageValue == null ? null : linkageValue.linkageUUID;

        TextView textView;
        if ("linkage1".equals(streamId)) {
            textView = deviceTv1;
        } else if ("linkage2".equals(streamId)) {
            textView = deviceTv2;
        } else if ("linkage3".equals(streamId)) {
            textView = deviceTv3;
        } else {
            return;
        }

        // The linkage target is looked up as a device by address, and an unknown device falls
        // through to the unbound label. Example: target abc found with an empty name shows the
        // device prefix followed by abc.
        if (!TextUtils.isEmpty(linkageUUID)) {
            DeviceUUIDInfo info = baseAppDevicesInterface().getDeviceByAddress(linkageUUID);
            if (info != null) {
                textView.setText(TextUtils.isEmpty(info.deviceName()) ? "设备：" + linkageUUID : info.deviceName());
                textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.device_433_bind_scene_color));
                return;
            }
        }

        textView.setText(R.string.device_scene_switch_unlink_scene);
        textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.device_433_unbind_scene_color));
    }

    private SwitchS3Maps.LinkageValue findLinkage(String streamId) {
        return linkageValues == null ? null : linkageValues.get(streamId);
    }

    private String getLinkageUUID(String streamId) {
        SwitchS3Maps.LinkageValue linkageValue = findLinkage(streamId);
        return linkageValue == null ? null : linkageValue.linkageUUID;
    }

    private String getLinkageValue(String streamId) {
        SwitchS3Maps.LinkageValue linkageValue = findLinkage(streamId);
        return linkageValue == null ? null : linkageValue.linkageValue;
    }


    /**
     * 是否是联动模式
     */
    private boolean isLinkageMode() {

        // A device the cache does not know is treated as scene mode.
        DeviceUUIDInfo deviceInfo = baseAppDevicesInterface().getDeviceByAddress(presenter.getUUID());
        if (deviceInfo == null) {
            return false;
        }

        //查询父级设备
        long parentFeedId = deviceInfo.deviceInfo.pFeedId();
        // The parent lookup runs even when parentFeedId is not positive; the check below rejects
        // that case.
        DeviceUUIDInfo parentDeviceInfo = baseAppDevicesInterface().getDeviceByLongId(parentFeedId);

        // Linkage mode needs three things: a positive parent id, a parent device of type ATARWSA3,
        // ATARWSA4 or ATARWSA5, and the device's cached flip status equal to "1". Every other
        // case, including a flip of "0" or none at all, returns false.
        if (parentFeedId > 0 && (parentDeviceInfo != null) &&
                (parentDeviceInfo.getUUIDA() == UUIDA.ATARWSA3 ||
                        parentDeviceInfo.getUUIDA() == UUIDA.ATARWSA4 ||
                        parentDeviceInfo.getUUIDA() == UUIDA.ATARWSA5)) {

            //当前模式
            DeviceRepository.PropertyValue flip = baseAppDevicesInterface().getDeviceStatusValue(deviceInfo.deviceInfo.feedId(), "flip");
            if (flip != null && TextUtils.equals(flip.value, "1")) {
                return true;
            }

        }

        return false;
    }
}
