/*
 * Shows one device's alarm records as a paged, multi-select list and opens each record's photos or
 * video. A caller goes through start or createIntent with a node id, a user name and an optional
 * device. onCreate checks those extras, builds the views, and then logs in, fetches the device
 * list or loads records straight away. Results arrive as RxBus events tagged "fenmeno": a login
 * state event asks for the device list, the device-list event picks the device and reloads, the
 * alarm-list event feeds the adapter, and the delete event reloads again. Zip and MP4 downloads
 * share currentTask and taskProgressDialog, and each callback checks it still belongs to
 * currentTask before it touches the dialog.
 */
package com.brirebex.smarthome.wifiapp.fenmeno.record.alarm;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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

import app.json.FileNameUtils;
import app.util.DensityUtils;
import fenmeno.client.UserClient;
import fenmeno.model.AlarmMessage;
import download.Mp4DownloadTask;
import download.ZipDownloadTask;
import com.bumptech.glide.Glide;
import statusbar.StatusBarHelper;
import fenmeno.event.AlarmListEvent;
import fenmeno.event.FenmeNoStateEvent;
import fenmeno.event.DelAlarmEvent;
import events.DeviceListEvent2;
import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class FenmeNoAlarmRecordActivity extends BaseActivity {

    /**
     * Intent extra keys. createIntent writes them and praseIntent reads them, so both sides must
     * keep the same strings.
     */
    private static final String EXTRA_NID = "nid";

    private static final String EXTRA_USERNAME = "uname";

    private static final String EXTRA_BRIVARO_DEVICE = "BrivaroDevice";

    /**
     * Node id from the intent. It is matched against BrivaroDevice.name when a device list
     * arrives, and it is appended to the access UUID prefix.
     */
    String nodeId;

    /**
     * Selects the session in the session manager. If the client's logged-in user ever differs from
     * this value, the screen finishes.
     */
    String userName;

    /**
     * May be null at launch and is then resolved from DeviceListEvent2. Its bid goes into every
     * query, delete and URL call, which is why those paths check it first.
     */
    BrivaroDevice device;

    /**
     * Per-user client obtained in initData. It stays null until then, so the event handlers and
     * helpers check it before use.
     */
    private UserClient presenter;

    private ProgressDialog loadingDialog;

    /**
     * Captured in onCreateOptionsMenu. It can still be null when initView first hides the edit
     * items, hence the null checks. Menu item index 0 is visible outside edit mode and index 1
     * inside it.
     */
    private Menu optionsMenu;

    RecyclerView recyclerView;

    LinearLayoutManager layoutManager;

    FenmeNoAlarmRecordAdapter adapter;

    SwipeRefreshLayout refreshLayout;

    /**
     * Set true after every non-empty page and cleared just before a load-more. This allows at most
     * one load per page. It also decides whether "all selected" may use the delete-all request.
     */
    boolean hasMore;

    boolean refreshing;

    /**
     * Bottom edit bar and its select-all and delete controls. They are shown only in edit mode.
     */
    View editBar;
    View selectAllView;
    View deleteView;
    TextView selectAllText;
    TextView deleteText;

    @Nullable
    @Override
    public String needCheckVaildAccessUUID() {
        // Builds the access UUID by appending the node id to a fixed prefix. It returns null while
        // nodeId is empty.
        String nodeId = this.nodeId;
        if (TextUtils.isEmpty(nodeId)) {
            //找不到nodeId的问题在onCreate中处理
            return null;
        }
        return UUIDA.ATARW3A1.uuidAStr + nodeId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The intent must be parsed before anything else. On failure the activity finishes before
        // any view or bus registration happens.
        if (!praseIntent()) {
            finish();
            return;
        }

        //沉浸状态栏
        StatusBarHelper.setTranslucent(this);

        setContentView(R.layout.activity_fenmeno_alarm_record);

        // initView must run before initData, because initData may call reloadRecords, which needs
        // the adapter, the edit bar and the menu helpers.
        initView();

        initData();

        // Registered last, so only results of requests made in initData and later reach the
        // onEvent handlers.
        RxBusUtils.register2(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Kept so hideEditMenuItems and enterEditMode can swap the edit and cancel items later.
        optionsMenu = menu;
        getMenuInflater().inflate(R.menu.menu_edit, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops bus events from arriving during teardown. currentTask is
        // cleared before cancelling, so any late callback from the task fails the currentTask
        // check and leaves the dialogs alone.
        RxBusUtils.unregister2(this);
        final AsyncTask task = this.currentTask;
        this.currentTask = null;
        if (task != null) {
            task.cancel(true);
        }
        final ProgressDialog taskProgressDialog = this.taskProgressDialog;
        if (taskProgressDialog != null && taskProgressDialog.isShowing()) {
            taskProgressDialog.dismiss();
        }
        this.taskProgressDialog = null;
        dismissLoadingDialog();
        super.onDestroy();
    }

    @Subscribe(tags = @Tag("fenmeno"))
    public void onEvent(FenmeNoStateEvent fenmeNoStateEvent) {
        // Fires after presenter.login from initData. A failed connection is ignored, which leaves
        // the loading dialog up until the user cancels it.
        if (!fenmeNoStateEvent.isSuccess()) {
            //连接未成功
            return;
        }

        // On success, with the same user still logged in, the device list is requested. Its reply
        // comes back as DeviceListEvent2.
        if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(nodeId)) {
            String loginedUserName = presenter.getUserName();
            if (!this.userName.equals(loginedUserName)) {
                //用户已经更改，这时应该退出此界面
                finish();
                return;
            }
            refreshData();
        }

    }

    @Subscribe(tags = @Tag("fenmeno"))
    public void onEvent(DeviceListEvent2 deviceListEvent) {
        if (presenter == null) {
            return;
        }
        if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(nodeId)) {
            String loginedUserName = presenter.getUserName();
            if (!this.userName.equals(loginedUserName)) {
                //用户已经更改，这时应该退出此界面
                finish();
                return;
            }
            List<BrivaroDevice> deviceList = deviceListEvent.devices;
            if (deviceList == null || deviceList.isEmpty()) {
                return;
            }

            // The first device whose name equals nodeId wins. If no device matches, nothing
            // happens and any loading dialog stays up.
            for (BrivaroDevice device : deviceList) {
                if (nodeId.equals(device.name)) {
                    this.device = device;
                    dismissLoadingDialog();
                    reloadRecords();
                    break;
                }
            }

        }

    }


    @Subscribe(tags = @Tag("fenmeno"))
    public void onEvent(DelAlarmEvent delAlarmEvent) {
        FenmeNoAlarmRecordAdapter adapter = this.adapter;
        if (adapter == null) {
            return;
        }
        // Rows are not removed locally; a successful delete reloads from the first page so the
        // list matches the server.
        if (delAlarmEvent.isSuccess()) {
            showLongToast("删除记录成功");
            reloadRecords();
        } else {
            showLongToast("删除记录失败");
        }
    }

    @Subscribe(tags = @Tag("fenmeno"))
    public void onEvent(AlarmListEvent alarmListEvent) {
        // A page of records is applied only once the client, device and adapter all exist.
        // Otherwise the event is dropped.
        if (!hasPresenterAndDevice()) {
            return;
        }
        FenmeNoAlarmRecordAdapter adapter = this.adapter;
        if (adapter == null) {
            return;
        }
        List<AlarmMessage> messageList = alarmListEvent.messageList;
        onRecordsLoaded(messageList);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        // Edit enters selection mode. Cancel leaves it and clears any selection, both in the
        // adapter and on visible rows.
        if (itemId == R.id.edit) {
            enterEditMode();
            return true;
        }
        if (itemId == R.id.cancel) {
            hideEditMenuItems();
            clearSelection();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private boolean hasPresenterAndDevice() {
        return presenter != null && device != null;
    }

    /**
     * Both the node id and the user name must be non-empty, or onCreate finishes. The device is
     * optional and stays null if absent, which initData then resolves by fetching the device list.
     */
    private boolean praseIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }
        final Bundle extras = intent.getExtras();
        if (extras == null) {
            return false;
        }

        nodeId = extras.getString(EXTRA_NID);
        if (TextUtils.isEmpty(nodeId)) {
            return false;
        }
        userName = extras.getString(EXTRA_USERNAME);
        device = extras.getParcelable(EXTRA_BRIVARO_DEVICE);
        if (TextUtils.isEmpty(userName)) {
            return false;
        }
        return true;
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        // Asks for the device list only; the reply arrives as DeviceListEvent2.
        UserClient presenter = this.presenter;
        if (presenter == null) {
            return;
        }
        presenter.getDeviceList();
    }

    public String getCoverUrl(List<String> pvids) {
        // Only the first pvid is used as the row's cover. It returns null whenever the client,
        // device or first id is missing, or when no thumbnail URL can be built.
        if (presenter == null || device == null || pvids == null || pvids.isEmpty()) {
            return null;
        }
        final String fid = pvids.get(0);
        if (TextUtils.isEmpty(fid)) {
            return null;
        }
        URL url = presenter.getThumbUrl(fid, device.bid);
        if (url == null) {
            return null;
        }
        return url.toString();
    }

    /**
     * 创建意图
     */
    @Nullable
    public static Intent createIntent(Context context, @Nullable String nid, @Nullable String uname,
                                      @Nullable BrivaroDevice device) {
        // Applies the same emptiness checks as praseIntent, so no intent is built for a screen
        // that would finish at once.
        if (TextUtils.isEmpty(nid) || TextUtils.isEmpty(uname)) {
            return null;
        }

        Intent intent = new Intent(context, FenmeNoAlarmRecordActivity.class);
        intent.putExtra(EXTRA_NID, nid);
        intent.putExtra(EXTRA_USERNAME, uname);
        if (device != null) {
            intent.putExtra(EXTRA_BRIVARO_DEVICE, device);
        }
        return intent;
    }

    public static void start(Context context, @Nullable String nid, @Nullable String uname, @Nullable BrivaroDevice device) {
        // Does nothing, without any message, when createIntent returns null.
        Intent intent = createIntent(context, nid, uname, device);
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    /**
     * 查询指定时间范围内的消息列表
     *
     * @param endTime 结束时间
     */
    private void queryRecords(String bid, long startTime, long endTime, int count) {
        //隐藏编辑
        hideEditMenuItems();
        // Edit mode is left before every query because the list contents are about to change.
        // Callers always pass startTime 0 and count 10.
        clearSelection();

        presenter.getAlarmMessageList(bid, startTime, endTime, count);
    }

    /**
     * 隐藏编辑按钮
     */
    private void hideEditMenuItems() {
        // Restores the non-edit menu state: item 0 shown and item 1 hidden.
        Menu optionsMenu = this.optionsMenu;
        if (optionsMenu != null) {
            showEditMenuItem(optionsMenu, 0);
            hiddenEditMenuItem(optionsMenu, 1);
        }
        // editBar has no null check, so this must only run after initView has assigned it.
        editBar.setVisibility(View.GONE);
    }

    /**
     * 清除选中
     */
    private void clearSelection() {
        // Clears the selection in the adapter's model and on the visible rows; both go through the
        // layout manager and RecyclerView.
        FenmeNoAlarmRecordAdapter adapter = this.adapter;
        if (adapter == null) {
            return;
        }
        adapter.exitSelectMode();
        adapter.hideCheckViews(layoutManager, recyclerView);
    }

    private void initData() {
        // Three paths follow. If not logged in, it logs in and waits for FenmeNoStateEvent. If
        // logged in without a device, it fetches the device list and waits for DeviceListEvent2.
        // Otherwise it loads records now.
        if (TextUtils.isEmpty(userName)) {
            return;
        }

        presenter = appComponent().sessionManager().getOrCreate(userName);
        if (!presenter.isLoggedIn()) {
            showLoadingDialog();
            presenter.login(this);
            return;
        }

        if (device == null) {
            showLoadingDialog();
            refreshData();
            return;
        }

        reloadRecords();

    }

    private void initView() {
        editBar = findViewById(R.id.editTool);
        // Called as soon as editBar exists, so the bar starts hidden. No adapter exists yet, and
        // clearSelection is not needed.
        hideEditMenuItems();

        selectAllView = findViewById(R.id.select_all);
        selectAllText = (TextView) findViewById(R.id.selectAllTv);
        deleteText = (TextView) findViewById(R.id.deleteTv);

        // Seeds selectAllText's Boolean tag. The click handler below casts that tag, so it must be
        // set before any click.
        updateSelectAllState(false);
        selectAllView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final FenmeNoAlarmRecordAdapter adapter = FenmeNoAlarmRecordActivity.this.adapter;
                if (adapter == null) {
                    return;
                }
                // The tag is true when everything is selected, so a click clears the selection.
                // Otherwise it selects all. Both the model and the visible check views are
                // updated.
                if ((Boolean) selectAllText.getTag()) {
                    updateSelectAllState(false);
                    adapter.clearSelection();
                    adapter.uncheckAllVisible(layoutManager, recyclerView);
                } else {
                    updateSelectAllState(true);
                    adapter.selectAll();
                    adapter.checkAllVisible(layoutManager, recyclerView);
                }
            }
        });

        deleteView = findViewById(R.id.delete);
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteSelectedRecords();
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter asks for each row's cover image URL through getCoverUrl.
        adapter = new FenmeNoAlarmRecordAdapter(new FenmeNoAlarmRecordAdapter.PathProvider() {
            @Override
            public String getPath(AlarmMessage alarmMessage) {
                if (alarmMessage == null) {
                    return null;
                }
                return getCoverUrl(alarmMessage.getPvids());
            }
        });

        adapter.setItemClickListener(new FenmeNoMutliSelectAdapter.ItemClickListener<AlarmMessage>() {
            @Override
            public void onItemClick(AlarmMessage alarmMessage) {
                onRecordClicked(alarmMessage);
            }
        });
        // Keeps the select-all icon and the delete label in step with the adapter's selection.
        adapter.setSelectionListener(new FenmeNoMutliSelectAdapter.SelectionListener() {
            @Override
            public void onSelectAllChanged(boolean isAllSelected) {
                updateSelectAllState(isAllSelected);
            }

            @Override
            public void onSelectedCountChanged(int getSelectedItemCount) {
                updateDeleteLabel(getSelectedItemCount);
            }
        });

        recyclerView.setAdapter(adapter);

        // No paging happens until the first non-empty page arrives.
        hasMore = false;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Updated in onScrolled because onScrollStateChanged carries no position; the idle
            // check reads the last value seen.
            int lastVisiblePosition = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (!hasMore) {
                    return;
                }
                final FenmeNoAlarmRecordAdapter adapter = FenmeNoAlarmRecordActivity.this.adapter;
                if (adapter == null) {
                    //adapter还未准备
                    return;
                }
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                // Bottom check. For example, with 10 items and last visible position 9, 9 + 1 ==
                // 10, so more are loaded; at position 8 nothing happens.
                if (lastVisiblePosition + 1 != adapter.getItemCount()) {
                    return;
                }

                //已到底部
                hasMore = false;
                loadMoreRecords();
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
        // 1dp divider, drawn as a light-dark-light vertical gradient.
        final int dividerHeight = DensityUtils.dp2px(this, 1.0F);

        GradientDrawable dividerDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{0xffe0e0e0, 0xffC3C3C3, 0xffe0e0e0});
        final ListItemDividerDecoration dividerDecoration = new ListItemDividerDecoration(0, 0, dividerDrawable);
        dividerDecoration.setDividerHeight(dividerHeight);
        // No divider is drawn below the last row.
        dividerDecoration.setItemFilter(new ListItemDividerDecoration.ItemFilter() {
            @Override
            public boolean shouldDecorate(RecyclerView parent, int itemPosition) {
                FenmeNoAlarmRecordAdapter adapter = FenmeNoAlarmRecordActivity.this.adapter;
                return adapter != null && adapter.isNotLast(itemPosition);
            }
        });
        recyclerView.addItemDecoration(dividerDecoration);

        // Glide image loads are paused while the list moves and resumed once it is idle.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(recyclerView.getContext()).resumeRequests();
                } else {
                    Glide.with(recyclerView.getContext()).pauseRequests();
                }
            }
        });

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorAccent);
        //刷新标志位
        refreshing = false;
        // Pull-to-refresh reloads from the newest record. onRecordsLoaded stops the spinner.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadRecords();
            }
        });
    }

    /**
     * 更新删除label
     */
    private void updateDeleteLabel(int selectedCount) {
        // For example, 3 selected items show "删除(3)" and 0 shows "删除".
        TextView deleteText = this.deleteText;
        if (deleteText == null) {
            return;
        }
        if (selectedCount > 0) {
            deleteText.setText("删除" + "(" + selectedCount + ")");
        } else {
            deleteText.setText("删除");
        }

    }

    /**
     * 更新全选状态
     */
    private void updateSelectAllState(boolean allSelected) {
        TextView selectAllText = this.selectAllText;
        if (selectAllText == null) {
            return;
        }

        // The tag stores the state the select-all click toggles on. The icon shows black when all
        // are selected and gray otherwise.
        if (allSelected) {
            selectAllText.setTag(true);
            selectAllText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_circle_black_24dp, 0, 0, 0);
        } else {
            selectAllText.setTag(false);
            selectAllText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_circle_gray_24dp, 0, 0, 0);
        }
    }

    /**
     * 重新加载全部记录
     */
    private void reloadRecords() {
        // Emptying the adapter first makes onRecordsLoaded take the replace path instead of
        // appending. The query covers time 0 up to now.
        if (!hasPresenterAndDevice()) {
            return;
        }
        FenmeNoAlarmRecordAdapter adapter = this.adapter;
        if (adapter == null) {
            return;
        }
        adapter.clear();
        adapter.notifyDataSetChanged();

        final long endTime = System.currentTimeMillis();
        final long startTime = 0;
        queryRecords(device.bid, startTime, endTime, 10);
    }

    /**
     * 删除选中的记录
     */
    private boolean deleteSelectedRecords() {
        // Returns true only when a confirmation dialog was shown. The outcome arrives later as
        // DelAlarmEvent.
        if (device == null) {
            return false;
        }
        FenmeNoAlarmRecordAdapter adapter = this.adapter;
        if (adapter == null) {
            return false;
        }
        // When every item is selected and no older page is left to load, the delete-all path is
        // used instead of sending each key.
        if (adapter.isAllSelected() && !hasMore) {
            return deleteAllRecords();
        }
        // Keys are captured now, so the confirm button deletes exactly what was selected when the
        // dialog opened.
        final String[] keys = adapter.getSelectedKeys();
        if (keys == null || keys.length == 0) {
            return false;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("是否删除选择的报警记录");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Checked again because the client or device may have changed while the dialog was
                // open.
                if (!hasPresenterAndDevice()) {
                    return;
                }
                FenmeNoAlarmRecordAdapter adapter = FenmeNoAlarmRecordActivity.this.adapter;
                if (adapter == null) {
                    return;
                }
                hideEditMenuItems();
                clearSelection();

                // Sends the explicit key list with mode 0. The delete-all path sends mode 2
                // without keys.
                presenter.delAlarmMessage(device.bid, keys, 0);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
        return true;
    }

    /**
     * 删除全部记录
     */
    private boolean deleteAllRecords() {
        // Same confirm flow as deleteSelectedRecords, but no keys are collected.
        if (!hasPresenterAndDevice()) {
            return false;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("是否删除全部报警记录");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (!hasPresenterAndDevice()) {
                    return;
                }
                FenmeNoAlarmRecordAdapter adapter = FenmeNoAlarmRecordActivity.this.adapter;
                if (adapter == null) {
                    return;
                }
                hideEditMenuItems();
                clearSelection();

                // Mode 2 with null keys, as opposed to mode 0 with the selected keys.
                presenter.delAlarmMessage(device.bid, null, 2);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
        return true;
    }

    /**
     * 进入编辑模式
     */
    private void enterEditMode() {
        FenmeNoAlarmRecordAdapter adapter = this.adapter;
        // Edit mode is refused on an empty list, so the edit bar never appears with nothing to
        // select.
        if (adapter == null || adapter.isItemsEmpty()) {
            return;
        }

        Menu optionsMenu = this.optionsMenu;
        if (optionsMenu != null) {
            // Swaps to the edit-mode menu: item 1 shown and item 0 hidden.
            showEditMenuItem(optionsMenu, 1);
            hiddenEditMenuItem(optionsMenu, 0);
        }
        editBar.setVisibility(View.VISIBLE);
        adapter.startSelectMode();
        adapter.uncheckAllVisible(layoutManager, recyclerView);
    }

    /**
     * 显示加载记录的框
     */
    private void showLoadingDialog() {
        // Any previous dialog is dismissed first, so at most one is showing. Back cancels it; a
        // touch outside does not.
        dismissLoadingDialog();
        loadingDialog = new ProgressDialog(this, R.style.progress_dialog);
        loadingDialog.setMessage("加载中,请稍等...");
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    /**
     * 移除加载记录的框
     */
    private void dismissLoadingDialog() {
        final ProgressDialog loadingDialog = this.loadingDialog;
        // The field is cleared only when the dialog was showing. After a back-press cancel, the
        // reference stays but isShowing is false.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            this.loadingDialog = null;
        }
    }

    /**
     * 加载更多记录
     */
    private void loadMoreRecords() {
        if (!hasPresenterAndDevice()) {
            return;
        }
        FenmeNoAlarmRecordAdapter adapter = this.adapter;
        if (adapter == null) {
            return;
        }
        // An empty list has no last item to page from; reloadRecords covers that case.
        if (adapter.isItemsEmpty()) {
            return;
        }
        final AlarmMessage lastItem = adapter.getLastItem();
        if (lastItem == null) {
            return;
        }

        // The next page ends one millisecond before the oldest item shown, so that item is not
        // fetched again. For example, last time 1000 gives a query of 0..999; a time below 1
        // becomes 0.
        long endTime = lastItem.getTime();
        if (endTime < 1) {
            endTime = 0;
        } else {
            endTime = endTime - 1;
        }

        final long startTime = 0;
        queryRecords(device.bid, startTime, endTime, 10);
    }

    /**
     * 加载记录完毕
     */
    private void onRecordsLoaded(List<AlarmMessage> recordList) {

        // The adapter is used without a null check here, so callers must check it. A non-empty
        // page replaces the items when the list is empty and is appended otherwise.
        if (recordList != null && !recordList.isEmpty()) {

            if (adapter.isItemsEmpty()) {
                hideEditMenuItems();
                adapter.exitSelectMode();
                adapter.setItems(recordList);
                adapter.notifyDataSetChanged();
            } else {
                adapter.addItems(recordList);
            }
            refreshLayout.setRefreshing(false);
            // Set true after any non-empty page, even one shorter than 10. The next bottom scroll
            // then gets an empty page and shows "没有更多了".
            hasMore = true;
            return;
        }

        // An empty reply to a first-page query clears the list, stops the spinner and shows
        // "暂无数据". An empty reply while items exist only shows "没有更多了".
        if (adapter.isItemsEmpty()) {
            hideEditMenuItems();
            adapter.exitSelectMode();
            adapter.setItems(null);
            adapter.notifyDataSetChanged();
            refreshLayout.setRefreshing(false);
            showLongToast("暂无数据");
        } else {
            showLongToast("没有更多了");
        }

    }

    /**
     * 点击记录
     */
    private void onRecordClicked(AlarmMessage alarmMessage) {
        if (!hasPresenterAndDevice()) {
            return;
        }
        // Routing depends on the first fid's suffix, matched only in all-lowercase or
        // all-uppercase. Records without fids fall back to the pvid thumbnails.
        List<String> fids = alarmMessage.getFids();
        if (fids == null || fids.isEmpty()) {
            List<String> pvids = alarmMessage.getPvids();
            showRemotePhotos(pvids);
            return;
        }

        final String fid = fids.get(0);

        Log.e("showImgUrls", "fid:" + fid);

        if ((!TextUtils.isEmpty(fid) && fid.endsWith(".zip")) || fid.endsWith(".ZIP")) {
            // JPEGs already extracted from an earlier download are shown at once, with no prompt.
            final ArrayList<String> localJpegFiles = ZipDownloadTask.listJpegFiles(this, fid);
            if (localJpegFiles != null && !localJpegFiles.isEmpty()) {
                PhotoViewPagerActivity.start(this, localJpegFiles);
                return;
            }
            // With no download URL, the thumbnails are shown instead.
            final URL url = presenter.getAlarmFileUrl(fid, device.bid);
            if (url == null) {
                showRemotePhotos(alarmMessage.getPvids());
                return;
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("是否下载Zip文件查看多个报警图片?");
            builder.setPositiveButton("下载查看", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // The counters keep the last known max and progress. This lets error and
                    // completion messages keep the bar where it was. onPrepare makes this task
                    // currentTask.
                    ZipDownloadTask downloadTask = new ZipDownloadTask(FenmeNoAlarmRecordActivity.this, url.toString(), fid) {
                        private int downloadMax;
                        private int downloadProgress;
                        private int unzipMax;
                        private int unzipProgress;

                        @Override
                        public void onError() {
                            updateTaskProgress(this, "下载Zip文件失败", downloadProgress, downloadMax);
                        }

                        @Override
                        public void onPrepare() {
                            showTaskProgress(this);
                        }

                        @Override
                        public void onDownloadProgress(int progress) {
                            this.downloadProgress = progress;
                            updateTaskProgress(this, "下载Zip文件", progress, downloadMax);
                        }

                        @Override
                        public void onDownloadStart(int max) {
                            this.downloadMax = max;
                            updateTaskProgress(this, "下载Zip文件", 0, max);
                        }

                        @Override
                        public void onDownloadComplete() {
                            updateTaskProgress(this, "完成下载Zip文件", downloadProgress, downloadMax);
                        }

                        @Override
                        public void onUnzipProgress(int progress) {
                            this.unzipProgress = progress;
                            updateTaskProgress(this, "解压Zip文件", progress, unzipMax);
                        }

                        @Override
                        protected void onCancelled() {
                            super.onCancelled();
                            dismissTaskProgress(this);
                        }

                        @Override
                        public void onUnzipStart(int max) {
                            this.unzipMax = max;
                            updateTaskProgress(this, "解压Zip文件", 0, max);
                        }

                        @Override
                        public void onUnzipError() {
                            updateTaskProgress(this, "解压Zip文件失败", unzipProgress, unzipMax);
                        }

                        @Override
                        public void onUnzipComplete() {
                            updateTaskProgress(this, "完成解压Zip文件", unzipProgress, unzipMax);
                        }

                        @Override
                        protected void onPostExecute(ArrayList<String> strings) {
                            super.onPostExecute(strings);
                            // Once the task finishes, the extracted image list is shown through
                            // showZipPhotos, which checks the task is still current.
                            showZipPhotos(this, strings);
                        }
                    };
                    downloadTask.execute();
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();

            return;
        }

        // For JPEG records, every fid is shown as a full-file URL, not only the first.
        if ((!TextUtils.isEmpty(fid) && fid.endsWith(".jpg")) || fid.endsWith(".JPG")) {
            showLocalPhotos(fids);
            return;
        }

        if ((!TextUtils.isEmpty(fid) && fid.endsWith(".mp4")) || fid.endsWith(".MP4")) {
            // If the video is already on disk, the user chooses between playing it and downloading
            // again. The negative button plays and the positive button downloads.
            final File file = Mp4DownloadTask.findVideo(this, fid);
            if (file != null && file.exists()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("是否直接播放已下载视频?");
                builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        playLocalVideo(file);
                    }
                });
                builder.setPositiveButton("重新下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        downloadMp4(fid);
                    }
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
                return;
            }
            // With no local copy, the user is asked before downloading.
            askDownloadThenPlay(fid);
            return;
        }


        // Any other suffix falls back to the pvid thumbnails.
        showRemotePhotos(alarmMessage.getPvids());
    }

    private void askDownloadThenPlay(String fid) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("是否下载报警视频后播放?");
        // Here the negative button starts the download and the positive button only closes the
        // dialog.
        builder.setNegativeButton("查看", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                downloadMp4(fid);
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * 下载MP4文件
     */
    private void downloadMp4(String fid) {
        // Returns silently when no download URL can be built.
        final URL url = presenter.getAlarmFileUrl(fid, device.bid);
        if (url == null) {
            return;
        }
        Mp4DownloadTask downloadTask = new Mp4DownloadTask(this, url.toString(), fid) {
            private int downloadMax;
            private int downloadProgress;

            @Override
            public void onError() {
                showShortToast("下载失败");
                dismissTaskProgress(this);
            }

            @Override
            public void onProgress(int progress) {
                this.downloadProgress = progress;
                updateTaskProgress(this, "下载Mp4文件", progress, downloadMax);
            }

            @Override
            public void onStart(int max) {
                this.downloadMax = max;
                updateTaskProgress(this, "下载Mp4文件", 0, max);
            }

            @Override
            public void onComplete() {
                showShortToast("下载完成");
                dismissTaskProgress(this);
                // file is the task's own download target. The video plays only if that file exists
                // after the download.
                if (file == null || !file.exists()) {
                    return;
                }
                Log.e("showVideo", "mp4Url:" + file.getAbsolutePath());
                playLocalVideo(file);
            }

            @Override
            protected void onCancelled() {
                super.onCancelled();
                dismissTaskProgress(this);
            }

            @Override
            public void onPrepare() {
                showTaskProgress(this);
            }

        };
        downloadTask.execute();
    }

    /**
     * 播放本地视频
     */
    private void playLocalVideo(File file) {
        Log.e("startVideo", "file = " + file.getAbsolutePath());

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // A content Uri from FileNameUtils is used with URI grant flags so an external player can
        // read the file.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        Uri uri = FileNameUtils.getUriForFile(FenmeNoAlarmRecordActivity.this, file);
        intent.setDataAndType(uri, "video/mp4");
        // Checked first so a device without a video player gets a toast instead of an
        // ActivityNotFoundException.
        if (intent.resolveActivity(getPackageManager()) == null) {
            //找不到程序可以处理这个意图
            showLongToast("没有本地视频播放器！");
            return;
        }
        startActivity(intent);
    }

    /**
     * 显示本地的图片列表
     */
    private void showLocalPhotos(List<String> fids) {
        // Builds full-file URLs for each fid and skips any fid the client cannot map. A toast
        // appears when nothing is left.
        if (device == null) {
            return;
        }
        if (fids == null || fids.isEmpty()) {
            showLongToast("没有图片可以查看");
            return;
        }
        ArrayList<String> imgUrls = new ArrayList<>();
        for (int i = 0, size = fids.size(); i < size; i++) {
            final String fid = fids.get(i);
            final URL url = presenter.getAlarmFileUrl(fid, device.bid);
            if (url != null) {
                imgUrls.add(url.toString());
            }

        }
        if (imgUrls.isEmpty()) {
            showLongToast("没有图片可以查看");
            return;
        }


        PhotoViewPagerActivity.start(this, imgUrls);
    }

    /**
     * 显示远程的图片列表
     */
    private void showRemotePhotos(List<String> pvids) {
        // Same as showLocalPhotos, but uses thumbnail URLs built from pvids.
        if (device == null) {
            return;
        }
        if (pvids == null || pvids.isEmpty()) {
            showLongToast("没有图片可以查看");
            return;
        }
        ArrayList<String> imgUrls = new ArrayList<>();
        for (int i = 0, size = pvids.size(); i < size; i++) {
            final String fid = pvids.get(i);
            final URL url = presenter.getThumbUrl(fid, device.bid);
            if (url != null) {
                imgUrls.add(url.toString());
            }

        }
        if (imgUrls.isEmpty()) {
            showLongToast("没有图片可以查看");
            return;
        }


        PhotoViewPagerActivity.start(this, imgUrls);
    }

    private void updateTaskProgress(AsyncTask task, String title, int progress, int max) {
        // Callbacks from a replaced or cancelled task are ignored.
        if (currentTask != task) {
            return;
        }
        ProgressDialog taskProgressDialog = this.taskProgressDialog;
        // If the progress dialog is gone or was dismissed, the task is cancelled. Closing the
        // dialog therefore stops the download at its next progress report.
        if (taskProgressDialog == null || !taskProgressDialog.isShowing()) {
            task.cancel(true);
            return;
        }
        if (task instanceof ZipDownloadTask) {
            final ZipDownloadTask zipDownloadTask = (ZipDownloadTask) task;
            taskProgressDialog.setTitle(title);
            taskProgressDialog.setMessage(zipDownloadTask.fileName);
            taskProgressDialog.setProgress(progress);
            taskProgressDialog.setMax(max);
        } else if (task instanceof Mp4DownloadTask) {
            final Mp4DownloadTask mp4DownloadTask = (Mp4DownloadTask) task;
            taskProgressDialog.setTitle(title);
            taskProgressDialog.setMessage(mp4DownloadTask.fileName);
            taskProgressDialog.setProgress(progress);
            taskProgressDialog.setMax(max);
        }
    }

    private void dismissTaskProgress(AsyncTask task) {
        // Only the current task may close the dialog, so a stale task cannot hide a newer task's
        // progress.
        if (currentTask != task) {
            return;
        }
        ProgressDialog taskProgressDialog = this.taskProgressDialog;
        if (taskProgressDialog == null || !taskProgressDialog.isShowing()) {
            return;
        }
        taskProgressDialog.dismiss();
    }

    private void showZipPhotos(ZipDownloadTask task, ArrayList<String> imgUrls) {
        // Results from a task that is no longer current are dropped. An empty result shows
        // "没有获得任何内容".
        if (currentTask != task) {
            return;
        }
        ProgressDialog taskProgressDialog = this.taskProgressDialog;
        if (taskProgressDialog != null && taskProgressDialog.isShowing()) {
            taskProgressDialog.dismiss();
        }
        if (imgUrls == null || imgUrls.isEmpty()) {
            showLongToast("没有获得任何内容");
            return;
        }
        PhotoViewPagerActivity.start(this, imgUrls);
    }

    /**
     * One download is tracked at a time. Starting a new one replaces both the task reference and
     * its dialog.
     */
    private ProgressDialog taskProgressDialog;
    private AsyncTask currentTask;

    private void showTaskProgress(AsyncTask asyncTask) {
        // Set before the dialog is built so the callbacks that follow pass the currentTask check.
        // For other AsyncTask types no dialog is created, and their first progress update cancels
        // them.
        this.currentTask = asyncTask;
        final ProgressDialog taskProgressDialog = this.taskProgressDialog;
        if (taskProgressDialog != null && taskProgressDialog.isShowing()) {
            taskProgressDialog.dismiss();
            this.taskProgressDialog = null;
        }
        if (asyncTask instanceof ZipDownloadTask) {
            final ZipDownloadTask zipDownloadTask = (ZipDownloadTask) asyncTask;
            ProgressDialog progressDialog = new ProgressDialog(this);
            this.taskProgressDialog = progressDialog;
            progressDialog.setTitle("下载Zip文件");
            progressDialog.setMessage(zipDownloadTask.fileName);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            // Cancelling the dialog with back cancels the download task itself. Its onCancelled
            // then tries to dismiss the dialog, which does nothing once it is no longer showing.
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    zipDownloadTask.cancel(true);
                }
            });
            progressDialog.show();

        } else if (asyncTask instanceof Mp4DownloadTask) {
            final Mp4DownloadTask mp4DownloadTask = (Mp4DownloadTask) asyncTask;
            ProgressDialog progressDialog = new ProgressDialog(this);
            this.taskProgressDialog = progressDialog;
            progressDialog.setTitle("下载Mp4文件");
            progressDialog.setMessage(mp4DownloadTask.fileName);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    mp4DownloadTask.cancel(true);
                }
            });
            progressDialog.show();
        }
    }
}
