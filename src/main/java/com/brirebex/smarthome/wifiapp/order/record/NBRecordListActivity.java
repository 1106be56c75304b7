/*
 * Activity that lists the user's recharge orders. onCreate sets the layout, injects a
 * RecordListPresenter with this activity as its RecordListView, then wires the list and the
 * pull-to-refresh control. onResume and every swipe call presenter.loadRecords(). The presenter
 * calls back showLoading and dismissLoading, then one of showRecords, showRecordMessage or
 * showError, and each of those three stops the refresh spinner. Pressing a row's action button
 * routes to NBPackActivity for a still-payable order, or to CompletedOrderActivity for any other
 * order.
 */
package com.brirebex.smarthome.wifiapp.order.record;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.entity.http.RecordListResponse;
import com.brirebex.smarthome.wifiapp.order.complete.CompletedOrderActivity;
import com.brirebex.smarthome.wifiapp.order.pack.NBPackActivity;

import java.util.List;

import records.RecordListModule;
import records.RecordListView;

import statusbar.StatusBarHelper;

import rsd.main.lib.R;

public class NBRecordListActivity extends BaseActivity implements RecordListView {
    RecordListPresenter presenter;
    private QMUITipDialog loadingDialog;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecordItemAdapter adapter;

    /**
     * This activity is passed as the module's view, so presenter callbacks land in the methods
     * below. It must run in onCreate, because onResume calls presenter.loadRecords() right after.
     */
    private void initInject() {
        RecordListActivityComponent.builder()
                .recordListModule(new RecordListModule(this))
                .appComponent(appComponent())
                .build().inject(this);
    }

    private void initView() {
        QMUITopBarLayout topBarLayout = findViewById(R.id.topbar);
        topBarLayout.setTitle("我的订单");
        topBarLayout.addLeftImageButton(R.drawable.vector_ic_arrow_back_black3, R.id.topbar_right_change_btn).setOnClickListener(view -> onBackPressed());
        // The adapter is abstract, so this anonymous subclass supplies the click handling. payable
        // is the adapter's verdict: the order is unpaid and not yet past its expiry time.
        adapter = new RecordItemAdapter(this) {
            @Override
            public void onItemClick(RecordListResponse.Record record, boolean payable) {
                if (payable) {
                    // An open order goes back to the package screen with 0L, the record's package
                    // id and its out_trade_no.
                    NBPackActivity.start(NBRecordListActivity.this, 0L, record.getPackage_id(), record.getOut_trade_no());
                } else {
                    CompletedOrderActivity.start(NBRecordListActivity.this, record);
                }
            }
        };
        RecyclerView recyclerView = findViewById(R.id.records);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Pull-to-refresh reloads through the presenter. The spinner is not stopped here but in
        // the three result callbacks.
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swipeRefreshLayout.setOnRefreshListener(() -> presenter.loadRecords());
    }

    @Override
    public void showRecordMessage(String code, String msg) {
        swipeRefreshLayout.setRefreshing(false);
        // Builds a toast from a fixed prefix plus the server's code and msg.
        showShortToast(getHttpResponseError("获取NB卡充值订单列表出错", code, msg));
    }

    @Override
    public void showError(Throwable e) {
        swipeRefreshLayout.setRefreshing(false);
        toastHttpExceptionError("获取NB卡充值订单列表出错");
    }

    @Override
    public void dismissLoading() {
        // Both checks are needed: the dialog is created lazily and may not exist yet, and
        // showLoading calls this even on its first use.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showRecords(List<RecordListResponse.Record> records) {
        adapter.setRecords(records);
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setStatusBar(this);
        setContentView(R.layout.mine_nb_order_record);

        initInject();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading here refreshes the list each time the screen returns to the front, for example
        // after coming back from the package screen.
        presenter.loadRecords();
    }

    @Override
    public void showLoading() {
        // Dismissing first keeps repeated calls from stacking dialogs. The single dialog is built
        // once and then reused.
        dismissLoading();
        if (loadingDialog == null) {
            loadingDialog = new QMUITipDialog.Builder(this).setIconType(1).setTipWord(getString(R.string.loading)).create();
        }
        loadingDialog.show();
    }

    /**
     * Convenience launcher that starts this activity with no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, NBRecordListActivity.class);
        context.startActivity(intent);
    }
}
