package com.brirebex.smarthome.wifiapp.device.minipad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.entity.http.DevicePadListResponse;
import com.brirebex.smarthome.base.entity.http.SceneListResponse;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.R;

import device.control.CommandExecutor;
import device.control.ControlCallback;
import device.control.DeviceCommandSender;

import toast.ToastUtils;
import statusbar.StatusBarHelper;
import tracker.ActivityTracker;
import com.brirebex.smarthome.device.uuida.UUIDA;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks devices or scenes for a mini pad and sends the chosen ids. Only one list is shown: devices
 * win when both are passed.
 */
public class MiniPadSyncDataActivity extends BaseActivity implements ControlCallback{

    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private SyncAdapter adapter;

    private Long feedId;
    private String uuid;
    private ArrayList<String> selectedIds;
    private ArrayList<DevicePadListResponse.Device> devices;
    private ArrayList<SceneListResponse.Scene> scenes;
    private DeviceUUIDInfo deviceInfo;
    private List<SelectableItem> items;

    /**
     * Built in onCreate after initView; reports back through onSuccess/onFailure.
     */
    private CommandExecutor presenter;

    /**
     * 比较是否可以选中
     *
     * @param selectableItem 操作项目
     */
    private boolean canSelectItem(SelectableItem selectableItem){
        // Checks one category only, the first in which the item counts above zero: keys, then
        // curtains, then air conditioners.
        int selectClickNumber = 0;
        int selectWindowNumber = 0;
        int selectAirNumber = 0;
        int selectSceneNumber = 0;
        // The item is still unselected here, so the loops below count only the other selected
        // items.
        if(getDevice(selectableItem) != null){
            int clickSoleNumber = countKeyButtons(getDevice(selectableItem));
            int windowSoleNumber = countWindowDevices(getDevice(selectableItem));
            int airSoleNumber = countAirConditioners(getDevice(selectableItem));
            if (clickSoleNumber > 0){
                for (SelectableItem selectItem : items) {
                    if(isSelected(selectItem))
                        selectClickNumber += countKeyButtons(getDevice(selectItem));

                }
                // Key limit of 12 total, e.g. selected 3+4+3 = 10 keys: a 2-key switch is allowed
                // (12), a 3-key one is refused (13).
                if(selectClickNumber + clickSoleNumber > 12){
                    ToastUtils.show(this, "开关类设备的按键数量不能超过12个");
                    return false;
                }
                return true;
            }else if (windowSoleNumber > 0){
                for (SelectableItem selectItem : items) {
                    if(isSelected(selectItem))
                        selectWindowNumber += countWindowDevices(getDevice(selectItem));
                }
                if(selectWindowNumber + windowSoleNumber > 2){
                    ToastUtils.show(this, "窗帘类设备的设备数量不能超过2个");
                    return false;
                }
                return true;

            }else if (airSoleNumber > 0){
                for (SelectableItem selectItem : items) {
                    if(isSelected(selectItem))
                        selectAirNumber += countAirConditioners(getDevice(selectItem));

                }
                if(selectAirNumber + airSoleNumber > 1){
                    ToastUtils.show(this, "空调类设备的设备数量不能超过1个");
                    return false;
                }
                return true;
            }
        }else if(getScene(selectableItem) != null){
            for (SelectableItem selectItem : items) {
                if(isSelected(selectItem))
                    selectSceneNumber += 1;
            }
            // Every selected item counts as one scene, so a 7th scene is refused.
            if(selectSceneNumber + 1 > 6){
                ToastUtils.show(this, "场景数量不能超过6个");
                return false;
            }
        }
        // Devices that count zero in all three categories fall through and can always be selected.
        return true;
    }

    /**
     * 计算窗帘控制类设备
     *
     * @return 0为没有 1 为 没个
     */
    private int countWindowDevices(DevicePadListResponse.Device device) {
        // Each matching device counts as one curtain, whatever its model.
        if (TextUtils.equals(device.device, UUIDA.ATARZ5A1.device) ||
                TextUtils.equals(device.device, UUIDA.ATARZbA1.device) ||
                TextUtils.equals(device.device, UUIDA.ATARZcA1.device) ||
                TextUtils.equals(device.device, UUIDA.ATARS4A1.device)) {
            return 1;
        }
        return 0;
    }


    /**
     * 计算开关类设备的按键数量，少于12个
     */
    private int countKeyButtons(DevicePadListResponse.Device device) {
        // Keys per model, 1 to 4. A known device with an unlisted model counts 0.
        if (TextUtils.equals(device.device, UUIDA.ATARS1Aa.device)) {
            if (TextUtils.equals(device.model, UUIDA.ATARS1Aa.model) ||
                    TextUtils.equals(device.model, UUIDA.ATARS1Ah.model) ||
                    TextUtils.equals(device.model, UUIDA.ATARS1Bh.model)) {
                return 1;
            } else if (TextUtils.equals(device.model, UUIDA.ATARS1Ab.model) ||
                    TextUtils.equals(device.model, UUIDA.ATARS1Ai.model) ||
                    TextUtils.equals(device.model, UUIDA.ATARS1Bi.model)) {
                return 2;
            } else if (TextUtils.equals(device.model, UUIDA.ATARS1Ac.model) ||
                    TextUtils.equals(device.model, UUIDA.ATARS1Aj.model) ||
                    TextUtils.equals(device.model, UUIDA.ATARS1Bj.model)) {
                return 3;
            } else if (TextUtils.equals(device.model, UUIDA.ATARS1Bk.model)) {
                return 4;
            }
        } else if (TextUtils.equals(device.device, UUIDA.ATARZ4A1.device)) {
            if (TextUtils.equals(device.model, UUIDA.ATARZ4A1.model)) {
                return 1;
            } else if (TextUtils.equals(device.model, UUIDA.ATARZ4A2.model)) {
                return 2;
            } else if (TextUtils.equals(device.model, UUIDA.ATARZ4A3.model)) {
                return 3;
            } else if (TextUtils.equals(device.model, UUIDA.ATARZ4A4.model)) {
                return 4;
            }

        } else if (TextUtils.equals(device.device, UUIDA.ATARWAA5.device)) {
            // Counts 3 keys for any model of this device.
            return 3;
        }
        return 0;
    }

    /**
     * 空调和智能红外款，最多1个
     *
     * @return 0为没有 1 为 没个
     */
    private int countAirConditioners(DevicePadListResponse.Device device) {
        // Each match counts as one; at most one may be selected.
        if (TextUtils.equals(device.device, "H2") ||
                TextUtils.equals(device.device, UUIDA.ATARWLA3.device)) {
            return 1;
        }
        return 0;
    }

    private DevicePadListResponse.Device getDevice(SelectableItem item){
        return item.device;
    }

    private boolean isSelected(SelectableItem item){
        return item.selected;
    }

    private SceneListResponse.Scene getScene(SelectableItem item){
        return item.scene;
    }

    private void setSelected(SelectableItem item, boolean selected){
        item.selected = selected;
    }
    /**
     * 加载数据
     *
     */
    private void loadItems() {
        // Rebuilt from scratch; needs the adapter from initView, so it must run after it.
        items = new ArrayList<>();
        if (devices != null) {
            for (DevicePadListResponse.Device device : devices) {
                //跳过类别为3的设备和面板自身
                if (TextUtils.equals(device.category, "3") || TextUtils.equals(device.did, deviceInfo.deviceInfo.deviceId())) continue;
                //只保留面板支持的设备
                if (!(TextUtils.equals(device.device, UUIDA.ATARZ4A1.device)||
                        TextUtils.equals(device.device, UUIDA.ATARZ5A1.device)||
                        TextUtils.equals(device.device, UUIDA.ATARZbA1.device)||
                        TextUtils.equals(device.device, UUIDA.ATARZcA1.device)||
                        TextUtils.equals(device.device, "H2") ||
                        TextUtils.equals(device.device, UUIDA.ATARS1Aa.device)&&
                                (TextUtils.equals(device.model, UUIDA.ATARS1Aa.model)||
                                        TextUtils.equals(device.model, UUIDA.ATARS1Ab.model)||
                                        TextUtils.equals(device.model, UUIDA.ATARS1Ac.model)||
                                        TextUtils.equals(device.model, UUIDA.ATARS1Ah.model)||
                                        TextUtils.equals(device.model, UUIDA.ATARS1Ai.model)||
                                        TextUtils.equals(device.model, UUIDA.ATARS1Aj.model)||
                                        TextUtils.equals(device.model, UUIDA.ATARS1Bh.model)||
                                        TextUtils.equals(device.model, UUIDA.ATARS1Bi.model)||
                                        TextUtils.equals(device.model, UUIDA.ATARS1Bj.model)||
                                        TextUtils.equals(device.model, UUIDA.ATARS1Bk.model))||
                TextUtils.equals(device.device, UUIDA.ATARWAA5.device)&&(
                        TextUtils.equals(device.model, UUIDA.ATARWAA5.model) ||
                                TextUtils.equals(device.model,UUIDA.ATARWAAb.model))||
                TextUtils.equals(device.device, UUIDA.ATARS4A1.device) &&(
                        TextUtils.equals(device.model, UUIDA.ATARS4A1.model) ||
                                TextUtils.equals(device.model, UUIDA.ATARS4A3.model) ||
                                TextUtils.equals(device.model, UUIDA.ATARS4A4.model) ||
                                TextUtils.equals(device.model, UUIDA.ATARS4A5.model) ||
                                TextUtils.equals(device.model, UUIDA.ATARS4A7.model) ||
                                TextUtils.equals(device.model, UUIDA.ATARS4A9.model)
                )||
                TextUtils.equals(device.device, UUIDA.ATARWLA3.device) &&
                        TextUtils.equals(device.model, UUIDA.ATARWLA3.model))){
                    continue;
                }
                SelectableItem item = new SelectableItem(device);
                // Ids already synced to the pad start out checked.
                if (selectedIds.contains(device.did)) {
                    setSelected(item, true);

                }
                items.add(item);
            }
        }else if (scenes != null) {
            // Scenes are used only when no device list was passed.
            for (SceneListResponse.Scene scene : scenes) {
                SelectableItem item = new SelectableItem(scene);
                if (selectedIds.contains(scene.id)) {
                    setSelected(item, true);
                }
                items.add(item);
            }
        }
        // An empty list is still handed to the adapter, clearing any earlier rows.
        adapter.setNewData(items);
    }

    /**
     * @param adapter 适配器
     * @param view 操作view
     * @param position 位置
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        // Only the check icon is wired to clicks, in SyncAdapter.convert.
        if (id == R.id.check) {
            SelectableItem item = (SelectableItem) adapter.getItem(position);
            // Unchecking is always allowed; checking must pass the limits in canSelectItem.
            if (isSelected(item)) {
                    setSelected(item, false);
                    // Full redraw so the check icon matches the new state.
                    this.adapter.notifyDataSetChanged();
            } else {
                //提示是否已经全选
                if(canSelectItem(item)){
                    setSelected(item, true);
                    this.adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @SuppressLint("LongLogTag")
    private void saveSelection() {
        Log.e("MiniPadSyncDataActivity", "onSaveClick");
        String dids = "";
        for (SelectableItem item : items) {
            if (isSelected(item)) {
                String did;
                if (getDevice(item) != null) {
                    did = item.device.did;
                } else {
                    did = item.scene.id;
                }
                // Ids are joined with ':', e.g. "a", "b", "c" gives "a:b:c". With nothing selected
                // an empty string is sent.
                dids = TextUtils.isEmpty(dids) ? did : dids + ":" + did;
            }
        }

        String param = null;
        // Same devices-before-scenes order as loadItems, so the key matches the ids sent.
        if (devices != null){
            param = "dids";
        }else if (scenes != null){
            param = "sids";
        }
        if(null != param){
            presenter.execute(param,dids);
        }
    }
    // region Related to activity

    public static void start(Activity context, long feedId, String uuid, ArrayList<String> selectIds,
                             ArrayList<DevicePadListResponse.Device> devices,  ArrayList<SceneListResponse.Scene> scenes, int requestCode) {
        Intent intent = new Intent(context, MiniPadSyncDataActivity.class);
        intent.putExtra("feedId", feedId);
        intent.putExtra("uuid", uuid);
        intent.putStringArrayListExtra("select_ids", selectIds);
        intent.putParcelableArrayListExtra("devices",devices);
        intent.putParcelableArrayListExtra("scenes",scenes);

        // The caller gets RESULT_OK only after the pad accepts the selection.
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Returns false when any required extra is missing, the uuid is empty or not in the device
     * cache, or neither list was passed.
     */
    private boolean initIntent() {
        Intent intent = getIntent();
        if (intent == null) return false;

        Bundle extras = intent.getExtras();
        if (extras == null) return false;

        // Defaults to 0 when the extra is absent.
        feedId = extras.getLong("feedId");
        uuid = extras.getString("uuid");
        if (TextUtils.isEmpty(uuid)) return false;

        AppApplication app = AppApplication.getInstance();
        // deviceInfo is needed later to skip the pad itself in loadItems.
        deviceInfo = app.getDeviceCache().getDeviceInfo(uuid);
        if (deviceInfo == null) return false;

        selectedIds = intent.getStringArrayListExtra("select_ids");
        if (selectedIds == null) return false;
        devices = intent.getParcelableArrayListExtra("devices");
        scenes = intent.getParcelableArrayListExtra("scenes");
        return devices != null || scenes != null;
    }

    private void initView() {
        if (devices != null){
            topBar.q("同步设备");
        }else if(scenes != null){
            topBar.q("同步场景");
        }

        topBar.i(R.drawable.ic_back, R.id.topbar_right_back).setOnClickListener(v -> onBackPressed());
        topBar.m("保存", R.id.topbar_right_button).setOnClickListener(v -> saveSelection());

        // Starts empty; loadItems supplies the rows.
        adapter = new SyncAdapter(null);
        adapter.setOnItemChildClickListener((adapter1, view, position) -> onItemChildClick(adapter1, view, position));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onSuccess() {
        // Lets the caller started via start() tell a successful save from a back press.
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }

    @Override
    public String needCheckVaildAccessUUID() {
        // Set from the intent extras in initIntent.
        return uuid;
    }

    @Override
    public void onFailure(String msg) {
        // The screen stays open so the user can change the selection and save again.
        showShortToast(msg);
    }
    // endregion


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!initIntent()) finish();

        ActivityTracker.register(this);
        StatusBarHelper.setup(this);
        setContentView(R.layout.devices_minipad_sync_data);
        // Views must be bound before initView uses topBar and recyclerView.
        ButterKnife.bind(this);
        initView();

        // Uses feedId and uuid read by initIntent.
        this.presenter = new DeviceCommandSender(this, feedId, uuid);

        loadItems();
    }


    /**
     * Exactly one of device and scene is set, chosen by the constructor.
     */
    private class SelectableItem {
        private DevicePadListResponse.Device device;
        private SceneListResponse.Scene scene;
        private boolean selected;

        public SelectableItem(DevicePadListResponse.Device device) {
            this.device = device;
            this.scene = null;
            this.selected = false;
        }

        public SelectableItem(SceneListResponse.Scene scene) {
            this.device = null;
            this.scene = scene;
            this.selected = false;
        }


    }


    private class SyncAdapter extends BaseQuickAdapter<SelectableItem, BaseViewHolder> {

        public SyncAdapter(@Nullable List<SelectableItem> data) {
            super(R.layout.devices_minipad_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SelectableItem item) {
            if (getDevice(item) != null) {
                helper.setText(R.id.name, item.device.devicename);
            } else if (getScene(item) != null) {
                helper.setText(R.id.name, item.scene.name);
            }
            helper.setImageResource(R.id.check, isSelected(item) ? R.drawable.select : R.drawable.select2);
            // Routes taps on the check icon to onItemChildClick.
            helper.addOnClickListener(R.id.check);
        }
    }
}
