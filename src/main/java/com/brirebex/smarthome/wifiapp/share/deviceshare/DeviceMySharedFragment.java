/*
 * Shows the current user's device shares as a list, where each row has the main device's name and
 * icon and up to three lines naming who a sub-device was shared with, using a contact name when
 * one is known. onCreate must run first: it sets up the API service, the contacts helper, the
 * inflater and the event-bus registration that the later steps use. onActivityCreated then fetches
 * the list on an IO thread and hands it to the shared selection state on the main thread. A
 * ShareToOtherEvent clears the list and reloads it after 500 ms, and finishing the contacts read
 * redraws the rows so names can replace bare numbers.
 */
package com.brirebex.smarthome.wifiapp.share.deviceshare;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;
import com.brirebex.smarthome.base.AppContext;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.DeviceMyShareResponse;
import com.brirebex.smarthome.base.event.ShareToOtherEvent;
import com.brirebex.smarthome.base.helper.ContactsHelper;
import com.brirebex.smarthome.base.ui.adapter.BaseViewHolder;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.device.uuida.info.BaseUUIDAInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.share.BaseSharedFragment;

import java.util.List;

import app.json.CollectionUtils;

import app.doorlock.RxUtils;

import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import app.device.helper.DeviceUtilsKt;

/**
 * 设备被分享列表
 */
public class DeviceMySharedFragment extends BaseSharedFragment<DeviceMyShareResponse.ShareItem> {

    LayoutInflater layoutInflater;
    AppApplication appApplication;
    RxFromCachedApiService cachedApiService;
    RxGsonCachedApiService gsonCachedApiService;

    private ContactsHelper contactsHelper;

    @NonNull
    private View createSubDeviceView(List<DeviceMyShareResponse.ShareDeviceInfo> subDevices, int index) {
        // The row is inflated without a parent, so it gets no layout params from its XML root; the
        // full-width params below are set by hand for that reason.
        View subView = layoutInflater.inflate(R.layout.item_shared_content_device, null, false);
        //子View的宽高
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        subView.setLayoutParams(layoutParams);
        //填充View内容
        String phone = subDevices.get(index).phone();
        // A null result means the number matched no contact, and the row then shows the bare
        // number.
        String locatedName = contactsHelper.getPhoneName(phone);
        if (locatedName != null) {
            phone = locatedName + "\u3000" + phone;
        }
        // The phone text, with or without the name, is inserted into the x_share_device format
        // string.
        String content = getString(R.string.x_share_device, phone);
        ((TextView) subView.findViewById(R.id.shared_item_content1_tv)).setText(content);
        return subView;
    }

    private void loadShareList() {
        // The request is bound to the fragment's destroy event, so a late response is not
        // delivered after destruction; errors are only printed and the list keeps what it had.
        cachedApiService.deviceMyShareList(appApplication.getToken())
                .compose(bindUntilDestoryEvent())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleShareListResponse, Throwable::printStackTrace);

    }

    private void handleShareListResponse(DeviceMyShareResponse response) {
        // An unsuccessful response changes nothing, so the previously shown list stays.
        if (response.isSuccess()) {
            List<DeviceMyShareResponse.ShareItem> resultlist = response.resultlist;
            // A null or empty result clears the selection state and redraws the adapter directly;
            // a non-empty one goes through setData.
            if (CollectionUtils.isEmpty(resultlist)) {
                selectionState.clear();
                adapter.notifyDataSetChanged();
            } else {
                selectionState.setData(resultlist);
            }
        }
    }

    private void onContactsLoaded(Boolean aBoolean) {
        // RecyclerView throws if notified while it is computing a layout, so this refresh is
        // skipped then; the names show up the next time rows are bound.
        if (!recyclerView.isComputingLayout()) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The title goes into the arguments under "title", and the fragment enables its options menu.
     */
    public static DeviceMySharedFragment newInstance(String title) {

        Bundle args = new Bundle();
        DeviceMySharedFragment fragment = new DeviceMySharedFragment();
        args.putString("title", title);
        fragment.setArguments(args);
        fragment.setHasOptionsMenu(true);
        return fragment;
    }

    @Override
    public void onRefreshRequested() {
        super.onRefreshRequested();
        AddShareActivity.start(getActivity());
        showShortToast(getString(R.string.share_device_tips1));
    }

    @Override
    public void convertItem(BaseViewHolder holder, DeviceMyShareResponse.ShareItem item) {

        DeviceMyShareResponse.ShareDeviceInfo mainDevice = item.mainDevice;
        List<DeviceMyShareResponse.ShareDeviceInfo> subDevices = item.subDeviceList;

        if (mainDevice != null) {
            holder.setText(R.id.shared_logo_iv, mainDevice.deviceName());

            // The icon is set only when the UUID info, its UUIDA info, the UUIDA and a positive
            // icon id are all present.
            DeviceUUIDInfo deviceUUIDInfo = DeviceUtilsKt.createDeviceUuidInfo(mainDevice);
            if (deviceUUIDInfo != null) {

                BaseUUIDAInfo uuidaInfo = deviceUUIDInfo.uuidaInfo;
                if (uuidaInfo != null) {

                    UUIDA uuida = uuidaInfo.uuida;
                    if (uuida != null) {
                        int iconId = uuida.iconId;

                        if (iconId > 0) {
                            holder.setImageResource(R.id.shared_item_img_iv, iconId);
                        }

                    }
                }
            }
        }

        //填充子设备
        if (!CollectionUtils.isEmpty(subDevices)) {
            LinearLayout childRootView = (LinearLayout) holder.getView(R.id.deviceItemViewContainer);
            int count = subDevices.size();
            // At most three sub-device lines are shown: with 5 sub-devices, 3 lines are added and
            // the overflow indicator is shown; with exactly 3, all 3 are shown and the indicator
            // stays hidden.
            int showCount = count >= 3 ? 3 : count;
            // Holders are recycled, so old lines must be removed first or they would pile up on
            // each bind.
            childRootView.removeAllViews();
            for (int index = 0; index < showCount; index++) {

                View subView = createSubDeviceView(subDevices, index);

                childRootView.addView(subView);
            }
            holder.setVisible(R.id.shared_item_operate_icon_tv, count > 3);
        } else {
            ((LinearLayout) holder.getView(R.id.deviceItemViewContainer)).removeAllViews();
            holder.setVisible(R.id.shared_item_operate_icon_tv, false);
        }
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, DeviceMyShareResponse.ShareItem item, Integer position) {
        // The row's sub-device list is stored in ShareBeanFactory before
        // SharedOrUnSharedListActivity is started in its shared-devices mode.
        ShareBeanFactory.setShareDeviceList(item.subDeviceList);
        SharedOrUnSharedListActivity.startSharedDevices(getActivity());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The load runs once the activity exists, after onCreate has set up cachedApiService and
        // appApplication.
        loadShareList();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        this.appApplication = AppApplication.getInstance();

        // Both API services come from the application's API component; only the cached form
        // service is used for the list request.
        cachedApiService = appApplication.getApiComponent().rxFromCachedApiService();
        gsonCachedApiService = appApplication.getApiComponent().rxGsonCachedApiService();

        this.contactsHelper = new ContactsHelper();

        // The inflater comes from the host activity and is used by createSubDeviceView for every
        // sub-device line.
        this.layoutInflater = LayoutInflater.from(getActivity());

        // This registration lets onEvent receive ShareToOtherEvent; it is undone in onDestroy.
        RxBusUtils.register2(this);

        // The contacts read-complete signal is bound to the destroy event and delivered through
        // RxUtils.schedulerTransformer to onContactsLoaded.
        contactsHelper
                .subscribeAsReadComplete()
                .compose(bindUntilDestoryEvent())
                .compose(RxUtils.schedulerTransformer())
                .subscribe(this::onContactsLoaded, Throwable::printStackTrace);
    }

    @Override
    public void onDestroy() {
        // The subscriber is unregistered before the base destroy runs, so no event reaches the
        // fragment while it is being torn down.
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(ShareToOtherEvent event) {

        // A null event is ignored and the list is left alone.
        if (event == null) return;

        // The list is emptied at once, and the reload is scheduled through RxUtils.runInBackground
        // with a 500 ms delay.
        selectionState.clear();
        adapter.notifyDataSetChanged();

        RxUtils.runInBackground(500L, this::loadShareList);
    }

    @Override
    protected String getEmptyText() {
        // This string is what the base fragment shows when the list is empty.
        return AppContext.getString2(R.string.no_share_your);
    }
}
