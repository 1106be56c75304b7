/*
 * Hosts a gateway's detail screen: a top bar with back and menu buttons above tabs in a ViewPager
 * whose pages depend on the gateway type. onCreate reads feedId, uuid and bindUUID from the intent
 * and finishes at once unless the uuid is non-empty and the device cache has info for it; only
 * then does it inject dependencies, set the layout, lock portrait, register on the RxBus, create
 * the settings presenter and build the views. ATARWZA5 gateways get an empty top bar title and two
 * tabs, zigbee and promotion; any other type gets the device name as title and a single BLE page
 * with an empty tab title. Rename events for this device update the title except on ATARWZA5.
 */
package com.brirebex.smarthome.wifiapp.device.tygateway;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.event.DeviceRenameEvent;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.device.DeviceSettingsPresenter;
import com.brirebex.smarthome.wifiapp.device.DeviceDataProvider;

import app.gateway.TYGatewayDetailsPresenter;
import app.gateway.TYGatewayDetailsView;

import statusbar.StatusBarHelper;

import java.util.ArrayList;

import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;
import com.trello.rxlifecycle.android.ActivityEvent;
import rsd.ui.base.RsdRxSupportActivity;

public class TYGatewayDetailsActivity extends RsdRxSupportActivity implements TYGatewayDetailsView {

    private QMUITopBarLayout topBar;

    private String uuid;
    private long feedId;
    private String bindUUID;
    private DeviceUUIDInfo deviceInfo;

    private TabLayout tabLayout;
    private ViewPager viewPager;

    private TYGatewayZigbeeFragment zigbeeFragment;
    private TYGatewayPromotionFragment promotionFragment;//活动fragment

    private TYGatewayBleFragment bleFragment;
    TYGatewayDetailsPresenter presenter;

    private DeviceSettingsPresenter detailsPresenter;

    @SuppressLint("LongLogTag")
    public static void start(Context context, long feedId, String uuid, String bindUUID) {
        Log.e("TYGatewayDetailsActivity","uuid = "+uuid +", bindUUID = "+bindUUID +", feedId = "+feedId);
        Intent starter = new Intent(context, TYGatewayDetailsActivity.class);
        starter.putExtra("feedId", feedId);
        starter.putExtra("uuid", uuid);
        starter.putExtra("bindUUID", bindUUID);
        context.startActivity(starter);
    }


    /**
     * Builds the component from the app's user API and a module bound to this view, feedId and
     * uuid, then injects this activity; it runs only after initIntent has filled those fields.
     */
    private void initInject(long feedId, String uuid) {

        TYGatewayDetailsComponent.builder()
                .appComponent(AppApplication.getInstance().getUserApi())
                .module(new TYGatewayModule(this, feedId, uuid))
                .build()
                .inject(this);
    }

    /**
     * Returns false, making onCreate finish, when the intent or its extras are missing, the uuid
     * is empty or the cache has no info for it. A missing feedId reads as 0, and bindUUID is read
     * last because it is optional.
     */
    private boolean initIntent() {
        Intent intent = getIntent();
        if (intent == null) return false;
        Bundle extras = intent.getExtras();
        if (extras == null) return false;

        feedId = extras.getLong("feedId");
        uuid = extras.getString("uuid");
        //校验uuid
        if (TextUtils.isEmpty(uuid)) return false;

        deviceInfo = AppApplication.getInstance().getDeviceCache().getDeviceInfo(uuid);
        if (deviceInfo == null) return false;

        bindUUID = extras.getString("bindUUID");

        return true;
    }

    private void initView() {
        topBar = findViewById(R.id.topbar);
        if (UUIDA.getUuidA(uuid) != UUIDA.ATARWZA5){//ATARWZA5网关不显示设备名称
            topBar.setTitle(deviceInfo.deviceName());
        }else {
            topBar.setTitle("");
        }
        topBar.addLeftImageButton(R.drawable.ic_back_boxblack, R.id.back_icon_id).setOnClickListener(v -> onBackPressed());
        // detailsPresenter is created in onCreate before initView, so it exists by the time this
        // button can be tapped.
        topBar.addRightImageButton(R.drawable.vector_rsd_ic_hoz_more_black3, R.id.more_icon_id).setOnClickListener(v -> detailsPresenter.showDeviceMenu(v));

        //tab layout
        tabLayout = findViewById(R.id.tab_layout_id);
        // Fixed mode spreads the one or two tabs across the full width.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        ArrayList<String> arrayTitles = new ArrayList<>();
        ArrayList<Fragment> arrayFragments = new ArrayList<>();
        if (UUIDA.getUuidA(uuid) != UUIDA.ATARWZA5) {//ble 网关
            arrayTitles.add("");
            bleFragment = TYGatewayBleFragment.newInstance(feedId, uuid, bindUUID);
            arrayFragments.add(bleFragment);
        } else {
            arrayTitles.add("网关");
            zigbeeFragment = TYGatewayZigbeeFragment.newInstance(feedId, uuid, bindUUID);
            arrayFragments.add(zigbeeFragment);

            //只有ATARWZA5网关展示活动页
            arrayTitles.add("活动");
            promotionFragment = TYGatewayPromotionFragment.newInstance(feedId, uuid);
            arrayFragments.add(promotionFragment);
        }
        //viewpager
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        tabPagerAdapter.setTitles(arrayTitles);
        tabPagerAdapter.setFragments(arrayFragments);

        viewPager = findViewById(R.id.view_pager_id);
        viewPager.setAdapter(tabPagerAdapter);
        // The limit equals the page count, so every page stays alive and keeps its state while
        // switching tabs.
        viewPager.setOffscreenPageLimit(arrayTitles.size());
        // Tab labels come from the adapter's getPageTitle, and passing true makes the tabs refresh
        // when the adapter's data changes.
        tabLayout.setupWithViewPager(viewPager, true);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Returning before setContentView means no view, presenter or RxBus registration is set up
        // for an invalid intent.
        if (!initIntent()) {
            finish();
            return;
        }
        initInject(feedId, uuid);

        setContentView(R.layout.device_activity_tygateway_details);

        StatusBarHelper.init(this);
        // Portrait is requested only when it is not already the requested orientation.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        ButterKnife.bind(this);

        // Paired with unregister2 in onDestroy, so rename events are received only while the
        // activity exists.
        RxBusUtils.register2(this);

        detailsPresenter = new DeviceSettingsPresenter(this, feedId, uuid);

        initView();
    }

    @Override
    public void onDestroy() {
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(DeviceRenameEvent event) {
        // Events for other devices are ignored, and ATARWZA5 gateways keep their empty title;
        // otherwise the new name is stored in deviceInfo and shown in the top bar.
        if (event == null) return;

        if (!TextUtils.equals(event.deviceId, deviceInfo.getDeviceId())) return;

        if (UUIDA.getUuidA(uuid) == UUIDA.ATARWZA5) return;

        deviceInfo.deviceName = event.deviceName;

        //更新topbar
        topBar.setTitle(deviceInfo.deviceName());
    }

    @NonNull
    @Override
    public <T> com.trello.rxlifecycle.LifecycleTransformer<T> bindUntilDestroyEvent() {
        // Rx streams bound with this transformer end when the activity is destroyed.
        return bindUntilEvent(ActivityEvent.DESTROY);
    }

    @Override
    public void setPresenter(DeviceDataProvider presenter) {

    }

    @Override
    public void dismissLoading() {
    }

    @Override
    public void showLoading() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Serves the tab pages from two parallel lists set after construction; titles must hold at
     * least as many entries as fragments, or getPageTitle throws for a missing index.
     */
    private static class TabPagerAdapter extends FragmentStatePagerAdapter {

        private ArrayList<Fragment> fragments;
        private ArrayList<String> titles;

        private TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        private void setFragments(ArrayList<Fragment> fragments) {
            this.fragments = fragments;
        }

        private void setTitles(ArrayList<String> titles) {
            this.titles = titles;
        }

        @Override
        public int getCount() {
            // The count is 0 until setFragments has been called.
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
