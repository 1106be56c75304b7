/*
 * Shows a multi-select list of the account's devices for sharing and passes the chosen uuids on to
 * AddShareSelectDeviceActivity. Devices whose uuid came in under "SELECT_DEVICEIDS" are left out
 * of the list. onCreate builds a multi-select DataAdapter and an ItemAdapter whose rows are drawn
 * by bindItem. Checkbox taps go through onDeviceChecked, which keeps the adapter's selection flags
 * and the selectedIds set in step. The options menu selects or clears every row at once and
 * relabels itself from dataAdapter.allSelected. The activity is on the bus from onCreate to
 * onDestroy and closes when an "addShare" EmptyEvent6 arrives.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.deviceshare;

import android.app.Activity;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.BusHelper;
import com.brirebex.smarthome.base.event.EmptyEvent6;
import com.brirebex.smarthome.base.ui.adapter.DataAdapter;
import com.brirebex.smarthome.base.ui.adapter.ItemAdapter;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.base.util.ActivityJumper;
import com.brirebex.smarthome.base.util.ListUtils;
import com.brirebex.smarthome.base.util.decoration.DividerDecoration;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.user.login.LoginActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 添加共享的设备
 */
public class AddShareDeviceActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.saveTV)
    TextView saveTV;

    /**
     * Puts the uuid list into the intent only when it is non-empty, so a null or empty list
     * reaches onCreate as a null extra and no device is filtered out.
     */
    public static void start(final Activity activity, ArrayList<String> uuidList) {

        new ActivityJumper()
                .setActivity(activity)
                .setTargetClass(AddShareDeviceActivity.class)
                .start(intent -> {
                    if (!ListUtils.isEmpty(uuidList)) {
                        intent.putExtra("SELECT_DEVICEIDS", uuidList);
                    }
                });
    }

    /**
     * 适配器
     */
    ItemAdapter<DeviceUUIDInfo> itemAdapter;
    DataAdapter<DeviceUUIDInfo> dataAdapter;

    /**
     * 所有选中的ID
     */
    private Set<String> selectedIds;

    /**
     * 传入的设备ID
     */
    ArrayList<String> selectedDeviceIds;

    /**
     * 是否在传入的设备ID中
     */
    Boolean isSelected(DeviceUUIDInfo item) {
        // Called only from onCreate's filter, which first checks that selectedDeviceIds is
        // non-empty; on a null list this call would throw.
        return selectedDeviceIds.contains(item.uuidaInfo.uuid());
    }

    /**
     * bind Item
     */
    void bindItem(final ViewHolder holder, final DeviceUUIDInfo item) {

        // The holder's position indexes the adapter's selection flags, so the checkbox shows the
        // stored state and not the recycled view's old one.
        final int position = holder.getPosition();

        // The listener is detached before the state is restored; otherwise setting the checked
        // state on a recycled row would fire the previous item's listener and change its
        // selection.
        holder.setOnCheckedChangeListener(R.id.chooseCB, null);
        holder.setChecked(R.id.chooseCB, dataAdapter.isSelected(position));

        //文字
        holder.setText(R.id.iconTV, item.deviceInfo.deviceName());


        // The icon is set only when the device type gives a positive drawable id; otherwise the
        // image view is left as it is.
        if (item.uuidaInfo != null) {
            if (item.uuidaInfo.uuida != null) {
                final int resId = item.uuidaInfo.uuida.simpleDrawableResId;
                if (resId > 0) {
                    holder.setImageRes(R.id.iconIV, resId);
                }
            }
        }

        // The listener is attached last, so only user taps, not the state restore above, reach
        // onDeviceChecked.
        holder.setOnCheckedChangeListener(R.id.chooseCB,
                (compoundButton, checked) -> onDeviceChecked(item, compoundButton, checked));
    }

    /**
     * Finds the row by indexOf on the adapter data and updates its flag when found, then adds or
     * removes the uuid in selectedIds; because it is a set, checking the same device twice stores
     * it once.
     */
    void onDeviceChecked(DeviceUUIDInfo item, CompoundButton compoundButton, boolean checked) {

        List<DeviceUUIDInfo> dataList = dataAdapter.getData();
        int index = dataList == null ? -1 : dataList.indexOf(item);
        if (index >= 0) {
            dataAdapter.setSelected(index, checked);
        }

        if (checked) {

            selectedIds.add(item.uuidaInfo.uuid);

        } else {

            selectedIds.remove(item.uuidaInfo.uuid);
        }
    }

    @OnClick({R.id.saveTV})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.saveTV:

                // Saving needs at least one chosen uuid; the set is copied into a new list for the
                // next screen.
                if (selectedIds == null || selectedIds.size() == 0) {
                    showAppToast(BaseContext.getString3(R.string.please_select_share_device));
                } else {

                    //跳转
                    AddShareSelectDeviceActivity.start(this, new ArrayList<>(selectedIds));
                }
                break;


            default:
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_sharedevice);
        ButterKnife.bind(this);

        {
            dataAdapter = new DataAdapter<>();
            dataAdapter.multiSelect = true;

            selectedIds = new HashSet<>();
            // Null when start was given a null or empty list.
            selectedDeviceIds = getIntent().getStringArrayListExtra("SELECT_DEVICEIDS");

            // The adapter starts with no items; the rows arrive later through dataAdapter.setData.
            itemAdapter = new ItemAdapter.Builder<DeviceUUIDInfo>()
                    .dataAdapter(dataAdapter)
                    .items((List<DeviceUUIDInfo>) null)
                    .layout(R.layout.main_item_addshare_device)
                    .onBind(this::bindItem);

            recyclerView.setLayoutManager(new LinearLayoutManager(this));

            recyclerView.addItemDecoration(new DividerDecoration.Builder(this)
                    .build());

            recyclerView.setAdapter(itemAdapter);

            // Devices are loaded only when an account manager exists; otherwise the user is sent
            // to login and the list stays empty.
            if (getAppApplication().getAccountManager() != null) {

                List<DeviceUUIDInfo> deviceUUIDInfoList = getStreamStore().getDeviceList();

                if (ListUtils.isNotEmpty(selectedDeviceIds)) {

                    // Drops the devices passed in: with devices A, B, C and a passed list of [B],
                    // the list shows A and C.
                    deviceUUIDInfoList = ListUtils.filterNot(deviceUUIDInfoList, this::isSelected);
                }

                dataAdapter.setData(deviceUUIDInfoList);

            } else {
                showAppToast(getString(R.string.please_login));
                LoginActivity.launch(this, null);
            }

            saveTV.setText(R.string.text_get_share_dev_config);
        }

        // Must pair with unregister2 in onDestroy; the registration is what lets onEvent receive
        // the "addShare" tag.
        BusHelper.register2(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu_shareadd_device, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        BusHelper.unregister2(this);
    }

    /**
     * Any non-null event posted under this tag closes the screen.
     */
    @Subscribe(tags = @Tag("addShare"))
    public void onEvent(EmptyEvent6 event) {

        if (event != null) {

            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Flips allSelected, sets every row's flag, then rebuilds selectedIds from scratch: it
            // holds every uuid when selecting and is empty when clearing. Rows with null uuidaInfo
            // are skipped.
            case R.id.all_selcted: {

                int count = itemAdapter.getItemCount();
                boolean isSelected = !dataAdapter.allSelected;

                for (int i = 0; i < count; i++) {
                    dataAdapter.setSelected(i, isSelected);
                }

                List<DeviceUUIDInfo> dataList = dataAdapter.getData();

                // With data present the case breaks out and returns the superclass result; with no
                // data it returns true and leaves allSelected unchanged.
                if (!ListUtils.isEmpty(dataList)) {

                    selectedIds.clear();

                    if (isSelected) {

                        for (DeviceUUIDInfo item2 : dataList) {

                            if (item2.uuidaInfo != null) {
                                selectedIds.add(item2.uuidaInfo.uuid());
                            }
                        }
                    }

                    itemAdapter.notifyDataSetChanged();

                    dataAdapter.allSelected = isSelected;

                    // Makes onPrepareOptionsMenu run again so the title matches the new
                    // allSelected value.
                    invalidateOptionsMenu();
                    break;
                }
                return true;
            }
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        MenuItem menuItem = menu.findItem(R.id.all_selcted);

        // While every row is selected the item offers to clear all; otherwise it offers to select
        // all.
        if (dataAdapter.allSelected) {
            menuItem.setTitle(R.string.menu_all_unselcted);
        } else {
            menuItem.setTitle(R.string.menu_all_selcted);
        }

        return true;
    }
}
