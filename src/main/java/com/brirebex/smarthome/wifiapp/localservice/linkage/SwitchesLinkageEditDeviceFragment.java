/*
 * Shows a list of switch devices to pick as the action target of a switches linkage, then opens
 * the detail editor for the chosen one. When the view is created, the list is built on an io
 * thread from the application's device cache. It keeps switch-type devices of four models, sorts
 * them by zone name, and appends them on the main thread to the list the adapter shows. A tap
 * writes the device uuid into the shared SwitchesLinkageMode as targetId. It then starts the
 * detail fragment with the group id, scene name and edit type this fragment received.
 */
package com.brirebex.smarthome.wifiapp.localservice.linkage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.brirebex.smarthome.base.model.SwitchesLinkageMode;
import com.brirebex.smarthome.base.ui.CustomDecoration;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;
import rsd.ui.base.RsdRxSupportFragment;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 选取执行设备列表
 */
public class SwitchesLinkageEditDeviceFragment extends RsdRxSupportFragment {

    private QMUITopBarLayout topBar;
    private RecyclerView recyclerView;

    /**
     * These come from newInstance. All but linkageMode also go into the arguments, which onCreate
     * reads back when the system recreates the fragment.
     */
    private long groupId;
    private String sceneName;
    private SwitchesLinkageMode linkageMode;
    private int editType; // 编辑类型

    private DeviceAdapter adapter;
    /**
     * The adapter is built on this list. showDevices appends to it and notifies, and onDeviceClick
     * reads from it by position.
     */
    private List<DeviceItem> items = new ArrayList<>();

    /**
     * The mode object is stored as given, not copied, so later edits act on the caller's instance.
     */
    public static SwitchesLinkageEditDeviceFragment newInstance(long groupId, String sceneName, SwitchesLinkageMode linkageMode, int editType) {
        Bundle args = new Bundle();
        args.putLong("groupId", groupId);
        args.putString("sceneName", sceneName);
        args.putInt("editType", editType);
        SwitchesLinkageEditDeviceFragment fragment = new SwitchesLinkageEditDeviceFragment();
        fragment.setArguments(args);
        fragment.groupId = groupId;
        fragment.sceneName = sceneName;
        fragment.linkageMode = linkageMode;
        fragment.editType = editType;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // The fields are only overwritten when the arguments carry groupId, so values set directly
        // in newInstance stay otherwise.
        if (args != null && args.containsKey("groupId")) {
            groupId = args.getLong("groupId");
            sceneName = args.getString("sceneName");
            editType = args.getInt("editType");
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_switches_linkage_edit_device_lists, container, false);
        return view;

    }

    private void getData() {
        // loadDevices runs on an io thread, while results and errors are handled on the main
        // thread, where the adapter may be touched.
        Observable.fromCallable(() -> loadDevices())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(items -> showDevices(items), throwable -> {
                    onLoadError(throwable);
                    // The fragment may be detached by the time the error arrives, so the toast is
                    // skipped when there is no context.
                    if (getContext() != null) {
                        Toast.makeText(getContext(), "加载设备失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private static void onLoadError(Throwable throwable) {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        topBar = (QMUITopBarLayout) view.findViewById(R.id.topBar);
        topBar.setTitle("选择关联设备");

        topBar.addLeftImageButton(R.mipmap.ic_media_provider_back, R.id.topbar_left).setOnClickListener(view1 -> {
            _mActivity.onBackPressed();
        });


        // Built on the still-empty list; rows appear once getData delivers them.
        adapter = new DeviceAdapter(items);
        adapter.setOnItemClickListener((quickAdapter, itemView, position) -> {
            onDeviceClick(quickAdapter, itemView, position);
        });

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new CustomDecoration(getActivity(), 1, false));
        recyclerView.setAdapter(adapter);

        // The layout contains a save button, which this screen hides because a device is chosen by
        // tapping its row.
        View saveTv = view.findViewById(R.id.saveTv);
        saveTv.setVisibility(View.GONE);

        getData();


    }

    private static String sortKey(DeviceItem i) {
        // The default room gets the highest char value as its key, so it sorts after the other
        // zone names. For example, a device in 默认房间 follows devices in any named room.
        if (TextUtils.equals(i.zoneName, "默认房间")) return "\uffff";
        else return i.zoneName;
    }

    private List loadDevices() throws Exception {
        List<DeviceItem> items = new ArrayList<>();

        for (DeviceUUIDInfo uuidInfo : AppApplication.getInstance().getDeviceCache().getDevices()) {
            if (!isSwitchDevice(uuidInfo)) {
                continue;
            }

            UUIDA uuida = uuidInfo.getUUIDA();
            // Among switch-type devices, only these four models are listed; all others are
            // skipped.
            if (uuida == UUIDA.ATARZeA5 || uuida == UUIDA.ATARS4A3
                    || uuida == UUIDA.ATARS4A4 || uuida == UUIDA.ATARS4Ab) {
                DeviceItem item = new DeviceItem(uuidInfo.getUuid(), uuidInfo.deviceName(), uuidInfo.getZoneName());
                items.add(item);
            }
        }

        // List.sort is stable, so devices in the same zone keep the order the device cache
        // returned them in.
        items.sort(Comparator.comparing(i -> sortKey(i)));

        return items;
    }

    /**
     * 开关类设备
     *
     * @param info DeviceUUIDInfo
     * @return true:开关类设备
     */
    private boolean isSwitchDevice(DeviceUUIDInfo info) {
        // A null info or deviceInfo counts as not a switch; otherwise only mainSubType 1
        // qualifies.
        return (info != null && info.deviceInfo != null && info.deviceInfo.mainSubType() == 1);
    }

    /**
     * Appends to the adapter's backing list and redraws the whole list.
     */
    private void showDevices(List items) {
        this.items.addAll(items);
        adapter.notifyDataSetChanged();
    }

    private void onDeviceClick(BaseQuickAdapter adapter, View view, int position) {
        DeviceItem item = items.get(position);
        if (item != null) {
            // A fragment the system recreated has no linkageMode: it takes the edit screen's, the
            // object newInstance is given, so the detail screen's changes still reach that screen.
            if (linkageMode == null) {
                linkageMode = findFragment(SwitchesLinkageEditFragment.class).linkageMode;
            }
            // temp is the same object as linkageMode, so setting targetId changes the mode the
            // edit screen shares.
            SwitchesLinkageMode temp = linkageMode;
            temp.targetId = item.deviceUuid; // 执行设备的主键
            // The detail fragment gets this same mode object, along with the received group id,
            // scene name and edit type.
            start(SwitchesLinkageEditDeviceDetailFragment.newInstance(groupId, sceneName, temp, editType));
        }
    }

    private class DeviceAdapter extends BaseQuickAdapter<DeviceItem, BaseViewHolder> {

        public DeviceAdapter(@Nullable List<DeviceItem> data) {
            super(R.layout.item_scene_auto_control_device, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DeviceItem item) {
            // Rows here are picked by a tap, so the selection icon stays hidden.
            helper.setGone(R.id.selectIv, false);
            helper.setText(R.id.deviceNameTv, item.deviceName);
            helper.setText(R.id.zoneTv, item.zoneName);
        }
    }

    /**
     * Row data copied from DeviceUUIDInfo. Its deviceUuid becomes the linkage's targetId when the
     * row is tapped.
     */
    private class DeviceItem {
        public String deviceUuid;
        public String deviceName;
        public String zoneName;

        public DeviceItem(String deviceUuid, String deviceName, String zoneName) {
            this.deviceUuid = deviceUuid;
            this.deviceName = deviceName;
            this.zoneName = zoneName;
        }
    }

}
