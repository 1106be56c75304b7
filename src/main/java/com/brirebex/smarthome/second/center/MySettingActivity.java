/*
 * Settings screen that shows a fixed menu and routes taps by each MyMenuItem's end value to the
 * alarm, password, camera-service or about flow. It also posts a logout event from the exit
 * button. onCreate must bind views through ButterKnife before the list and exit button are
 * touched, and it registers on the RxBus that onDestroy unregisters. Every branch except about
 * first checks for a logged-in user, otherwise it toasts and opens LoginActivity.
 */
package com.brirebex.smarthome.second.center;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.base.AppContext;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.event.LogoutEvent;
import com.brirebex.smarthome.second.base.my.MyQuickAdapter;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.main.mycenter.SettingAlarmActivity;
import com.brirebex.smarthome.wifiapp.main.mycenter.SettingPassWordActivity;
import com.brirebex.smarthome.wifiapp.main.mycenter.set.SettingAboutActivity;
import com.brirebex.smarthome.wifiapp.smartcamera.yingshi.YsBindHelper;
import com.brirebex.smarthome.wifiapp.user.login.LoginActivity;

import app.device.DeviceListItem;

import statusbar.StatusBarHelper;

import app.item2.ValueItemAlpha;
import app.item2.MyMenuItem;

import java.util.ArrayList;
import java.util.List;

import app.doorlock.ToastUtils;

import rsd.main.lib.R;

public class MySettingActivity extends BaseActivity {

    /**
     * Created in onCreate and dismissed in onDestroy; apiService is likewise fetched in onCreate.
     */
    ProgressDialog progressDialog;
    RxFromCachedApiService apiService;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.item_exit)
    TextView exitBtn;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MySettingActivity.class));
    }

    /**
     * The login name is passed as the phone number, and the dialog's outcome is reported through
     * showYsOpenResult.
     */
    private void openYsService() {
        String phoneNumber = AppApplication.getInstance().getLoginName();
        appComponent().getYsApiManager().showOpenYsServiceDialog(this, phoneNumber, result -> showYsOpenResult(result));
    }


    /**
     * Rows whose item is not a MyMenuItem do nothing on click.
     */
    private void onMenuItemClick(MyQuickAdapter adapter, BaseQuickAdapter baseAdapter, View view, int position) {
        DeviceListItem item = adapter.getItem(position);
        if (item == null)
            return;
        if (!(item instanceof MyMenuItem))
            return;

        MyMenuItem myMenuItem = (MyMenuItem) item;
        // End codes: 0 alarm, 1 password, 2 camera-service check, 3 about with no login check; any
        // other code does nothing.
        switch (myMenuItem.end) {
            case 0:
                if (isLoggedIn())
                    startActivity(new Intent(MySettingActivity.this, SettingAlarmActivity.class));
                else
                    gotoLogin(MySettingActivity.this);
                break;
            case 1:
                if (isLoggedIn())
                    startActivity(new Intent(MySettingActivity.this, SettingPassWordActivity.class));
                else
                    gotoLogin(MySettingActivity.this);
                break;
            // YsBindHelper receives both callbacks, the not-enabled toast and openYsService, and
            // decides which one runs.
            case 2:
                if (isLoggedIn())
                    YsBindHelper.checkYsServiceEnable(MySettingActivity::showYsNotEnabled,
                            MySettingActivity.this::openYsService);
                else
                    gotoLogin(MySettingActivity.this);
                break;
            case 3:
                startActivity(new Intent(MySettingActivity.this, SettingAboutActivity.class));
                break;
        }

    }
    private static void showYsOpenResult(Boolean isSuccess) {
        // true gives "开通萤石云服务成功", false gives "开通萤石云服务失败".
        String content = "开通萤石云服务" + ((isSuccess) ? "成功" : "失败");
        ToastUtils.showShortToast(content);
    }

    private static void showYsNotEnabled() {
        ToastUtils.showShortToast(AppContext.getString2(R.string.not_open_ys_service));
    }

    private void onExitClick(View view) {
        // A logged-out tap does nothing; otherwise the event carries the login name under tag
        // "app" for RxBus subscribers to act on.
        if (isLoggedIn())
            RxBusUtils.postTagged("app", new LogoutEvent(AppApplication.getInstance().getLoginName()));
    }

    /**
     * 设置列表
     */
    public List<DeviceListItem> buildMenuItems() {
        // Rows appear in this order; the third argument is the end code matched in
        // onMenuItemClick.
        List<DeviceListItem> items = new ArrayList<>();
        items.add(new MyMenuItem("提醒", R.drawable.center_my_alarm, 0));
        items.add(new MyMenuItem("账号密码", R.drawable.center_my_password, 1));
        items.add(new ValueItemAlpha("关于", R.drawable.center_my_about, 3));
        return items;
    }

    /**
     * Logged in means both the application instance and its user are non-null.
     */
    public boolean isLoggedIn() {
        AppApplication application = AppApplication.getInstance();
        if (application != null && application.getUser() != null)
            return true;
        return false;
    }

    public void gotoLogin(Activity activity) {
        Toast.makeText(activity, R.string.pleas_login, Toast.LENGTH_LONG).show();
        // The toast is shown before the login screen launches, with null as the second argument.
        LoginActivity.launch(activity, null);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setup(this);
        setContentView(R.layout.activity_my_setting);
        // Fills recyclerView and exitBtn; the setup below dereferences both, so this must come
        // first.
        ButterKnife.bind(this);
        // Paired with unregister2 in onDestroy.
        RxBusUtils.register2(this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading_wait));

        MyQuickAdapter adapter = new MyQuickAdapter(buildMenuItems());
        adapter.setOnItemClickListener(((baseAdapter, view, position) -> onMenuItemClick(adapter, baseAdapter, view, position)));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        apiService = appComponent().getSecurityApiService();
        exitBtn.setOnClickListener(v -> onExitClick(v));
    }


    @Override
    protected void onDestroy() {
        RxBusUtils.unregister2(this);
        if (progressDialog != null)
            progressDialog.dismiss();

        super.onDestroy();
    }

}
