/*
 * Lets the user review the devices picked for sharing and give each one a share permission before
 * saving. The device uuids arrive in the intent and are resolved to DeviceUUIDInfo entries, which
 * are shown in a list with select mode on. Tapping an entry opens AddSharePermissConfigActivity,
 * and a DeviceShareEvent arriving over the bus stores a bean in permissionMap and marks the entry.
 * Saving adds default beans for entries that still lack one, posts the map under "addShare" and
 * closes the screen.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.deviceshare;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.BusHelper;
import com.brirebex.smarthome.base.entity.http.DeviceShareRequest;
import com.brirebex.smarthome.base.event.DeviceShareEvent;
import com.brirebex.smarthome.base.event.EmptyEvent6;
import com.brirebex.smarthome.base.event.ShareListEvent;
import com.brirebex.smarthome.base.ui.adapter.DataAdapter;
import com.brirebex.smarthome.base.ui.adapter.ItemAdapter;
import com.brirebex.smarthome.base.ui.adapter.ItemViewHolder;
import com.brirebex.smarthome.base.util.ListUtils;
import com.brirebex.smarthome.base.util.decoration.DividerDecoration;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.R;

import java.util.ArrayList;
import java.util.List;

public class AddShareSelectDeviceActivity extends BaseActivity {

  //////////////////////////////////////////////////////////////////////////
  //
  // 变量
  //
  //////////////////////////////////////////////////////////////////////////

  @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
  @BindView(R.id.saveTV) TextView mSaveTV;

  DataAdapter<DeviceUUIDInfo> deviceAdapter;
  ItemAdapter<DeviceUUIDInfo> wrapperAdapter;

  /**
   * 已经选择设备列表
   */
  ArrayList<String> selectedDevices;

  /**
   * One share bean per device, keyed by the uuid string from the event or from uuidaInfo. It is
   * created in loadSelectedDevices, before the bus registration that lets onEvent fill it.
   */
  androidx.collection.ArrayMap<String, DeviceShareRequest.InShareListBean> permissionMap;

  //////////////////////////////////////////////////////////////////////////
  //
  // 入口
  //
  //////////////////////////////////////////////////////////////////////////

  public static void start(Context mContext, ArrayList<String> selectedDevice) {
    // The list travels as a serializable extra under "select_device", the key that showNoUpdate
    // reads back.
    Intent intent = new Intent(mContext, AddShareSelectDeviceActivity.class);
    intent.putExtra("select_device", selectedDevice);
    mContext.startActivity(intent);
  }

  //////////////////////////////////////////////////////////////////////////
  //
  // 生命周期
  //
  //////////////////////////////////////////////////////////////////////////

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_add_sharedevice);
    ButterKnife.bind(this);
    // Order matters: showNoUpdate creates the deviceAdapter that initViews wraps, and
    // loadSelectedDevices creates permissionMap before register2 lets onEvent write to it.
    showNoUpdate();
    initViews();
    loadSelectedDevices();
    BusHelper.register2(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    BusHelper.unregister2(this);
  }

  private void showNoUpdate() {
    this.deviceAdapter = new DataAdapter<>();

    selectedDevices = (ArrayList<String>) getIntent().getSerializableExtra("select_device");
  }

  private void initViews() {
    this.wrapperAdapter = new ItemAdapter.Builder<DeviceUUIDInfo>() //
        .setDataAdapter(deviceAdapter) //
        .setItems(null) //
        .setLayoutId(R.layout.main_item_addshare_selected_device) //
        .build(AddShareSelectDeviceActivity::bindDeviceItem);

    // With select mode on, setSelected in onEvent can mark entries, which are drawn through
    // bindSelectState.
    this.deviceAdapter.selectMode = true; //开启选择模式

    this.deviceAdapter.setSelectBinder(AddShareSelectDeviceActivity::bindSelectState); //设置选中状态的显示

    this.mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    this.mRecyclerView.a(new DividerDecoration.Builder(this).build());
    this.mRecyclerView.setAdapter(this.wrapperAdapter);

    this.wrapperAdapter.setOnItemClickListener(this::onItemClick);

    mSaveTV.setText(R.string.add_sharedevice_save);

    // Save clicks arrive as a stream bound to the activity's lifetime; errors in it are only
    // printed.
    com.f.a.c.a_2.b(mSaveTV).compose(bindUntilDestroy())
        .subscribe(this::onSaveClick, Throwable::printStackTrace);
  }

  /**
   * 显示设备名称和图标
   */
  static void bindDeviceItem(ItemViewHolder holder, DeviceUUIDInfo info) {
    holder.setText(R.id.iconTV, info.deviceInfo.deviceName());
    int simpleDrawableResId = info.uuidaInfo.uuida.simpleDrawableResId;
    // A resource id of 0 or less means there is no icon, so the layout's own image is left in
    // place.
    if (simpleDrawableResId > 0) {
      holder.setImageResource(R.id.iconIV, simpleDrawableResId);
    }
  }

  /**
   * 显示选中状态
   */
  static void bindSelectState(Boolean selected, RecyclerView.v holder) {
    ((ItemViewHolder) holder).setVisible(R.id.selectInfoTv, selected);
  }

  /**
   * 按设备 uuid 查找
   */
  static Boolean matchesUuid(Object item, String uuid) {
    // Returns false for anything that is not a DeviceUUIDInfo. TextUtils.equals counts two nulls
    // as equal.
    return item instanceof DeviceUUIDInfo && TextUtils.equals(((DeviceUUIDInfo) item).deviceInfo.uuid(), uuid);
  }

  private void loadSelectedDevices() {
    // With no uuids the adapter is left empty, but the map is still created.
    if (!ListUtils.isEmpty(selectedDevices)) {
      List<DeviceUUIDInfo> list = getStreamStore().findDeviceUUIDInfos(selectedDevices);
      deviceAdapter.setData(list);
    }

    permissionMap = new androidx.collection.ArrayMap<>();
  }

  //////////////////////////////////////////////////////////////////////////
  //
  // 事件
  //
  //////////////////////////////////////////////////////////////////////////

  void onItemClick(ViewGroup parent, View view, DeviceUUIDInfo deviceGroup, Integer position) {
    //单击进入设置界面
    DeviceShareRequest.InShareListBean shareBean = null;
    // Passes the bean already stored for this device, or null when it has none yet.
    if (permissionMap != null) {
      shareBean = permissionMap.get(deviceGroup.uuidaInfo.uuid());
    }
    AddSharePermissConfigActivity.start(this, deviceGroup.uuidaInfo.uuid(), shareBean);
  }

  /**
   * 点击保存
   */
  void onSaveClick(Void aVoid) {

    // If there are already as many beans as selected uuids, no defaults are needed.
    if(permissionMap.size() >= selectedDevices.size()){
      //ok
    } else {
      //用户没有配置完全权限，需要判定哪些没有配置，然后使用默认配置
      d.a.a_2.a("用户没有配置完全权限，使用默认设置。", new Object[0]);
      //判定哪个没有配置，然后配置
      List<DeviceUUIDInfo> deviceUUIDInfos = deviceAdapter.getData();
      // Each listed device without a bean gets one from ShareBeanFactory, built from its device id
      // and UUIDA.
      for (DeviceUUIDInfo deviceUUIDInfo : deviceUUIDInfos) {
        final String uuid = deviceUUIDInfo.uuidaInfo.uuid();
        if(!permissionMap.containsKey(uuid)){
          //用户没有配置
          DeviceShareRequest.InShareListBean inShareListBean =
              ShareBeanFactory.shareDeviceList(deviceUUIDInfo.deviceInfo.deviceId(), deviceUUIDInfo.uuidaInfo.UUIDA());
          permissionMap.put(uuid, inShareListBean);
        }
      }

      //再次判定是否完全配置
      if(permissionMap.size() >= selectedDevices.size()){
        //ok
      } else {
        //failed
        showAppToast("请配置设备权限");
        return;
      }
    }
    //配置完毕，发送配置并关闭界面
    BusHelper.post("addShare", new ShareListEvent(permissionMap));
    BusHelper.post("addShare", new EmptyEvent6());
    finish();
  }

  /**
   * 接收设备分享配置
   */
  @Subscribe public void onEvent(DeviceShareEvent deviceShareEvent) {
    // An event that carries no bean is ignored.
    if(deviceShareEvent == null || deviceShareEvent.shareBean == null)return;

    final DeviceShareRequest.InShareListBean shareBean = deviceShareEvent.shareBean;

    //保存配置
    permissionMap.put(deviceShareEvent.shareName, shareBean);

    //更新显示
    int index = deviceAdapter.indexOf(AddShareSelectDeviceActivity::matchesUuid, deviceShareEvent.shareName);
    if(index >= 0){
      deviceAdapter.setSelected(index, true);
    }
  }

}
