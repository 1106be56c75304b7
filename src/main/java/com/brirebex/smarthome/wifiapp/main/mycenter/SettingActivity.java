/*
 * Builds a settings screen as a RecyclerView list of integer menu items. Each row's layout is
 * chosen from its position, and taps are routed by position to the password, alarm, about and
 * logout handling. Login state comes from showNoUpdate, which checks the application instance for
 * a current user. That check gates the password screen and the logout row, and controls whether
 * the exitRV view is shown. The activity registers with BusHelper in onCreate and unregisters in
 * onDestroy.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brirebex.smarthome.api.service.MainService;
import com.brirebex.smarthome.base.BusHelper;
import com.brirebex.smarthome.base.NoAuthActivity;
import com.brirebex.smarthome.base.contacts.PrefsManager;
import com.brirebex.smarthome.base.event.EmptyEvent3;
import com.brirebex.smarthome.base.ui.adapter.DataAdapter;
import com.brirebex.smarthome.base.ui.adapter.ItemViewProvider;
import com.brirebex.smarthome.base.ui.adapter.MultiTypeAdapter;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.main.mycenter.set.SettingAboutActivity;
import com.brirebex.smarthome.wifiapp.user.login.LoginActivity;

/**
 * 设置中心
 */
public class SettingActivity extends NoAuthActivity {
    private MultiTypeAdapter<Integer> adapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    MainService service;
    ProgressDialog progressDialog;

    /**
     * Items equal to 0 leave iconTV untouched; any other value is passed to setText. When
     * showNoUpdate is false, exitRV is hidden on the row being bound, so a logged-out user sees no
     * exit control.
     */
    void bindItemView(ViewHolder holder, Integer item) {
        if (item != 0)
            holder.setText(R.id.iconTV, item);

        if (!showNoUpdate()) {
            holder.setVisible(R.id.exitRV, false);
        }
    }

    void onItemClick(ViewGroup parent, View view, Integer item, Integer position) {
        // Positions follow the same mapping as getItemViewType; positions 0, 3, 5, 6 and any
        // position without a case do nothing on click.
        switch (position) {
            case 2:
                if (showNoUpdate()) {
                    Intent intent = new Intent(this, SettingPassWordActivity.class);
                    startActivity(intent);
                } else promptLogin(this);
                break;
            case 1:
                Intent intent = new Intent(this, SettingAlarmActivity.class);
                startActivity(intent);
                break;
            case 4:
                Intent aboutIntent = new Intent(this, SettingAboutActivity.class);
                startActivity(aboutIntent);
                break;
            case 7:
                // Logout runs only when a user is present. Saved login prefs and the in-memory
                // session are cleared, and an EmptyEvent3 is posted on the "app" bus. This screen
                // then finishes before the login screen is launched.
                if (showNoUpdate()) {
                    PrefsManager.getInstance().clearLoginPrefs();//注销登录
                    getAppComponent().getUserSession().clear();
                    BusHelper.post2("app", new EmptyEvent3());
                    finish();
                    LoginActivity.launch(this, null);
                }
                break;
        }
    }

    /**
     * True only when both the application instance and its user are non-null; used throughout this
     * class as the logged-in check.
     */
    public boolean showNoUpdate() {
        AppApplication instance = AppApplication.getInstance();
        return instance != null && instance.getUser() != null;
    }

    public void promptLogin(Activity context) {
        Toast.makeText(context, R.string.please_login, Toast.LENGTH_LONG).show();
        LoginActivity.launch(context, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        BusHelper.register2(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.logout));

        adapter = new MultiTypeAdapter.Builder<Integer>()
                .data(CenterMenus.getSettingItems())//the datas
                .dataAdapter(new DataAdapter())
                .itemViewProvider(new ItemViewProvider<Integer>() {//the itemView
                    @Override
                    public int getLayoutId(int itemType) {
                        int layout = R.layout.main_item_mycenter_divide_line;
                        // Item types without a case, including 0 and -1, fall back to the
                        // divider-line layout.
                        switch (itemType) {
                            case 1:
                                layout = R.layout.main_item_mycenter_setting_list;
                                break;
                            case 2:
                                layout = R.layout.main_item_mycenter_setting_list_with_line;
                                break;
                            case 3:
                                layout = R.layout.main_item_mycenter_setting_exit;
                                break;
                        }
                        return layout;
                    }

                    @Override
                    public int getItemViewType(int position, Integer item) {
                        // Example: position 7 returns 3, which getLayoutId maps to the exit
                        // layout. Position 1 returns 2, the list row with a line. Position 9
                        // returns -1, so it gets the divider layout.
                        int itemType = 0;
                        switch (position) {
                            case 0:
                            case 3:
                            case 5:
                            case 6:
                                break;
                            case 1:
                                itemType = 2;
                                break;
                            case 2:
                            case 4:
                                itemType = 1;
                                break;
                            case 7:
                                itemType = 3;
                                break;
                            default:
                                itemType = -1;
                                break;
                        }
                        return itemType;
                    }
                })
                .build(SettingItemAction.create(this));
        adapter.setOnItemClickListener(SettingViewAction.create(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        service = getAppComponent().getMainService();
    }

    @Override
    protected void onDestroy() {
        // Unregistering from the bus before teardown stops further events from reaching this
        // activity once it is destroyed.
        BusHelper.unregister2(this);
        super.onDestroy();
        // Dismissing the dialog keeps it from staying attached to the destroyed activity's window.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
