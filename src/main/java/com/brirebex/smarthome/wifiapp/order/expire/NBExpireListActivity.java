package com.brirebex.smarthome.wifiapp.order.expire;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.entity.expire.ExpireListItemBean;
import com.brirebex.smarthome.base.entity.http.CardExpireResponse;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.main.mycenter.WebViewActivity;
import com.brirebex.smarthome.wifiapp.order.pack.NBPackActivity;

import statusbar.StatusBarHelper;

import tracker.ActivityTracker;

import java.util.ArrayList;
import java.util.List;

import cardexpire.CardExpireModule;
import cardexpire.CardExpireView;

import rsd.main.lib.R;
import rsd.main.lib.base.DeviceAddIconUtil;

/**
 * Lists cloud-service expiry for the user's NB devices. On create it injects the presenter and
 * builds the list. It then collects the feed ids of devices with main subtype 1 and link type 7
 * and either shows an empty placeholder or asks the presenter to load. As the CardExpireView it
 * receives loading, error, failure and list callbacks, and showExpireList groups rows by SIM state
 * under header rows. Pull-to-refresh reuses the feed ids captured at creation, and tapping a
 * chargeable row opens the pack screen for that feed id.
 */
public class NBExpireListActivity extends BaseActivity implements CardExpireView {

    /**
     * Package-visible so the members injector can assign it; it stays null until initInject runs.
     */
    ExpirePresenter presenter;

    private QMUITipDialog loadingDialog;

    private ExpireListItemAdapter adapter;
    private SwipeRefreshLayout refreshLayout;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityTracker.add(this);
        StatusBarHelper.setup(this);

        setContentView(R.layout.activity_nb_expire_list);
        // Injection and view setup must come first, because the branches below use presenter and
        // adapter.
        initInject();
        initView();

        // Computed once. The refresh lambda captures this string, so devices added later are not
        // queried until the activity is recreated.
        String nbSerialIds = collectNbFeedIds();
        // 无NB设备
        if (TextUtils.isEmpty(nbSerialIds)) {
            List<ExpireListItemBean> list = new ArrayList<>();
            list.add(new ExpireListItemBean("", ExpireListItemAdapter.TYPE_EMPTY));
            adapter.setItems(list);
        } else { // 已添加的NB设备，获取

            presenter.loadExpireList(nbSerialIds);
        }

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        //设置刷新时动画的颜色，可以设置4个
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        refreshLayout.setOnRefreshListener(() -> refresh(nbSerialIds));
    }

    /**
     * Joins matching feed ids with commas and no trailing comma. For example, matches 11 and 42
     * give "11,42", and no match gives "", which onCreate treats as no NB devices.
     */
    private String collectNbFeedIds() {
        StringBuilder builder = new StringBuilder();
        List<DeviceUUIDInfo> list = baseAppDevicesInterface().getDevices();
        int count = 0;
        for (DeviceUUIDInfo info : list) {
            if (info.deviceInfo.mainSubType() == 1) {
                // NB link type
                if (info.getUUIDA().linkType == 7) {
                    if (count > 0) {
                        builder.append(",");
                    }
                    builder.append(info.deviceInfo.feedId());
                    count++;
                }
            }
        }
        return builder.toString();
    }

    /**
     * With no ids there is nothing to fetch, so the spinner is just stopped.
     */
    private void refresh(String mainSerialIds) {
        if (TextUtils.isEmpty(mainSerialIds)) {
            refreshLayout.setRefreshing(false);
        } else {
            presenter.loadExpireList(mainSerialIds);
        }
    }

    /**
     * The module wraps this activity, so the presenter's view callbacks come back here.
     */
    private void initInject() {
        DaggerExpireComponent.builder()
                .setActivityModule(new CardExpireModule(this))
                .setAppComponent(appComponent())
                .build()
                .injectMembers(this);
    }

    private void initView() {
        initTopBar();

        // RecyclerView
        adapter = new ExpireListItemAdapter() {
            @Override
            public void onChargeClick(ExpireListItemBean bean) {
                NBPackActivity.start(NBExpireListActivity.this, bean.feedId, "", "");
            }
        };
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // 更多服务
        findViewById(R.id.tv_more_service).setOnClickListener(v -> {
            // A current-time query parameter "t" is appended, giving each open a distinct URL.
            WebViewActivity.start(this,
                    "https://recharge.example:9083/html/recharge/index.html?t="
                            + System.currentTimeMillis(), "云服务充值");
        });
    }

    private void initTopBar() {
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.setTitle("设备云服务充值");
        topBar.addLeftImageButton(rsd.main.lib.R.drawable.vector_ic_arrow_back_white, R.id.topbar_arrow_back_button)
                .setOnClickListener(v -> {
                    onBackPressed();
                });
    }

    @Override
    public void showLoading() {
        // Any showing dialog is dismissed first so repeated calls don't stack, and the dialog is
        // created once and then reused.
        dismissLoading();
        if (loadingDialog == null) {
            loadingDialog = new QMUITipDialog.Builder(this)
                    .setIconType(1) // loading icon
                    .setTipWord(getString(R.string.loading)).create();
        }
        loadingDialog.show();
    }

    @Override
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showError(Throwable throwable) {
        // The pull-to-refresh spinner is stopped on every outcome: error, failure and success.
        refreshLayout.setRefreshing(false);
        toastHttpExceptionError("获取NB设备状态出错");
    }

    @Override
    public void showFailure(String code, String msg) {
        refreshLayout.setRefreshing(false);
        showShortToast(getHttpResponseError("获取NB设备状态出错", code, msg));
    }

    @Override
    public void showExpireList(List<CardExpireResponse.Expire> list) {
        refreshLayout.setRefreshing(false);
        List<ExpireListItemBean> totalList = new ArrayList<>();
        List<ExpireListItemBean> listInuse = new ArrayList<>();
        List<ExpireListItemBean> listStop = new ArrayList<>();
        List<ExpireListItemBean> listSplitMachine = new ArrayList<>();
        List<ExpireListItemBean> listUnknown = new ArrayList<>();

        List<ExpireListItemBean> resultList = new ArrayList<>();

        for (CardExpireResponse.Expire expire : list) {
            // Each returned feed id must match a local device, since item is used without a null
            // check to get the name and icon.
            DeviceUUIDInfo item = baseAppDevicesInterface().getDeviceByLongId(expire.getFeedid());

            ExpireListItemBean bean = new ExpireListItemBean(
                    expire.getFeedid(),
                    expire.getAppLastDate(), expire.getSimState(),
                    DeviceAddIconUtil.INSTANCE.getDeviceAddIconId(item.getUuid(), item.deviceName()),
                    expire.isEnableCharge(),
                    item.deviceName(), expire.getIccid(),
                    ExpireListItemAdapter.TYPE_ITEM);

            totalList.add(bean);
        }

        // A bean whose simState matches none of the four labels is dropped. For example, if two
        // rows are in use and one has another label, the result holds 1 header plus 2 rows.
        for (ExpireListItemBean bean : totalList) {
            if (TextUtils.equals("在用", bean.simState)) {
                listInuse.add(bean);
            }
            if (TextUtils.equals("停用", bean.simState)) {
                listStop.add(bean);
            }
            if (TextUtils.equals("拆机", bean.simState)) {
                listSplitMachine.add(bean);
            }
            if (TextUtils.equals("未知", bean.simState)) {
                listUnknown.add(bean);
            }
        }

        // Sections always come in this order: in use, stopped, dismantled, unknown, whatever order
        // the response used. Each header's text is the state label, which the adapter displays.
        if (listInuse.size() > 0) {
            ExpireListItemBean header = new ExpireListItemBean("在用", ExpireListItemAdapter.TYPE_HEADER);
            resultList.add(header);
            resultList.addAll(listInuse);
        }

        if (listStop.size() > 0) {
            ExpireListItemBean header = new ExpireListItemBean("停用", ExpireListItemAdapter.TYPE_HEADER);
            resultList.add(header);
            resultList.addAll(listStop);
        }

        if (listSplitMachine.size() > 0) {
            ExpireListItemBean header = new ExpireListItemBean("拆机", ExpireListItemAdapter.TYPE_HEADER);
            resultList.add(header);
            resultList.addAll(listSplitMachine);
        }

        if (listUnknown.size() > 0) {
            ExpireListItemBean header = new ExpireListItemBean("未知", ExpireListItemAdapter.TYPE_HEADER);
            resultList.add(header);
            resultList.addAll(listUnknown);
        }

        // If the response was empty or no row matched a known state, one placeholder row is shown
        // instead of a blank list.
        if (resultList.size() == 0) {
            resultList.add(new ExpireListItemBean("", ExpireListItemAdapter.TYPE_EMPTY));
        }

        adapter.setItems(resultList);
    }

    /**
     * Launches the screen with no extras, because onCreate derives everything from the device
     * list.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, NBExpireListActivity.class);
        context.startActivity(intent);
    }

}
