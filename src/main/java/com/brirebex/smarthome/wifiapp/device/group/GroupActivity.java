/*
 * Lets the user create a device group or change an existing group's members. onCreate validates
 * the intent extras and finishes at once if they fail. Otherwise it injects the presenter and
 * requests either the supported device models (create) or the current member list (edit), whose
 * callback then requests the supported models as well. Both callbacks append matching local
 * devices to one shared items list shown by the adapter. Confirming needs at least two ticked
 * devices, then either asks for a name and creates the group or sends an update; success returns
 * RESULT_OK carrying isCreate.
 */
package com.brirebex.smarthome.wifiapp.device.group;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.GroupAdapterItemBean;
import com.brirebex.smarthome.base.entity.http.CreateGroupRequest;
import com.brirebex.smarthome.base.entity.http.DeviceGroupSupportResponse;
import com.brirebex.smarthome.base.entity.http.GroupDeviceListResponse;
import com.brirebex.smarthome.base.entity.http.GroupOperateRequest;
import com.brirebex.smarthome.base.event.GroupDeviceChangeEvent;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.device.DeviceDataProvider;

import app.group.GroupPresenter;
import app.group.GroupView;

import java.util.ArrayList;
import java.util.List;

import com.trello.rxlifecycle.LifecycleTransformer;

import rsd.main.lib.R;
import rsd.main.lib.base.RsdDeviceUtil;
import com.brirebex.smarthome.device.uuida.UUIDA;
import rsd.main.lib.center.adapter.HomeDeviceItemDevice;

import statusbar.StatusBarHelper;

import toast.ToastUtils;

import tracker.ActivityTracker;

import com.brirebex.smarthome.base.notify.InputMethodUtils;
import app.doorlock.RxUtils;

public class GroupActivity extends BaseActivity implements GroupView {

  GroupPresenter presenter;

  @BindView(R.id.topBar) QMUITopBarLayout topBar;

  @BindView(R.id.recyclerView) RecyclerView recyclerView;

  @BindView(R.id.emptyTV) TextView emptyTV;

  private GroupAdapter adapter;

  /**
   * Filled from the intent only when the uuid extra is present; deviceModel, source and deviceId
   * below come from the uuid's device info in initIntent.
   */
  private Long feedId;
  private String uuid;

  private QMUIDialog renameDialog;

  /**
   * 是否新建群组
   */
  private boolean isCreate;

  /**
   * Ids of devices already placed in items, not of ticked ones; both load callbacks check it so
   * each device is listed once.
   */
  private ArrayList<String> selectedIds;
  /**
   * The same list object is given to the adapter, so appends here followed by setDatas redraw the
   * whole accumulated list.
   */
  private ArrayList<GroupAdapterItemBean> items;

  private String deviceModel;
  private String source;
  private String deviceId;

  private UUIDA uuida;
  private DeviceUUIDInfo deviceUuidInfo;

  @Override public void setPresenter(DeviceDataProvider presenter) {

  }

  /**
   * Same result as onOperateSuccess; the caller can tell create from update by the isCreate extra.
   */
  private void finishWithResult() {
    Intent data = new Intent();
    data.putExtra("isCreate", isCreate);
    setResult(Activity.RESULT_OK, data);
    finish();
  }

  /**
   * An empty name keeps the dialog open and shows a toast; otherwise the keyboard and dialog
   * close, and the request carries the name, model, source, an empty string and the ticked ids.
   */
  private void createGroup(QMUIDialog.EditTextDialogBuilder builder, QMUIDialog dialog, int index) {
    CharSequence text = builder.getEditText().getText();
    if (null != text && text.length() > 0) {
      InputMethodUtils.hideSoftInput(GroupActivity.this, builder.getEditText());
      dialog.dismiss();
      CreateGroupRequest requestModel = new CreateGroupRequest(text.toString(), deviceModel, source,
          "", adapter.getSelectedIds());
      presenter.createGroup(requestModel);
    } else {
      ToastUtils.show(this, "请输入群组名称");
    }
  }

  private static void cancelDialog(QMUIDialog dialog, int index) {
    dialog.dismiss();
  }

  /**
   * Returns false without starting anything when context is null or not an Activity, since
   * startActivityForResult needs one.
   */
  public static boolean launch(@Nullable Context context, Long feedId, String uuid, boolean isCreate,
      int requestCode) {
    if (!(context instanceof Activity)) {
      return false;
    }
    Intent intent = new Intent(context, GroupActivity.class);
    intent.putExtra("feedId", feedId);
    intent.putExtra("uuid", uuid);
    intent.putExtra("isCreate", isCreate);
    ((Activity) context).startActivityForResult(intent, requestCode);
    return true;
  }

  /**
   * 提交操作
   */
  private void submit() {
    // With 0 or 1 ticked devices only a toast appears; 2 or more continue.
    if (adapter.getSelectSize() <= 1) {
      ToastUtils.show(this, "群组设备必须大于等于2个");
    } else {
      if (isCreate) {
        //创建

        showCreateDialog();
      } else {
        //更新

        GroupOperateRequest requestModel = new GroupOperateRequest(deviceId, adapter.getSelectedIds());
        // Edit mode sends the complete ticked id list for the current device id.
        presenter.operateDevices(requestModel);
      }
    }
  }

  private void showCreateDialog() {

    dismissRenameDialog();

    QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(this);
    renameDialog = builder.setTitle("请输入群组名称")
        .setPlaceholder("在此输入名称")
        .setInputType(InputType.TYPE_CLASS_TEXT)
        .addAction("取消", (dialog, index) -> {
          cancelDialog(dialog, index);
        })
        .addAction("确定", (dialog, index) -> {
          createGroup(builder, dialog, index);
        })
        .create();
    renameDialog.show();

  }

  private void dismissRenameDialog() {
    // The field is cleared only when the dialog was showing; a dialog dismissed by its own actions
    // stays referenced until the next call replaces it.
    if (renameDialog != null && renameDialog.isShowing()) {
      renameDialog.dismiss();
      renameDialog = null;
    }
  }

  /**
   * Builds a fresh component from the app component and a module holding this view, feed id and
   * uuid, then fills presenter.
   */
  private void initInject(long feedId, String uuid) {
    GroupComponent
        .builder()
        .appComponent(baseAppComponent())
        .module(new GroupModule(this, feedId, uuid))
        .build()
        .inject(this);
  }

  /**
   * Returns true only when extras hold a non-empty uuid whose device info is found and which UUIDA
   * parses; otherwise it returns false and onCreate finishes.
   */
  private boolean initIntent() {
    Intent intent = getIntent();
    if (intent == null) return false;
    Bundle extras = intent.getExtras();
    if (extras == null) return false;
    if (extras.containsKey("uuid")) {
      feedId = extras.getLong("feedId");
      uuid = extras.getString("uuid");
      if (TextUtils.isEmpty(uuid)) return false;

      isCreate = extras.getBoolean("isCreate");//是否新建群组，默认为false

      deviceUuidInfo = baseAppDevicesInterface().getDeviceUUIDInfo(uuid);
      if (deviceUuidInfo == null) {
        return false;
      }

      uuida = UUIDA.getUuidA(uuid);

      // Device and model parts joined; create mode passes this to loadSupport, while edit mode
      // passes the device info's ext1.
      deviceModel = deviceUuidInfo.uuidaInfo.uuida.device + deviceUuidInfo.uuidaInfo.uuida.model;
      source = deviceUuidInfo.deviceInfo.source();
      deviceId = deviceUuidInfo.deviceInfo.deviceId();


      if (uuida != null) {
        return true;
      }
    }
    return false;
  }

  private void initView() {
    topBar.addLeftImageButton(R.drawable.vector_drawable_back, R.id.qmui_topbar_back).setOnClickListener(v -> {
      onBackPressed();
    });
    topBar.addRightTextButton("确认", R.id.qmui_topbar_confirm).setOnClickListener(v -> {
      submit();
    });
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    adapter = new GroupAdapter();
    recyclerView.setAdapter(adapter);
  }

  @Override public void showSupportFailure(Throwable throwable) {

    showShortToast("查询同种类设备失败");
    // Every load error handler shows the empty text only when nothing was listed before the
    // failure.
    emptyTV.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
  }

  @Override public void showOperateError(String code, String errorMsg) {
    showShortToast(getHttpResponseError(code, errorMsg));
  }

  @Override public void showSupportError(String code, String errorMsg) {
    showShortToast(getHttpResponseError(code, errorMsg));
    emptyTV.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
  }

  @Override public void onOperateSuccess() {

    Intent data = new Intent();
    data.putExtra("isCreate", isCreate);
    setResult(Activity.RESULT_OK, data);
    finish();
  }

  @Override public void showCreateError(String code, String errorMsg) {
    showShortToast(getHttpResponseError(code, errorMsg));
  }

  @Override public void onSupportLoaded(DeviceGroupSupportResponse bean) {

    // Adds every local device that is not a group, not shared, not yet listed and whose uuid
    // contains a supported model string. Because selectedIds is checked per match, a device whose
    // uuid contains both models of dms [A, B] is added on the A pass and skipped on the B pass.
    List<HomeDeviceItemDevice> allDeviceItems = RsdDeviceUtil.getAllDeviceItems(null);
    if (allDeviceItems != null) {
      for (String dm : bean.dms) {
        for (HomeDeviceItemDevice deviceItem : allDeviceItems) {
          if (!deviceItem.isGroup
              && !deviceItem.isShare
              && !selectedIds.contains(deviceItem.deviceId)
              && deviceItem.uuid.contains(dm)) {
            String zoneName = TextUtils.isEmpty(deviceItem.zoneName) ? "默认区域" : deviceItem.zoneName;
            items.add(new GroupAdapterItemBean(deviceItem.iconId, deviceItem.deviceName, zoneName,
                deviceItem.deviceId, false));

            selectedIds.add(deviceItem.deviceId);
          }
        }
      }
    }

    emptyTV.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);

    adapter.setDatas(items);
  }

  @Override public void onCreateSuccess() {
    showShortToast("创建群组成功");
    // Other screens can react to the new group through the posted event; the screen closes with
    // its result 1500 ms later instead of at once.
    RxBusUtils.post2(new GroupDeviceChangeEvent());
    //延迟结束当前页面
    RxUtils.runInBackground(1500L, this::finishWithResult);
  }

  /**
   * 群组下设备列表
   */
  @Override public void onDeviceListLoaded(GroupDeviceListResponse bean) {

    // Adds each current member found among local devices, built with the last flag true; ids in
    // resultlist with no matching local device are dropped, and an empty resultlist or a null
    // local list adds nothing.
    List<HomeDeviceItemDevice> allDeviceItems = RsdDeviceUtil.getAllDeviceItems(null);
    if (!bean.resultlist.isEmpty() && allDeviceItems != null) {
      for (String deviceId : bean.resultlist) {
        for (HomeDeviceItemDevice deviceItem : allDeviceItems) {
          if (!selectedIds.contains(deviceItem.deviceId) && TextUtils.equals(deviceId, deviceItem.deviceId)) {
            String zoneName = TextUtils.isEmpty(deviceItem.zoneName) ? "默认区域" : deviceItem.zoneName;
            GroupAdapterItemBean groupItem = new GroupAdapterItemBean(deviceItem.iconId, deviceItem.deviceName,
                zoneName, deviceItem.deviceId, true);
            items.add(groupItem);
            selectedIds.add(deviceItem.deviceId);
          }
        }
      }
    }

    emptyTV.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);

    adapter.setDatas(items);

    // Requested after members are listed, so supported devices are appended below them and any
    // member already in selectedIds is not added again.
    presenter.loadSupport(deviceUuidInfo.deviceInfo.ext1());
  }

  @Override public void showListError(String code, String errorMsg) {
    showShortToast(getHttpResponseError(code, errorMsg));
    emptyTV.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Finishing before setContentView means no views are bound and no presenter exists for an
    // invalid launch.
    if (!initIntent()) {
      finish();
      return;
    }

    initInject(feedId, uuid);

    ActivityTracker.add(this);
    RxBusUtils.register2(this);

    StatusBarHelper.setup(this);
    setContentView(R.layout.activity_group);

    ButterKnife.bind(this);//绑定

    // Created before the load requests below, since every callback appends to or reads them.
    selectedIds = new ArrayList<>();
    items = new ArrayList<>();

    if (isCreate) {
      presenter.loadSupport(deviceModel);
    } else {
      presenter.loadDeviceList(deviceId);
    }


    topBar.setTitle(deviceUuidInfo.deviceName());


    initView();
  }

  @NonNull @Override public <T> LifecycleTransformer<T> bindUntilDestroyEvent() {
    return super.bindUntilDestoryEvent();
  }

  @Override public void showLoading() {

  }

  @Override public void dismissLoading() {

  }

  @Override public void showCreateFailure(Throwable throwable) {
    showShortToast("创建群组失败");
  }

  @Override public void showOperateFailure(Throwable throwable) {
    showShortToast("群组设备更新失败");
  }

  @Override public void showListFailure(Throwable throwable) {
    showShortToast("查询群组下设备列表失败");
    emptyTV.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
  }
}
