/*
 * Lists the devices the current user has shared out, fetched with MainService.getMyShare; each row
 * holds a nested list of recipients and their share periods. a(...) sets up app and the services
 * and registers for bus events. The first load runs in d(...), and each EmptyEvent11 clears the
 * rows and reloads after 500 ms. A row's edit control passes that row's recipient list to
 * ShareBeanFactory and opens SharedOrUnSharedListActivity. The empty view's refresh action opens
 * AddShareActivity.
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
import com.brirebex.smarthome.api.service.MainService;
import com.brirebex.smarthome.api.service.SceneService;
import com.brirebex.smarthome.base.AppFragment;
import com.brirebex.smarthome.base.BusHelper;
import com.brirebex.smarthome.base.contacts.ContactManager;
import com.brirebex.smarthome.base.entity.http.DeviceMyShareResponse;
import com.brirebex.smarthome.base.event.EmptyEvent11;
import com.brirebex.smarthome.base.ui.adapter.DataAdapter;
import com.brirebex.smarthome.base.ui.adapter.ItemAdapter;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.base.util.ListUtils;
import com.brirebex.smarthome.base.notify.RxHelper;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.R;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShareSendFragment extends AppFragment {

    private ItemAdapter<DeviceMyShareResponse.ShareItem> sendAdapter;
    /**
     * Reassigned on every bind of a row that has recipients; each nested list keeps the adapter it
     * was given.
     */
    private ItemAdapter<DeviceMyShareResponse.ShareDeviceInfo> subDeviceAdapter;
    private DataAdapter<DeviceMyShareResponse.ShareItem> sendData;
    /**
     * app, shareApi and deviceApi are set in a(...), and loadShares reads app and shareApi, so
     * that call must come first.
     */
    AppApplication app;
    MainService shareApi;
    SceneService deviceApi;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Calls getMyShare with the session token on the io scheduler and handles the result on the
     * main thread. Errors are only printed and leave the current rows in place.
     */
    final void loadShares() {
        shareApi.getMyShare(app.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onSharesLoaded,
                        Throwable::printStackTrace
                );
    }

    /**
     * Puts the title under the "title" key in a new bundle, which is passed to g before c(true) is
     * called.
     */
    public static ShareSendFragment newInstance(String title) {
        Bundle args = new Bundle();
        ShareSendFragment fragment = new ShareSendFragment();
        args.putString("title", title);
        fragment.g(args);
        fragment.c(true);
        return fragment;
    }

    /**
     * Serves as the empty view's refresh action: it starts AddShareActivity and shows the
     * please_share_device toast.
     */
    void openAddShare() {
        AddShareActivity.start(l());
        showShortToast(a(R.string.please_share_device));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_share_fragment_send, container, false);
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        app = AppApplication.getInstance();
        shareApi = app.getAppComponent().mainService();
        deviceApi = app.getAppComponent().sceneService();

        BusHelper.register2(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // sendData is created here, and onSharesLoaded and onEvent write to it, so both depend on
        // onViewCreated having run.
        sendData = new DataAdapter<>();
        sendAdapter = new ItemAdapter.Builder<DeviceMyShareResponse.ShareItem>()
                .layout(R.layout.main_share_item_send)
                .data(null)
                .adapter(sendData)
                .viewHolder(this::bindShareItem);

        //默认加载空布局
        sendAdapter.setEmptyEnabled(true);
        sendAdapter.setEmptyView(l(), R.layout.include_empty);
        sendAdapter.setRefreshAction(this::openAddShare);
        // 空布局的提示文字
        sendAdapter.setViewAction(emptyView -> {
            TextView textView = (TextView) emptyView;
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(0, 0);
            params.width = RecyclerView.LayoutParams.MATCH_PARENT;
            params.height = RecyclerView.LayoutParams.MATCH_PARENT;
            textView.setLayoutParams(params);
            textView.setText(R.string.user_not_share_device);
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(l()));
        recyclerView.setAdapter(sendAdapter);

    }

    /**
     * A response where isSuccess() is false changes nothing. On success, a resultlist that
     * ListUtils.isEmpty reports as empty clears the rows and shows the empty view. Any other
     * resultlist replaces the rows.
     */
    void onSharesLoaded(DeviceMyShareResponse myShareResponse) {
        if (myShareResponse.isSuccess()) {
            List<DeviceMyShareResponse.ShareItem> shareItems = myShareResponse.resultlist;
            if (ListUtils.isEmpty(shareItems)) {
                sendData.clear();
                sendAdapter.showEmpty();
            } else {
                sendData.setData(shareItems);
            }
        }
    }


    void bindSubDevice(ViewHolder viewHolder, DeviceMyShareResponse.ShareDeviceInfo item) {
        String phone = item.phone();

        // Example: phone P with contact name N gives "N P", joined by a U+3000 ideographic space.
        // With no contact name, P alone goes into the share_to_people text.
        String contactName = ContactManager.getInstance().getShowName(phone);
        if (contactName != null) contactName += "\u3000" + phone;

        //分享给谁
        viewHolder.setText(R.id.phoneTV, a(R.string.share_to_people, contactName != null ? contactName : phone));

        //分享时间
        String timebegin = item.timebegin;
        String timeend = item.timeend;
        String dateend = item.dateend;
        String datebegin = item.datebegin;
        String sharePeriod = datebegin + "~" + dateend + " " + timebegin + "~" + timeend;
        // The period is set only when all four bounds are non-null; otherwise timeTv keeps
        // whatever text the holder had before.
        if (datebegin != null && dateend != null && timebegin != null && timeend != null) viewHolder.setText(R.id.timeTv, sharePeriod);
    }

    /**
     * Binds one shared-device row from mainDevice. The icon is set only when the DeviceUUIDInfo
     * built from it has a uuida with a positive colorDrawableResId.
     */
    void bindShareItem(ViewHolder viewHolder, DeviceMyShareResponse.ShareItem shareItem) {

        final DeviceMyShareResponse.ShareDeviceInfo mainDevice = shareItem.mainDevice;
        final List<DeviceMyShareResponse.ShareDeviceInfo> subDeviceList = shareItem.subDeviceList;

        viewHolder.setText(R.id.devicenameTV, mainDevice.deviceName()); //设备名称

        //设备类型图标
        DeviceUUIDInfo deviceUUIDInfo = mainDevice.newDeviceUUIDInfo();
        if (deviceUUIDInfo != null && deviceUUIDInfo.uuidaInfo != null && deviceUUIDInfo.uuidaInfo.uuida != null) {
            int iconResId = deviceUUIDInfo.uuidaInfo.uuida.colorDrawableResId;
            if (iconResId > 0) {
                viewHolder.setImageResource(R.id.iconIV, iconResId);
            }
        }

        // Rows with recipients get a new adapter over subDeviceList on shareRV, which is made
        // visible. Rows without recipients hide shareRV, which also clears a recycled holder that
        // showed recipients before.
        if (!ListUtils.isEmpty(subDeviceList)) {
            RecyclerView rv = (RecyclerView) viewHolder.findView(R.id.shareRV);

            subDeviceAdapter = new ItemAdapter.Builder<DeviceMyShareResponse.ShareDeviceInfo>()
                    .data(subDeviceList)
                    .layout(R.layout.main_share_item_send_name)
                    .adapter(new DataAdapter())
                    .viewHolder(this::bindSubDevice);

            rv.setLayoutManager(new LinearLayoutManager(l()));
            rv.setAdapter(subDeviceAdapter);
            rv.setVisibility(View.VISIBLE);
        } else {
            viewHolder.findView(R.id.shareRV).setVisibility(View.GONE);
        }

        // Each item emitted by the observable built on editIV passes this row's subDeviceList,
        // captured at bind time, to onSharedListClick.
        com.f.a.c.a_2.b(viewHolder.findView(R.id.editIV))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(x -> onSharedListClick(subDeviceList, x),
                        Throwable::printStackTrace);
    }

    /**
     * The list is handed over through ShareBeanFactory, not the start call, so setShareDeviceList
     * must run before the activity starts.
     */
    void onSharedListClick(List subDeviceList, Void x) {
        ShareBeanFactory.setShareDeviceList(subDeviceList);
        SharedOrUnSharedListActivity.start(l());
    }

    @Override
    public void d(Bundle savedInstanceState) {
        super.d(savedInstanceState);

        // First load of the shared list, fetched over the network.
        loadShares();
    }

    @Subscribe
    public void onEvent(EmptyEvent11 event) {
        if (event != null) {
            // The rows are cleared at once, so the list stays empty during the 500 ms before
            // loadShares runs.
            sendData.clear();
            // 延迟加载
            RxHelper.runDelayed(500L, this::loadShares);
        }
    }

    @Override
    public void z() {
        // Unregisters before calling the superclass; after this, EmptyEvent11 no longer reaches
        // onEvent.
        BusHelper.unregister2(this);
        super.z();
    }
}
