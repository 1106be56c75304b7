/*
 * One screen lists either the users a device is shared with or the members of a shared scene,
 * chosen by the "TYPE" extra. Device mode copies the static list from ShareBeanFactory; member
 * mode reads the members and scene id from the intent. Toggling edit mode shows checkboxes, and
 * checking rows collects devices in deviceList or member ids in selectedMemberIds. The delete menu
 * asks for confirmation and then calls the matching server API; on success the screen drops the
 * selected rows and finishes. Tapping a device row opens the permission editor with a share bean
 * cached per phone.
 */
package com.brirebex.smarthome.wifiapp.share.deviceshare;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brirebex.smarthome.base.AppContext;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.DeleteMySharedSceneRequest;
import com.brirebex.smarthome.base.entity.http.DeviceMyShareResponse;
import com.brirebex.smarthome.base.entity.http.DeviceShareRequest;
import com.brirebex.smarthome.base.entity.http.DeviceUnShareRequest;
import com.brirebex.smarthome.base.entity.http.SceneMySharedResponse;
import com.brirebex.smarthome.base.event.ShareToOtherEvent;
import com.brirebex.smarthome.base.helper.ContactsHelper;
import com.brirebex.smarthome.base.ui.adapter.BaseViewHolder;
import com.brirebex.smarthome.base.ui.adapter.MvpRecyclerAdapter;
import com.brirebex.smarthome.base.util.decoration.LinearDividerItemDecoration;

import app.doorlock.RxUtils;

import app.json.CollectionUtils;

import app.util.DensityUtils;

import com.brirebex.smarthome.base.ui.adapter.ItemList;

import statusbar.StatusBarHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import rsd.main.lib.R;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * 统一处理两类条目列表 : 已共享设备, 已共享用户
 */
public class SharedOrUnSharedListActivity extends BaseActivity {

    /**
     * Filled in by SharedOrUnSharedListActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * 已共享的设备 {@link DeviceMyShareResponse.ShareDeviceInfo}
     */
    private static final int LIST_SHARED_DEVICES = 1;
    /**
     * 已共享的用户 {@link SceneMySharedResponse.MembersBean}
     */
    private static final int LIST_SHARED_MEMBERS = 2;

    //判断数据类型
    private int listType = LIST_SHARED_DEVICES;
    /**
     * Shown only while an unshare request runs; both the response handler and the error handler
     * dismiss it.
     */
    private ProgressDialog progressDialog;
    /**
     * A single builder is reused; its positive button is set again just before each show, so the
     * listener always matches the current list type.
     */
    private AlertDialog.Builder confirmDialog;

    // 数据列表
    ItemList<Object> dataList;
    // 适配器
    MvpRecyclerAdapter<Object> adapter;
    // 编辑状态
    boolean editMode = false;

    // 已分享的设备列表
    List<DeviceMyShareResponse.ShareDeviceInfo> sharedDevices;
    // 已分享的用户列表
    ArrayList<SceneMySharedResponse.MembersBean> sceneMembers;
    //共享场景 ID
    private String sceneId;

    //选中待删除的所有共享设备
    List<DeviceMyShareResponse.ShareDeviceInfo> deviceList; //手动选择的被删除项
    //按手机号缓存的分享信息
    ArrayMap<String, DeviceShareRequest.InShareListBean> shareBeanCache;
    //选中待删除的所有通讯录联系人
    List<String> selectedMemberIds; //手动选择的被删除项

    /**
     * Maps a row's phone number to a contact name; when no name is found, the row shows the phone
     * alone.
     */
    private ContactsHelper contactsHelper;

    /**
     * 设备共享
     */
    public static void startSharedDevices(Context context) {
        // Only TYPE is passed; the device rows come from ShareBeanFactory's static list, which
        // must be set before this call.
        Intent intent = new Intent(context, SharedOrUnSharedListActivity.class);
        intent.putExtra("TYPE", LIST_SHARED_DEVICES);
        context.startActivity(intent);
    }

    /**
     * 场景共享
     */
    public static void startSharedMembers(Context context, String sceneId, ArrayList<SceneMySharedResponse.MembersBean> sharedMembers) {
        // The members travel as a Parcelable list, together with the scene id that the delete
        // request needs.
        Intent intent = new Intent(context, SharedOrUnSharedListActivity.class);
        intent.putExtra("TYPE", LIST_SHARED_MEMBERS);
        intent.putParcelableArrayListExtra("shared_members", sharedMembers);
        intent.putExtra("SCENEID", sceneId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.apply(this);
        setContentView(R.layout.activity_common_list);
        ButterKnife.bind(this);
        contactsHelper = new ContactsHelper();
        //显示类型, 来源两个地方
        listType = getIntent().getIntExtra("TYPE", listType);
        if (listType == LIST_SHARED_DEVICES) {
            sharedDevices = new ArrayList<>(); // 用于显示的数据集合
            // Copies the static list. It is cleared only when the screen finishes (onDestroy), so a
            // screen recreated after a rotation copies it again.
            List<DeviceMyShareResponse.ShareDeviceInfo> shareDeviceList = ShareBeanFactory.getShareDeviceList();
            // getShareDeviceList returns null until setShareDeviceList has run, so device mode
            // needs that call to come first.
            sharedDevices.addAll(shareDeviceList);
            deviceList = new ArrayList<>();

            //打开时, 清楚可能的旧数据
            shareBeanCache = new ArrayMap<>();
        } else if (listType == LIST_SHARED_MEMBERS) {
            sceneMembers = getIntent().getParcelableArrayListExtra("shared_members");
            sceneId = getIntent().getStringExtra("SCENEID");
            selectedMemberIds = new ArrayList<>();
        }
        // Must run after the branch above, because it fills the list from sharedDevices or
        // sceneMembers.
        initViews();
    }

    /**
     * 对选项菜单进行初始化。
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Menu.FIRST toggles edit mode and Menu.FIRST + 1 deletes; the order values 101 and 100
        // place delete before edit.
        MenuItem editItem = menu.add(1, Menu.FIRST, 101, "编辑");
        editItem.setIcon(R.drawable.ic_check_black_24dp);
        MenuItemCompat.setShowAsAction(editItem, MenuItem.SHOW_AS_ACTION_IF_ROOM);

        MenuItem deleteItem = menu.add(1, Menu.FIRST + 1, 100, "删除");
        MenuItemCompat.setShowAsAction(deleteItem, MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    private void initViews() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(AppContext.getString2(R.string.loading));

        confirmDialog = new AlertDialog.Builder(this);
        confirmDialog.setMessage(AppContext.getString2(R.string.uncancelable_delete_off_share));
        confirmDialog.setTitle("提示：");

        dataList = new ItemList<>();
        // dataList is the adapter's backing list, so any change to it needs a notify call to show
        // on screen.
        adapter = new MvpRecyclerAdapter.Builder<>()
                .layout(R.layout.device_inshare_list)
                .items(dataList)
                .build(this::bindItem);

        // Every gap gets the same 10dp width and divider color, whatever its position.
        recyclerView.addItemDecoration(new LinearDividerItemDecoration.LinearDividerItemDecorationBuilder(this)
                .size(SharedOrUnSharedListActivity::dividerWidth)
                .color(SharedOrUnSharedListActivity::dividerColor)
                .build());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        if (listType == LIST_SHARED_DEVICES) {
            dataList.addAll(sharedDevices);
        } else if (listType == LIST_SHARED_MEMBERS) {
            dataList.addAll(sceneMembers);
        }
        // The item click handler receives the row's item as its tag.
        adapter.setOnItemClickListener(this::onItemClick);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shareBeanCache is non-null only in device mode, so only device mode resets the static
        // list, and only when the screen is really finishing.
        if (shareBeanCache != null) {
            shareBeanCache.clear();
            shareBeanCache = null;
            // setShareDeviceList(null) leaves an empty list behind, not null.
            if (isFinishing()) ShareBeanFactory.setShareDeviceList(null); //清楚缓存
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case Menu.FIRST: {
                // A full rebind runs bindItem on every row, which shows or hides each checkbox
                // according to editMode.
                editMode = !editMode;
                recyclerView.getAdapter().notifyDataSetChanged();
                return true;
            }
            case Menu.FIRST + 1: {
                // Device mode opens the dialog even with nothing checked; unshareDevices checks
                // for an empty selection after confirmation.
                if (listType == LIST_SHARED_DEVICES) {
                    //取消设备分享
                    confirmDialog.setPositiveButton("确定", this::onUnshareConfirmed);
                    confirmDialog.show();
                } else {
                    //删除场景分享
                    if (CollectionUtils.isEmpty(selectedMemberIds)) {
                        showShortToast(getString(R.string.please_select_delete_shared_user));
                        // Returns without calling super when no member is selected.
                        return false;
                    }

                    confirmDialog.setPositiveButton("确定", this::onDeleteConfirmed);
                    confirmDialog.show();
                }

                // Falls through to super.onOptionsItemSelected after the dialog is shown.
                break;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    //region 调用接口

    /**
     * 删除场景分享
     */
    private void deleteSharedScene(String sceneId, List<String> customerIds, Action0 whenOk) {
        DeleteMySharedSceneRequest request = new DeleteMySharedSceneRequest();
        request.sceneId = sceneId;
        request.customerIds = customerIds;

        // Errors are only printed, and a failed response is ignored, so the user gets no message
        // in either case.
        appComponent().getRxGsonCachedApiService().delectMyShareScene(appApplication().getToken(), request)
                .compose(RxUtils.schedulerTransformer())
                .subscribe(response -> onDeleteSceneResponse(whenOk, response),
                        Throwable::printStackTrace);
    }

    private static void onDeleteSceneResponse(Action0 whenOk, BaseResponse response) {
        // whenOk runs only when the response reports success.
        if (response.isSuccess() && whenOk != null) {
            whenOk.call();
        }
    }
    //endregion 调用接口


    //region 处理响应
    private void unshareDevices(Action0 whenOk) {
        // Nothing happens when the screen holds no shared devices.
        if (CollectionUtils.isEmpty(sharedDevices)) {
            return;
        }
        // Uses the first row's device id for the whole request, so every selected phone is
        // unshared from that one device.
        String deviceId = sharedDevices.get(0).deviceId();

        // Deduplicates phones: two selected rows with the same phone send that number once.
        HashSet<String> phoneSet = new HashSet<>();
        for (DeviceMyShareResponse.ShareDeviceInfo info : deviceList) {
            phoneSet.add(info.phone());
        }

        List<String> phoneList = new ArrayList<>(phoneSet);

        DeviceUnShareRequest request = new DeviceUnShareRequest();
        request.setDeviceid(deviceId);
        request.setPhonelist(phoneList);
        // Checked after the request is built: an empty selection shows a toast and sends no
        // network call.
        if (phoneList.size() <= 0) {
            showShortToast(getString(R.string.please_select_delete_shared_user));
            return;
        }
        progressDialog.show();
        // Work runs on the io scheduler and results come back on the main thread, which is where
        // the dialog and toasts must be touched.
        appComponent().getRxGsonCachedApiService().deviceUnShareByMaster(appApplication().getToken(), request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onUnshareResponse(whenOk, response),
                        this::onUnshareError);
    }

    // 取消分享处理
    private void onUnshareResponse(Action0 whenOk, BaseResponse response) {
        progressDialog.dismiss();
        String code = response.code;
        // 返回码 0004 也按成功处理
        if (response.isSuccess() || TextUtils.equals(code, "0004")) {
            showShortToast("分享删除成功!");
            if (whenOk != null) whenOk.call();
        } else {
            // Any other code shows the server's message, and the rows stay on screen.
            showShortToast(response.msg);
        }
    }

    private void onUnshareError(Throwable throwable) {
        progressDialog.dismiss();
        throwable.printStackTrace();
    }
    //endregion 处理响应


    /**
     * 分隔线宽度
     */
    private static int dividerWidth(int position, RecyclerView parent) {
        return DensityUtils.dp2px(AppContext.getContext(), 10f);
    }

    /**
     * 分隔线颜色
     */
    private static int dividerColor(int position, RecyclerView parent) {
        return ContextCompat.getColor(AppContext.getContext(), R.color.colorDivider);
    }

    // 列表项显示
    private void bindItem(BaseViewHolder holder, Object item) {
        // Picks the row binder by the item's runtime type; an item of any other type leaves the
        // row unbound.
        if (item instanceof DeviceMyShareResponse.ShareDeviceInfo) {
            DeviceMyShareResponse.ShareDeviceInfo bean = (DeviceMyShareResponse.ShareDeviceInfo) item;
            bindDeviceHolder(holder, bean);
        } else if (item instanceof SceneMySharedResponse.MembersBean) {
            SceneMySharedResponse.MembersBean bean = (SceneMySharedResponse.MembersBean) item;
            bindMemberHolder(holder, bean);
        }
    }

    private void bindDeviceHolder(BaseViewHolder holder, DeviceMyShareResponse.ShareDeviceInfo bean) {
        String phone = bean.phone();
        String nameValue = contactsHelper.getPhoneName(phone);
        if (nameValue != null) {
            // A full-width space separates the contact name from the phone inside the formatted
            // label.
            holder.setText(R.id.tv_name_phone, getString(R.string.name_phone_format, nameValue + "　" + phone));
        } else {
            holder.setText(R.id.tv_name_phone, getString(R.string.name_phone_format, phone));
        }

        if (editMode) {
            holder.setVisible(R.id.check_box, true);
        } else {
            holder.setVisible(R.id.check_box, false);
        }
        // The listener is set again on each bind, so it always refers to the bean now shown in
        // this row.
        holder.setOnCheckedChangeListener(R.id.check_box, (cb, checked) -> onDeviceChecked(bean, cb, checked));
    }

    private void bindMemberHolder(BaseViewHolder holder, SceneMySharedResponse.MembersBean bean) {
        // In member mode, loginname is used as the phone for the contact-name lookup.
        String phone = bean.loginname;
        String nameValue = contactsHelper.getPhoneName(phone);
        if (nameValue != null) {
            holder.setText(R.id.tv_name_phone, getString(R.string.name_phone_format, nameValue + "　" + phone));
        } else {
            holder.setText(R.id.tv_name_phone, getString(R.string.name_phone_format, phone));
        }

        if (editMode) {
            holder.setVisible(R.id.check_box, true);
        } else {
            holder.setVisible(R.id.check_box, false);
        }
        holder.setOnCheckedChangeListener(R.id.check_box, (cb, checked) -> onMemberChecked(bean, cb, checked));
    }

    /**
     * Only device rows react to a tap; member rows are cast but nothing more is done with them.
     */
    private void onItemClick(ViewGroup view, View itemView, Object tag, Integer position) {
        if (tag instanceof DeviceMyShareResponse.ShareDeviceInfo) {
            DeviceMyShareResponse.ShareDeviceInfo bean = (DeviceMyShareResponse.ShareDeviceInfo) tag;
            String phone = bean.phone();
            DeviceShareRequest.InShareListBean shareBean;
            // Caching by phone means reopening the same phone passes the same bean object, so
            // changes made to it are kept until onDestroy clears the cache.
            if (shareBeanCache.containsKey(phone)) {
                shareBean = shareBeanCache.get(phone);
            } else {
                shareBean = ShareBeanFactory.createInShareBeanFromInfo(bean);
                shareBeanCache.put(phone, shareBean);
            }
            AddSharePermissConfigActivity.startWithMode(itemView.getContext(), bean.uuid, shareBean, false);
        } else if (tag instanceof SceneMySharedResponse.MembersBean) {
            SceneMySharedResponse.MembersBean bean = (SceneMySharedResponse.MembersBean) tag;
        }
    }

    /**
     * Matches by object: unchecking removes the same bean instance that was added.
     */
    private void onDeviceChecked(DeviceMyShareResponse.ShareDeviceInfo bean,
                                 CompoundButton view, boolean isChecked) {
        if (isChecked) {
            deviceList.add(bean); //手动选择的被删除项
        } else {
            deviceList.remove(bean);
        }
    }

    private void onMemberChecked(SceneMySharedResponse.MembersBean bean,
                                 CompoundButton view, boolean isChecked) {
        if (isChecked) {
            // Ids are stored as strings, so an id of 42 becomes "42", and remove matches that same
            // string.
            selectedMemberIds.add(bean.id + "");//手动选择的被删除项
        } else {
            selectedMemberIds.remove(bean.id + "");
        }
    }

    //已共享场景的已共享用户列表删除操作
    private void onDeleteConfirmed(DialogInterface dialog, int which) {
        // Passes the id list itself, which deleteSelectedMembers clears only after the server
        // reports success.
        deleteSharedScene(sceneId, selectedMemberIds, this::deleteSelectedMembers);
    }

    //已共享的设备列表取消共享操作
    private void onUnshareConfirmed(DialogInterface dialog, int which) {
        unshareDevices(this::removeSharedDevices);
    }

    /**
     * Removes each selected member's row, clears the selection, and closes the screen.
     */
    private void deleteSelectedMembers() {
        for (String id : selectedMemberIds) {
            dataList.removeMatching((item, key) -> matchMemberId(id, item, key), id);
        }
        editMode = false;
        selectedMemberIds.clear();
        showShortToast(AppContext.getString2(R.string.delete_success));
        this.finish();
    }

    private void removeSharedDevices() {
        // Takes the device items from dataList and removes every instance that was checked.
        List<DeviceMyShareResponse.ShareDeviceInfo> infos = dataList.ofType(DeviceMyShareResponse.ShareDeviceInfo.class);
        for (DeviceMyShareResponse.ShareDeviceInfo info : deviceList) {
            infos.remove(info);
        }
        deviceList.clear();
        editMode = false;
        adapter.notifyDataSetChanged();
        // Posts ShareToOtherEvent on the bus before the screen finishes, so subscribers learn that
        // shares changed.
        RxBusUtils.post2(new ShareToOtherEvent());
        this.finish();
    }

    /**
     * Casts without a check, so in member mode dataList must hold only MembersBean items; ids are
     * compared as strings.
     */
    private static Boolean matchMemberId(String id, Object item, String key) {
        return TextUtils.equals(((SceneMySharedResponse.MembersBean) item).id + "", id);
    }

}
