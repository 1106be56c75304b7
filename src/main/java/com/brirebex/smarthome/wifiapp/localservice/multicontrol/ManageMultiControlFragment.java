/*
 * Shows the scenes found in the cached status of every online device, one row per distinct
 * sceneId, and opens the editor for a tapped scene or for a new one. getData builds the merged
 * list on an IO thread and hands it to refreshScenes on the main thread. refreshScenes refills the
 * scenes list that the adapter was given in onViewCreated. A load runs on the first onResume and
 * again whenever an RxBus TransmissionStringMessage carries the scenes stream. The bus
 * registration made in onViewCreated is released in onDestroy.
 */
package com.brirebex.smarthome.wifiapp.localservice.multicontrol;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.DeviceRepository;
import com.brirebex.smarthome.wifiapp.model.ble.WiFiMeshScene;

import java.util.ArrayList;
import java.util.List;

import rsd.main.lib.R;
import rsd.ui.base.RsdRxSupportFragment;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import device.stream.SwitchPoint;

public class ManageMultiControlFragment extends RsdRxSupportFragment {

    private QMUITopBarLayout topBar;

    RecyclerView recyclerView;
    SceneListAdapter sceneAdapter;
    /**
     * This one list instance is passed to the adapter, so refreshScenes clears and refills it in
     * place rather than assigning a new list.
     */
    private List<WiFiMeshScene> scenes = new ArrayList<>();

    /**
     * Limits the onResume load to the first resume; later reloads come only from onEvent.
     */
    private boolean loaded = false;

    public static ManageMultiControlFragment newInstance() {

        Bundle args = new Bundle();

        ManageMultiControlFragment fragment = new ManageMultiControlFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Merges scenes across devices in device order and keeps the first object seen for each
     * sceneId. For example, device A with s1,s2 and device B with s2,s3 give s1,s2,s3, and the s2
     * shown is A's. A null online-device list yields an empty result, which empties the screen.
     */
    private void getData() {
        Observable
                .fromCallable(() -> {
                    List<WiFiMeshScene> scenes = new ArrayList<>();
                    List<DeviceUUIDInfo> onlineDevices = AppApplication.getInstance().getDeviceCache().getOnlineDevices();
                    if (onlineDevices != null) {
                        for (DeviceUUIDInfo onlineDevice : onlineDevices) {
                            // finalScenes is the same list as scenes, so each add lands in the
                            // returned result.
                            List<WiFiMeshScene> finalScenes = scenes;
                            DeviceRepository.PropertyValue sceneStatusValue = AppApplication.getInstance().getDeviceCache().getDeviceStatusValue
                                    (onlineDevice.deviceInfo.feedId(), SwitchPoint.SCENES.streamid());
                            // A device with no cached value for the scenes stream, or one that
                            // getScene turns into null, adds nothing.
                            List<WiFiMeshScene> deviceScenes = sceneStatusValue != null ? WiFiMeshScene.getScene(sceneStatusValue.value) : null;
                            if (deviceScenes != null) {
                                for (WiFiMeshScene deviceScene : deviceScenes) {
                                    boolean contain = false;
                                    for (WiFiMeshScene scene : finalScenes) {
                                        // TextUtils.equals treats two null ids as equal, so only
                                        // one scene without an id survives the merge.
                                        if (TextUtils.equals(scene.sceneId, deviceScene.sceneId)) {
                                            contain = true;
                                            break;
                                        }
                                    }
                                    if (!contain) {
                                        finalScenes.add(deviceScene);
                                    }
                                }
                            }
                        }
                    }
                    return scenes;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(scenes -> {
                    refreshScenes(scenes);
                }, throwable -> {
                    onLoadError(throwable);
                });

    }

    /**
     * Empty body: a failed load leaves the list as it was.
     */
    private static void onLoadError(Throwable throwable) {

    }

    //刷新场景列表
    private void refreshScenes(List<WiFiMeshScene> scenes) {


        // A null list leaves the screen unchanged, while an empty list clears it.
        if (scenes == null) return;
        this.scenes.clear();
        this.scenes.addAll(scenes);
        sceneAdapter.notifyDataSetChanged();

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_device_multi_control_list, container, false);
        return view;
    }

    @Override
    public void onDestroy() {
        // Pairs with register2 in onViewCreated.
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    /**
     * Any device's message can trigger a full reload, and only for entries with a non-empty
     * stream_id and non-null datapoints. A message that lists the scenes stream twice starts two
     * loads.
     */
    @Subscribe
    public void onEvent(TransmissionStringMessage message) {
        if (message != null) {
            TransmissionStringMessage.Data data = message.data;
            if (data != null && data.device != null && data.streams != null) {
                for (TransmissionStringMessage.Streams streams : data.streams) {
                    if (streams != null && !TextUtils.isEmpty(streams.stream_id) && streams.datapoints != null) {
                        if (TextUtils.equals(streams.stream_id, SwitchPoint.SCENES.streamid())) {
                            getData();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!loaded) {
            loaded = true;
            getData();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        topBar = view.findViewById(R.id.topbar);
        topBar.setTitle("管理单联多控");
        topBar.addLeftImageButton(R.drawable.ic_arrow_back_white_24dp, R.id.base_back).setOnClickListener((v) -> _mActivity.onBackPressed());
        topBar.addRightImageButton(R.drawable.ic_button_add, R.id.base_right).setOnClickListener((v) -> openAddScene());

        // The adapter must exist before any load finishes, because refreshScenes calls
        // notifyDataSetChanged on it.
        sceneAdapter = new SceneListAdapter(scenes);
        sceneAdapter.setOnItemClickListener((adapter, view1, position) -> onSceneClicked(adapter, view1, position));
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(sceneAdapter);


        // Registering only after the adapter is set means an event-driven reload always finds
        // sceneAdapter assigned.
        RxBusUtils.register2(this);
    }

    private void openAddScene() {
        // A null scene opens the editor for creating a new scene.
        ManageMultiControlEditFragment fragment = ManageMultiControlEditFragment.newInstance(null);
        start(fragment);
    }

    private class SceneListAdapter extends BaseQuickAdapter<WiFiMeshScene, BaseViewHolder> {
        public SceneListAdapter(@Nullable List<WiFiMeshScene> data) {
            super(R.layout.item_device_multi_control_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, WiFiMeshScene item) {
            helper.setGone(R.id.imageview_off, false);
            //场景名称
            helper.setText(R.id.textview_title, item.sceneName);
            //场景介绍
            helper.setText(R.id.textview_content, null);
        }
    }

    private void onSceneClicked(BaseQuickAdapter adapter, View view, int position) {
        WiFiMeshScene scene = (WiFiMeshScene) adapter.getItem(position);
        // Ignores a tap that maps to no item.
        if (scene == null) {
            return;
        }
        ManageMultiControlEditFragment fragment = ManageMultiControlEditFragment.newInstance(scene);
        start(fragment);
    }
}
