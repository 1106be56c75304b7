/*
 * Shows the devices shared to the current user, taken from the device repository and filtered by
 * filterDevices. The list is filled in d(...) and rebuilt whenever an EmptyEvent11 arrives on the
 * bus; registration happens in a(...) and is undone in z(). A row's delete control asks for
 * confirmation, then sends an unbind request. On success it removes that row by device id and
 * posts a DeviceDisbindEvent. The adapter's item action opens AddSharePermissConfigActivity with a
 * share bean cached per device UUID in shareBeans.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.deviceshare;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.api.service.SceneService;
import com.brirebex.smarthome.base.AppFragment;
import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.BusHelper;
import com.brirebex.smarthome.base.entity.http.DeviceDisbindRequest;
import com.brirebex.smarthome.base.entity.http.DeviceDisbindResponse;
import com.brirebex.smarthome.base.entity.http.DeviceShareRequest;
import com.brirebex.smarthome.base.event.DeviceDisbindEvent;
import com.brirebex.smarthome.base.event.EmptyEvent11;
import com.brirebex.smarthome.base.model.DeviceInfo2;
import com.brirebex.smarthome.base.ui.adapter.DataAdapter;
import com.brirebex.smarthome.base.ui.adapter.ItemAdapter;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.base.notify.RxHelper;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.scene.WeekdayHelper;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

public class ShareReceiveFragment extends AppFragment {

    private ItemAdapter<DeviceUUIDInfo> deviceAdapter;
    /**
     * Holds the rows that deviceAdapter renders. It is created in onViewCreated, so filterDevices,
     * onEvent and onEditClick depend on that having run.
     */
    private DataAdapter<DeviceUUIDInfo> deviceData;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Caches share beans by device UUID, so repeated opens for one device pass the same bean
     * instance. It is cleared and set to null in z().
     */
    androidx.collection.ArrayMap<String, DeviceShareRequest.InShareListBean> shareBeans;

    /**
     * The title argument is not put into any bundle, and the fragment is returned with no
     * arguments set.
     */
    public static ShareReceiveFragment newInstance(String title) {
        ShareReceiveFragment fragment = new ShareReceiveFragment();
        return fragment;
    }

    /**
     * 获取我接收到分享设备，需要过滤掉当前用户所拥有的设备.
     */
    public void filterDevices() {
        List<DeviceUUIDInfo> allDeviceList = getDeviceRepository().getDevices();
        List<DeviceUUIDInfo> shareDeviceList = new ArrayList<>();
        for (DeviceUUIDInfo info : allDeviceList) {
            // Example: a device with createId 7, customerId 9 and mainSubType 0 is kept. One with
            // createId 7 and customerId 7 is dropped. Any device whose mainSubType is 1 is also
            // dropped, whatever its ids.
            int deviceCreateUserId = info.deviceInfo.createId();
            int deviceOwnerUserId = info.deviceInfo.customerId();
            int deviceMainSubType = info.deviceInfo.mainSubType();
            //deviceCreateUserId == deviceOwnerUserId 当前用户为设备的绑定用户，即为设备的主人，不存在接收任务；反之即为接收任务
            if (deviceOwnerUserId != deviceCreateUserId && deviceMainSubType != 1) {
                shareDeviceList.add(info);
            }
        }
        deviceData.setData(shareDeviceList);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_share_fragment_send, container, false);
    }

    /**
     * Builds the row text in the shape "datebegin~dateend weekdays 每天timebegin~timeend有效", with
     * the weekdays part produced by WeekdayHelper from weekvalid. Plain concatenation turns a null
     * field into the text null.
     */
    String formatSharePeriod(DeviceInfo2 deviceItem) {

        String period;

        period = deviceItem.datebegin() + "~" + deviceItem.dateend() + " ";

        //week
        String weekdays = deviceItem.weekvalid();
        String weekdayStr = WeekdayHelper.formatWeekdays(weekdays);
        period += weekdayStr + " ";

        //time
        String timebegin = deviceItem.timebegin();
        String timeend = deviceItem.timeend();
        period += "每天" + timebegin + "~" + timeend + "有效";

        return period;
    }

    /**
     * Sends the unbind request with the session token. RxHelper.ioToMainTransformer delivers the
     * result, and any error only prints the trace and shows the delete-failure toast, leaving the
     * list unchanged.
     */
    void deleteDevice(final int position, final String deviceId) {

        SceneService sceneService = getAppComponent().sceneService();
        DeviceDisbindRequest deviceDisbindRequest = new DeviceDisbindRequest(deviceId);
        // deviceId is captured at request time, and the row is looked up by it when the response
        // arrives.
        sceneService.unbindDevice(getAppApplication().getToken(), deviceDisbindRequest)
                .compose(RxHelper.ioToMainTransformer())
                .subscribe(response -> onDeleteResponse(position, deviceId, response), throwable -> {
                    throwable.printStackTrace();
                    showShortToast(BaseContext.getString(R.string.delete_failure));
                });
    }

    /**
     * Counts the device as removed when disbindSuccess() is true or when the response code is
     * "4107". Every other failure shows the failure toast and returns before the list is touched.
     */
    void onDeleteResponse(int position, String deviceId, DeviceDisbindResponse response) {
        if (!response.disbindSuccess()) {
            if (!"4107".equals(response.code)) {
                showShortToast(BaseContext.getString(R.string.delete_failure));
                return;
            }
        }
        // Before onViewCreated has run, deviceData is null, so nothing is removed and neither the
        // toast nor the event is sent.
        if (deviceData != null) {
            // Removes every row whose device id equals deviceId, so rows that have shifted since
            // the click do not matter.
            deviceData.removeMatching((Object item, String id) -> id.equals(((DeviceUUIDInfo) item).deviceInfo.deviceId()), deviceId);
            showShortToast(BaseContext.getString(R.string.delete_success));
            // Lets other bus subscribers learn which device id was unbound.
            BusHelper.postEvent(new DeviceDisbindEvent(deviceId));
        }
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);

        // Paired with unregister2 in z(); EmptyEvent11 reaches onEvent only between these two
        // calls.
        BusHelper.register2(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        deviceData = new DataAdapter<>();
        shareBeans = new androidx.collection.ArrayMap<>();
        // The builder starts with null data; rows arrive later through deviceData, the DataAdapter
        // it is given.
        deviceAdapter = new ItemAdapter.Builder<DeviceUUIDInfo>()
                .layout(R.layout.main_share_item_send)
                .data(null)
                .adapter(deviceData)
                .viewHolder(this::bindDeviceItem);

        deviceAdapter.setEmptyEnabled(true);
        // For an empty list the adapter shows include_empty; the view action below sets its size
        // and text.
        deviceAdapter.setEmptyView(l(), R.layout.include_empty);

        // The refresh action is empty on this tab, while the sent tab uses it to open
        // AddShareActivity.
        deviceAdapter.setRefreshAction(() -> {
        });
        // 空布局的提示文字
        deviceAdapter.setViewAction(emptyView -> {
            // Casts the empty view, so the root of include_empty must be a TextView. The 0x0
            // params are overwritten with MATCH_PARENT in both directions so the message fills the
            // list.
            TextView textView = (TextView) emptyView;
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(0, 0);
            params.width = RecyclerView.LayoutParams.MATCH_PARENT;
            params.height = RecyclerView.LayoutParams.MATCH_PARENT;
            textView.setLayoutParams(params);
            textView.setText(R.string.user_not_has_shareDevice);
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(l()));
        recyclerView.setAdapter(deviceAdapter);
        deviceAdapter.setItemAction(this::openShareConfig);
    }

    void openShareConfig(ViewGroup parent, View view, DeviceUUIDInfo deviceUUIDInfo, Integer integer) {

        // Both parts are needed: the UUID is the cache key and the device info is the source for a
        // new bean.
        if (deviceUUIDInfo.uuidaInfo == null || deviceUUIDInfo.deviceInfo == null) {
            return;
        }

        String deviceUUID = deviceUUIDInfo.uuidaInfo.uuid();
        DeviceShareRequest.InShareListBean shareBean;

        // ShareBeanFactory builds a bean only the first time a UUID is opened. Later opens reuse
        // the cached instance until z() clears the map.
        if (shareBeans.containsKey(deviceUUID)) {
            shareBean = shareBeans.get(deviceUUID);
        } else {
            shareBean = ShareBeanFactory.create(deviceUUIDInfo.deviceInfo);
            shareBeans.put(deviceUUID, shareBean);
        }

        AddSharePermissConfigActivity.start(view.getContext(), deviceUUID, shareBean, false);
    }

    void onEditClick(ViewHolder viewHolder) {
        // The position read at click time selects the deviceId; the row removed after a successful
        // response is found again by that deviceId.
        int position = viewHolder.getPosition();
        String deviceId = deviceData.getData().get(position).deviceInfo.deviceId();
        deleteDevice(position, deviceId);
    }

    void bindDeviceItem(ViewHolder viewHolder, DeviceUUIDInfo deviceUUIDInfo) {
        // deviceItem is read from deviceUUIDInfo before the null check at the icon step.
        DeviceInfo2 deviceItem = deviceUUIDInfo.deviceInfo;

        viewHolder.setText(R.id.devicenameTV, deviceItem.deviceName()); //设备名称
        //设备类型图标
        int iconResId = R.drawable.device_item_unknown;
        if (deviceUUIDInfo != null) {
            if (deviceUUIDInfo.uuidaInfo != null && deviceUUIDInfo.uuidaInfo.uuida != null) {
                iconResId = deviceUUIDInfo.uuidaInfo.uuida.colorDrawableResId;
            }
        }
        // A resource id of zero or below is skipped, so the holder keeps the image it already had.
        if (iconResId > 0) {
            viewHolder.setImageResource(R.id.iconIV, iconResId);
        }

        // Received rows hide the nested recipient list that the shared layout also holds, and show
        // the period text instead.
        viewHolder.setVisible(R.id.shareRV, false);
        viewHolder.setVisible(R.id.shareNameTV, true);
        viewHolder.setText(R.id.shareNameTV, formatSharePeriod(deviceItem));

        // Each item emitted by the observable built on editIV goes through the confirm step before
        // anything is deleted.
        com.f.a.c.a_2.b(viewHolder.findView(R.id.editIV))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(x -> onEditConfirmed(viewHolder, x), Throwable::printStackTrace);

    }

    /**
     * The emitted value is ignored; onEditClick is wrapped as the action handed to
     * showDeleteConfirm.
     */
    void onEditConfirmed(ViewHolder viewHolder, Void x) {
        showDeleteConfirm(() -> onEditClick(viewHolder));
    }

    /**
     * The chain registers whenConfirmDeleted as the R.string.ok listener and null for
     * R.string.cancel, so only the ok choice leads to a delete request.
     */
    void showDeleteConfirm(Action0 whenConfirmDeleted) {
        new android.support.v7.app.b_2.a_2(l())
                .a(R.string.dilaog_title_alert)
                .b("确定删除当前设备吗？")
                .a(R.string.ok, (dialog, which) -> whenConfirmDeleted.call())
                .b(R.string.cancel, null)
                .c();
    }

    @Override
    public void d(Bundle savedInstanceState) {
        super.d(savedInstanceState);

        // The first fill reads only repository data; no network call is made here.
        filterDevices();
    }

    @Subscribe
    public void onEvent(EmptyEvent11 event) {
        // Ignores a null event; otherwise it empties the rows and rebuilds them from the
        // repository.
        if (event != null) {
            deviceData.clear();
            filterDevices();
        }
    }

    @Override
    public void z() {
        // Unregisters before calling the superclass, then releases the cache. The null check keeps
        // a repeated call from failing once shareBeans is null.
        BusHelper.unregister2(this);
        super.z();

        if (shareBeans != null) {
            shareBeans.clear();
            shareBeans = null;
        }
    }
}
