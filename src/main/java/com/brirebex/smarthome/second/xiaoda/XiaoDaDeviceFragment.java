/*
 * Lists, in a four-column grid, the cached devices whose parent feed id equals this fragment's
 * feedId, followed by one SectionHeaderItem. The list is built in onViewCreated and rebuilt from
 * the cache on every DeviceListEvent. Tapping a device opens it through DeviceActivity. Tapping
 * the add entry asks the host activity to switch tabs, but only when that host is a
 * XiaoDaCenterActivity.
 */
package com.brirebex.smarthome.second.xiaoda;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.base.BaseFragment;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.event.DeviceListEvent;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.second.base.xiaoda.device.XiaoDaDeviceQuickAdapter;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.device.DeviceActivity;

import app.device.DeviceListItem;
import app.item3.DeviceItem;
import app.item3.SectionHeaderItem;

import java.util.ArrayList;
import java.util.List;

import rsd.main.lib.R;

public class XiaoDaDeviceFragment extends BaseFragment {

    RecyclerView deviceRecyclerView;

    XiaoDaDeviceQuickAdapter deviceAdapter;

    /**
     * Parent feed id used to select child devices from the cache; read from the arguments written
     * by newInstance.
     */
    long feedId;
    String uuid;

    public static XiaoDaDeviceFragment newInstance(long feedId, String uuid) {
        Bundle args = new Bundle();
        args.putLong("feedId", feedId);
        args.putString("uuid", uuid);

        XiaoDaDeviceFragment fragment = new XiaoDaDeviceFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole lifetime so device-list changes trigger getData.
        RxBusUtils.register2(this);
    }

    @Override
    public void onDestroy() {
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_xiaoda_device, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        feedId = getArguments().getLong("feedId", 0);
        uuid = getArguments().getString("uuid");

        deviceRecyclerView = view.findViewById(R.id.recyclerView);
        // Four cells per row; the adapter decides how each item type spans them.
        deviceRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        deviceAdapter = new XiaoDaDeviceQuickAdapter(null) {
            @Override
            public void onDeviceClick(DeviceItem item) {
                DeviceActivity.openDeviceByUuida(getActivity(), item.deviceInfo);
            }

            @Override
            public void onAddDeviceClick(SectionHeaderItem item) {
                FragmentActivity activity = getActivity();
                // The click can arrive after the fragment is detached, when getActivity() returns
                // null.
                if (activity == null) return;

                if (activity instanceof XiaoDaCenterActivity) {
                    ((XiaoDaCenterActivity) activity).showAlarmTab();
                }
            }
        };
        deviceRecyclerView.setAdapter(deviceAdapter);

        getData();
    }

    private void getData() {
        // Reads the application-wide device cache rather than making a request, so the list
        // reflects whatever the cache holds at call time.
        List<DeviceUUIDInfo> infos = AppApplication.getInstance().getDeviceCache().getDevices();

        List<DeviceListItem> items = new ArrayList<>();

        // Counts only matching devices, so each DeviceItem gets its index among this parent's
        // children, starting at 0.
        int position = 0;
        if (infos != null && !infos.isEmpty()) {
            for (DeviceUUIDInfo info : infos) {
                if (info.deviceInfo.pFeedId() == feedId) {
                    items.add(new DeviceItem(info, position));
                    position++;
                }
            }
        }

        // Added even when no device matches. It then receives position 0; with three matches it
        // receives 3.
        items.add(new SectionHeaderItem(position));

        deviceAdapter.setNewData(items);
    }

    @Subscribe
    public void onEvent(DeviceListEvent event) {
        // Rebuilds the whole list from the cache and replaces the adapter data.
        getData();
    }
}
