/*
 * Lets the user pick which scene a device stream value (a scene-switch key) triggers, and sends
 * the binding to the offline gateway over the TCP client. The launch intent supplies the device
 * uuid, stream id, stream value, the currently bound scene id and any existing binding id. The
 * list always starts with a "no scene" row, followed by the scenes cached in DeviceManager. Those
 * scenes are requested when the cache is empty and refilled from SceneListEvent. Saving sends a
 * bind, edit or remove message. The activity finishes when SceneSwitchSceneEvent reports the
 * gateway's answer, which it re-posts as OfflineSceneSwitchEditEvent.
 */
package com.brirebex.offlinegateway.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.offlinegateway.adapter.BaseViewHolder;
import com.brirebex.offlinegateway.adapter.MvpMultiItemAdapter;
import com.brirebex.offlinegateway.bean.SceneListResponse;
import com.brirebex.offlinegateway.event.OfflineSceneSwitchEditEvent;
import com.brirebex.offlinegateway.event.SceneListEvent;
import com.brirebex.offlinegateway.event.SceneSwitchSceneEvent;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

import gateway.net.TcpGatewayClient;
import app.devices.DeviceManager;
import adapter.AdapterHelper;
import adapter.LayoutTypeProvider;
import app.json.PreferenceUtils;
import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.StringResources;
import statusbar.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加场景
 */
public class DeviceAddSceneActivity extends OfflineBaseActivity {

    /**
     * Click handling is attached to sceneAdapter itself; this helper is only passed to the adapter
     * builder.
     */
    AdapterHelper<Object> sceneSource;

    RecyclerView recyclerView;
    MvpMultiItemAdapter<Object> sceneAdapter;

    /**
     * Scene id ticked in the list; null or empty means the "no scene" row is chosen. It is what
     * the save button submits.
     */
    public String selectedSceneId;
    String streamId;
    String streamValue;
    /**
     * Scene id already bound when the screen opened; getData uses it to preselect a row.
     */
    String sceneId;
    /**
     * Empty for a key that has no binding yet, so the code chooses between create (2031) and edit
     * (2032), and between just closing and sending a remove (2033) when no scene is chosen.
     */
    public String sceneSwitchId = ""; //场景开关时的场景开关绑定id
    String uuid;

    DeviceUUIDInfo deviceInfo;

    /**
     * Reached when saving with no scene chosen. A key that was never bound needs no gateway call,
     * so the screen just reports success and closes. An existing binding must be removed first,
     * and the screen then waits for SceneSwitchSceneEvent.
     */
    private void commitSwitchScene(){
        if (TextUtils.isEmpty(sceneSwitchId)){ //增加新的按键
            showLongToast(StringResources.save_success);
            finish();
        }else { //编辑按键，就移除之前绑定的场景开关
            removeSceneSwitch();
        }
    }

    private void sendSceneBind(@NonNull String sceneId) {
        JSONObject jb = new JSONObject();
        JSONObject msg = new JSONObject();
        try {
            // An empty id together with code 2031 asks for a new binding; a non-empty id with code
            // 2032 edits that binding.
            msg.put("id", TextUtils.isEmpty(sceneSwitchId) ? "" : sceneSwitchId); //场景开关id
            msg.put("status", 1);
            msg.put("uuid", uuid);
            msg.put("sceneId", sceneId); //选中的场景id
            msg.put("streamId", streamId);
            msg.put("value", streamValue);
            jb.put("code", TextUtils.isEmpty(sceneSwitchId) ? 2031 : 2032);
            // The outer uuid is the gateway uuid stored in preferences, not the device uuid
            // carried inside msg.
            jb.put("uuid", PreferenceUtils.getString(this, "offline_uuid", ""));
            jb.put("msg", msg);
            TcpGatewayClient.getInstance(this).send(jb);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from onCreate only when DeviceManager has no cached scenes; the list is refilled when
     * a SceneListEvent arrives.
     */
    private void requestToken() {
        JSONObject jb = new JSONObject();
        JSONObject msg = new JSONObject();
        try {
            msg.put("token", "");
            jb.put("code", 2015);
            jb.put("uuid", PreferenceUtils.getString(this, "offline_uuid", ""));
            jb.put("msg", msg);
            TcpGatewayClient.getInstance(this).send(jb);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示场景信息
     */
    private void bindSceneItem(BaseViewHolder helper, @Nullable Object object) {
        // Position 0 holds the null placeholder from getData, so it is checked before the null
        // test below, which would otherwise skip it. Its tick shows only while nothing is
        // selected.
        if (helper.getAdapterPosition() == 0){ //第一条是未添加场景
            helper.setTextRes(ResourceIds.nameTv, StringResources.device_scene_switch_unadd_scene);
            helper.setVisible(ResourceIds.selectIv, TextUtils.isEmpty(selectedSceneId));
            return;
        }

        if (object == null) return;
        if (object instanceof SceneListResponse.Scene) {
            SceneListResponse.Scene scene = (SceneListResponse.Scene) object;
            helper.setText(ResourceIds.nameTv, scene.name);
            // At most one row is ticked, because a row is ticked only when its id equals
            // selectedSceneId.
            helper.setVisible(ResourceIds.selectIv, !TextUtils.isEmpty(selectedSceneId) && selectedSceneId.equals(scene.id));
        }
    }

    /**
     * Clicking the placeholder row passes null data, which clears the selection. A full refresh is
     * needed because both the old and the new row change their tick.
     */
    private void onSceneItemClick(ViewGroup parent, View view, Object data, Integer position) {
        if (data instanceof SceneListResponse.Scene){
            selectedSceneId = ((SceneListResponse.Scene) data).id;
        }else {
            selectedSceneId = null;
        }
        if (sceneAdapter != null) sceneAdapter.notifyDataSetChanged();
    }

    /**
     * 删除之前绑定的按键
     */
    private void removeSceneSwitch() {
        JSONObject jb = new JSONObject();
        JSONObject msg = new JSONObject();
        try {
            msg.put("token", "");
            // Only the binding id is needed to remove it; the gateway's reply arrives as
            // SceneSwitchSceneEvent, which closes the screen.
            msg.put("id", sceneSwitchId);
            jb.put("code", 2033);
            jb.put("uuid", PreferenceUtils.getString(this, "offline_uuid", ""));
            jb.put("msg", msg);
            TcpGatewayClient.getInstance(this).send(jb);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false without starting anything unless the context is an Activity and uuid, streamId
     * and streamValue are all non-empty. sceneId and sceneSwitchId may be empty or null, which
     * means there is no current binding.
     */
    public static boolean launchSceneAdd(@Nullable Context context, String uuid, String streamId, String streamValue,
                                        String sceneId, String sceneSwitchId){
        if (!(context instanceof Activity)) return false; //判断Context是否是Activity
        if (TextUtils.isEmpty(uuid) || TextUtils.isEmpty(streamId) || TextUtils.isEmpty(streamValue)) return false;

        Intent intent = new Intent(context, DeviceAddSceneActivity.class);
        intent.putExtra("uuid", uuid);
        intent.putExtra("streamId", streamId);
        intent.putExtra("streamValue", streamValue);
        intent.putExtra("sceneId", sceneId);
        intent.putExtra("sceneSwitchId", sceneSwitchId);
        context.startActivity(intent);
        return true;
    }

    /**
     * Builds the adapter list, which always has a leading null for the "no scene" row. Example:
     * cached scenes A (id "5") and B (id "7") with sceneId "7" give [null, A, B] with "7"
     * selected. If no scene matches, selectedSceneId keeps its previous value. An empty or missing
     * cache yields [null] with no selection.
     */
    private List<Object> getData(){
        List<Object> objects = new ArrayList<>();
        objects.add(null);

        List<SceneListResponse.Scene> scenes = DeviceManager.getInstance().getScenes();
        if (scenes != null && !scenes.isEmpty()){
            if (!TextUtils.isEmpty(sceneId)){ //已有场景
                for (SceneListResponse.Scene scene: scenes){
                    if (scene != null && sceneId.equals(scene.id)){
                        selectedSceneId = sceneId;
                        break;
                    }
                }
            }else {
                selectedSceneId = null;
            }
            objects.addAll(scenes);

        }else {
            selectedSceneId = null;
        }
        return objects;
    }

    /**
     * Fails, so that onCreate closes the screen, when there are no extras, when streamId is empty,
     * or when DeviceManager knows no device for the uuid. streamValue is not checked here.
     */
    private boolean praseIntent() {
        Intent intent = getIntent();
        if (intent == null) return false;

        Bundle bundle = intent.getExtras();
        if (bundle == null) return false;

        streamId = bundle.getString("streamId");
        if (TextUtils.isEmpty(streamId)) return false;

        streamValue = bundle.getString("streamValue");

        sceneId = bundle.getString("sceneId");
        sceneSwitchId = bundle.getString("sceneSwitchId");
        uuid = bundle.getString("uuid");
        deviceInfo = DeviceManager.getInstance().findDeviceInfo(uuid);
        if (deviceInfo == null) return false;

        return true;
    }

    /**
     * Called by the save button with the current selection.
     */
    public void saveScene(String sceneId){ //保存场景
        if (TextUtils.isEmpty(sceneId)){ //删除按键绑定场景
            commitSwitchScene();
        }else { //绑定场景
            sendSceneBind(sceneId);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent is parsed before anything is registered or inflated, so a rejected launch
        // finishes without RxBus registration.
        if (!praseIntent()) {
            finish();
            return;
        }

        RxBusUtils.register(this);
        StatusBarHelper.setup(this);
        setContentView(LayoutIds.offline_activity_device_addscene);
        ButterKnife.bind(this);

        setToolbarTitle("绑定场景");
        sceneSource = new AdapterHelper<>();

        sceneAdapter = new MvpMultiItemAdapter.Builder<Object>()
                .adapterHelper(sceneSource)
                .datas(getData())
                .layoutTypeProvider(new LayoutTypeProvider<Object>() {
                    @Override
                    public int getItemViewType(int position, Object data) {
                        // Every row uses the same layout; the "no scene" row differs only by
                        // position in bindSceneItem.
                        return 0;
                    }

                    @Override
                    public int getLayoutId(int viewType) {
                        return LayoutIds.device_addscene_item;
                    }
                })
                .binder((helper, data) -> bindSceneItem(helper, data));

        recyclerView = findViewById(ResourceIds.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(sceneAdapter);
        sceneAdapter.setOnItemClickListener((parent, view, data, position) -> onSceneItemClick(parent, view, data, position));

        // The lambda reads selectedSceneId at click time, so it submits whatever row is ticked
        // then.
        findViewById(ResourceIds.saveBtn).setOnClickListener(v -> saveScene(this.selectedSceneId));

        //获取场景
        if (DeviceManager.getInstance().getScenes().isEmpty()){
            // The scene list is requested only when nothing is cached; otherwise the cached scenes
            // from getData are shown at once.
            requestToken();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBusUtils.unregister(this);
    }

    @Subscribe
    public void onEvent(SceneListEvent event) {
        SceneListResponse sceneListResponse = event.sceneListResponse;
        if (sceneListResponse == null) return;
        // The result list is copied into a new list before it is cached in DeviceManager and the
        // adapter is rebuilt through getData, which also recomputes the preselection.
        if (sceneListResponse.resultlist == null) return;
        List<SceneListResponse.Scene> scenes = new ArrayList<>();
        for (int i = 0, size = event.sceneListResponse.resultlist.size(); i < size; i++) {
            scenes.add(event.sceneListResponse.resultlist.get(i));
        }
        DeviceManager.getInstance().setScenes(scenes);
        sceneAdapter.setDatas(getData());
    }

    @Subscribe
    public void onEvent(SceneSwitchSceneEvent event){
        // Code 233 clears the binding id and posts an edit event with an empty id and a null
        // scene. Any other code posts the current binding id and selection. Both paths show
        // success and close.
        if (event.code == 233){
            sceneSwitchId = "";
            RxBusUtils.post(new OfflineSceneSwitchEditEvent(uuid, streamId, streamValue, "", null));
        }else {
            RxBusUtils.post(new OfflineSceneSwitchEditEvent(uuid, streamId, streamValue, sceneSwitchId, selectedSceneId));
        }
        showToast(StringResources.save_success);
        finish();
    }
}
