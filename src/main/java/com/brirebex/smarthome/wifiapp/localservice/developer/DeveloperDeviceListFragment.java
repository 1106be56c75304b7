/*
 * Shows the devices held in the app's device cache as a developer list and opens the stream editor
 * for the tapped one. onViewCreated reads the cache list once, wraps it in DeviceListAdapter and
 * routes item clicks to onDeviceClick. onDeviceClick then passes that device's feed id and uuid to
 * DeveloperDeviceStreamFragment.
 */
package com.brirebex.smarthome.wifiapp.localservice.developer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;

import java.util.List;

import rsd.main.lib.R;
import rsd.ui.base.RsdRxSupportFragment;

public class DeveloperDeviceListFragment extends RsdRxSupportFragment {

    private RecyclerView recyclerView;
    private DeviceListAdapter adapter;

    public static DeveloperDeviceListFragment newInstance() {
        Bundle args = new Bundle();
        DeveloperDeviceListFragment fragment = new DeveloperDeviceListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.developer_device_list_fragment, container, false);
    }

    private QMUITopBarLayout topBar;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        topBar = view.findViewById(R.id.top_bar);
        topBar.setTitle("设备列表");
        // The back arrow calls the host activity's onBackPressed, so leaving this page behaves
        // like the system back key.
        topBar.addLeftImageButton(R.drawable.ic_back, R.id.topbar_right_back_button).setOnClickListener(v -> _mActivity.onBackPressed());

        // The list is fetched once, when the view is built, and nothing here reloads it, so the
        // rows reflect the cache as it was at that moment.
        List<DeviceUUIDInfo> deviceInfoList = AppApplication.getInstance().getDeviceCache().getDeviceInfoList();
        adapter = new DeviceListAdapter(deviceInfoList);
        // The lambda's own adapter argument is ignored, because onDeviceClick reads items through
        // the field instead.
        adapter.setOnItemClickListener((adapter1, view1, position) -> this.onDeviceClick(adapter1, view1, position));

        recyclerView = view.findViewById(R.id.device_list_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    private void onDeviceClick(BaseQuickAdapter adapter, View view, int position) {
        // A null item ends the click without navigating, so item.deviceInfo is only read for a
        // real row.
        DeviceUUIDInfo item = this.adapter.getItem(position);
        if (item == null) {
            return;
        }

        start(DeveloperDeviceStreamFragment.newInstance(item.deviceInfo.feedId(), item.getUuid()));
    }

    /**
     * Binds each DeviceUUIDInfo to one row of device_list_item_fragment, with the device name as
     * the row's only text.
     */
    private class DeviceListAdapter extends BaseQuickAdapter<DeviceUUIDInfo, BaseViewHolder> {

        DeviceListAdapter(@Nullable List<DeviceUUIDInfo> data) {
            super(R.layout.device_list_item_fragment, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, DeviceUUIDInfo item) {

            // Both icon views get the same gone flag on every bind, because rows are recycled and
            // a reused row must not keep an earlier state.
            helper.setGone(R.id.iv_left, false);
            helper.setGone(R.id.iv_arrow, false);

            helper.setText(R.id.deviceName, item.deviceName());
        }
    }

}
