/*
 * Lets the user choose a backlight level for one clock stream and sends the choice to the device.
 * launch packs uuid, feedId, streamId and the current level into extras. onCreate keeps them only
 * if the uuid is non-empty, the device is in the app's device cache and streamId is non-empty. It
 * then builds a CommandPresenterImpl and lists seven fixed levels, "0" to "6". Tapping a row
 * selects it and sends its level. The presenter reports back through the CommandView callbacks,
 * which show or hide a loading dialog, toast failures and close the screen on success.
 */
package com.brirebex.smarthome.wifiapp.device.gatewayclock.setting;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.offlinegateway.adapter.OfflineClockBackLightAdapter;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;

import statusbar.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import devicecontrol3.CommandPresenter;
import devicecontrol3.CommandPresenterImpl;
import devicecontrol3.CommandView;

import rsd.main.lib.R;
import rsd.main.lib.base.GatewayBackLight;

public class ClockBackLightActivity extends BaseActivity implements CommandView {

    private String uuid;
    private Long feedId;
    private String streamId;
    private String backLight;


    private QMUITopBarLayout topBarLayout;

    private RecyclerView recyclerView;

    OfflineClockBackLightAdapter adapter;
    private QMUITipDialog loadingDialog;

    /**
     * Shared by setupBackLights and selectBackLight. At most one entry is selected, the one whose
     * level equals the backLight field. None is selected when backLight is null or outside "0" to
     * "6".
     */
    List<GatewayBackLight> backLights;

    private CommandPresenter presenter;

    DeviceUUIDInfo deviceInfo;

    /**
     * Must run after the adapter exists, because it ends with adapter.setNewData. Example: when
     * launched with backLight "3", only the fourth entry (index 3) starts selected.
     */
    private void setupBackLights() {
        backLights = new ArrayList<>();
        backLights.add(new GatewayBackLight("0", false));
        backLights.add(new GatewayBackLight("1", false));
        backLights.add(new GatewayBackLight("2", false));
        backLights.add(new GatewayBackLight("3", false));
        backLights.add(new GatewayBackLight("4", false));
        backLights.add(new GatewayBackLight("5", false));
        backLights.add(new GatewayBackLight("6", false));

        for (GatewayBackLight backLight : backLights) {
            if (TextUtils.equals(backLight.getBackLight(), ClockBackLightActivity.this.backLight)) {
                backLight.setSelect(true);
            } else {
                backLight.setSelect(false);
            }
        }

        adapter.setNewData(backLights);
    }

    /**
     * The field is updated before the loop, and the click listener then sends this same field. The
     * selection shown and the value sent therefore always agree. notifyDataSetChanged redraws
     * every row because both the old and the new row change.
     */
    private void selectBackLight(String backLight) {
        this.backLight = backLight;
        for (GatewayBackLight backLightItem : backLights) {
            if (TextUtils.equals(backLightItem.getBackLight(), ClockBackLightActivity.this.backLight)) {
                backLightItem.setSelect(true);
            } else {
                backLightItem.setSelect(false);
            }
        }

        adapter.notifyDataSetChanged();
    }


    public static void launch(Activity activity, String uuid, long feedId, String streamId, String backLight) {
        Intent it = new Intent(activity, ClockBackLightActivity.class);
        it.putExtra("uuid", uuid);
        it.putExtra("feedId", feedId);
        it.putExtra("streamId", streamId);
        it.putExtra("backLight", backLight);
        activity.startActivity(it);
    }

    private boolean initIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return false;
        }
        uuid = bundle.getString("uuid");
        // getLong yields 0 when feedId is missing, and that value goes on to the presenter.
        feedId = bundle.getLong("feedId");
        if (TextUtils.isEmpty(uuid)) {
            return false;
        }
        // The device must already be in the app's device cache, otherwise the screen finishes.
        deviceInfo = AppApplication.getInstance().getDeviceCache().getDeviceByUuid(uuid);
        if (deviceInfo == null) {
            return false;
        }

        streamId = bundle.getString("streamId");
        if (TextUtils.isEmpty(streamId)) {
            return false;
        }

        // May be null, in which case no row starts selected and the list still works.
        backLight = bundle.getString("backLight");

        return true;
    }

    private void initView() {
        topBarLayout = findViewById(R.id.topbar);
        recyclerView = findViewById(R.id.recyclerView);

        topBarLayout.setTitle("背光调节");

        topBarLayout.addLeftImageButton(R.drawable.universal_topbar_icon_back_black, R.id.topbar_left_back_img)
                .setOnClickListener(v -> onBackPressed());

        // Starts with no data; setupBackLights at the end of initView supplies the seven entries.
        adapter = new OfflineClockBackLightAdapter(null);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // The row position doubles as the level value. This holds only because the list is
            // built in order "0" to "6", so position 2 sends "2". Reordering or filtering the list
            // would send the wrong level.
            selectBackLight(String.valueOf(position));
            // presenter is assigned in onCreate before initView, so it exists by the time any row
            // can be tapped.
            presenter.sendCommand(streamId, backLight);
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        setupBackLights();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!initIntent()) {
            finish();
            return;
        }

        setContentView(R.layout.activity_clock_back_light);
        StatusBarHelper.apply(this);

        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        RxBusUtils.register2(this);

        presenter = new CommandPresenterImpl(this, feedId, uuid);

        initView();

    }


    @Override
    public void onDestroy() {
        RxBusUtils.unregister2(this);

        super.onDestroy();
    }

    /**
     * Hides any visible dialog first, then creates the single dialog instance on first use and
     * reuses it afterwards.
     */
    @Override
    public void showLoading() {
        dismissLoading();
        if (loadingDialog == null) {
            loadingDialog = new QMUITipDialog.Builder(this)
                    .setIconType(1)
                    .create();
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
        showShortToast(getString(R.string.device_send_command_failure));
    }

    @Override
    public void showFailure(String code, String detail) {
        showShortToast(getHttpResponseError(code, detail));
    }

    /**
     * A confirmed command closes the screen. After an error or failure the screen stays open so
     * the user can pick again.
     */
    @Override
    public void showSuccess() {
        finish();
    }
}
