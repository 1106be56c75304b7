/*
 * Lets the user find gateways on the local network, pick one, type its password and log in over
 * TCP. onCreate registers this screen on the event bus and starts a GatewaySearcher, which reports
 * back through the ActivityComponent callbacks; a loading dialog stays up until the first gateway
 * arrives. Tapping a row stores its ip, port and uuid in fields and opens a password dialog whose
 * login action calls TcpGatewayClient.connect. The result comes back later as a LoginEvent whose
 * handler reads those same fields, so they must be set before connecting; on success it saves
 * them, opens the offline gateway screen and finishes.
 */
package com.brirebex.offlinegateway.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.brirebex.offlinegateway.adapter.SearchGatewayAdapter;
import com.brirebex.offlinegateway.bean.GatewaySearchInfo;
import com.brirebex.offlinegateway.event.LocalLoginEvent;
import com.brirebex.offlinegateway.event.LoginEvent;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.event.SplashFinishEvent;

import app.json.PreferenceUtils;
import app.res.DrawableRes2;
import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.StringResources;
import res.StyleResources;

import toast.ToastUtils;

import statusbar.StatusBarHelper;

import java.util.ArrayList;

import gateway.search.ActivityComponent;

import rsd.main.lib.view.CustomEditTextDialogBuilder;

import app.gateway.control.GatewaySearcher;

import gateway.net.TcpGatewayClient;

public class SearchGatewayActivity extends OfflineBaseActivity implements ActivityComponent {

    /**
     * Runs the network search; it is stopped after a successful login and again in onDestroy.
     */
    private GatewaySearcher searchPresenter;

    private SearchGatewayAdapter adapter;
    private ArrayList<GatewaySearchInfo> gatewayList;

    /**
     * Filled by saveGatewayInfo when a row is tapped and read later by onLoginClicked and by the
     * asynchronous LoginEvent handler, so they describe the most recently tapped gateway.
     */
    private String gatewayIp;
    private String gatewayPort;
    private String gatewayUuid;
    /**
     * Set only after non-empty input and forwarded in the LocalLoginEvent.
     */
    private String password;

    private QMUIDialog loginDialog;
    private TcpGatewayClient loginHelper;

    /**
     * The reference is cleared only while the dialog is still showing; a dialog already closed by
     * its own buttons keeps its reference until showPasswordDialog replaces it.
     */
    private void dismissDialog() {
        if (loginDialog != null && loginDialog.isShowing()) {
            loginDialog.dismiss();
            loginDialog = null;
        }
    }

    ProgressDialog loadingDialog;

    /**
     * Search timing callbacks do nothing; the loading dialog is closed from onGatewayFound
     * instead.
     */
    @Override
    public void onSearchStart(int time) { }

    @Override
    public void onSearchCountDown(int time) { }

    @Override
    public void onSearchProgress(int time) { }

    /**
     * The request is made only when INTERNET is not yet granted, and it asks for Wi-Fi and
     * network-state access at the same time.
     */
    private void requestNetworkPermissions() {
        try {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.INTERNET)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{
                                Manifest.permission.ACCESS_WIFI_STATE,
                                Manifest.permission.INTERNET,
                                Manifest.permission.ACCESS_NETWORK_STATE},
                        0x10);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setup(this);
        setContentView(LayoutIds.search_gateway_activity_layout);

        requestNetworkPermissions();

        // Registered before the search starts so LoginEvent reaches onEvent; it is unregistered in
        // onDestroy.
        RxBusUtils.register2(this);

        searchPresenter = new GatewaySearcher(this);

        RecyclerView recyclerView = (RecyclerView) findViewById(ResourceIds.recyclerView);
        QMUITopBarLayout mTopBar = (QMUITopBarLayout) findViewById(ResourceIds.topBar);
        mTopBar.setTitle("选择网关");
        mTopBar.addLeftImageButton(DrawableRes2.vector_ic_arrow_back_black3, ResourceIds.qmui_topbar_left_back_black)
                .setOnClickListener(v -> onBackPressed());
        // Stays visible until the first non-null gateway is reported.
        showLoading("正在搜索网关，请稍候！");

        gatewayList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SearchGatewayAdapter();
        adapter.setGateways(gatewayList);
        recyclerView.setAdapter(adapter);
        searchPresenter.startSearch();

        loginHelper = TcpGatewayClient.getInstance(this);
        // A row tap goes through saveGatewayInfo, which stores the target and then asks for the
        // password.
        adapter.setOnGatewayClickListener(this::saveGatewayInfo);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBusUtils.unregister2(this);
        if (searchPresenter != null) {
            searchPresenter.stopSearch();
        }
        dismissLoading();
        dismissDialog();
    }

    @Subscribe
    public void onEvent(LoginEvent event) {
        // Success needs both a non-null users object and code 200; any other result only shows
        // event.msg as a toast and leaves the screen open.
        if (event.users != null && event.users.code == 200) {
            OfflineGatewayActivity.startOfflineGateway(this, gatewayUuid);
            PreferenceUtils.put(this, "offline_uuid", gatewayUuid);
            PreferenceUtils.put(this, "offline_ip", gatewayIp);
            PreferenceUtils.put(this, "offline_id", event.users.user.getId());
            PreferenceUtils.remove(this, "_voice_version");
            RxBusUtils.post2(new LocalLoginEvent(gatewayIp, gatewayPort, gatewayUuid, password));
            // The search is stopped before finish; onDestroy calls stopSearch again.
            searchPresenter.stopSearch();
            finish();
        } else {
            ToastUtils.show(this, event.msg);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted on every resume, not only the first one.
        RxBusUtils.post2(new SplashFinishEvent());
    }

    @Override
    public void onGatewayFound(GatewaySearchInfo gatewayInfo) {
        if (gatewayInfo != null) {
            dismissLoading();
            // Gateways are de-duplicated by uuid. With A and B listed, a new A matches and is
            // skipped, while a new C is appended, giving three rows. TextUtils.equals treats two
            // null uuids as equal.
            if (gatewayList.size() == 0) {
                gatewayList.add(gatewayInfo);
            } else {
                boolean isExisted = false;
                for (int i = 0; i < gatewayList.size(); i++) {
                    if (TextUtils.equals(gatewayInfo.uuid, gatewayList.get(i).uuid)) isExisted = true;
                }
                if (!isExisted) gatewayList.add(gatewayInfo);
            }
            // The adapter is refreshed after every non-null report, including duplicates.
            adapter.setGateways(gatewayList);
        }
    }

    private void saveGatewayInfo(GatewaySearchInfo gatewaySearchInfo) {
        this.gatewayIp = gatewaySearchInfo.ip;
        this.gatewayPort = gatewaySearchInfo.port;
        this.gatewayUuid = gatewaySearchInfo.uuid;
        showPasswordDialog(gatewaySearchInfo.gate);
    }

    /**
     * Empty input shows a toast and leaves the dialog open; otherwise the password is stored, the
     * connection starts and the dialog closes.
     */
    private void onLoginClicked(CustomEditTextDialogBuilder builder, QMUIDialog dialog, int index) {
        String password = builder.getEditText().getText().toString();
        if (!TextUtils.isEmpty(password)) {
            this.password = password;
            TcpGatewayClient.getInstance(this).connect(gatewayIp, gatewayPort, gatewayUuid, this.password);
            dialog.dismiss();
        } else {
            ToastUtils.show(this, "密码不能为空！");
        }
    }

    private void showPasswordDialog(String gate) {
        // Closes an earlier password dialog so that only one is tracked in loginDialog.
        dismissDialog();

        final CustomEditTextDialogBuilder builder = new CustomEditTextDialogBuilder(this);
        // Titled with the gateway's gate value; it cannot be dismissed by tapping outside.
        loginDialog = builder
                .setTitle(gate)
                .setMessage("请查看网关设备背面的密码")
                .setPlaceholder("请输入密码")
                .setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
                .setCanceledOnTouchOutside(false)
                .addAction(StringResources.cancel, (dialog, index) -> cancelDialog(dialog, index))
                .addAction("登录", (dialog, index) -> {
                    onLoginClicked(builder, dialog, index);
                })
                .create(StyleResources.QMUI_BottomSheet);
        loginDialog.show();
    }
    private static void cancelDialog(QMUIDialog dialog, int index) { dialog.dismiss(); }

    public void showLoading(final String message) {
        // Closes any earlier dialog before creating a new one, so repeated calls do not stack
        // dialogs.
        dismissLoading();
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    public void dismissLoading() {
        // The reference is kept after dismissal, so later calls check isShowing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
