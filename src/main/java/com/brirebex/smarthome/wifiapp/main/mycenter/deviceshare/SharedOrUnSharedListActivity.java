/*
 * Shows the people one device has been shared with, and lets the user tick entries in edit mode
 * and revoke those shares on the server. The list arrives through a static slot in
 * ShareBeanFactory; onCreate reads it once and then clears it, and showNoUpdate builds the
 * dialogs, adapter and dividers around it. Menu item 1 toggles edit mode, which bindItem reads to
 * show the checkboxes. Menu item 2 confirms, then sends the unshare request through
 * deleteSelected. On success, deleteShares prunes the list, posts a ShareDeletedEvent and closes
 * the screen.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.deviceshare;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.BusHelper;
import com.brirebex.smarthome.base.contacts.ContactManager;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.DeviceMyShareResponse;
import com.brirebex.smarthome.base.entity.http.DeviceShareRequest;
import com.brirebex.smarthome.base.entity.http.DeviceUnShareRequest;
import com.brirebex.smarthome.base.event.ShareDeletedEvent;
import com.brirebex.smarthome.base.ui.adapter.DataAdapter;
import com.brirebex.smarthome.base.ui.adapter.ItemAdapter;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.base.util.ListUtils;
import com.brirebex.smarthome.base.util.divider.DividerDecoration;
import screen.ScreenUtils;
import com.brirebex.smarthome.wifiapp.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class SharedOrUnSharedListActivity extends BaseActivity {

    @BindView(R.id.recyclerView) RecyclerView recyclerView;

    private ProgressDialog progressDialog; ///删除所需的转圈
    private android.support.v7.app.b_2.a_2 confirmDialog; ///删除所需的确认框

    ItemAdapter<DeviceMyShareResponse.ShareDeviceInfo> adapter;
    DataAdapter<DeviceMyShareResponse.ShareDeviceInfo> dataSource;
    List<DeviceMyShareResponse.ShareDeviceInfo> shareDevices; ///同一个设备被共享的人信息
    List<DeviceMyShareResponse.ShareDeviceInfo> selectedDevices; ///选择的条目信息
    /**
     * Permission beans keyed by share uuid; openPermissionConfig fills them lazily and onDestroy
     * clears them.
     */
    androidx.collection.ArrayMap<String, DeviceShareRequest.InShareListBean> bindingCache;

    /**
     * Must run after ButterKnife binding and after shareDevices is filled, because it uses
     * recyclerView and hands shareDevices to the data source.
     */
    private void showNoUpdate() {

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(BaseContext.getString(R.string.deleteShare));
        confirmDialog = new android.support.v7.app.b_2.a_2(this);
        confirmDialog.b(BaseContext.getString(R.string.delete_commit)).a("提示：");

        dataSource = new DataAdapter<>();
        adapter = new ItemAdapter.Builder<DeviceMyShareResponse.ShareDeviceInfo>()
                .layoutId(R.layout.main_sharelist_item)
                .dataSource(dataSource).build(SharedListItemAction.create(this));

        // The divider color and size come from providers; every position gets the same divider.
        recyclerView.addItemDecoration(new DividerDecoration.Builder(this).colorProvider(SharedListSpanProvider.get())
                .sizeProvider(SharedListItemTypeProvider.get()).build());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        dataSource.setData(shareDevices);
        adapter.setBinder(SharedListItemBindAction.create(this));
    }

    ///分割线颜色
    static int getDividerColor(int position, RecyclerView parent) {
        // Every position gets the same color; the position and parent arguments are not used.
        return android.support.v4.b.b_2.c(BaseContext.getContext(), R.color.sceneBgColor);
    }

    ///分割线高度
    static int getDividerSize(int position, RecyclerView parent) {
        // A fixed height of 10 dp converted to pixels for the current screen, whatever the
        // position.
        return ScreenUtils.dpToPx(BaseContext.getContext(), 10.0F);
    }

    /**
     * No extras are passed. The list must already be stored with ShareBeanFactory.setShareDevices,
     * because onCreate reads it from there and then clears it.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SharedOrUnSharedListActivity.class);
        context.startActivity(intent);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shared_devlist);
        // Binding comes before showNoUpdate, which uses recyclerView.
        ButterKnife.bind(this);

        ///获取数据
        shareDevices = new ArrayList<>();
        // The list is copied before the factory slot is cleared, so clearing the slot cannot empty
        // this screen's data. A null result leaves the list empty.
        List<DeviceMyShareResponse.ShareDeviceInfo> bean = ShareBeanFactory.getShareDevices();
        if (bean != null) shareDevices.addAll(bean);
        ShareBeanFactory.setShareDevices(null); ///清理数据
        ///初始化其它数据
        selectedDevices = new ArrayList<>();
        bindingCache = new androidx.collection.ArrayMap<>();

        showNoUpdate();
    }

    /**
     * 选中的多选框
     */
    void onItemChecked(DeviceMyShareResponse.ShareDeviceInfo info, CompoundButton buttonView, boolean isChecked) {
        // Entries are added on check and removed on uncheck, matched by equals. If one entry ends
        // up listed twice, deleteSelected still sends its phone once, because the phones pass
        // through a set.
        if (isChecked) {
            selectedDevices.add(info);
        } else {
            selectedDevices.remove(info);
        }
    }

    /**
     * Ids 1 (edit) and 2 (delete) are what onOptionsItemSelected switches on. Delete has order 100
     * and edit 101, so delete is placed first.
     */
    @Override public boolean onCreateOptionsMenu(Menu menu) {

        MenuItem editMenu = menu.add(1, 1, 101, "编辑");
        editMenu.setIcon(R.drawable.share_edit);
        android.support.v4.view.p.a(editMenu, MenuItem.SHOW_AS_ACTION_IF_ROOM);
        MenuItem deleteMenu = menu.add(1, 2, 100, "删除");
        android.support.v4.view.p.a(deleteMenu, MenuItem.SHOW_AS_ACTION_IF_ROOM);

        return true;
    }

    /**
     * Once the cache is set to null here, openPermissionConfig can no longer run for this screen.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        if ( null != bindingCache){
            bindingCache.clear();
            bindingCache = null;
        }
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        int action = item.getItemId();
        // Flipping editMode alone changes nothing on screen; the full refresh rebinds every row so
        // bindItem shows or hides each checkbox.
        if (action == 1) {
            editMode = !editMode;
            recyclerView.getAdapter().notifyDataSetChanged();
            return true;

        } else if (action == 2) {
            // The delete work runs only after the user confirms; the dialog is prepared here and
            // shown below.
            confirmDialog.a("确定", new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialog, int which) {
                    // Inside the anonymous listener, this::deleteShares refers to the listener's
                    // own method, which deleteSelected runs only after an accepted server reply.
                    deleteSelected(this::deleteShares);
                }

                // Removes the revoked entries from the adapter's list by equals, clears the
                // selection and edit mode, refreshes, posts the event on the bus and closes this
                // screen.
                void deleteShares() {
                    List<DeviceMyShareResponse.ShareDeviceInfo> dataList = adapter.getData();
                    for (DeviceMyShareResponse.ShareDeviceInfo shareDevice : selectedDevices) {
                        dataList.remove(shareDevice);
                    }
                    selectedDevices.clear();
                    editMode = false;
                    adapter.e();
                    BusHelper.postEvent(new ShareDeletedEvent());
                    finish(); ///返回上一页
                }
            });
            confirmDialog.c();
        }

        // Item 2 and unknown ids fall through to the base handling; only item 1 returns true here.
        return super.onOptionsItemSelected(item);
    }

    /**
     * 是否为编辑模式
     */
    boolean editMode = false;

    /**
     * 绑定数据
     */
    void bindItem(ViewHolder holder, DeviceMyShareResponse.ShareDeviceInfo info) {

        String phone = info.phone();
        String showName = ContactManager.getInstance().getShowName(phone);
        holder.setText(R.id.phoneTV, getString(R.string.share_to_people, ((showName != null ?
                showName + "　" + phone : phone))));

        // Visibility is set on every bind because holders are reused, so a row bound outside edit
        // mode hides a checkbox that was left visible before.
        if (editMode) holder.setVisible(R.id.checkBox, true);
        else holder.setVisible(R.id.checkBox, false);
        // The listener is replaced on each bind, so a recycled checkbox reports the entry it now
        // shows, not the previous one.
        holder.setOnCheckedChangeListener(R.id.checkBox, SharedListCheckListener.create(this, info));
    }

    /**
     * Sends one unshare request for all selected entries; the given action runs only if the server
     * accepts it, as decided in onDeleteResponse.
     */
    private void deleteSelected(Action0 action) {
        if (ListUtils.isEmpty(shareDevices)) return; ///错误的状态
        // All entries are taken to belong to one device, so the first entry's id names the device
        // for the whole request.
        String deviceId = shareDevices.get(0).deviceId();

        // Phones are deduplicated: three ticked entries over two distinct phones send a two-item
        // list.
        Set<String> phoneSet = new HashSet<>();
        for (DeviceMyShareResponse.ShareDeviceInfo info : selectedDevices) phoneSet.add(info.phone()); ///查找需要删除的手机号
        List<String> phoneList = new ArrayList<>(phoneSet); ///删除的手机号列表

        DeviceUnShareRequest request = new DeviceUnShareRequest();
        request.setDeviceid(deviceId);
        request.setPhonelist(phoneList);

        ///发送请求
        if (phoneList.size() <= 0) showAppToast(getString(R.string.add_share_choose_hint));
        else {
            // With nothing selected a hint is shown and nothing is sent; otherwise the spinner
            // stays up until onDeleteResponse or onDeleteError dismisses it.
            progressDialog.show();
            // The request runs on the io scheduler, and both handlers run on the main thread,
            // where they touch dialogs and views.
            getAppComponent().sceneService().unshareDevice(getAppApplication().getToken(), request).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(SharedListResultAction.create(this, action), SharedListErrorAction.create(this));
        }
    }

    /**
     * A failure only closes the spinner and logs; the list and the selection stay as they were,
     * and the action is not run.
     */
    void onDeleteError(Throwable t) {
        progressDialog.dismiss();
        t.printStackTrace();
    }

    /**
     * Either a success response or code "0004" counts as deleted: a toast is shown and the action
     * runs if one was given. Any other code shows the server's message and leaves the screen open.
     */
    void onDeleteResponse(Action0 action, BaseResponse response) {

        progressDialog.dismiss();
        String code = response.code;
        if (response.isSuccess() || TextUtils.equals(code, "0004")) {
            showAppToast("分享删除成功!");
            if (null != action) action.call();
        } else showAppToast(response.msg);
    }

    /**
     * The first open for a uuid converts the entry with ShareBeanFactory.toShareBean and caches
     * the result, so later opens for that uuid reuse the same bean.
     */
    void openPermissionConfig(ViewGroup parent, View view, DeviceMyShareResponse.ShareDeviceInfo info, Integer position) {

        String uuid = info.uuid();
        DeviceShareRequest.InShareListBean bean; ///设备信息
        if (bindingCache.containsKey(uuid)) bean = bindingCache.get(uuid);
        else {
            bean = ShareBeanFactory.toShareBean(info);
            bindingCache.put(uuid, bean);
        }

        AddSharePermissConfigActivity.start(view.getContext(), uuid, bean, false);
    }
}
