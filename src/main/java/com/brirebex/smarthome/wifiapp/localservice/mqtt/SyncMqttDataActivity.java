/*
 * Lists the account's main devices, plus the devices linked to gateways, so the user can pick some
 * and push data to them. Loading runs on an RxJava io thread. It fetches the detail of every
 * cached scene into sceneResults, builds the DeviceItem list and sorts it by room. Each of the
 * three toolbar actions first calls collectSelectedItems, which fills selectedItems and resets
 * successCount. The action then sends one device-control request per selected device. These
 * actions write the MQTT user id, server, room id and name, write the scene actions and conditions
 * that concern that device, or blank both scene streams. The completion handler reports successes
 * against selectedItems.size().
 */
package com.brirebex.smarthome.wifiapp.localservice.mqtt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.brirebex.smarthome.api.http.service.GsonNonCachedApiService;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.base.entity.http.SceneDetailResponse;
import com.brirebex.smarthome.base.entity.http.SceneListResponse;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.model.ble.WiFiMeshScene;

import app.login.Md5Util;

import util2.DeviceStatusHelper;

import device.smartconfig.BaseResponseException;
import device.smartconfig.HttpException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.json.JsonUtil;

import com.trello.rxlifecycle.android.ActivityEvent;

import app.di.MqttManager;

import retrofit2.Response;

import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;
import rsd.ui.base.RsdRxSupportActivity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import statusbar.StatusBarHelper;

import device.stream.SwitchPoint;

import toast.ToastUtils;

/**
 * 同步MQTT配置界面
 */
public class SyncMqttDataActivity extends RsdRxSupportActivity {

    private QMUITopBarLayout topBarLayout;
    private RecyclerView recyclerView;
    private DeviceAdapter adapter;
    /**
     * Scene details fetched during loading; the scene-sync requests read them later to build each
     * device's action and condition strings.
     */
    private List<SceneDetailResponse.Result> sceneResults = new ArrayList<>();

    //更新列表数据
    private List<DeviceItem> deviceItems = new ArrayList<>();
    /**
     * Selected devices, rebuilt by collectSelectedItems before every sync or clear; the result
     * toasts use its size as the total.
     */
    private List<DeviceItem> selectedItems;//已选择设备

    /**
     * Counts successful responses for the current run; shared by all three actions and reset in
     * collectSelectedItems, so only one run's count is shown.
     */
    private int successCount;//同步成功次数

    public static void start(Context context) {
        Intent starter = new Intent(context, SyncMqttDataActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sync_mqtt_data);
        StatusBarHelper.initStatusBar(this);
        initView();
    }

    /**
     * Wires the toolbar, list and buttons, then starts the load. The top bar must be found before
     * updateSelectAllButton runs, since that method adds its button to it.
     */
    private void initView() {
        topBarLayout = findViewById(R.id.topbar);
        topBarLayout.setTitle("同步MQTT数据");//同步MQTT数据
        topBarLayout.addLeftImageButton(R.drawable.selector_back, R.id.top_bar_left_image).setOnClickListener(v -> onBackPressed());

        // The list starts with nothing selected, so the toolbar offers select-all.
        updateSelectAllButton(true);

        adapter = new DeviceAdapter(deviceItems);
        // Toggles one row, then recounts the whole list to decide which toolbar button fits.
        // Example: 3 rows with 2 selected gives 2 < 3, so select-all is shown; with all 3 selected
        // it switches to deselect-all.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            DeviceItem item = (DeviceItem) adapter1.getItem(position);
            item.selected = !item.selected;
            adapter.notifyItemChanged(position);

            {//查询是否有未选择的
                int selectedCount = 0;
                for (DeviceItem deviceItem : deviceItems) {
                    if (deviceItem.selected) {
                        selectedCount++;
                    }
                }
                if (selectedCount < deviceItems.size()) {
                    //有未选择
                    updateSelectAllButton(true);
                } else {
                    //全部选中
                    updateSelectAllButton(false);
                }
            }

        });
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Plain tap pushes the MQTT settings; it does nothing if no device is selected.
        findViewById(R.id.syncBt).setOnClickListener(v -> {
            if (collectSelectedItems()) {
                syncMqttData();
            }
        });
        // A tap on the scene button asks for confirmation before syncing scene data to the
        // selected devices.
        findViewById(R.id.syncSceneBt).setOnClickListener(v -> {
            if (collectSelectedItems()) {
                //提示用户同步场景数据
                confirmSyncScenes();
            }
        });
        // A long press on the same button clears scene data instead.
        findViewById(R.id.syncSceneBt).setOnLongClickListener(v -> onClearLongClick(v));

        getData();
    }

    /**
     * Returns true so the long press is consumed and the plain click handler does not also fire.
     */
    private boolean onClearLongClick(View v) {
        if (collectSelectedItems()) {
            //提示用户清除场景数据
            confirmClearScenes();
        }
        return true;
    }

    private void onSelectAllClick(View v) {
        selectAll();
    }

    private void onDeselectAllClick(View v) {
        deselectAll();
    }

    private void selectAll() {
        for (DeviceItem item : deviceItems) {
            if (!item.selected) {
                item.selected = true;
            }
        }
        adapter.notifyDataSetChanged();
        // On an empty list the toolbar keeps offering select-all, because nothing can be selected.
        if (!deviceItems.isEmpty()) {
            updateSelectAllButton(false);
        }
    }

    private void deselectAll() {
        for (DeviceItem item : deviceItems) {
            if (item.selected) {
                item.selected = false;
            }
        }
        adapter.notifyDataSetChanged();
        updateSelectAllButton(true);
    }

    /**
     * true shows the select-all label, false shows deselect-all. Existing right views are removed
     * first, so only one button stays and repeated calls don't stack buttons.
     */
    private void updateSelectAllButton(boolean isSelectAll) {
        if (isSelectAll) {
            topBarLayout.removeAllRightViews();
            topBarLayout.addRightTextButton("全选", R.id.top_bar_right_text).setOnClickListener(v -> onSelectAllClick(v));//全选
        } else {
            topBarLayout.removeAllRightViews();
            topBarLayout.addRightTextButton("取消全选", R.id.top_bar_right_text).setOnClickListener(v -> onDeselectAllClick(v));//取消全选
        }
    }

    /**
     * Shows a wait dialog and loads devices on the io thread. The result is posted to the main
     * thread about 100 ms later. The subscription ends when the activity is destroyed, so neither
     * callback runs on a destroyed screen.
     */
    @SuppressLint("CheckResult")
    private void getData() {
        WaitDialog.show("数据加载中");//数据加载中
        Observable.fromCallable(() -> loadDeviceItems())
                .delay(100L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(items -> showDeviceItems(items), error -> onLoadError(error));
    }

    /**
     * Runs off the main thread; any exception thrown here, including a failed scene-detail fetch,
     * ends the whole load and goes to onLoadError.
     */
    @WorkerThread
    private List loadDeviceItems() throws Exception {
        // Cleared first so a repeated load doesn't append the same scenes twice.
        sceneResults.clear();
        final String clientUuid = AppApplication.getInstance().getClientId();
        List<SceneListResponse.Scene> scenes = AppApplication.getInstance().getDeviceCache().getScenesFiltered(false);
        // Scene details are fetched only with a client id and a cached scene list; otherwise
        // sceneResults stays empty and scene sync sends empty strings.
        if (!TextUtils.isEmpty(clientUuid) && scenes != null) {
            for (SceneListResponse.Scene scene : scenes) {
                GsonNonCachedApiService service = AppApplication.getInstance().getApiComponent().getGsonNonCachedApiService();
                SceneDetailResponse response = fetchSceneDetail(service, clientUuid, scene.id);
                // A response that parsed but reports failure is skipped rather than aborting the
                // load.
                if (response.isSuccess()) {
                    sceneResults.add(response.result);
                }
            }
        }

        List<DeviceItem> items = new ArrayList<>();
        List<DeviceUUIDInfo> list = AppApplication.getInstance().getDeviceCache().getDevices();
        for (DeviceUUIDInfo info : list) {

            // Only main devices are listed at top level; sub-devices can still appear below as
            // children of a gateway.
            if (!isMainDevice(info)) {//去除子设备
                continue;
            }

            UUIDA uuida = info.getUUIDA();
            // The model must be supported by the status helper or be one of the listed UUIDA
            // values; other main devices are left out.
            if (DeviceStatusHelper.isSupportedModel(uuida) ||
                    uuida == UUIDA.ATARWBA8 ||
                    uuida == UUIDA.ATARWZA8
                    || uuida == UUIDA.ATARWBAc || uuida == UUIDA.ATARZ6A5 || uuida == UUIDA.ATARWAAa || uuida == UUIDA.ATARWAAb
                    || uuida == UUIDA.ATARWLA8
            ) {
                items.add(new DeviceItem(
                        info.deviceInfo.feedId(), info.getUuid(), info.deviceInfo.deviceId(), info.deviceName(), info.getZoneName()));
                // For gateways and the one extra model, every cached device whose parent feed id
                // equals this device's feed id is added right after it. A parent id of 0 or less
                // never matches.
                if (uuida.isGateway || uuida == UUIDA.ATARW2A3) {//关联设备
                    for (DeviceUUIDInfo uuidInfo : list) {
                        if (uuidInfo.deviceInfo.pFeedId() > 0 && uuidInfo.deviceInfo.pFeedId() == info.deviceInfo.feedId()) {
                            items.add(new DeviceItem(
                                    uuidInfo.deviceInfo.feedId(), uuidInfo.getUuid(), uuidInfo.deviceInfo.deviceId(), uuidInfo.deviceName(), uuidInfo.getZoneName()));
                        }
                    }
                }
            }
        }
        //排序
        items.sort(Comparator.comparing(it -> zoneDisplayName(it)));
        return items;
    }

    /**
     * Sort key for the list. The default room maps to a single U+FFFF character, the highest char
     * value, so it sorts after names that start with any lower character. List.sort is stable, so
     * a gateway's children stay after it within the same room.
     */
    private static String zoneDisplayName(DeviceItem it) {
        return TextUtils.equals(it.zoneName, "默认房间") ? "\uffff" : it.zoneName;
    }

    /**
     * Refills the same list the adapter was built with instead of replacing it, then redraws every
     * row; all items start unselected.
     */
    private void showDeviceItems(List items) {
        WaitDialog.dismiss();
        deviceItems.clear();
        deviceItems.addAll(items);
        adapter.notifyDataSetChanged();//刷新列表
    }

    /**
     * Closes the wait dialog and shows a generic error; the list keeps its previous contents.
     */
    private void onLoadError(Throwable e) {
        WaitDialog.dismiss();
        ToastUtils.showError(this, R.string.device_send_command_error);
    }


    //region MQTT配置同步

    @SuppressLint("CheckResult")
    private void syncMqttData() {
        // In default mode the app's user id and a fixed host are used; otherwise the group id and
        // server IP from MqttManager are used.
        String userId;
        if (MqttManager.getInstance().isUseDefault()) {
            userId = String.valueOf(AppApplication.getInstance().getUserId());
        } else {
            userId = MqttManager.getInstance().getGroupId();
        }
        String serverIp;
        if (MqttManager.getInstance().isUseDefault()) {
            serverIp = "mqtt.smarthome.example";
        } else {
            serverIp = MqttManager.getInstance().getServerIp();
        }
        // Either value empty stops the sync before any request is sent or any dialog is shown.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(serverIp)) {
            ToastUtils.showMessage(this, "MQTT服务器信息未设置");//MQTT服务器信息未设置
            return;
        }
        final String clientUuid = AppApplication.getInstance().getClientId();
        WaitDialog.show("配置数据同步中");//配置数据同步中
        final String finalUserId = userId;
        final String finalServerIp = serverIp;
        // One request per selected device. A request that errors is replaced by an empty stream,
        // so it only counts as a failure and the others still run. Completion always reaches
        // showSyncResult on the main thread.
        Observable.from(selectedItems)
                .flatMap(item -> buildSyncRequest(finalUserId, finalServerIp, clientUuid, item)
                        .onErrorResumeNext(Observable.<DeviceControlResponse>empty()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> countSyncSuccess(response), error -> ignoreSyncError(error), () -> showSyncResult());
    }

    /**
     * Builds the MQTT command set for one device: userid, serverip, an optional zoneid and
     * devname, sent to the device's feed id.
     */
    @NonNull
    private static Observable<DeviceControlResponse> buildSyncRequest(String finalUserId, String finalServerIp, String clientUuid, DeviceItem item) {
        //房间编号
        String zoneId = null;
        // An empty room name leaves zoneId null, so no zoneid command is sent. The default room
        // sends an empty zoneid. Any other room sends the first 8 characters of its MD5 hex
        // digest, or an empty value if the digest is 8 characters or shorter.
        if (!TextUtils.isEmpty(item.zoneName)) {
            if (TextUtils.equals(item.zoneName, "默认房间")) {
                zoneId = "";
            } else {
                String md5 = Md5Util.md5Hex(item.zoneName);
                if (!TextUtils.isEmpty(md5) && md5.length() > 8) {
                    zoneId = md5.substring(0, 8);
                } else {
                    zoneId = "";
                }
            }
        }
        List<DeviceControlRequest.Command> commands = new ArrayList<>();
        commands.add(new DeviceControlRequest.Command("userid", finalUserId));
        commands.add(new DeviceControlRequest.Command("serverip", finalServerIp));
        if (zoneId != null) {
            commands.add(new DeviceControlRequest.Command("zoneid", zoneId));
        }
        commands.add(new DeviceControlRequest.Command("devname", item.deviceName));
        DeviceControlRequest request = new DeviceControlRequest(item.feedId, commands);
        return AppApplication.getInstance().getApiComponent().getRxApiService().deviceControl(clientUuid, request);
    }

    private static void ignoreSyncError(Throwable error) {
    }

    /**
     * Only responses that report success are counted; a received failure response counts toward
     * the failure total.
     */
    private void countSyncSuccess(DeviceControlResponse response) {
        if (response.isSuccess()) {
            successCount++;
        }
    }

    /**
     * Failures are derived as selected minus successes. Example: 5 selected and 3 successes shows
     * 3 succeeded, 2 failed. With zero successes the network-error wording is used, even if every
     * device did answer.
     */
    private void showSyncResult() {
        WaitDialog.dismiss();
        if (successCount > 0) {
            ToastUtils.showMessage(this, "同步完成！已成功" + successCount + "个，失败" + (selectedItems.size() - successCount) + "个");//同步完成！已成功1个，失败1个
        } else {
            ToastUtils.showMessage(this, "网络异常，同步终止！已成功" + successCount + "个，失败" + (selectedItems.size() - successCount) + "个");//网络异常，同步终止！已成功0个，失败1个
        }
    }

    //endregion

    //region 场景数据同步

    private SceneDetailResponse fetchSceneDetail(GsonNonCachedApiService apiService, String clientUuid, String sceneId) throws HttpException, BaseResponseException, IOException {
        // A blocking Retrofit call, so it must run off the main thread. A non-2xx status throws
        // HttpException and an empty body throws BaseResponseException.
        Response<SceneDetailResponse> response = apiService.sceneDetail(clientUuid, sceneId).execute();
        if (!response.isSuccessful()) {
            throw new HttpException(response);
        }
        SceneDetailResponse body = response.body();
        if (body == null) {
            throw new BaseResponseException(body);
        }
        return body;
    }

    /**
     * Same fan-out as the MQTT sync, but each device receives the scene strings built from
     * sceneResults for its device id.
     */
    @SuppressLint("CheckResult")
    private void syncSceneData() {
        final String clientUuid = AppApplication.getInstance().getClientId();
        WaitDialog.show("场景数据同步中");//场景数据同步中
        Observable.from(selectedItems)
                .flatMap(item -> buildSceneSyncRequest(clientUuid, item)
                        .onErrorResumeNext(Observable.<DeviceControlResponse>empty()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> countSceneSuccess(response), error -> ignoreSceneSyncError(error), () -> showSceneSyncResult());
    }

    @NonNull
    private Observable<DeviceControlResponse> buildSceneSyncRequest(String clientUuid, DeviceItem item) {
        List<DeviceControlRequest.Command> commands = new ArrayList<>();

        // Each matching action scene is written as its toString form followed by ";". Two scenes A
        // and B give "A;B;".
        StringBuilder action = new StringBuilder();
        collectActionScenes(item.deviceId).forEach(scene -> appendActionScene(action, scene));
        // A device with no matching scenes gets an empty value, the same as the clear request, so
        // stale scenes on it are overwritten.
        final String actionString = action.length() > 0 ? action.toString() : "";
        commands.add(new DeviceControlRequest.Command(SwitchPoint.ACTIONS.streamid(), actionString));

        // Conditions use the same ";"-terminated format on the CONDITIONS stream; both streams are
        // always sent together.
        StringBuilder condit = new StringBuilder();
        collectConditionScenes(item.deviceId).forEach(scene -> appendConditionScene(condit, scene));
        final String conditString = condit.length() > 0 ? condit.toString() : "";
        commands.add(new DeviceControlRequest.Command(SwitchPoint.CONDITIONS.streamid(), conditString));

        DeviceControlRequest request = new DeviceControlRequest(item.feedId, commands);
        return AppApplication.getInstance().getApiComponent().getRxApiService().deviceControl(clientUuid, request);
    }

    private static void ignoreSceneSyncError(Throwable error) {
    }

    private void countSceneSuccess(DeviceControlResponse response) {
        if (response.isSuccess()) {
            successCount++;
        }
    }

    /**
     * Same arithmetic as showSyncResult: failures are selected minus successes, and the
     * network-error text appears only when nothing succeeded.
     */
    private void showSceneSyncResult() {
        WaitDialog.dismiss();
        if (successCount > 0) {
            ToastUtils.showMessage(this, "同步完成！已成功" + successCount + "个，失败" + (selectedItems.size() - successCount) + "个");//同步完成！已成功1个，失败1个
        } else {
            ToastUtils.showMessage(this, "网络异常，同步终止！已成功" + successCount + "个，失败" + (selectedItems.size() - successCount) + "个");//网络异常，同步终止！已成功0个，失败1个
        }
    }

    /**
     * The dialog text warns that automatic scenes support a single condition only, which matches
     * the filter in collectConditionScenes.
     */
    private void confirmSyncScenes() {
        MessageDialog.show(
                "同步场景数据",//同步场景数据
                "同步场景数据后，设备可在离线状态下执行本地场景，确定同步吗？\n注意：自动场景仅支持单条件"//同步场景数据后，设备可在离线状态下执行本地场景，确定同步吗？
        )
                .setOkButton(R.string.ok, (dialog, v) -> onSyncConfirmed(dialog, v))
                .setCancelButton(R.string.cancel);
    }

    /**
     * Returns false, which lets DialogX close the dialog after the sync starts.
     */
    private boolean onSyncConfirmed(MessageDialog dialog, View v) {
        syncSceneData();
        return false;
    }

    /**
     * Asks before blanking the scene streams on the selected devices.
     */
    private void confirmClearScenes() {
        MessageDialog.show(
                "清除场景数据",//清除场景数据
                "清除场景数据后，设备在离线状态下无法执行本地场景，确定清除吗？"//清除场景数据后，设备在离线状态下无法执行本地场景，确定清除吗？
        )
                .setOkButton(R.string.ok, (dialog, v) -> onClearConfirmed(dialog, v))
                .setCancelButton(R.string.cancel);
    }

    private boolean onClearConfirmed(MessageDialog dialog, View v) {
        clearSceneData();
        return false;
    }

    /**
     * Sends empty action and condition values to every selected device, counted and reported the
     * same way as the sync actions.
     */
    @SuppressLint("CheckResult")
    private void clearSceneData() {
        final String clientUuid = AppApplication.getInstance().getClientId();
        WaitDialog.show("场景数据清除中");//场景数据清除中
        Observable.from(selectedItems)
                .flatMap(item -> buildClearRequest(clientUuid, item)
                        .onErrorResumeNext(Observable.<DeviceControlResponse>empty()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> countClearSuccess(response), error -> ignoreClearError(error), () -> showClearResult());
    }

    @NonNull
    private static Observable<DeviceControlResponse> buildClearRequest(String clientUuid, DeviceItem item) {
        List<DeviceControlRequest.Command> commands = new ArrayList<>();
        // Empty values on both streams remove all locally stored scenes from the device.
        commands.add(new DeviceControlRequest.Command(SwitchPoint.ACTIONS.streamid(), ""));
        commands.add(new DeviceControlRequest.Command(SwitchPoint.CONDITIONS.streamid(), ""));
        DeviceControlRequest request = new DeviceControlRequest(item.feedId, commands);
        return AppApplication.getInstance().getApiComponent().getRxApiService().deviceControl(clientUuid, request);
    }

    private static void ignoreClearError(Throwable error) {
    }

    /**
     * Counts only responses that report success; errored requests were dropped upstream and show
     * up as failures.
     */
    private void countClearSuccess(DeviceControlResponse response) {
        if (response.isSuccess()) {
            successCount++;
        }
    }

    /**
     * Reports clear results with the same selected-minus-success failure count as the sync
     * results.
     */
    private void showClearResult() {
        WaitDialog.dismiss();
        if (successCount > 0) {
            ToastUtils.showMessage(this, "清除完成！已成功" + successCount + "个，失败" + (selectedItems.size() - successCount) + "个");//清除完成！已成功1个，失败1个
        } else {
            ToastUtils.showMessage(this, "网络异常，清除终止！已成功" + successCount + "个，失败" + (selectedItems.size() - successCount) + "个");//网络异常，清除终止！已成功0个，失败1个
        }
    }

    /**
     * For each fetched scene, this finds the first task for this device that has a non-empty
     * action list. Each command in that list becomes one entry carrying the command's stream,
     * value and delay. The break means at most one task per scene contributes.
     */
    private List<WiFiMeshScene> collectActionScenes(String deviceId) {
        List<WiFiMeshScene> scenes = new ArrayList<>();
        if (sceneResults != null) {
            for (SceneDetailResponse.Result result : sceneResults) {
                if (result != null && result.scenetasks != null) {
                    for (SceneDetailResponse.Task task : result.scenetasks) {
                        if (task != null && !TextUtils.isEmpty(task.deviceid)) {
                            if (TextUtils.equals(task.deviceid, deviceId)) {
                                // The task's action field holds a JSON array of commands; a null
                                // or empty parse result moves on to the next task.
                                List<DeviceControlRequest.Command> list = JsonUtil.listFromJsonString(DeviceControlRequest.Command.class, task.action);
                                if (list != null && !list.isEmpty()) {
                                    for (DeviceControlRequest.Command command : list) {
                                        WiFiMeshScene scene = new WiFiMeshScene();
                                        scene.streamId = command.stream_id;
                                        scene.streamValue = command.current_value;
                                        // Scene ids are cut to their first 8 characters; a
                                        // 12-character id keeps its first 8, and a 5-character id
                                        // stays whole.
                                        scene.sceneId = result.id.length() > 8 ? result.id.substring(0, 8) : result.id;
                                        scene.sceneName = result.name;
                                        scene.delay = String.valueOf(command.delay);
                                        scenes.add(scene);
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        return scenes;
    }

    /**
     * Collects condition entries for this device, one at most per scene, taking only scenes with
     * zero or one condition.
     */
    private List<WiFiMeshScene> collectConditionScenes(String deviceId) {
        List<WiFiMeshScene> scenes = new ArrayList<>();
        if (sceneResults != null) {
            for (SceneDetailResponse.Result result : sceneResults) {
                if (result != null && result.scenecondits != null) {
                    // Scenes with two or more conditions are skipped entirely, so multi-condition
                    // automations never reach the device.
                    if (result.scenecondits.size() <= 1) {//删除条件大于1的
                        for (SceneDetailResponse.Condit condit : result.scenecondits) {
                            if (condit != null && !TextUtils.isEmpty(condit.deviceid)) {
                                if (TextUtils.equals(condit.deviceid, deviceId)) {
                                    WiFiMeshScene scene = new WiFiMeshScene();
                                    scene.streamId = condit.streamid;
                                    scene.streamValue = condit.value;
                                    scene.sceneId = result.id.length() > 8 ? result.id.substring(0, 8) : result.id;
                                    scene.sceneName = result.name;
                                    // The operation goes into the delay field. Values 1 and 3 pass
                                    // through and anything else becomes 2: 0 gives "2" and 3 gives
                                    // "3".
                                    int op = condit.operation;
                                    if (op != 1 && op != 3) {
                                        op = 2;
                                    }
                                    scene.delay = String.valueOf(op);
                                    scenes.add(scene);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        return scenes;
    }

    /**
     * Both appenders write the same format, keeping action and condition strings in one
     * ";"-terminated layout.
     */
    private static void appendActionScene(StringBuilder action, WiFiMeshScene scene) {
        action.append(scene.toString());
        action.append(";");
    }


    private static void appendConditionScene(StringBuilder action, WiFiMeshScene scene) {
        action.append(scene.toString());
        action.append(";");
    }

    //endregion

    private boolean collectSelectedItems() {
        // Reuses the list across actions and resets the success counter, so each sync or clear
        // starts counting from zero.
        if (selectedItems == null) {
            selectedItems = new ArrayList<>();
        } else {
            selectedItems.clear();
        }
        successCount = 0;
        for (DeviceItem item : deviceItems) {
            if (item.selected) {
                selectedItems.add(item);
            }
        }
        // With nothing selected a warning is shown and false is returned, so no request or dialog
        // follows.
        if (selectedItems.isEmpty()) {
            ToastUtils.showWarning(this, "请至少选择一个设备");
            return false;
        }
        return true;
    }


    /**
     * Null-tolerant: a missing info or device info counts as not main. Only mainSubType 1
     * qualifies.
     */
    private boolean isMainDevice(DeviceUUIDInfo info) {
        return info != null && info.deviceInfo != null && info.deviceInfo.mainSubType() == 1;
    }

    /**
     * One row of the list. feedId addresses the control request, deviceId matches scene tasks and
     * conditions, and zoneName drives the sort and the zone id. Selection starts false.
     */
    private class DeviceItem {
        public long feedId;
        public String uuid;
        public String deviceId;
        public String deviceName;
        public String zoneName;
        public boolean selected;

        public DeviceItem(long feedId, String uuid, String deviceId, String deviceName, String zoneName) {
            this.feedId = feedId;
            this.uuid = uuid;
            this.deviceId = deviceId;
            this.deviceName = deviceName;
            this.zoneName = zoneName;
            selected = false;
        }
    }

    /**
     * Draws each row's name, room and a checkbox icon reflecting the selected flag; click handling
     * is set on it in initView.
     */
    private class DeviceAdapter extends BaseQuickAdapter<DeviceItem, BaseViewHolder> {

        public DeviceAdapter(@Nullable List<DeviceItem> data) {
            super(R.layout.item_patient_recyclerview, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DeviceItem item) {
            helper.setText(R.id.name_tv, item.deviceName);
            helper.setText(R.id.descTv, item.zoneName);
            helper.setImageResource(R.id.imageView, item.selected ? R.drawable.checkbox_selected_icon : R.drawable.checkbox_unselected_bg);
        }
    }
}
