/*
 * Creates or edits a scene. An existing scene is fetched by id and turned into a SceneEditCell. A
 * new scene starts from a SceneEditCell seeded with the time or device condition from the intent,
 * or with no condition. editCell is the one shared state: the inner DetailAdapter renders it and
 * turns row taps into dialogs or startActivityForResult calls. onActivityResult writes each result
 * back into editCell and redraws through setEditCell. Saving has the adapter build an
 * AddSceneRequest, posts it, and on success broadcasts a scene list refresh and closes.
 */
package com.brirebex.smarthome.second.scene;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.entity.User;
import com.brirebex.smarthome.base.entity.http.AddSceneRequest;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.SceneDetailResponse;
import com.brirebex.smarthome.base.entity.http.SceneListResponse;
import com.brirebex.smarthome.base.entity.http.SceneUnionControlInfoResponse;
import com.brirebex.smarthome.base.event.SceneFirstAddCloseEvent;
import com.brirebex.smarthome.base.event.UpdateSceneEvent;
import com.brirebex.smarthome.second.base.scene.edit.SceneEditQuickAdapter;
import com.brirebex.smarthome.second.base.scene.edit.SceneEditTimeItem;
import com.brirebex.smarthome.second.model.SceneEditCell;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.hwangjr.rxbus.RxBus;

import java.util.ArrayList;

import app.scene.entity.DeviceActionItem;
import app.scene.entity.DeviceConditionItem;
import app.scene.entity.SceneBlankItem;
import app.scene.entity.SceneCellItem;
import app.scene.entity.SceneSectionItem;
import app.scene.entity.SceneSwitchItem;
import app.scene.entity.TimeConditionItem;
import rsd.main.lib.R;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 场景详情：新建（由条件选择页带入第一个条件）或编辑一个场景的名称、图标、条件、动作和有效期，然后保存。
 */
public class SceneDetailActivity extends BaseActivity {

    /**
     * Request codes, one per sub-screen; onActivityResult switches on them, so each must stay
     * distinct.
     */
    private static final int REQUEST_ICON = 1;
    private static final int REQUEST_ADD_COND = 2;
    private static final int REQUEST_EDIT_COND = 3;
    private static final int REQUEST_EDIT_TIME = 4;
    private static final int REQUEST_ADD_ACTION = 5;
    private static final int REQUEST_EDIT_ACTION = 6;
    private static final int REQUEST_EXPIRY = 7;

    /**
     * Forwarded to the condition and action sub-screens; it stays false in edit mode because start
     * sets no istest extra.
     */
    private boolean isTest;
    /**
     * May be null when the starter passed none; it is forwarded as is to the add-condition and
     * add-action screens.
     */
    private ArrayList<SceneUnionControlInfoResponse.Result> sceneUnionResults;
    /**
     * Null until onCreate seeds a new scene or the detail request succeeds; onActivityResult
     * ignores every result while it is null.
     */
    private SceneEditCell editCell;
    private SceneEditQuickAdapter adapter;

    /**
     * 编辑已有场景
     */
    public static void start(Activity activity, SceneListResponse.Scene scene) {
        // The scene extra alone selects edit mode in onCreate.
        Intent intent = new Intent(activity, SceneDetailActivity.class);
        intent.putExtra("scene", scene);
        activity.startActivity(intent);
    }

    /**
     * 首次添加，一键执行（无条件）
     */
    public static void startFirstAdd(Activity activity, boolean isTest,
                                     ArrayList<SceneUnionControlInfoResponse.Result> sceneUnionResults) {
        // No condition extra is set, so onCreate starts from an empty SceneEditCell.
        activity.startActivity(firstAddIntent(activity, isTest, sceneUnionResults));
    }

    /**
     * 首次添加，定时条件
     */
    public static void startFirstAdd(Activity activity, boolean isTest,
                                     ArrayList<SceneUnionControlInfoResponse.Result> sceneUnionResults, String timepointexec) {
        Intent intent = firstAddIntent(activity, isTest, sceneUnionResults);
        // A non-empty time point makes onCreate seed a time condition, and it is checked before
        // any device condition.
        intent.putExtra("timepointexec", timepointexec);
        activity.startActivity(intent);
    }

    /**
     * 首次添加，设备条件
     */
    public static void startFirstAddWithDeviceCond(Activity activity, boolean isTest,
                                                   ArrayList<SceneUnionControlInfoResponse.Result> sceneUnionResults,
                                                   SceneEditCell.DeviceCondItem deviceCondItem) {
        Intent intent = firstAddIntent(activity, isTest, sceneUnionResults);
        // onCreate reads this only when no non-empty timepointexec is present.
        intent.putExtra("deviceCondItem", deviceCondItem);
        activity.startActivity(intent);
    }

    private static Intent firstAddIntent(Activity activity, boolean isTest,
                                         ArrayList<SceneUnionControlInfoResponse.Result> sceneUnionResults) {
        Intent intent = new Intent(activity, SceneDetailActivity.class);
        intent.putExtra("istest", isTest);
        // A null list is left out of the intent, so onCreate reads it back as null.
        if (sceneUnionResults != null) {
            intent.putParcelableArrayListExtra("sceneUnionResults", sceneUnionResults);
        }
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.center_scene_detail_activity);

        Intent intent = getIntent();
        isTest = intent.getBooleanExtra("istest", false);
        sceneUnionResults = intent.getParcelableArrayListExtra("sceneUnionResults");

        RecyclerView recyclerView = findViewById(R.id.sceneDetailRv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created before any data, so the async load and the new-scene path can
        // both hand it an edit cell later.
        adapter = new DetailAdapter();
        recyclerView.setAdapter(adapter);
        findViewById(R.id.submitView).setOnClickListener(v -> saveScene());

        SceneListResponse.Scene scene = intent.getParcelableExtra("scene");
        // With a scene extra, the toolbar shows its current name and the full detail is fetched
        // asynchronously; otherwise a new edit cell is built right away.
        if (scene != null) {
            setToolbarTitle(scene.name);
            loadScene(scene);
        } else {
            String timepointexec = intent.getStringExtra("timepointexec");
            SceneEditCell.DeviceCondItem deviceCondItem = intent.getParcelableExtra("deviceCondItem");
            // The time condition wins if both extras are present; with neither, the scene starts
            // with no condition.
            if (!TextUtils.isEmpty(timepointexec)) {
                editCell = new SceneEditCell(new SceneEditCell.TimeCond(timepointexec));
            } else if (deviceCondItem != null) {
                editCell = new SceneEditCell(new SceneEditCell.DeviceCond(deviceCondItem));
            } else {
                editCell = new SceneEditCell();
            }
            adapter.setEditCell(editCell);
            // 新建场景已打开，关闭前面的条件选择页
            RxBus.get().post(new SceneFirstAddCloseEvent());
        }
    }

    private void loadScene(SceneListResponse.Scene scene) {
        AppApplication app = AppApplication.getInstance();
        // The request runs on the io scheduler and the callback on the main thread, because
        // onSceneLoaded updates the adapter. A network error only shows a toast and leaves
        // editCell null.
        app.getUserApi().getRxGsonCachedApiService().sceneDetail(app.getToken(), scene.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilDestoryEvent())
                .subscribe(response -> onSceneLoaded(scene, response), throwable -> toastHttpExceptionError("sceneDetail"));
    }

    private void onSceneLoaded(SceneListResponse.Scene scene, SceneDetailResponse response) {
        User user = AppApplication.getInstance().getUser();
        // A failed response, a missing result or no logged-in user all abort, since the edit cell
        // is built with the user's id.
        if (response == null || !response.isSuccess() || response.result == null || user == null) {
            toastHttpResponseError("sceneDetail", response);
            return;
        }
        editCell = new SceneEditCell(response.result, user.getId());
        adapter.setEditCell(editCell);
        adapter.onSceneBound(scene);
    }

    private void saveScene() {
        // The adapter assembles the request and may report a message through showShortToast; a
        // null return stops the save before any network call.
        AddSceneRequest request = adapter.buildSceneRequest(this::showShortToast);
        if (request == null) return;
        AppApplication app = AppApplication.getInstance();
        // New and edited scenes both go through this one addScene call, with the same threading as
        // loadScene.
        app.getUserApi().getRxGsonCachedApiService().addScene(app.getToken(), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilDestoryEvent())
                .subscribe(this::onSceneSaved, throwable -> toastHttpExceptionError("addScene"));
    }

    private void onSceneSaved(BaseResponse response) {
        // Only a successful response closes the screen; on failure the edits stay on screen.
        if (response != null && response.isSuccess()) {
            showShortToast("保存成功");
            // 场景列表重新加载
            RxBus.get().post(new UpdateSceneEvent(false));
            finish();
        } else {
            toastHttpResponseError("addScene", response);
        }
    }

    /**
     * Returns a new list that shares the condition objects, so later additions to editCell do not
     * change the list handed out; null before editCell exists.
     */
    private ArrayList<SceneEditCell.DeviceCondItem> condItems() {
        return editCell == null ? null : new ArrayList<>(editCell.deviceCond.conditions);
    }

    private ArrayList<SceneEditCell.DeviceAction> actionItems() {
        return editCell == null ? null : new ArrayList<>(editCell.deviceActions);
    }

    /**
     * editCell must be non-null here; the trimmed input replaces the name and setEditCell redraws
     * the list.
     */
    private void editName() {
        EditText input = new EditText(this);
        input.setText(editCell.name);
        new AlertDialog.Builder(this)
                .setTitle("场景名称")
                .setView(input)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    editCell.name = input.getText().toString().trim();
                    adapter.setEditCell(editCell);
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    private void pickCondType() {
        // The array order is the mapping below: index 0 is satisfy-all and index 1 is satisfy-any.
        String[] types = {"满足所有条件", "满足任一条件"};
        new AlertDialog.Builder(this)
                .setItems(types, (dialog, which) -> {
                    editCell.deviceCond.conditionType = which == 0
                            ? SceneEditCell.CONDITIONTYPE_SATISFY_ALL : SceneEditCell.CONDITIONTYPE_SATISFY_ANY_ONE;
                    adapter.setEditCell(editCell);
                })
                .show();
    }

    /**
     * Confirming commits the adapter's pending deletion and cancelling restores it; closing the
     * dialog another way calls neither.
     */
    private void confirmDelete() {
        new AlertDialog.Builder(this)
                .setMessage("删除选中的条件和动作？")
                .setPositiveButton(R.string.ok, (dialog, which) -> adapter.submitDelete())
                .setNegativeButton(R.string.cancel, (dialog, which) -> adapter.cancelDelete())
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, results without data and results arriving before editCell exists are
        // all dropped.
        if (resultCode != RESULT_OK || data == null || editCell == null) return;
        switch (requestCode) {
            case REQUEST_ICON:
                // The icon's name is taken only while the scene has no name, so a typed name is
                // kept; the icon URL is replaced every time.
                editCell.name = TextUtils.isEmpty(editCell.name) ? data.getStringExtra("name") : editCell.name;
                editCell.picurl = data.getStringExtra("iconUrl");
                adapter.setEditCell(editCell);
                break;
            case REQUEST_ADD_COND: {
                // Each condition kind is added through its own adapter method; a curCondType other
                // than touch, time or device adds nothing.
                int curCondType = data.getIntExtra("curCondType", SceneEditCell.COND_TYPE_NULL);
                if (curCondType == SceneEditCell.COND_TYPE_TOUCH) {
                    adapter.addSceneCondTouchItem();
                } else if (curCondType == SceneEditCell.COND_TYPE_TIME) {
                    adapter.addSceneCondTimerItem(data.getStringExtra("timepointexec"));
                } else if (curCondType == SceneEditCell.COND_TYPE_DEVICE) {
                    SceneEditCell.DeviceCondItem item = data.getParcelableExtra("deviceCondItem");
                    if (item != null) adapter.addDeviceCondItem(item);
                }
                break;
            }
            case REQUEST_EDIT_COND: {
                SceneEditCell.DeviceCondItem item = data.getParcelableExtra("deviceCondItem");
                if (item != null) {
                    // The edited condition is matched by id, not by position, and every condition
                    // with that id takes the new values.
                    for (SceneEditCell.DeviceCondItem c : editCell.deviceCond.conditions) {
                        if (c.sameId(item.id)) c.setValue(item);
                    }
                    adapter.setEditCell(editCell);
                }
                break;
            }
            case REQUEST_EDIT_TIME:
                // Overwrites the time point of the existing time condition in place.
                editCell.timeCond.timepointexec = data.getStringExtra("timepointexec");
                adapter.setEditCell(editCell);
                break;
            case REQUEST_ADD_ACTION: {
                SceneEditCell.DeviceAction action = data.getParcelableExtra("deviceAction");
                if (action != null) adapter.addDeviceAction(action);
                break;
            }
            case REQUEST_EDIT_ACTION: {
                SceneEditCell.DeviceAction action = data.getParcelableExtra("deviceAction");
                // The edited action is found by position; a missing index (-1) or one at or past
                // the list end is ignored.
                int index = data.getIntExtra("arrayIndex", -1);
                if (action != null && index >= 0 && index < editCell.deviceActions.size()) {
                    editCell.deviceActions.get(index).setValue(action);
                    adapter.setEditCell(editCell);
                }
                break;
            }
            case REQUEST_EXPIRY:
                editCell.deviceCond.timebegin = data.getStringExtra("timebegin");
                editCell.deviceCond.timeend = data.getStringExtra("timeend");
                editCell.deviceCond.datebeg = data.getStringExtra("datebeg");
                editCell.deviceCond.dateend = data.getStringExtra("dateend");
                // A missing weekvalid keeps the current value, while the four date and time
                // strings are overwritten, with null when their extras are absent.
                editCell.deviceCond.weekvalid = data.getIntExtra("weekvalid", editCell.deviceCond.weekvalid);
                adapter.setEditCell(editCell);
                break;
        }
    }

    /**
     * 列表各项的点击打开对应的编辑页，结果在 onActivityResult 里写回 editCell
     */
    private class DetailAdapter extends SceneEditQuickAdapter {

        /**
         * Starts with no items.
         */
        DetailAdapter() {
            super(null);
        }

        @Override
        public void editSceneIcon(SceneCellItem item) {
            SceneIconEditActivity.startEditForResult(SceneDetailActivity.this, 0, REQUEST_ICON);
        }

        @Override
        public void editSceneName(SceneCellItem item) {
            editName();
        }

        @Override
        public void editDeviceCond(DeviceConditionItem item) {
            SceneCondDeviceEditActivity.startEditForResult(SceneDetailActivity.this, isTest, 0, item.condItem,
                    null, item.condItem.uuid, REQUEST_EDIT_COND);
        }

        @Override
        public void editDeviceAction(DeviceActionItem item) {
            // indexOf finds the action by equals in the current list, or gives -1 if it is absent;
            // onActivityResult reads arrayIndex for this request code and drops out-of-range
            // values.
            SceneActionNormalActivity.startEditUpdateForResult(SceneDetailActivity.this, isTest, item.deviceAction,
                    editCell.deviceActions.indexOf(item.deviceAction), null, REQUEST_EDIT_ACTION);
        }

        @Override
        public void addAction(SceneSectionItem item) {
            // The condition and action lists go out as fresh lists, with the union-control results
            // and the scene id.
            SceneActionActivity.startEditAddForResult(SceneDetailActivity.this, isTest, condItems(), actionItems(),
                    sceneUnionResults, editCell.sceneId, REQUEST_ADD_ACTION);
        }

        @Override
        public void addCond(SceneSwitchItem item) {
            // The current condition kind and copies of conditions and actions go to the
            // add-condition screen; its answer is routed by curCondType in onActivityResult.
            SceneConditionActivity.startEditAddForResult(SceneDetailActivity.this, isTest, 0, editCell.curCondType,
                    condItems(), actionItems(), sceneUnionResults, editCell.sceneId, REQUEST_ADD_COND);
        }

        @Override
        protected void editTimerCond(TimeConditionItem item) {
            SceneCondTimeEditActivity.startEditForResult(SceneDetailActivity.this, isTest, item.timeCond.timepointexec,
                    0, 0, REQUEST_EDIT_TIME);
        }

        @Override
        public void editExpiryDate(SceneEditTimeItem item) {
            // The current validity window is passed in so the editor opens on it, and
            // REQUEST_EXPIRY writes all five values back.
            SceneEditCell.DeviceCond cond = editCell.deviceCond;
            SceneExpiryDateActivity.startEditForResult(SceneDetailActivity.this, cond.timebegin, cond.timeend,
                    cond.datebeg, cond.dateend, cond.weekvalid, 0, REQUEST_EXPIRY);
        }

        @Override
        public void showCondTypePicker(SceneBlankItem item) {
            pickCondType();
        }

        @Override
        public void showDeleteEditBar() {
            confirmDelete();
        }
    }
}
