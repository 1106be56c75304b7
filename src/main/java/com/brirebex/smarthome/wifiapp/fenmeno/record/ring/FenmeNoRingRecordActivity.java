/*
 * Lists the doorbell ring records of one device for one user, in pages of 10, and lets the user
 * select and delete them. onCreate reads the extras, builds the views, then loadData logs in, asks
 * for the device list, or loads records straight away, depending on what is already known. Every
 * reply arrives later as an RxBus event tagged "fenmeno": a successful login asks for the device
 * list, a device-list reply finds the device whose name equals networkId and reloads, a
 * record-list reply fills or extends the adapter, and a delete reply reloads. Edit mode swaps the
 * two menu items and shows the edit bar, while the adapter holds the selection.
 */
package com.brirebex.smarthome.wifiapp.fenmeno.record.ring;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.ui.widget.ListItemDividerDecoration;
import com.brirebex.smarthome.cateyeplugin.model.BrivaroDevice;
import com.brirebex.smarthome.wifiapp.fenmeno.record.FenmeNoMutliSelectAdapter;
import com.brirebex.smarthome.wifiapp.common.photo.PhotoViewPagerActivity;

import app.util.DensityUtils;
import fenmeno.client.UserClient;
import fenmeno.model.RingRecord;
import statusbar.StatusBarHelper;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import fenmeno.event.FenmeNoStateEvent;
import fenmeno.event.DelRingRecordEvent;
import events.DeviceListEvent2;
import fenmeno.event.RecordListEvent;

import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;

/**
 * Screen listing doorbell ring records for one cat-eye device, which is matched by networkId, as
 * seen by one user. It needs the "nid" and "uname" extras; the "BrivaroDevice" extra is optional.
 */
public class FenmeNoRingRecordActivity extends BaseActivity {


    /**
     * Session client for userName, set in loadData. It stays null until then, and canOperate
     * treats null as not ready. Each event handler compares its getUserName with userName.
     */
    private UserClient recordManager;//用户

    /**
     * From the "nid" extra. It is matched against BrivaroDevice.name in the device-list handler
     * and appended to the access UUID.
     */
    String networkId;
    String userName;
    /**
     * Comes from the optional extra or from the first matching device in a DeviceListEvent2. Its
     * bid is sent with every record, delete and picture request.
     */
    BrivaroDevice device;

    private ProgressDialog progressDialog;
    private Menu menu;
    View editBar;//编辑栏
    View selectAllView;
    View deleteView;
    TextView selectAllTv;
    TextView deleteCountTv;

    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    FenmeNoRingRecordAdapter adapter;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Set true by showRecords after a non-empty page and cleared just before loadMore runs, so a
     * scroll to the end fires only one request per page. An empty page leaves it false, which ends
     * paging.
     */
    boolean hasMore;
    boolean isRefreshing;

    @Subscribe(tags = {
            @Tag("fenmeno")
    }
    )
    public void onEvent(FenmeNoStateEvent event) {
        boolean state = event.isSuccess();
        if (!state) {
            return;
        }

        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(networkId)) {
            return;
        }

        String newUserName = recordManager.getUserName();
        if (!userName.equals(newUserName)) {//用户身份发生变化
            finish();
            return;
        }

        //可以去获取设备列表
        closeRecordManager();


    }

    @Subscribe(tags = {
            @Tag("fenmeno")
    }
    )
    public void onEvent(DeviceListEvent2 event) {
        if (recordManager == null) {
            return;
        }

        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(networkId)) {
            return;
        }
        String newUserName = recordManager.getUserName();
        if (!userName.equals(newUserName)) {//用户身份发生变化
            finish();
            return;
        }
        List<BrivaroDevice> devices = event.devices;
        if (devices == null || devices.isEmpty()) {
            return;
        }

        for (BrivaroDevice device : devices) {
            if (networkId.equals(device.name)) {
                this.device = device;
                dismissProgress();
                reloadRecords();
                break;
            }
        }

    }

    @Subscribe(tags = {
            @Tag("fenmeno")
    }
    )
    public void onEvent(DelRingRecordEvent event) {
        if (adapter == null) {
            return;
        }
        if (event.isSuccess()) {
            showLongToast("删除记录成功");
            reloadRecords();
        } else {
            showLongToast("删除记录失败");
        }
    }

    @Subscribe(tags = {
            @Tag("fenmeno")
    }
    )
    public void onEvent(RecordListEvent event) {
        if (!canOperate()) {
            return;
        }
        if (adapter == null) {
            return;
        }
        showRecords(event.records);
    }

    /*
     *  菜单操作
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        getMenuInflater().inflate(R.menu.activity_base_multi_select, menu);
        return true;
    }

    /*
     *  菜单点击监听
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_edit://编辑按钮
                enterEditMode();
                return true;

            case R.id.action_edit_done://完成按钮
                // Leaving edit mode takes two calls: exitEditMode restores the menu and the bar,
                // and clearSelection resets the adapter.
                exitEditMode();
                clearSelection();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Does nothing while the list is empty. Otherwise it shows menu item 1 and hides item 0,
     * reveals the edit bar, starts the adapter's select mode and unchecks the rows currently on
     * screen.
     */
    private void enterEditMode() {
        if (adapter == null) {
            return;
        }
        if (adapter.isItemsEmpty()) {
            return;
        }
        if (menu != null) {
            showEditMenuItem(menu, 1);
            hiddenEditMenuItem(menu, 0);
        }

        editBar.setVisibility(View.VISIBLE);
        adapter.startSelectMode();
        adapter.uncheckAllVisible(layoutManager, recyclerView);
    }

    /**
     * Reverses the menu swap made by enterEditMode and hides the edit bar, but leaves the
     * adapter's selection alone, so callers follow it with clearSelection.
     */
    private void exitEditMode() {
        if (editBar == null) {
            return;
        }
        if (menu != null) {
            showEditMenuItem(menu, 0);
            hiddenEditMenuItem(menu, 1);
        }

        editBar.setVisibility(View.GONE);
    }

    /**
     * Ends the adapter's select mode and hides the check views of the rows currently laid out.
     */
    private void clearSelection() {
        if (adapter == null) {
            return;
        }
        adapter.exitSelectMode();
        adapter.hideCheckViews(layoutManager, recyclerView);
    }

    public static Intent createIntent(
            Context context,
            @Nullable String networkId,
            @Nullable String userName,
            @Nullable BrivaroDevice device
    ) {
        // Returns null on an empty networkId or userName, the same values that praseIntent
        // rejects. start then returns without launching anything.
        if (TextUtils.isEmpty(networkId) || TextUtils.isEmpty(userName)) {
            return null;
        }
        Intent intent = new Intent(context, FenmeNoRingRecordActivity.class);
        intent.putExtra("nid", networkId);
        intent.putExtra("uname", userName);
        if (device != null) {
            intent.putExtra("BrivaroDevice", device);
        }
        return intent;
    }

    public static void start(
            Context context,
            @Nullable String networkId,
            @Nullable String userName,
            @Nullable BrivaroDevice device
    ) {
        Intent intent = createIntent(context, networkId, userName, device);
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    @Override
    public String needCheckVaildAccessUUID() {
        if (TextUtils.isEmpty(networkId)) {
            return null;
        }
        // Joins the UUIDA prefix and networkId, or returns null when networkId is empty.
        return UUIDA.ATARW3A1.uuidAStr + networkId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The intent is checked before any layout is inflated, so a bad intent finishes the screen
        // without building views.
        if (!praseIntent()) {//解析信息错误
            finish();
            return;
        }

        StatusBarHelper.setup(this);

        setContentView(R.layout.activity_fenmeno_ring_records);

        // initView must run before loadData, because loadData can call reloadRecords, which uses
        // the adapter.
        initView();

        //加载数据
        loadData();

        RxBusUtils.register2(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops event handlers from touching views during teardown. The
        // progress dialog is closed along with it.
        RxBusUtils.unregister2(this);
        dismissProgress();

        super.onDestroy();
    }

    /**
     * Both the client and the device must be known. The device can still be null after loadData
     * until the device-list reply matches networkId.
     */
    private boolean canOperate() {
        if (recordManager == null) {
            return false;
        }
        if (device == null) {
            return false;
        }
        return true;
    }

    /**
     * 解析活动携带的信息
     */
    private boolean praseIntent() {

        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return false;
        }

        networkId = bundle.getString("nid");
        if (TextUtils.isEmpty(networkId)) {
            return false;
        }
        userName = bundle.getString("uname");
        device = bundle.getParcelable("BrivaroDevice");

        return !TextUtils.isEmpty(userName);


    }

    private void initView() {

        editBar = findViewById(R.id.editBar);
        // Hides the edit bar from the start. The call returns before touching the menu while the
        // menu is still null.
        exitEditMode();

        selectAllView = findViewById(R.id.selectAll);
        selectAllTv = (TextView) findViewById(R.id.selectAllTv);
        deleteCountTv = (TextView) findViewById(R.id.deleteTv);
        // The select-all click handler casts the tag to boolean, so the tag has to be set here,
        // before any click.
        setSelectAllState(false);

        selectAllView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter == null) {
                    return;
                }
                // The tag holds the current select-all state. A click flips it, updating both the
                // adapter's selection and the visible check boxes.
                boolean currState = (boolean) selectAllTv.getTag();
                if (currState) {
                    setSelectAllState(false);
                    adapter.clearSelection();
                    adapter.uncheckAllVisible(layoutManager, recyclerView);
                } else {
                    setSelectAllState(true);
                    adapter.selectAll();
                    adapter.checkAllVisible(layoutManager, recyclerView);
                }
            }
        });

        deleteView = findViewById(R.id.delete);
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteSelected();
            }
        });

        recyclerView = findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new FenmeNoRingRecordAdapter();
        adapter.setItemClickListener(new FenmeNoMutliSelectAdapter.ItemClickListener<RingRecord>() {
            @Override
            public void onItemClick(RingRecord item) {
                onRecordClicked(item);
            }
        });
        adapter.setSelectionListener(new FenmeNoMutliSelectAdapter.SelectionListener() {
            @Override
            public void onSelectAllChanged(boolean isSelectAll) {
                setSelectAllState(isSelectAll);
            }

            @Override
            public void onSelectedCountChanged(int count) {
                updateDeleteCount(count);
            }
        });
        recyclerView.setAdapter(adapter);
        hasMore = false;
        // onScrolled records the last visible position. When scrolling stops on the last row and
        // hasMore is set, the next page is requested. For example, with 10 items and last visible
        // position 9, 9 + 1 equals 10, so loadMore runs.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisiblePosition = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (!hasMore) {
                    return;
                }
                if (adapter == null) {
                    return;
                }
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                if (lastVisiblePosition + 1 != adapter.getItemCount()) {
                    return;
                }

                // Clearing hasMore first means repeated idle events on the same last row send no
                // second request until showRecords sets it again.
                hasMore = false;
                loadMore();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (layoutManager == null) {
                    return;
                }
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });

        // Builds a 1 dp divider as a vertical gradient from light grey to a darker grey and back.
        // The item filter decorates only positions for which adapter.isNotLast is true.
        final int dp1 = DensityUtils.dp2px(this, 1.0F);
        int dividerColor = 0xFFC3C3C3, space = 0xFFE0E0E0;
        GradientDrawable divider = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{space, dividerColor, space});

        ListItemDividerDecoration decoration = new ListItemDividerDecoration(0, 0, divider);
        decoration.setDividerHeight(dp1);
        decoration.setItemFilter(new ListItemDividerDecoration.ItemFilter() {
            @Override
            public boolean shouldDecorate(RecyclerView parent, int position) {
                return adapter != null && adapter.isNotLast(position);
            }
        });
        recyclerView.addItemDecoration(decoration);

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe);
        swipeRefreshLayout.setColorSchemeResources(R.color.accent, R.color.primary_dark);
        isRefreshing = false;
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh reloads from the first page, and showRecords stops the spinner
                // when that page arrives.
                reloadRecords();
            }
        });

    }

    private boolean deleteSelected() {
        if (device == null) {
            return false;
        }
        if (adapter == null) {
            return false;
        }
        // When every record is selected, the request goes to deleteAll (mode 2, no keys) instead
        // of sending each key.
        if (adapter.isAllSelected()) {
            return deleteAll();
        }
        // The keys, which are record fids from getKey, are captured here, so the dialog deletes
        // what was selected when it opened. The method returns true only when a confirmation
        // dialog is shown.
        final String[] selectedKeys = adapter.getSelectedKeys();
        if (selectedKeys == null || selectedKeys.length == 0) {
            return false;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("是否删除选择的门铃记录");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Checked again when the user confirms, because the dialog outlives the checks
                // above.
                if (!canOperate()) {
                    return;
                }
                if (adapter == null) {
                    return;
                }
                // The list leaves edit mode before the request goes out. It is rebuilt only when
                // DelRingRecordEvent reports success.
                exitEditMode();
                clearSelection();
                recordManager.delRingRecord(device.bid, selectedKeys, 0);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        return true;
    }

    private boolean deleteAll() {
        if (!canOperate()) {
            return false;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("是否删除全部门铃记录");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (!canOperate()) {
                    return;
                }
                if (adapter == null) {
                    return;
                }
                exitEditMode();
                clearSelection();
                // Mode 2 with null keys, unlike mode 0 with a key array in deleteSelected.
                recordManager.delRingRecord(device.bid, null, 2);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        return true;
    }

    /**
     * For example, a count of 3 shows "删除(3)", and 0 shows the plain "删除" label.
     */
    private void updateDeleteCount(int count) {
        if (deleteCountTv == null) {
            return;
        }
        if (count > 0) {
            deleteCountTv.setText("删除(" + count + ")");
        } else {
            deleteCountTv.setText("删除");
        }
    }

    // Requests the device list from the client
    private void closeRecordManager() {
        // Does nothing before loadData has created the client. The reply arrives as
        // DeviceListEvent2.
        if (recordManager == null) {
            return;
        }

        recordManager.getDeviceList();
    }

    /**
     * Follows one of three paths: not logged in, where it shows progress and logs in; logged in
     * without a device, where it shows progress and asks for the device list; or logged in with
     * the device from the extra, where it loads the first page directly.
     */
    private void loadData() {

        if (TextUtils.isEmpty(userName)) {
            return;
        }

        // The client comes from the app's session manager, keyed by userName.
        recordManager = appComponent().sessionManager().getOrCreate(userName);

        boolean isLogin = recordManager.isLoggedIn();
        if (!isLogin) {//未登录
            showProgress();
            // A successful login arrives as FenmeNoStateEvent, which then requests the device list.
            recordManager.login(this);
            return;
        }

        //已登录,填充数据
        if (device == null) {
            showProgress();
            closeRecordManager();
        } else {
            reloadRecords();
        }

    }

    private void showProgress() {
        // Any dialog that is already showing is closed first, so only one is on screen. The dialog
        // can be cancelled with back but not by touching outside it.
        dismissProgress();

        progressDialog = new ProgressDialog(this, R.style.market_comment_dialog);
        progressDialog.setMessage("加载中,请稍等...");
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    private void dismissProgress() {
        // The field is cleared only when the dialog is still showing. A dialog already cancelled
        // with back stays referenced until the next showProgress.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    private void loadMore() {
        if (!canOperate()) {
            return;
        }

        if (adapter == null) {
            return;
        }
        if (adapter.isItemsEmpty()) {
            return;
        }

        RingRecord lastItem = adapter.getLastItem();
        if (lastItem == null) {
            return;
        }
        // The next page ends just before the last loaded item's reserved value. For example, 5000
        // becomes 4999, and any value below 1 becomes 0. The lower bound is always 0, with up to
        // 10 records.
        long maxDate = lastItem.getReserved();
        if (maxDate < 1) {
            maxDate = 0;
        } else {
            maxDate -= 1;
        }
        final int count = 10;
        loadRecords(device.bid, 0, maxDate, count);
    }

    private void reloadRecords() {
        if (!canOperate()) {
            return;
        }

        if (adapter == null) {
            return;
        }
        // Emptying the adapter first makes showRecords treat the reply as a first page and replace
        // the list rather than append to it.
        adapter.clear();
        adapter.notifyDataSetChanged();

        // The first page covers everything up to the current time in milliseconds, 10 records at
        // most.
        final long endTime = System.currentTimeMillis();
        final int count = 10;
        loadRecords(device.bid, 0, endTime, count);
    }

    private void loadRecords(String devUid, long minDate, long maxDate, int count) {
        // Every request leaves edit mode and drops the selection first. The reply comes back as
        // RecordListEvent.
        exitEditMode();
        clearSelection();
        recordManager.getRingRecordList(devUid, minDate, maxDate, count);
    }

    private void showRecords(List<RingRecord> data) {

        // When the reply is empty and the list is empty too, the screen shows an empty list, stops
        // the spinner and shows a "no data" toast. When the reply is empty but items are already
        // shown, only a "no more" toast appears, and hasMore stays false, so paging stops.
        if (data == null || data.isEmpty()) {
            //没有数据
            if (adapter.isItemsEmpty()) {
                exitEditMode();
                adapter.exitSelectMode();
                adapter.setItems(null);
                adapter.notifyDataSetChanged();
                swipeRefreshLayout.setRefreshing(false);
                showLongToast("暂无数据");
            } else {
                showLongToast("没有更多了");
            }
            return;
        }

        // A first page replaces the items and leaves select mode. Later pages are handed to
        // addItems.
        if (adapter.isItemsEmpty()) {
            exitEditMode();
            adapter.exitSelectMode();
            adapter.setItems(data);
            adapter.notifyDataSetChanged();

        } else {
            adapter.addItems(data);
        }
        swipeRefreshLayout.setRefreshing(false);
        hasMore = true;
    }

    /**
     * The tag mirrors the select-all state for the click handler, and the icon shows the same
     * state.
     */
    private void setSelectAllState(boolean isSelectAll) {
        if (selectAllTv == null) {
            return;
        }
        if (isSelectAll) {
            selectAllTv.setTag(true);
            selectAllTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_base_multi_select_all, 0, 0, 0);
        } else {
            selectAllTv.setTag(false);
            selectAllTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_base_multi_select_none, 0, 0, 0);
        }
    }

    private void onRecordClicked(RingRecord record) {
        if (!canOperate()) {
            return;
        }
        viewImages(record.getFidList());


    }

    /**
     * Builds one URL per fid with the device bid and skips any null URL. For example, 3 fids where
     * one URL is null open the pager with 2 paths. If none are left, a toast is shown instead.
     */
    private void viewImages(List<String> fids) {

        if (device == null) {
            return;
        }
        if (fids == null || fids.isEmpty()) {
            showLongToast("没有图片可以查看");
            return;
        }

        ArrayList<String> paths = new ArrayList<>();

        for (int i = 0, size = fids.size(); i < size; i++) {
            String fid = fids.get(i);
            URL url = recordManager.getRingPictureUrl(fid, device.bid);
            if (url != null) {
                paths.add(url.toString());
            }
        }

        if (paths.isEmpty()) {
            showLongToast("没有图片可以查看");
            return;
        }

        PhotoViewPagerActivity.start(this, paths);
    }

}
