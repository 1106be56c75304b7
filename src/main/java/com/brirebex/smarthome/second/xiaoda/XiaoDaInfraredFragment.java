/*
 * Shows the infrared appliances attached to one hub device in a four-column grid, followed by an
 * "add appliance" tile and a full-width footer. getData fetches the hub's virtual device list
 * using the saved token and deviceId. onVirtualDevListLoaded narrows and sorts that list, and
 * showDevices turns it into adapter items. RxBus events for delete, rename and add trigger
 * reloads, and an add event that is not yet saved first posts an add request. The arguments are
 * only read in onViewCreated, so until then getData returns early because deviceId is still null.
 */
package com.brirebex.smarthome.second.xiaoda;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.base.BaseFragment;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.AddVirtualDevRequest;
import com.brirebex.smarthome.base.entity.http.AddVirtualDevResponse;
import com.brirebex.smarthome.base.entity.http.GetVirtualDevListRequest;
import com.brirebex.smarthome.base.entity.http.GetVirtualDevListResponse;
import com.brirebex.smarthome.base.event.MeldaDorEntityEvent;
import com.brirebex.smarthome.base.event.MeldaDorRenameEvent;
import com.brirebex.smarthome.base.event.KKDeivceAddSuccessEvent;
import com.brirebex.smarthome.base.event.SubDeviceDeleteEvent;
import com.brirebex.smarthome.second.base.xiaoda.infrared.AddApplianceItem;
import com.brirebex.smarthome.second.base.xiaoda.infrared.ApplianceItem;
import com.brirebex.smarthome.second.base.xiaoda.infrared.XiaoDaInfraredQuickAdapter;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrBaseCmd;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.MeldaDorEntity;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.MeldaDorType;
import com.brirebex.smarthome.wifiapp.kk.KKDeviceTypeSelectActivity;
import com.brirebex.smarthome.wifiapp.kk.device.KKACActivity;
import com.brirebex.smarthome.wifiapp.kk.device.KKCommonDeviceActivity;

import app.device.DeviceListItem;

import itemtype.DefaultItemType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.ir.VirtualDeviceMapper;

import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 红外家电Fragment
 */

public class XiaoDaInfraredFragment extends BaseFragment {
    long feedId;
    /**
     * Looked up as a UUIDA to filter the list and pick a default model number, and passed to every
     * activity this fragment launches.
     */
    String uuid;
    String deviceId;
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;
    XiaoDaInfraredQuickAdapter adapter;

    public XiaoDaInfraredFragment() {
    }


    /**
     * Always stops the refresh spinner; on an unsuccessful response the grid keeps whatever it
     * showed before.
     */
    private void onVirtualDevListLoaded(GetVirtualDevListResponse response) {
        setSwipeRefreshLayout(false);
        if (response.isSuccess()) {

            // Keeps only the server entries that filterEntitiesFor accepts for this hub's UUIDA.
            List<MeldaDorEntity> devices = VirtualDeviceMapper
                    .filterEntitiesFor(response.resultlist, UUIDA.getUuidA(uuid));
            // A null or empty result is not sorted but still goes to showDevices, which then shows
            // just the add tile and footer.
            if (devices != null && !devices.isEmpty()) {
                Collections.sort(devices);
            }
            showDevices(devices);
        }
    }

    /**
     * On success this posts KKDeivceAddSuccessEvent with the new id and reloads the grid; on
     * failure it shows the server's message, or a generic one when that message is empty.
     */
    private void onAddVirtualDevResponse(AddVirtualDevResponse response) {
        if (response.isSuccess()) {
            RxBusUtils.post2(new KKDeivceAddSuccessEvent(response.virtualDevId));
            showShortToast("添加家电成功");
            getData();
        } else {
            if (TextUtils.isEmpty(response.msg)) {
                showShortToast("添加家电失败");
            } else {
                showShortToast(response.msg);
            }
        }
    }

    /**
     * The grid has four columns, so the DefaultItemType footer takes a whole row and every other
     * item takes one cell. For example, five appliances fill row one with four, put one appliance
     * and the add tile on row two, and the footer gets row three.
     */
    private int getSpanSize(GridLayoutManager manager, int i) {
        DeviceListItem itemType = adapter.getItem(i);
        if (itemType instanceof DefaultItemType) {
            return 4;
        }
        return 1;
    }


    /**
     * The bundle keys here must match the ones read back in onViewCreated.
     */
    public static XiaoDaInfraredFragment newInstance(
            final long feedId,
            final String uuid,
            final String deviceId) {
        Bundle args = new Bundle();
        args.putLong("feedId", feedId);
        args.putString("uuid", uuid);
        args.putString("deviceId", deviceId);

        XiaoDaInfraredFragment fragment = new XiaoDaInfraredFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Maps each devType to an icon, and types 3 and 4 share the box icon. pos counts only items
     * that are shown. For types [1, 9, 2], the TV gets 0, type 9 is skipped, the type 2 item gets
     * 1, and the add tile gets 2.
     */
    private void showDevices(List<MeldaDorEntity> list) {
        List<DeviceListItem> items = new ArrayList<>();
        int pos = 0;
        if (list != null && !list.isEmpty()) {
            for (MeldaDorEntity device : list) {
                switch (device.devType) {
                    case 1:
                        items.add(new ApplianceItem(device, R.drawable.xiaoda_ir_tv, pos));
                        break;
                    case 2:
                        items.add(new ApplianceItem(device, R.drawable.xiaoda_ir_ac, pos));
                        break;
                    case 3:
                        items.add(new ApplianceItem(device, R.drawable.xiaoda_ir_box, pos));
                        break;
                    case 4:
                        items.add(new ApplianceItem(device, R.drawable.xiaoda_ir_box, pos));
                        break;
                    case 5:
                        items.add(new ApplianceItem(device, R.drawable.xiaoda_ir_projector, pos));
                        break;
                    default: {
                        // unknown types are skipped and take no position
                        continue;
                    }
                }
                pos++;
            }
        }

        // The add tile and footer are appended even when the list is null or empty, so the user
        // can always add an appliance.
        items.add(new AddApplianceItem(pos));
        items.add(new DefaultItemType());

        // Replaces the adapter's whole item list with the freshly built one.
        adapter.setNewData(items);
    }

    /**
     * Returns without a request when there is no login token or no deviceId.
     */
    private void getData() {
        String token = AppApplication.getInstance().getToken();
        if (TextUtils.isEmpty(token)) {
            return;
        }
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }


        GetVirtualDevListRequest request = new GetVirtualDevListRequest(deviceId, token);
        // The request runs on the IO scheduler and its result is handled on the main thread. It is
        // composed with the fragment's lifecycle binding, so the callbacks are tied to the
        // fragment's destroy event.
        AppApplication.getInstance().getApiComponent().getRxFromCachedApiService().getVirDev(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<GetVirtualDevListResponse>bindUntilDestoryEvent())
                .subscribe(response -> onVirtualDevListLoaded(response)
                        , throwable -> onLoadError(throwable));

    }

    /**
     * A load failure only stops the spinner and shows no message.
     */
    private void onLoadError(Throwable throwable) {
        setSwipeRefreshLayout(false);
    }

    private void onAddError(Throwable throwable) {
        showShortToast("添加家电失败");
    }

    /**
     * Guarded because this can be called before onViewCreated has found the view.
     */
    private void setSwipeRefreshLayout(boolean isRefreshing) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(isRefreshing);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so events can arrive while no view
        // exists. The deviceId check in getData and the adapter check in the rename handler cover
        // that case.
        RxBusUtils.register2(this);
    }

    @Override
    public void onDestroy() {
        RxBusUtils.unregister2(this);

        super.onDestroy();
    }

    /**
     * Any sub-device deletion reloads the list from the server.
     */
    @Subscribe
    public void onEvent(SubDeviceDeleteEvent event) {
        getData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_xiaoda_infrared, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Assumes the fragment was built through newInstance; otherwise getArguments would be
        // null.
        feedId = getArguments().getLong("feedId", 0);
        uuid = getArguments().getString("uuid");
        deviceId = getArguments().getString("deviceId");

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        swipeRefreshLayout.setOnRefreshListener(() -> getData());

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // The four columns here match the span of 4 returned for the footer.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // Type 2 opens KKACActivity, types 1, 3, 4 and 5 open KKCommonDeviceActivity, and other
        // types do nothing on click.
        adapter = new XiaoDaInfraredQuickAdapter(null, getActivity()) {
            @Override
            public void onApplianceClick(ApplianceItem item) {
                switch (item.device.devType) {
                    case 1:
                    case 3:
                    case 4:
                    case 5:
                        KKCommonDeviceActivity.startWithEntity(XiaoDaInfraredFragment.this.getActivity(), uuid, item.device, false);
                        break;
                    case 2:
                        KKACActivity.startWithMeldaDor(XiaoDaInfraredFragment.this.getActivity(), uuid, item.device, false);
                        break;
                }
            }

            @Override
            public void onAddApplianceClick(AddApplianceItem item) {
                KKDeviceTypeSelectActivity.start(XiaoDaInfraredFragment.this.getActivity(), uuid, false);
            }
        };
        recyclerView.setAdapter(adapter);
        // Span sizes are looked up through the adapter's items, so the adapter has to be set
        // before layout happens.
        adapter.setSpanSizeLookup((gridLayoutManager, i) -> getSpanSize(gridLayoutManager, i));


        // Shows the add tile and footer at once, before the network result comes back.
        showDevices(null);
        getData();
    }

    /**
     * An event with isAdded already set only refreshes the list and shows a toast. Any other event
     * is turned into an add request built from the entity.
     */
    @Subscribe
    public void onEvent(MeldaDorEntityEvent event) {
        if (event == null || event.deviceEntity == null) {
            return;
        }
        //刷新
        if (event.isAdded) {
            getData();
            showShortToast(getString(R.string.xiaoda_appliance_added));
            return;
        }

        String token = AppApplication.getInstance().getToken();
        if (TextUtils.isEmpty(token)) {
            return;
        }
        MeldaDorEntity deviceEntity = event.deviceEntity;
        AddVirtualDevRequest request = new AddVirtualDevRequest();
        request.codetype = "1";
        request.brand = deviceEntity.devBrand;
        request.token = token;
        request.name = deviceEntity.devName;
        if (TextUtils.isEmpty(request.name)) {
            // With no name given, one is built from brand and type string, for example a brand "X"
            // gives "X-" followed by the type string.
            request.name = request.brand + "-" + MeldaDorType.getTypeString(deviceEntity.devType);
        }
        // The model number comes from the entity's devMode first, then from this hub's UUIDA
        // model, and finally from UUIDA.ATARW2A1 as the default.
        if (TextUtils.isEmpty(deviceEntity.devMode)) {
            UUIDA uuidObj = UUIDA.getUuidA(uuid);
            if (uuidObj != null) {
                request.modelno = uuidObj.model;
            } else {
                request.modelno = UUIDA.ATARW2A1.model;
            }
        } else {
            request.modelno = deviceEntity.devMode;
        }
        request.deviceid = deviceId;
        request.devicetype = deviceEntity.devType + "";
        // sortno is always sent as "0". codeid is only set when the entity carries a command.
        request.sortno = String.valueOf(0);

        IrBaseCmd baseCmd = deviceEntity.cmd;
        if (baseCmd != null) {
            request.codeid = baseCmd.cmdIndex + "";
        }

        // The response goes to onAddVirtualDevResponse, which reloads the grid on success; a
        // transport error only shows a failure toast.
        AppApplication.getInstance().getApiComponent().getRxFromCachedApiService().addVirDev(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(XiaoDaInfraredFragment.this.bindUntilDestoryEvent())
                .subscribe(response -> onAddVirtualDevResponse(response)
                        , throwable -> onAddError(throwable));
    }


    /**
     * Updates the name in the adapter right away, then reloads from the server. It is skipped
     * while no adapter exists yet.
     */
    @Subscribe
    public void onEvent(MeldaDorRenameEvent event) {
        if (event == null) {
            return;
        }

        if (adapter != null) {
            adapter.updateDeviceName(event.virId, event.deviceName);
            getData();
        }
    }

}
