/*
 * Builds or loads a SceneEditCell, shows it through DetailAdapter and sends it to the gateway over
 * TcpGatewayClient. Edit mode requests the scene with code 2016 and builds editCell only when the
 * SceneDetailEvent reply arrives, while first-add mode builds editCell at once from the intent's
 * time or device condition. Taps in the list open child screens for result, and onActivityResult
 * writes each result back into editCell and refreshes the adapter. Saving sends the adapter's
 * request, and the screen closes when a SceneEvent reports success; the RxBus registration spans
 * onCreate to onDestroy.
 */
package com.brirebex.offlinegateway.scene.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.offlinegateway.activity.OfflineBaseActivity;
import com.brirebex.offlinegateway.bean.AddSceneRequest;
import com.brirebex.offlinegateway.bean.SceneDetailResponse;
import com.brirebex.offlinegateway.bean.SceneListResponse;
import com.brirebex.offlinegateway.bean.SceneUnionControlInfoResponse;
import com.brirebex.offlinegateway.event.SceneDetailEvent;
import com.brirebex.offlinegateway.event.SceneEvent;
import com.brirebex.offlinegateway.scene.SceneEditCell;
import com.brirebex.offlinegateway.scene.edit.SceneActionAddEntity;
import com.brirebex.offlinegateway.scene.edit.SceneActionDeviceEntity;
import com.brirebex.offlinegateway.scene.edit.SceneCondAddEntity;
import com.brirebex.offlinegateway.scene.edit.SceneCondDeivceEntity;
import com.brirebex.offlinegateway.scene.edit.SceneCondTimerEntity;
import com.brirebex.offlinegateway.scene.edit.SceneCondTitleEntity;
import com.brirebex.offlinegateway.scene.edit.SceneEditQuickAdapter;
import com.brirebex.offlinegateway.scene.edit.SceneExpiryDateEntity;
import com.brirebex.offlinegateway.scene.edit.SceneTopEntity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.event.SceneFirstAddCloseEvent;
import com.brirebex.smarthome.wifiapp.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.json.JsonUtil;
import app.json.PreferenceUtils;
import gateway.net.TcpGatewayClient;

/**
 * 本地网关场景详情：新建（由条件选择页带入第一个条件）或编辑一个场景，经 TCP 网关读取（2016）和保存（2011 新建，2012 修改）。
 */
public class SceneDetailActivity extends OfflineBaseActivity {

    /**
     * Request codes of the child screens; onActivityResult picks which part of editCell to update
     * by the one that comes back.
     */
    private static final int REQUEST_ICON = 1;
    private static final int REQUEST_ADD_COND = 2;
    private static final int REQUEST_EDIT_COND = 3;
    private static final int REQUEST_EDIT_TIME = 4;
    private static final int REQUEST_ADD_ACTION = 5;
    private static final int REQUEST_EDIT_ACTION = 6;
    private static final int REQUEST_EXPIRY = 7;

    /**
     * Read from the istest extra and handed on to the condition and action screens.
     */
    private boolean isTest;
    /**
     * Null when the starter gave none; handed on to the add-condition and add-action screens.
     */
    private ArrayList<SceneUnionControlInfoResponse.Result> sceneUnionResults;
    /**
     * The scene being edited; in edit mode it stays null until the gateway's 2016 reply arrives.
     */
    private SceneEditCell editCell;
    private SceneEditQuickAdapter adapter;

    /**
     * 编辑已有场景
     */
    public static void startEdit(Activity activity, SceneListResponse.Scene scene) {
        // The scene extra is what sends onCreate down the edit path.
        Intent intent = new Intent(activity, SceneDetailActivity.class);
        intent.putExtra("scene", scene);
        activity.startActivity(intent);
    }

    /**
     * 首次添加，一键执行（无条件）
     */
    public static void startFirstAdd(Activity activity, boolean isTest,
                                     ArrayList<SceneUnionControlInfoResponse.Result> sceneUnionResults) {
        activity.startActivity(firstAddIntent(activity, isTest, sceneUnionResults));
    }

    /**
     * 首次添加，定时条件
     */
    public static void startFirstAdd(Activity activity, boolean isTest,
                                     ArrayList<SceneUnionControlInfoResponse.Result> sceneUnionResults, String timepointexec) {
        activity.startActivity(firstAddIntent(activity, isTest, sceneUnionResults).putExtra("timepointexec", timepointexec));
    }

    /**
     * 首次添加，设备条件
     */
    public static void startFirstAdd(Activity activity, boolean isTest,
                                     ArrayList<SceneUnionControlInfoResponse.Result> sceneUnionResults,
                                     SceneEditCell.DeviceCondItem deviceCondItem) {
        activity.startActivity(firstAddIntent(activity, isTest, sceneUnionResults).putExtra("deviceCondItem", deviceCondItem));
    }

    /**
     * Shared by the three startFirstAdd overloads; the union results are put only when non-null,
     * so onCreate then reads null for them.
     */
    private static Intent firstAddIntent(Activity activity, boolean isTest,
                                         ArrayList<SceneUnionControlInfoResponse.Result> sceneUnionResults) {
        Intent intent = new Intent(activity, SceneDetailActivity.class);
        intent.putExtra("istest", isTest);
        if (sceneUnionResults != null) {
            intent.putParcelableArrayListExtra("sceneUnionResults", sceneUnionResults);
        }
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.center_scene_detail_activity);
        // Registered before the 2016 request is sent, so the SceneDetailEvent answering it has a
        // subscriber.
        RxBusUtils.register2(this);

        Intent intent = getIntent();
        isTest = intent.getBooleanExtra("istest", false);
        sceneUnionResults = intent.getParcelableArrayListExtra("sceneUnionResults");

        RecyclerView recyclerView = findViewById(R.id.sceneDetailRv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DetailAdapter();
        recyclerView.setAdapter(adapter);
        findViewById(R.id.submitView).setOnClickListener(v -> saveScene());

        // A scene extra takes precedence over the first-add extras; the edit path returns here and
        // leaves building editCell to the reply handler.
        SceneListResponse.Scene scene = intent.getParcelableExtra("scene");
        if (scene != null) {
            setToolbarTitle(scene.name);
            send(2016, "sceneid", scene.id);
            return;
        }
        String timepointexec = intent.getStringExtra("timepointexec");
        SceneEditCell.DeviceCondItem deviceCondItem = intent.getParcelableExtra("deviceCondItem");
        // If both extras are present the time condition is used and the device condition ignored;
        // with neither, the scene starts with no condition.
        if (!TextUtils.isEmpty(timepointexec)) {
            SceneEditCell.TimeCond timeCond = new SceneEditCell.TimeCond();
            timeCond.timepointexec = timepointexec;
            editCell = new SceneEditCell(timeCond);
        } else if (deviceCondItem != null) {
            editCell = new SceneEditCell(new SceneEditCell.DeviceCond(deviceCondItem));
        } else {
            editCell = new SceneEditCell();
        }
        adapter.setData(editCell);
        // 新建场景已打开，关闭前面的条件选择页
        RxBusUtils.post2(new SceneFirstAddCloseEvent());
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops gateway events from reaching a destroyed screen.
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    /**
     * Sends {code, uuid, msg: {token, key: value}} to the gateway of this session.
     */
    private void send(int code, String key, Object value) {
        // A JSONException is only printed, and then nothing is sent.
        try {
            JSONObject msg = new JSONObject();
            msg.put("token", "");
            msg.put(key, value);
            JSONObject json = new JSONObject();
            json.put("code", code);
            // The gateway uuid stored under offline_uuid, with an empty default when none is
            // stored.
            json.put("uuid", PreferenceUtils.getString(this, "offline_uuid", ""));
            json.put("msg", msg);
            TcpGatewayClient.getInstance(this).send(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onEvent(SceneDetailEvent event) {
        SceneDetailResponse response = event.sceneDetailResponse;
        // A missing response or result only shows the response's msg, if there is one, and keeps
        // the current editCell.
        if (response == null || response.result == null) {
            showToast(response == null ? "" : response.msg);
            return;
        }
        // Rebuilt from the reply, with the offline_id preference (default 0) as the second
        // argument.
        editCell = new SceneEditCell(response.result, PreferenceUtils.get(this, "offline_id", 0));
        adapter.setData(editCell);
    }

    @Subscribe
    public void onEvent(SceneEvent event) {
        // 211 新建成功，212 修改成功
        if (event.code == 211 || event.code == 212) {
            // Any other code leaves the screen open.
            finish();
        }
    }

    private void saveScene() {
        // The adapter gets showToast for its messages; a null request means nothing is sent.
        AddSceneRequest request = adapter.getAddSceneRequest(this::showToast);
        if (request == null) return;
        try {
            // An empty sceneId means a new scene (2011), otherwise a change (2012); the request is
            // turned into JSON text and parsed back, so it nests under scene as an object rather
            // than a string.
            send(TextUtils.isEmpty(editCell.sceneId) ? 2011 : 2012, "scene",
                    new JSONObject(JsonUtil.toJsonWithStringAdapter(request)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * New lists with the same elements as editCell's, handed to the add screens.
     */
    private ArrayList<SceneEditCell.DeviceCondItem> condItems() {
        return new ArrayList<>(editCell.deviceCond.conditions);
    }

    private ArrayList<SceneEditCell.DeviceAction> actionItems() {
        return new ArrayList<>(editCell.deviceActions);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, results without data and results that arrive before editCell exists
        // are all ignored.
        if (resultCode != RESULT_OK || data == null || editCell == null) return;
        switch (requestCode) {
            case REQUEST_ICON:
                // A name already present is kept; only an empty name takes the one returned by the
                // icon screen.
                editCell.name = TextUtils.isEmpty(editCell.name) ? data.getStringExtra("name") : editCell.name;
                editCell.picurl = data.getStringExtra("iconUrl");
                adapter.setData(editCell);
                break;
            case REQUEST_ADD_COND: {
                // curCondType picks the kind of condition to add; COND_TYPE_NULL or any other
                // value adds nothing.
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
                int index = data.getIntExtra("arrayIndex", -1);
                // arrayIndex is checked against the list, so the default -1, or index 2 on a
                // two-item list, changes nothing.
                if (item != null && index >= 0 && index < editCell.deviceCond.conditions.size()) {
                    // setValue updates the existing item, so the condition keeps its place in the
                    // list.
                    editCell.deviceCond.conditions.get(index).setValue(item);
                    adapter.setData(editCell);
                }
                break;
            }
            case REQUEST_EDIT_TIME:
                editCell.timeCond.timepointexec = data.getStringExtra("timepointexec");
                adapter.setData(editCell);
                break;
            case REQUEST_ADD_ACTION: {
                SceneEditCell.DeviceAction action = data.getParcelableExtra("deviceAction");
                // A missing deviceAction adds nothing.
                if (action != null) adapter.addDeviceActionItem(action);
                break;
            }
            case REQUEST_EDIT_ACTION: {
                SceneEditCell.DeviceAction action = data.getParcelableExtra("deviceAction");
                int index = data.getIntExtra("arrayIndex", -1);
                // Same bounds check as for conditions: -1 or an index past the end leaves the
                // actions untouched.
                if (action != null && index >= 0 && index < editCell.deviceActions.size()) {
                    editCell.deviceActions.get(index).setValue(action);
                    adapter.setData(editCell);
                }
                break;
            }
            case REQUEST_EXPIRY:
                // A missing time or date extra is read as null and overwrites the old value, while
                // weekvalid keeps its old value when absent.
                editCell.deviceCond.timebegin = data.getStringExtra("timebegin");
                editCell.deviceCond.timeend = data.getStringExtra("timeend");
                editCell.deviceCond.datebeg = data.getStringExtra("datebeg");
                editCell.deviceCond.dateend = data.getStringExtra("dateend");
                editCell.deviceCond.weekvalid = data.getIntExtra("weekvalid", editCell.deviceCond.weekvalid);
                adapter.setData(editCell);
                break;
        }
    }

    /**
     * 列表各项的点击打开对应的编辑页，结果在 onActivityResult 里写回 editCell
     */
    private class DetailAdapter extends SceneEditQuickAdapter {

        DetailAdapter() {
            super(null);
        }

        @Override
        public void showSelectConditionTypeDialog(SceneCondTitleEntity item) {
            // Item 0 sets satisfy-all and item 1 satisfy-any-one.
            String[] types = {"满足所有条件", "满足任一条件"};
            new AlertDialog.Builder(SceneDetailActivity.this)
                    .setItems(types, (dialog, which) -> {
                        editCell.deviceCond.conditionType = which == 0
                                ? SceneEditCell.CONDITIONTYPE_SATISFY_ALL : SceneEditCell.CONDITIONTYPE_SATISFY_ANY_ONE;
                        setData(editCell);
                    })
                    .show();
        }

        @Override
        public void showDeleteEditBar() {
            // OK calls submitDelete and Cancel calls cancelDelete; dismissing the dialog any other
            // way calls neither.
            new AlertDialog.Builder(SceneDetailActivity.this)
                    .setMessage("删除选中的条件和动作？")
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> submitDelete())
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> cancelDelete())
                    .show();
        }

        @Override
        public void toSceneActionAct(SceneActionAddEntity actionAddEntity) {
            SceneActionActivity.startEditAddForResult(SceneDetailActivity.this, isTest, condItems(), actionItems(),
                    sceneUnionResults, editCell.sceneId, REQUEST_ADD_ACTION);
        }

        @Override
        public void toSceneActionDeivceAct(SceneActionDeviceEntity item) {
            // The index passed is the action's place in editCell.deviceActions, or -1 if it is not
            // found.
            SceneActionNormalActivity.startEditForResult(SceneDetailActivity.this, isTest, item.deviceAction,
                    editCell.deviceActions.indexOf(item.deviceAction), null, REQUEST_EDIT_ACTION);
        }

        @Override
        public void toSceneCondDeivceAct(SceneCondDeivceEntity item) {
            // The index passed is the condition's place in editCell.deviceCond.conditions, or -1
            // if it is not found.
            SceneCondDeviceEditActivity.startEditForResult(SceneDetailActivity.this, isTest, item.deviceCondItem,
                    0, editCell.deviceCond.conditions.indexOf(item.deviceCondItem), REQUEST_EDIT_COND);
        }

        @Override
        public void toSceneConditionAct(SceneCondAddEntity item) {
            // Passes the current condition type so the condition screen knows what the scene
            // already has.
            SceneConditionActivity.startEditAddForResult(SceneDetailActivity.this, isTest, 0, editCell.curCondType,
                    condItems(), actionItems(), sceneUnionResults, editCell.sceneId, REQUEST_ADD_COND);
        }

        @Override
        protected void toSceneCondTimeEditAct(SceneCondTimerEntity item) {
            SceneCondTimeEditActivity.startEditForResult(SceneDetailActivity.this, isTest, item.timeCond.timepointexec,
                    0, 0, REQUEST_EDIT_TIME);
        }

        @Override
        public void toSceneExpiryDateAct(SceneExpiryDateEntity item) {
            SceneEditCell.DeviceCond cond = editCell.deviceCond;
            // Sends the current validity window so the expiry screen starts from it;
            // REQUEST_EXPIRY writes all five fields back.
            SceneExpiryDateActivity.startEditForResult(SceneDetailActivity.this, cond.timebegin, cond.timeend,
                    cond.datebeg, cond.dateend, cond.weekvalid, 0, REQUEST_EXPIRY);
        }

        @Override
        public void toSceneIconEditAct(SceneTopEntity sceneTopEntity) {
            SceneIconEditActivity.startEditForResult(SceneDetailActivity.this, 0, REQUEST_ICON);
        }
    }
}
