/*
 * Shows the user's devices in a grid and passes every device action to a presenter obtained from
 * DeviceClassifyContact. Edit-mode state flows one way: the adapter builds a
 * DeviceClassifyEditInfo, setCurDeviceClassifyEditInfo publishes it through the fragment-scoped
 * DeviceClassifyModel LiveData, and one observer rebuilds the top bar from each value. The rename,
 * delete and share buttons collect the selected items from the adapter and hand id lists to the
 * presenter. Presenter callbacks such as setDatas, power and online-state changes push updates
 * back into the adapter. onViewCreated creates the presenter and the adapter before it requests
 * devices, so setDatas and onUpdateSubDevicesParentName must only arrive after it has run.
 */
package rsd.main.lib.center.classify;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;
import rsd.main.lib.center.adapter.DeviceClassifyAdapter;
import rsd.main.lib.center.adapter.HomeDeviceItemDevice;
import rsd.main.lib.center.contact.DeviceClassifyContact;
import rsd.main.lib.databinding.MainFragmentDeviceClassifyBinding;
import rsd.ui.base.RsdRxSupportFragment;

public class DeviceClassifyFragment extends RsdRxSupportFragment implements DeviceClassifyContact.View
{
    /**
     * Assigned in onViewCreated. Before that it is null, which is why the click handlers check it.
     */
    private DeviceClassifyContact.Presenter presenter;
    /**
     * Created in onViewCreated. The selection getters return null while it is absent.
     */
    private DeviceClassifyAdapter deviceAdapter;

    public static DeviceClassifyFragment newInstance()
    {
        // An empty Bundle is attached so getArguments() returns a Bundle, not null.
        Bundle args = new Bundle();
        DeviceClassifyFragment fragment = new DeviceClassifyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void exitEditMode()
    {
        if (this.deviceAdapter != null) {
            this.deviceAdapter.exitEditMode();
            DeviceClassifyModel model = ViewModelProviders.of(this).get(DeviceClassifyModel.class);
            model.editInfo.setValue(new DeviceClassifyEditInfo());
        }
    }

    /**
     * Only the selected items the adapter marks as renamable are mapped to their deviceId. The
     * result is null rather than empty when there is no adapter or no eligible item, so
     * renameDevice can receive null.
     */
    public List<String> getCanRenameSelectDeviceIds()
    {
        if (this.deviceAdapter == null) {
            return null;
        }

        List<HomeDeviceItemDevice> items = this.deviceAdapter.getCanRenameSelectItems();
        if (items == null || items.isEmpty()) {
            return null;
        }

        List<String> deviceIds = new ArrayList<>();
        for (HomeDeviceItemDevice item : items) {
            deviceIds.add(item.deviceId);
        }
        return deviceIds;
    }

    /**
     * Like the rename getter, but it maps share-eligible items to uuid, not deviceId, and returns
     * null when none qualify.
     */
    public ArrayList<String> getCanShareSelectUUIDs()
    {
        if (this.deviceAdapter == null) {
            return null;
        }

        List<HomeDeviceItemDevice> items = this.deviceAdapter.getCanShareSelectItems();
        if (items == null || items.isEmpty()) {
            return null;
        }

        ArrayList<String> uuids = new ArrayList<>();
        for (HomeDeviceItemDevice item : items) {
            uuids.add(item.uuid);
        }
        return uuids;
    }

    /**
     * Covers every selected item with no eligibility filter. onDeviceDelete uses it, so delete
     * applies to the whole selection.
     */
    public List<String> getSelectUUIDs()
    {
        if (this.deviceAdapter == null) {
            return null;
        }

        List<HomeDeviceItemDevice> items = this.deviceAdapter.getSelectItems();
        if (items == null || items.isEmpty()) {
            return null;
        }

        List<String> uuids = new ArrayList<>();
        for (HomeDeviceItemDevice item : items) {
            uuids.add(item.uuid);
        }
        return uuids;
    }

    /**
     * Falls back to the fixed "device list" text when there is no presenter or the presenter gives
     * an empty title.
     */
    private String getTitle()
    {
        String title = "设备列表";
        if (this.presenter != null) {
            String s = this.presenter.getTitle();
            if (!TextUtils.isEmpty(s)) {
                title = s;
            }
        }

        return title;
    }

    @androidx.annotation.Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        MainFragmentDeviceClassifyBinding binding = DataBindingUtil.inflate(inflater, R.layout.main_fragment_device_classify, container, false);
        // Without a lifecycle owner, LiveData used in the layout's binding expressions would not
        // update the views.
        binding.setLifecycleOwner(this);
        // ViewModelProviders.of(this) returns the same fragment-scoped instance on every call, so
        // this binding, the observer and setCurDeviceClassifyEditInfo all share one editInfo.
        DeviceClassifyModel model = ViewModelProviders.of(this).get(DeviceClassifyModel.class);
        binding.setDeviceClassifyModel(model);
        return binding.getRoot();
    }

    private void onDeviceDelete()
    {
        Log.e("DeviceClassifyFragment", "onDeviceDelete");
        if (this.presenter == null) {
            return;
        }

        List<String> uuids = this.getSelectUUIDs();
        // The list may be null when nothing is selected; the presenter receives it unchanged.
        this.presenter.deleteDevices(uuids);
    }

    private void onDeviceRename()
    {
        Log.e("DeviceClassifyFragment", "onDeviceRename");
        if (this.presenter == null) {
            return;
        }

        List<String> deviceIds = this.getCanRenameSelectDeviceIds();
        this.presenter.renameDevice(deviceIds);
    }

    private void onDeviceShare()
    {
        Log.e("DeviceClassifyFragment", "onDeviceShare");
        if (this.presenter == null) {
            return;
        }

        ArrayList<String> uuids = this.getCanShareSelectUUIDs();
        this.presenter.shareDevices(uuids);
    }

    /**
     * Each changed device is applied through onUpdateDevice one at a time. A null or empty list is
     * ignored.
     */
    @Override
    public void onIotcOnlineStateChange(List<HomeDeviceItemDevice> itemDevices)
    {
        if (itemDevices == null || itemDevices.isEmpty()) {
            return;
        }

        for (HomeDeviceItemDevice item : itemDevices) {
            this.onUpdateDevice(item);
        }
    }

    @Override
    public void onPowerChange(String parentId, long feedId, boolean isOn, int slotIndex)
    {
        // Dropped silently if the adapter has not been created yet.
        if (this.deviceAdapter != null) {
            this.deviceAdapter.onPowerChange(feedId, isOn, slotIndex);
        }
    }

    @Override
    public void onUpdateDevice(HomeDeviceItemDevice deviceItem)
    {
        Log.e("DeviceClassifyFragment",  "deviceItem = " + deviceItem);
        if (this.deviceAdapter != null) {
            this.deviceAdapter.onUpdateDevice(deviceItem);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @androidx.annotation.Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // The presenter must be available from here on, because isNcov is read from it directly
        // below.
        this.presenter = DeviceClassifyContact.getPresenter(_mActivity, this);
        QMUITopBarLayout topBar = view.findViewById(R.id.topBar);
        topBar.setTitle(this.getTitle());

        RecyclerView recyclerView = view.findViewById(R.id.deviceRv);
        boolean isNcov = this.presenter.isNcov();
        // For example, isNcov false gives a two-column grid and true gives a single column, where
        // every item fills the row.
        int spanCount = isNcov ? 1 : 2;

        GridLayoutManager layoutManager = new GridLayoutManager(this.getContext(), spanCount);
        recyclerView.setLayoutManager(layoutManager);

        // The anonymous adapter routes item clicks to the presenter and reports selection changes
        // back so the top bar stays in sync.
        this.deviceAdapter  = new DeviceClassifyAdapter() {
            @Override
            public void changeToEditMode()
            {
                Log.e("DeviceClassifyFragment",  "changeToEditMode");
                // Entering edit mode publishes the adapter's current edit info, which switches the
                // top bar into its edit layout.
                setCurDeviceClassifyEditInfo();
            }

            @Override
            public void onItemClick(HomeDeviceItemDevice item)
            {
                Log.e("DeviceClassifyFragment",  "onSearchItemNext");
                if (presenter != null) {
                    presenter.toDeviceDetail(item.uuid);
                }
            }

            @Override
            public void onItemControlClick(HomeDeviceItemDevice item)
            {
                Log.e("DeviceClassifyFragment", "onItemControlrClick");
                if (presenter == null) {
                    return;
                }

                UUIDA info = item.uuida;
                if (info == null) {
                    return;
                }

                // Only showType 6 (door lock) and 9 (doorbell) have a control action. Any other
                // type, or a missing uuida, does nothing.
                if (info.showType == 6) {
                    //门锁，远程开锁
                    presenter.doorlockRemoteOpen(item.uuid, item.feedId);
                } else if (info.showType == 9) {
                    // 门铃
                    presenter.ring1Control(item.uuid, item.feedId);
                }
            }

            @Override
            public void onItemPowerClick(HomeDeviceItemDevice item, boolean isOn, int slotIndex)
            {
                Log.e("DeviceClassifyFragment",  "onItemPowerClick open = " + isOn);
                if (presenter == null) {
                    return;
                }

                UUIDA deviceUuidInfo = item.uuida;
                if (deviceUuidInfo == null) {
                    return;
                }

                // Each showType accepts only certain slot indexes; other slots are ignored. For
                // example, showType 3 accepts slots 1 and 2, so a slotIndex of 3 sends nothing.
                // showType 1, 13 and 14 use their own presenter calls and take slot 1 only.
                if (deviceUuidInfo.showType == 1) {
                    if (slotIndex == 1) {
                        presenter.slot1Change(item.uuid, item.feedId, isOn);
                    }
                } else if (deviceUuidInfo.showType == 2) {
                    if (slotIndex == 1) {
                        presenter.switchChange(item.uuid, item.feedId, isOn, slotIndex);
                    }
                } else if (deviceUuidInfo.showType == 3) {
                    if (slotIndex == 1 || slotIndex == 2) {
                        presenter.switchChange(item.uuid, item.feedId, isOn, slotIndex);
                    }
                } else if (deviceUuidInfo.showType == 4) {
                    if (slotIndex == 1 || slotIndex == 2 || slotIndex == 3) {
                        presenter.switchChange(item.uuid, item.feedId, isOn, slotIndex);
                    }
                } else if (deviceUuidInfo.showType == 13) {
                    //涂鸦灯
                    if (slotIndex == 1) {
                        presenter.tyLightChange(item.uuid, item.feedId, isOn);
                    }
                } else if (deviceUuidInfo.showType == 14) {
                    //涂鸦墙壁开关
                    if (slotIndex == 1) {
                        presenter.tySwitchChange(item.uuid, item.feedId, isOn);
                    }
                }
            }

            @Override
            public void onItemSelectChange()
            {
                Log.e("DeviceClassifyFragment", "onItemSelectChange");
                // Every selection change republishes the edit info, so the "selected N" title and
                // the count stay current.
                setCurDeviceClassifyEditInfo();
            }


            @Override
            public boolean canChangeToEditMode()
            {
                // Edit mode is always allowed on this screen.
                return true;
            }
        };

        recyclerView.setAdapter(this.deviceAdapter);

        // The lookup is only needed with two columns; with one column every item already takes the
        // full row.
        if (!isNcov) {
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position)
                {
                    // View type 0 takes one of the two columns. Every other view type spans both
                    // columns and so fills a whole row.
                    int type = deviceAdapter.getItemViewType(position);
                    if (type == 0) {
                        return 1;
                    } else {
                        return 2;
                    }
                }
            });
        }

        DeviceClassifyModel model = ViewModelProviders.of(this).get(DeviceClassifyModel.class);
        // The observer is bound to the view lifecycle, so it stops when the view is destroyed. On
        // registration it gets the current value at once, which is the model's default non-editing
        // info on first start.
        model.editInfo.observe(getViewLifecycleOwner(), editInfo -> {
            // A null value is treated as non-editing with zero selected.
            boolean isEdit = editInfo == null ? false : editInfo.isEdit;
            int selectCount = editInfo == null ? 0 : editInfo.selectCount;

            if (isEdit) {
                // Both sides are cleared on every emission before buttons are added again;
                // otherwise buttons would pile up with each update.
                topBar.removeAllLeftViews();
                topBar.removeAllRightViews();
                String title = "未选择";
                if (selectCount > 0) {
                    // For example, selectCount 3 gives the title "已选择3项", while 0 keeps "未选择".
                    title = String.format(Locale.getDefault(), "已选择%d项", editInfo.selectCount);
                }
                topBar.setTitle(title);

                topBar.addLeftTextButton("退出编辑", R.id.main_center_back).setOnClickListener(v -> {
                    if (deviceAdapter != null) {
                        deviceAdapter.exitEditMode();
                    }

                    // Publishing a fresh default info turns edit mode off and triggers the else
                    // branch below.
                    model.editInfo.setValue(new DeviceClassifyEditInfo());
                });

                // The label and the argument passed to selectAll come from the same editInfo
                // captured in this emission. Republishing afterwards rebuilds this button from the
                // adapter's new state.
                int titleId = editInfo.isSelectAll ? R.string.main_center_select_all : R.string.main_center_unselect_all;
                topBar.addRightTextButton(titleId, R.id.main_center_select_all).setOnClickListener(v -> {
                    if (deviceAdapter != null) {
                        deviceAdapter.selectAll(editInfo.isSelectAll);
                        setCurDeviceClassifyEditInfo();
                    }
                });
            } else {
                // Normal mode restores the presenter title, a back arrow that forwards to the
                // activity's back handling, and an add-device button.
                topBar.removeAllLeftViews();
                topBar.removeAllRightViews();
                topBar.setTitle(getTitle());
                topBar.addLeftImageButton(R.drawable.vector_ic_arrow_back_black3, R.id.qmui_topbar_left_back_black).setOnClickListener(v -> {
                    this._mActivity.onBackPressed();
                });

                topBar.addRightImageButton(R.drawable.vector_rsd_ic_add_black3, R.id.main_center_add_device).setOnClickListener((v) -> {
                    if (presenter != null) {
                        presenter.toAddDevice();
                    }
                });
            }
        });

        // The bottom action views act on the adapter's current selection through the helpers
        // above.
        View renameView = view.findViewById(R.id.renameView);
        renameView.setOnClickListener(v -> {
            onDeviceRename();
        });

        View deleteView = view.findViewById(R.id.deleteView);
        deleteView.setOnClickListener(v -> {
            onDeviceDelete();
        });

        View shareView = view.findViewById(R.id.shareView);
        shareView.setOnClickListener((v) -> {
            onDeviceShare();
        });

        // Devices are requested last, once the adapter is attached, so the setDatas callback has
        // an adapter to fill.
        if (this.presenter != null) {
            this.presenter.getDevices();
        }
    }

    @Override
    public void onYooseeOnlineStateChange(List<HomeDeviceItemDevice> itemDevices)
    {
        if (itemDevices == null || itemDevices.isEmpty()) {
            return;
        }

        for (HomeDeviceItemDevice item : itemDevices) {
            this.onUpdateDevice(item);
        }
    }

    @Override
    public void setDatas(List<HomeDeviceItemDevice> itemDevices)
    {
        // Requires onViewCreated to have created the adapter.
        this.deviceAdapter.setNewItems(itemDevices);
    }

    @Override
    public void onUpdateSubDevicesParentName(long parentId, String newName)
    {
        // Requires onViewCreated to have created the adapter, same as setDatas.
        this.deviceAdapter.updateSubDevicesParentName(parentId, newName);
    }

    private void setCurDeviceClassifyEditInfo()
    {
        if (this.deviceAdapter == null) {
            return;
        }

        DeviceClassifyModel model = ViewModelProviders.of(this).get(DeviceClassifyModel.class);
        DeviceClassifyEditInfo editInfo = this.deviceAdapter.getCurDeviceClassifyEditInfo();
        model.editInfo.setValue(editInfo);
    }
}
