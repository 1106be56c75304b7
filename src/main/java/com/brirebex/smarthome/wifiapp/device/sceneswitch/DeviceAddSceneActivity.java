/*
 * Lets the user bind one of the known scenes, or none, to a single stream value of a device, and
 * saves that choice to the server. start packs the device uuid, stream id, stream value and any
 * current scene and binding ids into the intent. onCreate reads them back through praseIntent,
 * closes the screen if they are incomplete, and fills a single-choice list whose first row means
 * no scene. Row clicks only change selectedSceneId and redraw the list; the top bar text button
 * then sends an edit request when a scene is chosen or a delete request when none is. On a
 * successful reply a SceneSwitchEditEvent is posted on the bus and the screen finishes.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.SceneListResponse;
import com.brirebex.smarthome.base.entity.http.SceneSwitchEditSceneRequest;
import com.brirebex.smarthome.base.event.SceneSwitchEditEvent;
import com.brirebex.smarthome.base.ui.adapter.BaseViewHolder;
import com.brirebex.smarthome.base.ui.adapter.MvpMultiItemAdapter;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

import com.brirebex.smarthome.base.ui.adapter.ItemList;
import com.brirebex.smarthome.base.ui.adapter.ItemTypeResolver;
import com.trello.rxlifecycle.android.ActivityEvent;

import statusbar.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import rsd.main.lib.R;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DeviceAddSceneActivity extends BaseActivity {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    ItemList<Object> itemTypePool;
    MvpMultiItemAdapter<Object> adapter;

    String uuid;
    /**
     * Looked up from uuid in praseIntent, and its deviceInfo supplies the device and feed ids for
     * the edit request. onCreate stops before building any UI when it is null, so later code uses
     * it without a check.
     */
    DeviceUUIDInfo deviceUUIDInfo;
    String streamId;
    String streamValue;
    /**
     * Scene bound to this stream when the screen was opened, where null or empty means none; it is
     * used only to preselect a row.
     */
    String sceneId;
    /**
     * Id of the existing binding record, where null or empty means the stream has no binding yet,
     * which deleteScene treats as nothing to remove. It is set to an empty string after a
     * successful delete.
     */
    public String sceneSwitchId;
    /**
     * Current choice, where null means the no-scene row. buildSceneList sets it first and
     * onItemClick changes it; bindItem reads it to tick checkboxes and save reads it to choose
     * between edit and delete.
     */
    public String selectedSceneId;

    /**
     * Returns false and starts nothing when context is null or not an Activity, or when uuid,
     * streamId or streamValue is empty; sceneId and sceneSwitchId may be null for an unbound
     * stream. Requiring an Activity context lets startActivity run without FLAG_ACTIVITY_NEW_TASK.
     */
    public static boolean start(@Nullable Context context, String uuid, String streamId, String streamValue, String sceneId, String sceneSwitchId) {
        if (context != null && context instanceof Activity && !TextUtils.isEmpty(uuid)
                && !TextUtils.isEmpty(streamId) && !TextUtils.isEmpty(streamValue)) {

            Intent intent = new Intent(context, DeviceAddSceneActivity.class);
            intent.putExtra("uuid", uuid);
            intent.putExtra("streamId", streamId);
            intent.putExtra("streamValue", streamValue);
            intent.putExtra("sceneId", sceneId);
            intent.putExtra("sceneSwitchId", sceneSwitchId);

            context.startActivity(intent);

            return true;
        }
        return false;
    }

    /**
     * Copies the extras written by start into fields. It returns false when there is no intent or
     * bundle, when streamId is empty, or when uuid matches no device; streamValue, sceneId and
     * sceneSwitchId are not checked.
     */
    private boolean praseIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return false;
        }
        streamId = bundle.getString("streamId");
        if (TextUtils.isEmpty(streamId)) {
            return false;
        }
        streamValue = bundle.getString("streamValue");

        sceneId = bundle.getString("sceneId");
        sceneSwitchId = bundle.getString("sceneSwitchId");

        uuid = bundle.getString("uuid");

        // A uuid with no matching device ends the launch here, since the device and feed ids are
        // needed later for the edit request.
        deviceUUIDInfo = baseAppDevicesInterface().getDeviceByUuid(uuid);
        if (deviceUUIDInfo == null) {
            return false;
        }

        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fields read later, such as sceneId for preselection and deviceUUIDInfo for saving, are
        // set here, so this runs first. On failure the screen closes before any view is inflated
        // or bound.
        if (!praseIntent()) {
            finish();
            return;
        }

        StatusBarHelper.apply(this);

        setContentView(R.layout.device_scene_activity);

        // Fills topBar and mRecyclerView and hooks the top bar text button to onClick; neither
        // view field can be used before this call.
        ButterKnife.bind(this);

        topBar.setTitle("绑定场景");
        topBar.addLeftImageButton(R.drawable.ic_back_white_24dp,R.id.topbar_left_btn).setOnClickListener(view->{
            onBackPressed();
        });

        itemTypePool = new ItemList<>();
        // The list has one view type and one row layout. buildSceneList runs inside the builder
        // chain, so selectedSceneId is already set when the first rows bind.
        adapter = new MvpMultiItemAdapter.Builder<>()
                .itemList(itemTypePool)
                .items(buildSceneList())
                .itemTypeResolver(new ItemTypeResolver<Object>() {
                    @Override
                    public int getItemViewType(int position, Object s) {
                        return 0;
                    }

                    @Override
                    public int getLayoutId(int viewType) {
                        return R.layout.device_scene_bottom_sheet_item;
                    }
                })
                .build((holder, o) -> {
                    DeviceAddSceneActivity.this.bindItem(holder, o);
                });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        // Clicks only update the selection; nothing is sent until the top bar text button is
        // pressed.
        adapter.setOnItemClickListener((parent, view, o, integer) -> {
            DeviceAddSceneActivity.this.onItemClick(parent, view, o, integer);
        });
    }

    @OnClick({R.id.topbar_text_btn})
    public void onClick() {
        save(selectedSceneId);
    }

    /**
     * An empty or null selection means the no-scene row, so the existing binding is removed; any
     * other id is sent as an edit. For example, ticking the first row and saving calls
     * deleteScene.
     */
    public void save(String selectedSceneId) {
        if (TextUtils.isEmpty(selectedSceneId)) {
            deleteScene();
        } else {
            editScene(selectedSceneId);
        }
    }

    /**
     * 删除场景绑定
     */
    private void deleteScene() {
        // With no binding id there is nothing on the server to remove, so the screen reports
        // success and closes without a request and without posting an event.
        if (TextUtils.isEmpty(sceneSwitchId)) {
            showLongToast(R.string.save_success);
            finish();
            return;
        }

        String userId = appApplication().getToken();

        // Runs on the io scheduler and delivers on the main thread so the handlers can show
        // toasts. It is dropped if the activity is destroyed first, so no handler runs after
        // destruction.
        appComponent().getRxGsonCachedApiService().sceneSwitchDeleteScene(userId, sceneSwitchId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(
                        resp -> onDeleteResponse(resp),
                        throwable -> onDeleteError(throwable)
                );
    }

    /**
     * 编辑场景绑定
     */
    private void editScene(@NonNull String selectedSceneId) {
        String userId = appApplication().getToken();

        // sceneSwitchId is passed as is, and may be null or empty for a stream that has no binding
        // yet.
        SceneSwitchEditSceneRequest request = new SceneSwitchEditSceneRequest(
                sceneSwitchId,
                deviceUUIDInfo.deviceInfo.deviceId(),
                deviceUUIDInfo.deviceInfo.feedId(),
                selectedSceneId,
                streamId,
                streamValue
        );

        appComponent().getRxGsonCachedApiService().sceneSwitchEditScene(userId, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(
                        resp -> onEditResponse(selectedSceneId, resp),
                        throwable -> onEditError(throwable)
                );
    }

    /**
     * Builds the rows: a leading null for the no-scene choice, then every entry returned by
     * getScenes. The incoming sceneId is preselected only if a scene with that id is in the list;
     * otherwise selectedSceneId stays null and the no-scene row shows as ticked. Example: sceneId
     * "7" with scenes "3" and "7" selects "7", while with only "3" nothing is selected. An empty
     * or null scene list yields a single row.
     */
    private List<Object> buildSceneList() {
        List<Object> list = new ArrayList<>();
        list.add(null); // null代表 不绑定场景
        List<SceneListResponse.Scene> sceneList = baseAppDevicesInterface().getScenes();
        if (sceneList == null || sceneList.isEmpty()) {
            selectedSceneId = null;
        } else {

            if (!TextUtils.isEmpty(sceneId)) {
                // 已经绑定
                boolean exist = false;
                for (SceneListResponse.Scene scene : sceneList) {
                    // Null entries are skipped in this search but are still added to the rows
                    // below.
                    if (scene == null) {
                        continue;
                    }
                    if (sceneId.equals(scene.id)) {
                        exist = true;
                        break;
                    }
                }
                if (exist) {
                    selectedSceneId = sceneId;
                }
            } else {
                // 没有绑定场景
                selectedSceneId = null;
            }

            list.addAll(sceneList);
        }
        return list;
    }

    /**
     * On success it clears sceneSwitchId and posts an event with an empty binding id and a null
     * scene id, so listeners show the stream as unbound. On failure it shows the server's message,
     * or a generic failure text when that is empty, and keeps the screen open for another try.
     */
    private void onDeleteResponse(BaseResponse response) {
        if (response.isSuccess()) {

            sceneSwitchId = "";
            RxBusUtils.post2(new SceneSwitchEditEvent(uuid, streamId, streamValue, "", null));
            showLongToast(R.string.save_success);

            finish();
        } else {
            if (TextUtils.isEmpty(response.msg)) {
                showLongToast(R.string.save_failure);
            } else {
                showLongToast(response.msg);
            }
        }
    }

    /**
     * Any error from the request only shows a failure toast; the screen stays open.
     */
    private void onDeleteError(Throwable throwable) {
        showLongToast(R.string.save_failure);
    }

    /**
     * The event carries the selected scene id and the sceneSwitchId this screen was opened with.
     * Failure handling matches onDeleteResponse.
     */
    private void onEditResponse(String selectedSceneId, BaseResponse response) {
        if (response.isSuccess()) {
            RxBusUtils.post2(new SceneSwitchEditEvent(uuid, streamId, streamValue, sceneSwitchId, selectedSceneId));

            showLongToast(R.string.save_success);

            finish();
        } else {
            if (TextUtils.isEmpty(response.msg)) {
                showLongToast(R.string.save_failure);
            } else {
                showLongToast(response.msg);
            }
        }
    }

    private void onEditError(Throwable throwable) {
        showLongToast(R.string.save_failure);
    }

    /**
     * Recognises the no-scene row by adapter position 0 rather than by the item, and ticks its
     * checkbox when selectedSceneId is empty. A scene row is ticked when its id equals
     * selectedSceneId. Null items past position 0 are not bound.
     */
    private void bindItem(BaseViewHolder baseViewHolder, Object o) {
        int position = baseViewHolder.getAdapterPosition();
        if (position == 0) {
            baseViewHolder.setTextRes(R.id.sceneName, R.string.device_scene_switch_unadd_scene);
            baseViewHolder.setChecked(R.id.itemCheckBox, TextUtils.isEmpty(selectedSceneId));
        } else if (o == null) {
            // nothing to bind
        } else if (o instanceof SceneListResponse.Scene) {
            SceneListResponse.Scene item = (SceneListResponse.Scene) o;

            baseViewHolder.setText(R.id.sceneName, item.name);

            baseViewHolder.setChecked(R.id.itemCheckBox, !TextUtils.isEmpty(selectedSceneId) && selectedSceneId.equals(item.id));
        }
    }

    /**
     * A click on anything that is not a scene, including the leading null row, clears the
     * selection. The whole list is redrawn because the previously ticked row is not tracked by
     * position.
     */
    private void onItemClick(ViewGroup parent, View view, Object o, Integer position) {
        if (o != null && o instanceof SceneListResponse.Scene) {
            SceneListResponse.Scene scene = (SceneListResponse.Scene) o;

            selectedSceneId = scene.id;
        } else {
            selectedSceneId = null;
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
