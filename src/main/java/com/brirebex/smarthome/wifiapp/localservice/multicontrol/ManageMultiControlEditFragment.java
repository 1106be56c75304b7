/*
 * Lets the user pick switch keys on online main devices and saves them as one multi-control scene,
 * either adding a new one or editing the scene given to newInstance. On first resume, getData
 * reads each device's cached scenes status. It builds a flat row list of device titles and key
 * rows, with existing selections ticked, and keeps each device's parsed scene list in sceneMap.
 * Key aliases are then fetched in the background and written into the row labels. Tapping rows
 * allows at most one ticked key per device. Saving runs buildSceneMap, which merges the ticked
 * keys into copies of the sceneMap lists and checks size limits; submitSceneMap then sends one
 * scenes-stream control request per changed device, and onSaveResult reports the outcome and
 * closes the page.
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
import com.kongzue.dialogx.dialogs.InputDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.base.entity.http.SpeechDeviceKeyListResponse;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.model.ble.WiFiMeshScene;
import com.brirebex.smarthome.wifiapp.DeviceRepository.PropertyValue;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.doorlock.RxUtils;

import device.stream.SwitchPoint;

import toast.ToastUtils;

import com.brirebex.smarthome.device.uuida.UUIDA;
import rsd.ui.base.RsdRxSupportFragment;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 管理场景 - 场景内容编辑
 */
public class ManageMultiControlEditFragment extends RsdRxSupportFragment {

    //标题栏ui
    private QMUITopBarLayout topBarLayout;

    /**
     * Scene being edited, or null when a new scene is being added. It is set only by newInstance,
     * and it decides the page title, which keys start ticked, and which branch onSaveClick and
     * buildSceneMap take.
     */
    private WiFiMeshScene editingScene;

    private RecyclerView recyclerView;

    /**
     * Bound to items; applyKeyAliases and onItemClick change items in place and then notify this
     * adapter for the affected row.
     */
    private MultiControlAdapter adapter;

    /**
     * Rows in display order. Each supported device adds either one combined title-and-key row, or
     * a title row followed by one key row per key. getData only appends and never clears, which is
     * why onResume runs it just once.
     */
    private List<MultiControlItem> items = new ArrayList<>();

    //单联多控场景
    private Map<String, List<WiFiMeshScene>> sceneMap = new HashMap<>();

    /**
     * One list row. A title-only row has an empty deviceId and streamId and a feedId of 0, so the
     * device and stream matching in onItemClick, applyKeyAliases and buildSceneMap does not select
     * it. A key row carries its device, that device's feed and the power stream of the key.
     */
    private class MultiControlItem {

        public String deviceId;

        public long feedId;

        public String streamId;

        /**
         * Text shown in the row; for key rows, applyKeyAliases may replace it with the key name
         * followed by its alias.
         */
        public String label;

        /**
         * True when the label is shown in the title view rather than the name view; single-key
         * devices set this together with isKeyRow on one combined row.
         */
        public boolean isTitleRow;

        /**
         * Only key rows show a tick, can be selected in onItemClick and are turned into scene
         * entries by buildSceneMap and counted by onSaveClick.
         */
        public boolean isKeyRow;

        /**
         * Current selection. getData sets it to true when editingScene is already stored on this
         * device and stream.
         */
        public boolean checked;

        public MultiControlItem(String deviceId, long feedId, String streamId, String label, boolean isTitleRow, boolean isKeyRow, boolean checked) {
            this.deviceId = deviceId;
            this.feedId = feedId;
            this.streamId = streamId;
            this.label = label;
            this.isTitleRow = isTitleRow;
            this.isKeyRow = isKeyRow;
            this.checked = checked;
        }
    }

    /**
     * Draws items with the item_multi_control layout and switches views per row kind.
     */
    private class MultiControlAdapter extends BaseQuickAdapter<MultiControlItem, BaseViewHolder> {

        public MultiControlAdapter(@Nullable List<MultiControlItem> data) {
            super(R.layout.item_multi_control, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MultiControlItem item) {
            // setGone's boolean here means visible: true shows the view and false removes it.
            // Title rows show the title view and hide the name view, and other rows do the
            // reverse.
            if (item.isTitleRow) {
                helper.setGone(R.id.title, true);
                helper.setGone(R.id.name, false);
                helper.setText(R.id.title, item.label);
            } else {
                helper.setGone(R.id.title, false);
                helper.setGone(R.id.name, true);
                helper.setText(R.id.name, item.label);
            }
            // The tick image follows item.checked. A single-key device's combined row shows the
            // device name in the title view with a tick beside it.
            if (item.isKeyRow) {
                helper.setGone(R.id.check, true);
                helper.setImageResource(R.id.check, item.checked ? R.drawable.wifi_device_selected : R.drawable.wifi_device_unselected);
            } else {
                helper.setGone(R.id.check, false);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_manage_multi_control_edit, container, false);
    }

    private boolean loaded = false;

    @Override
    public void onResume() {
        super.onResume();
        // Runs getData once per fragment instance; running it again would append a second copy of
        // every row and overwrite the sceneMap entries.
        if (!loaded) {
            loaded = true;
            getData();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 标题栏
        topBarLayout = view.findViewById(R.id.topbar);

        // Edit mode shows the scene's name; add mode shows a fixed title.
        if(editingScene != null){
            topBarLayout.setTitle(editingScene.sceneName);
        }else{
            topBarLayout.setTitle("添加单联多控");
        }
        topBarLayout.addLeftImageButton(R.drawable.nav_icon_back, R.id.back)
                .setOnClickListener(v -> {
                    _mActivity.onBackPressed();
                });

        //列表
        adapter = new MultiControlAdapter(items);
        // Row taps go to onItemClick, which enforces one ticked key per device.
        adapter.setOnItemClickListener((adapter, view1, position) -> {
            onItemClick(adapter, view1, position);
        });
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        // The same button saves in both modes; onSaveClick decides whether a name is needed.
        view.findViewById(R.id.add).setOnClickListener(v -> {
            onSaveClick();
        });

    }

    /**
     * Builds the rows synchronously from the device cache, then starts the alias fetch. Only
     * online devices whose mainSubType is 1 are listed. They are grouped by UUIDA into one-, two-,
     * three- and four-key layouts. Other types are skipped and get no sceneMap entry, so
     * buildSceneMap never sends anything to them.
     */
    private void getData() {

        // Ids of multi-key devices only; single-key devices get no alias request and keep the
        // device name as their label.
        List<String> speechDeviceids = new ArrayList<>();

        for (DeviceUUIDInfo device : AppApplication.getInstance().getDeviceCache()
                .getOnlineDevices()) {
            if (!isMainDevice(device)) {
                continue;
            }

            // One-key types get a single combined row that uses the device name and the first
            // power stream.
            if (device.getUUIDA() == UUIDA.ATARZ4A1 || device.getUUIDA() == UUIDA.ATARS1Bh) {
                PropertyValue scenesStatusValue = AppApplication.getInstance().getDeviceCache()
                        .getDeviceStatusValue(device.deviceInfo.feedId(), SwitchPoint.SCENES.streamid());

                List<WiFiMeshScene> scenes = null;

                // The device's stored scenes come from its cached scenes-stream status. A missing
                // status, or a null result from getScene, becomes an empty list, so every listed
                // device has a non-null list in sceneMap.
                if (scenesStatusValue != null) {
                    scenes = WiFiMeshScene.getScene(scenesStatusValue.value);
                }

                if (scenes == null)
                    scenes = new ArrayList<>();

                sceneMap.put(device.getDeviceId(), scenes);

                boolean checked1 = false;

                // A key starts ticked when a stored scene has editingScene's sceneId on that key's
                // stream. In add mode editingScene is null, so every key starts unticked.
                for (WiFiMeshScene scene : scenes) {
                    if (editingScene != null && TextUtils.equals(scene.sceneId, editingScene.sceneId)) {
                        if (TextUtils.equals(scene.streamId, SwitchPoint.POWER1.streamid())) {
                            checked1 = true;
                        }
                    }
                }


                MultiControlItem multiControlItem = new MultiControlItem(device.getDeviceId(), device.deviceInfo.feedId(),
                        SwitchPoint.POWER1.streamid(),
                        device.deviceName(),
                        true, true,
                        checked1);
                items.add(multiControlItem);

            } else if (device.getUUIDA() == UUIDA.ATARZ4A2 || device.getUUIDA() == UUIDA.ATARS1Bi) {
                speechDeviceids.add(device.getDeviceId());
                // Title row with empty ids and no tick, so it cannot be selected or saved.
                MultiControlItem title = new MultiControlItem("", 0, "", device.deviceName(), true, false, false);
                items.add(title);

                PropertyValue scenesStatusValue = AppApplication.getInstance().getDeviceCache()
                        .getDeviceStatusValue(device.deviceInfo.feedId(), SwitchPoint.SCENES.streamid());

                List<WiFiMeshScene> scenes = null;

                if (scenesStatusValue != null) {
                    scenes = WiFiMeshScene.getScene(scenesStatusValue.value);
                }

                if (scenes == null)
                    scenes = new ArrayList<>();

                sceneMap.put(device.getDeviceId(), scenes);


                boolean checked1 = false;
                boolean checked2 = false;

                for (WiFiMeshScene scene : scenes) {
                    if (editingScene != null && TextUtils.equals(scene.sceneId, editingScene.sceneId)) {
                        if (TextUtils.equals(scene.streamId, SwitchPoint.POWER1.streamid())) {
                            checked1 = true;
                        } else if (TextUtils.equals(scene.streamId, SwitchPoint.POWER2.streamid())) {
                            checked2 = true;
                        }
                    }
                }

                MultiControlItem multiControlItem = new MultiControlItem(device.getDeviceId(), device.deviceInfo.feedId(),
                        SwitchPoint.POWER1.streamid(),
                        "键一",
                        false, true,
                        checked1);
                items.add(multiControlItem);

                multiControlItem = new MultiControlItem(device.getDeviceId(), device.deviceInfo.feedId(),
                        SwitchPoint.POWER2.streamid(),
                        "键二",
                        false, true,
                        checked2);
                items.add(multiControlItem);

            } else if (device.getUUIDA() == UUIDA.ATARZ4A3 || device.getUUIDA() == UUIDA.ATARS1Bj) {
                speechDeviceids.add(device.getDeviceId());
                MultiControlItem title = new MultiControlItem("", 0, "", device.deviceName(), true, false, false);
                items.add(title);

                PropertyValue scenesStatusValue = AppApplication.getInstance().getDeviceCache()
                        .getDeviceStatusValue(device.deviceInfo.feedId(), SwitchPoint.SCENES.streamid());

                List<WiFiMeshScene> scenes = null;

                if (scenesStatusValue != null) {
                    scenes = WiFiMeshScene.getScene(scenesStatusValue.value);
                }

                if (scenes == null)
                    scenes = new ArrayList<>();

                sceneMap.put(device.getDeviceId(), scenes);


                boolean checked1 = false;
                boolean checked2 = false;
                boolean checked3 = false;

                for (WiFiMeshScene scene : scenes) {
                    if (editingScene != null && TextUtils.equals(scene.sceneId, editingScene.sceneId)) {
                        if (TextUtils.equals(scene.streamId, SwitchPoint.POWER1.streamid())) {
                            checked1 = true;
                        } else if (TextUtils.equals(scene.streamId, SwitchPoint.POWER2.streamid())) {
                            checked2 = true;
                        } else if (TextUtils.equals(scene.streamId, SwitchPoint.POWER3.streamid())) {
                            checked3 = true;
                        }
                    }
                }

                MultiControlItem multiControlItem = new MultiControlItem(device.getDeviceId(), device.deviceInfo.feedId(),
                        SwitchPoint.POWER1.streamid(),
                        "键一",
                        false, true,
                        checked1);
                items.add(multiControlItem);

                multiControlItem = new MultiControlItem(device.getDeviceId(), device.deviceInfo.feedId(),
                        SwitchPoint.POWER2.streamid(),
                        "键二",
                        false, true,
                        checked2);
                items.add(multiControlItem);

                multiControlItem = new MultiControlItem(device.getDeviceId(), device.deviceInfo.feedId(),
                        SwitchPoint.POWER3.streamid(),
                        "键三",
                        false, true,
                        checked3);
                items.add(multiControlItem);

            } else if (device.getUUIDA() == UUIDA.ATARS1Bk || device.getUUIDA() == UUIDA.ATARS2A5) {
                speechDeviceids.add(device.getDeviceId());
                MultiControlItem title = new MultiControlItem("", 0, "", device.deviceName(), true, false, false);
                items.add(title);

                PropertyValue scenesStatusValue = AppApplication.getInstance().getDeviceCache()
                        .getDeviceStatusValue(device.deviceInfo.feedId(), SwitchPoint.SCENES.streamid());

                List<WiFiMeshScene> scenes = null;

                if (scenesStatusValue != null) {
                    scenes = WiFiMeshScene.getScene(scenesStatusValue.value);
                }

                if (scenes == null)
                    scenes = new ArrayList<>();

                sceneMap.put(device.getDeviceId(), scenes);


                boolean checked1 = false;
                boolean checked2 = false;
                boolean checked3 = false;
                boolean checked4 = false;

                for (WiFiMeshScene scene : scenes) {
                    if (editingScene != null && TextUtils.equals(scene.sceneId, editingScene.sceneId)) {
                        if (TextUtils.equals(scene.streamId, SwitchPoint.POWER1.streamid())) {
                            checked1 = true;
                        } else if (TextUtils.equals(scene.streamId, SwitchPoint.POWER2.streamid())) {
                            checked2 = true;
                        } else if (TextUtils.equals(scene.streamId, SwitchPoint.POWER3.streamid())) {
                            checked3 = true;
                        } else if (TextUtils.equals(scene.streamId, SwitchPoint.POWER4.streamid())) {
                            checked4 = true;
                        }
                    }
                }

                MultiControlItem multiControlItem = new MultiControlItem(device.getDeviceId(), device.deviceInfo.feedId(),
                        SwitchPoint.POWER1.streamid(),
                        "键一",
                        false, true,
                        checked1);
                items.add(multiControlItem);

                multiControlItem = new MultiControlItem(device.getDeviceId(), device.deviceInfo.feedId(),
                        SwitchPoint.POWER2.streamid(),
                        "键二",
                        false, true,
                        checked2);
                items.add(multiControlItem);

                multiControlItem = new MultiControlItem(device.getDeviceId(), device.deviceInfo.feedId(),
                        SwitchPoint.POWER3.streamid(),
                        "键三",
                        false, true,
                        checked3);
                items.add(multiControlItem);

                multiControlItem = new MultiControlItem(device.getDeviceId(), device.deviceInfo.feedId(),
                        SwitchPoint.POWER4.streamid(),
                        "键四",
                        false, true,
                        checked4);
                items.add(multiControlItem);

            }
        }

        // Shows the rows immediately; the aliases arrive later and only relabel rows that already
        // exist.
        adapter.notifyDataSetChanged();

        String UUIDClientId = AppApplication.getInstance().getClientId();

        // Requests run on the io scheduler and toList gathers them, so applyKeyAliases runs once
        // on the main thread after all have finished. flatMap may emit in any order, which does
        // not matter because matching is by device id. If any request fails, the whole list is
        // dropped and every row keeps its default label. An empty id list yields an empty response
        // list.
        Observable.from(speechDeviceids)
                .flatMap(deviceId -> {
                            return fetchKeyList(UUIDClientId, deviceId);
                        }
                )
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        responses -> {
                            applyKeyAliases(responses);
                        },
                        throwable -> {
                            throwable.printStackTrace();
                        }
                );

    }


    /**
     * Writes fetched key aliases into matching key rows, then refreshes the list.
     */
    private void applyKeyAliases(List<SpeechDeviceKeyListResponse> responses) {
        for (SpeechDeviceKeyListResponse response : responses) {

            // A response is used when its result list is non-null and either reports success or
            // has at least one entry.
            if (response.resultlist != null && (response.isSuccess() || !response.resultlist.isEmpty())) {

                for (SpeechDeviceKeyListResponse.Item result : response.resultlist) {

                    //获取到别名了，
                    for (int i = 0; i < items.size(); i++) {
                        MultiControlItem item = items.get(i);
                        if (TextUtils.equals(item.deviceId, result.deviceId)
                                && TextUtils.equals(item.streamId, result.keyStreamid)) {

                            if (TextUtils.equals(item.streamId, SwitchPoint.POWER1.streamid())) {
                                item.label = "键一（" + result.keyAlias + "）";
                            } else if (TextUtils.equals(item.streamId, SwitchPoint.POWER2.streamid())) {
                                item.label = "键二（" + result.keyAlias + "）";
                            } else if (TextUtils.equals(item.streamId, SwitchPoint.POWER3.streamid())) {
                                item.label = "键三（" + result.keyAlias + "）";
                            } else if (TextUtils.equals(item.streamId, SwitchPoint.POWER4.streamid())) {
                                item.label = "键四（" + result.keyAlias + "）";
                            }

                            adapter.notifyItemChanged(i);

                            break;
                        }
                    }
                }
            }
        }

        // Rebinds the adapter to the same items list so every row is redrawn with its final label.
        adapter.setNewData(items);
    }

    private boolean isMainDevice(DeviceUUIDInfo deviceUUIDInfo) {
        // A device counts as main only with non-null deviceInfo whose mainSubType is 1.
        return deviceUUIDInfo != null
                && deviceUUIDInfo.deviceInfo != null
                && deviceUUIDInfo.deviceInfo.mainSubType() == 1;
    }

    /**
     * Builds the key-list request for one device; it runs when the caller subscribes, on the
     * caller's scheduler.
     */
    private static Observable<SpeechDeviceKeyListResponse> fetchKeyList(String UUID_CLIENT_ID, String deviceId) {
        return AppApplication.getInstance()
                .getApiComponent().getRxApiService()
                .speechDeviceKeyList(UUID_CLIENT_ID, deviceId);
    }


    /**
     * Builds one control request that replaces a device's whole scenes-stream value with the list
     * held for it in sceneMap. Each scene's toString is followed by ";". For example, scenes A and
     * B send "A;B;", and an empty or missing list sends an empty value.
     */
    private static Observable buildControlRequest(Map<String, List<WiFiMeshScene>> sceneMap, String deviceId) {

        DeviceUUIDInfo device = AppApplication.getInstance().getDeviceCache()
                .getDeviceByUuid(deviceId);
        // An unknown device yields a single null item. onSaveResult skips nulls but still counts
        // them in the total, so such a device lowers the success count.
        if (device == null)
            return Observable.just(null);

        List<WiFiMeshScene> scenes = sceneMap.get(deviceId);

        StringBuilder scenesParam = new StringBuilder();

        if (scenes != null) {
            for (WiFiMeshScene scene : scenes) {
                scenesParam.append(scene.toString())
                        .append(";");
            }
        }

        String scenesStatus;
        if (scenesParam.length() > 0) {
            scenesStatus = scenesParam.toString();
        } else {
            scenesStatus = "";
        }

        String UUIDClientId = AppApplication.getInstance().getClientId();

        List<DeviceControlRequest.Command> commandList = new ArrayList<>();
        // Only the scenes stream is written, addressed by the device's feedId.
        commandList.add(new DeviceControlRequest.Command(SwitchPoint.SCENES.streamid(), scenesStatus));
        DeviceControlRequest deviceControlRequest = new DeviceControlRequest(device.deviceInfo.feedId(), commandList);

        return AppApplication.getInstance().getApiComponent().getRxApiService()
                .deviceControl(UUIDClientId, deviceControlRequest);
    }


    /**
     * 保存
     */
    private void onSaveClick() {

        // Edit mode saves straight away, with no key count or name prompt; buildSceneMap then
        // takes the name from editingScene.
        if (editingScene != null) {
            buildSceneMap(null);
        } else {

            //新增时至少需要选中两个按键
            int count = 0;
            // Counts ticked key rows on all devices. Because onItemClick allows one key per
            // device, a count of two means keys on at least two devices.
            for (MultiControlItem item : items) {
                if (item.isKeyRow && item.checked)
                    count++;
            }

            if (count >= 2) {
                // A name is asked for only when a new scene is added. Names containing ':' or ';'
                // are rejected; ';' is also the separator that buildControlRequest places after
                // each serialized scene.
                new InputDialog("添加单联多控", "请输入新的名称", "确定", "取消", "")
                        .setInputHintText("名称不能包含特殊字符 : 或 ;")
                        .setOkButton((baseDialog, v, inputStr) -> {
                            if (TextUtils.isEmpty(inputStr)) {
                                ToastUtils.showError(getActivity(), "请输入名称");
                            } else if (inputStr.contains(":") || inputStr.contains(";")) {
                                ToastUtils.showError(getActivity(), "名称不能包含特殊字符 : 或 ;");
                            } else {
                                buildSceneMap(inputStr);
                            }
                            return false;
                        })
                        .show();
            } else {
                ToastUtils.showError(getActivity(), "请至少选择两个按键");
            }
        }
    }

    /**
     * Builds the new scene list for each device whose stored scenes change, then checks limits
     * before submitting. sceneName is used only in add mode. The lists in sceneMap are never
     * modified; each device gets a new targetScenes list.
     */
    private void buildSceneMap(String sceneName) {
        Map<String, List<WiFiMeshScene>> result = new HashMap<>();

        // Seconds since the epoch, computed once, so in add mode every device gets the same new
        // sceneId and the keys are linked by it.
        long now = new Date().getTime() / 1000;

        for (String deviceId : sceneMap.keySet()) {
            boolean has = false;

            List<WiFiMeshScene> sourceScenes = sceneMap.get(deviceId);
            List<WiFiMeshScene> targetScenes = new ArrayList<>();

            if (editingScene != null) {

                //在副本上，先删除场景
                for (WiFiMeshScene source : sourceScenes) {
                    // Keeps every stored scene except those belonging to the edited scene; the
                    // ticked keys are then added back.
                    if (!TextUtils.equals(source.sceneId, editingScene.sceneId)) {
                        targetScenes.add(source);
                    }
                }

                //再新增选择的
                for (MultiControlItem item : items) {
                    if (TextUtils.equals(item.deviceId, deviceId) && item.isKeyRow) {
                        if (item.checked) {

                            // A ticked key that already has an entry is reused as it is and does
                            // not set has, so a device whose ticks did not change is left out of
                            // the save.
                            boolean exists = false;
                            for (WiFiMeshScene source : sourceScenes) {
                                if (TextUtils.equals(source.sceneId, editingScene.sceneId)
                                        && TextUtils.equals(source.streamId, item.streamId)) {
                                    exists = true;
                                    targetScenes.add(source);
                                    break;
                                }
                            }

                            if (!exists/*sourceScenes列表里没有此元素*/) {
                                // A newly ticked key gets an entry with the edited scene's id and
                                // name. streamValue and delay fall back to "0" when the edited
                                // scene's values are empty.
                                WiFiMeshScene scene = new WiFiMeshScene();
                                scene.streamId = item.streamId;
                                scene.streamValue = !TextUtils.isEmpty(editingScene.streamValue) ? editingScene.streamValue : "0";
                                scene.sceneId = editingScene.sceneId;
                                scene.sceneName = editingScene.sceneName;
                                scene.delay = !TextUtils.isEmpty(editingScene.delay) ? editingScene.delay : "0";
                                targetScenes.add(scene);
                                has = true;
                            }

                        } else {
                            //删除之前新增的
                            for (WiFiMeshScene source : sourceScenes) {
                                // An unticked key that had an entry was already dropped by the
                                // filter above; setting has makes sure that removal is sent.
                                if (TextUtils.equals(source.sceneId, editingScene.sceneId)
                                        && TextUtils.equals(source.streamId, item.streamId)) {
                                    has = true;
                                    break;
                                }
                            }
                        }
                    }
                }

            } else {
                // Add mode keeps all stored scenes and appends one new entry per ticked key of
                // this device.
                targetScenes.addAll(sourceScenes);

                for (MultiControlItem item : items) {
                    if (TextUtils.equals(item.deviceId, deviceId) && item.isKeyRow) {
                        if (item.checked) {
                            WiFiMeshScene scene = new WiFiMeshScene();
                            scene.streamId = item.streamId;
                            scene.streamValue = "0";
                            // The id is the hex form of now, padded on the left with '0' to eight
                            // characters; for example, now = 255 gives "ff", which becomes
                            // "000000ff".
                            scene.sceneId = String.format("%8s", Long.toHexString(now)).replace(' ', '0');
                            scene.sceneName = sceneName;
                            scene.delay = "0";
                            targetScenes.add(scene);
                            has = true;
                        }
                    }
                }
            }

            // Only devices marked as changed are submitted; if no device changed, the save stops
            // with a message.
            if (has)
                result.put(deviceId, targetScenes);
        }

        if (!result.isEmpty()) {

            //检查是否超过数量限制
            String tooLargeSceneDeviceId = null;

            for (String deviceId : result.keySet()) {
                List<WiFiMeshScene> scenes = result.get(deviceId);
                // A device fails the check when its list has more than 15 scenes or its serialized
                // value is longer than 1024 characters. The first device that fails aborts the
                // whole save, so no device is written.
                if (scenes.size() > 15) {
                    tooLargeSceneDeviceId = deviceId;
                    break;
                }

                StringBuilder b = new StringBuilder();

                for (WiFiMeshScene scene : scenes) {
                    b.append(scene.toString())
                            .append(";");
                }

                if (b.length() > 1024) {
                    tooLargeSceneDeviceId = deviceId;
                    break;
                }
            }

            if (tooLargeSceneDeviceId != null) {
                DeviceUUIDInfo device =
                        AppApplication.getInstance().getDeviceCache()
                                .getDeviceByUuid(tooLargeSceneDeviceId);

                // Names the device when the cache still knows it, and shows the raw id otherwise.
                ToastUtils.showError(getActivity(), (device != null ? device.deviceName() : tooLargeSceneDeviceId) + "的单联多控数量超过限制");
                return;
            }

            submitSceneMap(result);
        } else {
            // Reached in edit mode when no ticks changed. In add mode at least two keys are
            // ticked, so result is never empty.
            ToastUtils.showError(getActivity(), "未做任何修改");
        }


    }

    private void submitSceneMap(Map<String, List<WiFiMeshScene>> result) {
        // The wait dialog stays up until onSaveResult dismisses it on either path.
        WaitDialog.show("保存中...");
        // Sends one control request per changed device. toList waits for all of them, and an error
        // from any request goes to onSaveError, which discards the responses that did arrive.
        Observable.from(result.keySet())
                .flatMap(deviceId -> {
                    return (Observable<Object>) buildControlRequest(result, deviceId);
                })
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onSaveSuccess,
                        this::onSaveError
                );
    }

    private void onSaveSuccess(List baseResponses) {
        onSaveResult(baseResponses);
    }

    private void onSaveError(Throwable throwable) {
        // A failed stream is reported the same way as an empty response list.
        onSaveResult(null);
    }

    private void onSaveResult(List<DeviceControlResponse> baseResponses) {
        //如果全部成功则退出。
        //如果部分成功则提示后也退出，全部失败则提示失败
        if (baseResponses == null || baseResponses.isEmpty()) {
            WaitDialog.dismiss();
            ToastUtils.showError(getActivity(), "保存失败，网络异常");
        } else {
            // Counts successful responses. Null entries from unknown devices still count toward
            // the list size but not toward successCount.
            int successCount = 0;
            String errorMsg = null;
            for (DeviceControlResponse response : baseResponses) {
                if (response == null) {
                    continue;
                }
                if (response.isSuccess()) {
                    successCount++;
                } else {
                    // Keeps the message of the last failed response; it is shown only when no
                    // device succeeded.
                    errorMsg = response.msg;
                }
            }

            WaitDialog.dismiss();

            // When every device succeeds, and also when only some do, the page closes after 2000
            // ms so the toast can be read first. When none succeeds, the page stays open with the
            // ticks intact so the user can retry.
            if (successCount == baseResponses.size()) {
                ToastUtils.showSuccess(getActivity(), "保存成功");
                RxUtils.runOnMainThread(2000, () -> {
                    closeAfterSuccess();
                });
            } else if (successCount > 0) {
                ToastUtils.showError(getActivity(), "保存成功，部分设备不在线");
                RxUtils.runOnMainThread(2000, () -> {
                    closeAfterPartialSuccess();
                });
            } else {
                ToastUtils.showError(getActivity(), "保存失败，" + errorMsg);
            }
        }
    }

    private void closeAfterSuccess() {
        //全部成功则关掉此页
        _mActivity.onBackPressed();
    }

    private void closeAfterPartialSuccess() {
        //部分成功也关掉此页
        _mActivity.onBackPressed();
    }

    /**
     * The arguments bundle stays empty; the scene is assigned straight to the field. Passing null
     * opens the page in add mode.
     */
    public static ManageMultiControlEditFragment newInstance(WiFiMeshScene editingScene) {

        Bundle args = new Bundle();

        ManageMultiControlEditFragment fragment = new ManageMultiControlEditFragment();
        fragment.setArguments(args);
        fragment.editingScene = editingScene;
        return fragment;
    }


    /**
     * Toggles a key row while keeping at most one ticked key per device; title-only rows and null
     * items are ignored.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MultiControlItem item = (MultiControlItem) adapter.getItem(position);
        if (item != null) {
            if (item.isKeyRow) {
                // Unticking is always allowed and changes no other row.
                if (item.checked) {
                    //取消选中
                    item.checked = !item.checked;
                    this.adapter.notifyItemChanged(position);
                } else {
                    // A key row with an empty stream is toggled on its own, without clearing the
                    // device's other keys.
                    if (TextUtils.isEmpty(item.streamId)) {
                        //切换选中状态
                        item.checked = !item.checked;
                        this.adapter.notifyItemChanged(position);
                    } else {

                        //选中，如果还有其它选中项，则取消选中
                        for (int i = 0; i < items.size(); i++) {
                            MultiControlItem innerItem = items.get(i);
                            if (TextUtils.equals(innerItem.deviceId, item.deviceId)) {
                                if (!TextUtils.equals(innerItem.streamId, item.streamId)) {
                                    if (innerItem.checked) {
                                        innerItem.checked = false;
                                        this.adapter.notifyItemChanged(i);
                                    }
                                }
                            }
                        }

                        item.checked = !item.checked;
                        this.adapter.notifyItemChanged(position);
                    }
                }
            }
        }
    }
}
