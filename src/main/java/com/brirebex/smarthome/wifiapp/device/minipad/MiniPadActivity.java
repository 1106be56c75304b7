/*
 * Shows the control screen for one mini pad device, identified by the feedId and uuid extras, and
 * finishes at once when those extras or the cached device record are missing. On creation it runs
 * injection, requests a one-off status snapshot and builds a tab pager whose pages depend on
 * whether the device is a master unit. Snapshot streams and pushed TransmissionStringMessage
 * events both end in pushStreamValue, which forwards values to the control fragment. Rename events
 * update the top bar title, and activity results with request codes 1 and 2 refresh the device and
 * scene lists.
 */
package com.brirebex.smarthome.wifiapp.device.minipad;

import device.control.MiniEvreLor;
import device.control.MiniPadView;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.base.event.DeviceRenameEvent;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.DeviceRepository;
import com.brirebex.smarthome.wifiapp.device.DeviceDataProvider;
import com.brirebex.smarthome.wifiapp.device.DeviceSettingsPresenter;

import statusbar.StatusBarHelper;

import tracker.ActivityTracker;

import com.trello.rxlifecycle.LifecycleTransformer;

import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import rsd.main.lib.R;
import rsd.ui.base.RsdRxSupportActivity;

/**
 * 小型平板设备控制、查看界面
 */

public class MiniPadActivity extends RsdRxSupportActivity implements MiniPadView {

    public final static String TAG = MiniPadActivity.class.getName();

    /**
     * Not assigned anywhere in this class; onCreate reads it right after initInject runs, to
     * request the status snapshot.
     */
    MiniEvreLor deviceStreamSource;

    /**
     * Set by initIntent; deviceInfo comes from the app's device cache and is changed in place by
     * rename events.
     */
    private String deviceUuid;
    private long feedId;
    private DeviceUUIDInfo deviceInfo;

    private QMUITopBarLayout topBar;

    private TabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Each stays null until initView creates it, and deviceFragment and sceneFragment are only
     * created for master devices, so every caller checks for null.
     */
    private MiniPadDeviceFragment deviceFragment;
    private MiniPadControlFragment controlFragment;
    private MiniPadSceneFragment sceneFragment;

    DeviceSettingsPresenter presenter;

    /**
     * Pager over a fixed list handed in through setFragments after construction; getCount reports
     * 0 until then, while getItem expects the list to be set.
     */
    private static class MiniPadPagerAdapter extends FragmentStatePagerAdapter {

        private ArrayList<Fragment> fragments;

        private MiniPadPagerAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        static void setFragments(MiniPadPagerAdapter adapter, ArrayList<Fragment> fragments) {
            adapter.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

    }

    /**
     * Forwards each stream of a successful snapshot to the control page; failed responses, a null
     * result, a null or empty stream list and entries without a stream_id are skipped silently.
     */
    private void updateStreams(GetDeviceStreamResponse response) {
        if (response.isSuccess()) {
            if (response.result == null) {
                return;
            }

            List<GetDeviceStreamResponse.Stream> streams = response.result.streams;
            if (streams == null || streams.isEmpty()) {
                return;
            }

            for (GetDeviceStreamResponse.Stream stream : streams) {
                if (stream != null && !TextUtils.isEmpty(stream.stream_id)) {
                    pushStreamValue(stream.stream_id, stream.current_value);
                }
            }

        }
    }

    @SuppressLint("SetTextI18n")
    private void pushStreamValue(String stream_id, String value) {
        if (controlFragment != null) {
            controlFragment.onSteamInfoChange(stream_id, value);
        }
    }

    // ----------------------生命周期函数---------------------------

    /**
     * 启动
     *
     * @param context
     * @param feedId
     * @param uuid
     */
    public static void start(Context context, long feedId, String uuid) {
        Intent intent = new Intent(context, MiniPadActivity.class);
        intent.putExtra("feedId", feedId);
        intent.putExtra("uuid", uuid);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored. Code 1 refreshes the device list and 2 the
        // scene list; both pages are absent for non-master devices, hence the null checks.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 1) {
            if (deviceFragment != null) {
                deviceFragment.refreshList();
            }

        } else if (requestCode == 2) {
            if (sceneFragment != null) {
                sceneFragment.refreshList();
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initIntent must succeed first because it sets feedId, deviceUuid and deviceInfo, which
        // the injection, the presenter and initView all use; on failure no view is built.
        if (!initIntent()) {
            finish();
            return;
        }
        initInject(feedId, deviceUuid);
        setContentView(R.layout.activity_minipad);

        ActivityTracker.track(this);

        StatusBarHelper.setup(this);
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Enables the @Subscribe handlers below; onDestroy unregisters.
        RxBusUtils.register2(this);

        presenter = new DeviceSettingsPresenter(this, feedId, deviceUuid);
        //获取设备状态快照
        deviceStreamSource.getDeviceStream().compose(bindUntilDestroyEvent()).subscribe(response 
                        -> updateStreams(response), e -> logSnapshotError(e));

        // The snapshot request above is composed with bindUntilDestroyEvent, so it is unsubscribed
        // when the activity is destroyed.
        initView();
    }

    @Override
    public void onDestroy() {
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    // -------------------------- 使用事件 ---------------------

    @Subscribe
    public void onEvent(DeviceRenameEvent event) {
        // A rename with no name, or one arriving when no device record is loaded, is ignored;
        // otherwise the cached record is updated and the title is re-read from it.
        if (event == null) {return;}
        String newDeviceName = event.deviceName;
        if (newDeviceName == null) {
            return;
        }
        if (deviceInfo == null) {
            return;
        }
        deviceInfo.deviceName = newDeviceName;
        topBar.setTitle(deviceInfo.deviceName());
    }

    @Subscribe
    public void onEvent(TransmissionStringMessage stream) {
        if (stream == null) {return;}
        TransmissionStringMessage.Data data = stream.data;
        if (data == null) {return;}
        if (data.device == null || data.streams == null) {return;}
        // Only messages for this activity's feedId are handled.
        if (data.device.feed_id != feedId) {return;}

        for (TransmissionStringMessage.Streams s : data.streams) {
            // A stream only needs a non-null datapoints list to pass; the pushed value comes from
            // the device cache lookup below, with the cached entry's name used as the stream id.
            if (s == null || TextUtils.isEmpty(s.stream_id) || s.datapoints == null) {continue;}
            DeviceRepository.PropertyValue propertyValue = AppApplication.getInstance().getDeviceCache()
                    .getDeviceStatusValue(feedId, s.stream_id);
            if (propertyValue == null) {continue;}

            pushStreamValue(propertyValue.name, propertyValue.value);
        }
    }

    // ----------------------------------------------------

    private boolean isMaster() {
        // True only when the cached device has a nested deviceInfo whose mainSubType() returns 1;
        // initView uses it to choose the tabs.
        return deviceInfo != null
                && deviceInfo.deviceInfo != null
                && deviceInfo.deviceInfo.mainSubType() == 1;
    }

    private static void logSnapshotError(Throwable e) {
        Log.e(TAG, "获取设备快照失败");
    }

    /**
     * The module receives this activity, feedId and uuid, so this must run after initIntent has
     * set them.
     */
    private void initInject(long feedId, String uuid) {
        MiniPadComponent.builder()
                .appComponent(AppApplication.getInstance().getUserApi())
                .module(new MiniPadModule(this, feedId, uuid))
                .build()
                .inject(this);
    }

    /**
     * Returns false when the intent or extras are missing, the uuid is empty, or the device cache
     * has no record for it; a missing feedId extra reads as 0 through Bundle.getLong.
     */
    private boolean initIntent() {
        Intent intent = getIntent();
        if (intent == null) {return false;}
        Bundle args = intent.getExtras();
        if (args == null) {return false;}

        deviceUuid = args.getString("uuid");
        if (TextUtils.isEmpty(deviceUuid)) {return false;}
        //未找到设备信息
        deviceInfo = AppApplication.getInstance().getDeviceCache().getDeviceByUuid(deviceUuid);
        if (deviceInfo == null) {return false;}

        feedId = args.getLong("feedId");
        return !TextUtils.isEmpty(deviceUuid);
    }

    private void initView() {
        topBar = findViewById(R.id.topbar);
        topBar.setTitle(deviceInfo.deviceName());
        topBar.addLeftImageButton(R.drawable.vector_ic_arrow_back_white, rsd.main.lib.R.id.qmui_topbar_item_left_back)
                .setOnClickListener(v -> onBackPressed());
        topBar.addRightImageButton(R.drawable.vector_rsd_ic_hoz_more_white, R.id.qmui_topbar_more_horiz)
                .setOnClickListener(v -> {
                    //“更多”功能菜单
                    presenter.showDeviceMenu(v);
                });

        tabLayout = findViewById(R.id.tabs);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // titles and fragments are filled in step so titles.get(i) labels page i. Master devices
        // get device, control and scene pages in that order; others get only the control page at
        // index 0.
        ArrayList<String> titles = new ArrayList<>();
        ArrayList<Fragment> fragments = new ArrayList<>();
        //主设备
        if (isMaster()) {
            titles.add("设备");
            deviceFragment = MiniPadDeviceFragment.newInstance(feedId, deviceUuid);
            fragments.add(deviceFragment);
        }
        titles.add("控制");
        controlFragment = MiniPadControlFragment.newInstance(feedId, deviceUuid);
        fragments.add(controlFragment);
        //主设备
        if (isMaster()) {
            titles.add("场景");
            sceneFragment = MiniPadSceneFragment.newInstance(feedId, deviceUuid);
            fragments.add(sceneFragment);
        }

        MiniPadPagerAdapter adapter = new MiniPadPagerAdapter(getSupportFragmentManager());
        MiniPadPagerAdapter.setFragments(adapter, fragments);

        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(adapter);
        // With at most three pages, a limit of 3 keeps every page alive, so the control fragment
        // keeps its views for pushed stream values.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(viewPager, true);

        // Gives each tab the item_tabs layout and its title; the listener below toggles that
        // layout's text view selection and moves the pager.
        for (int i = 0; i < adapter.getCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.item_tabs);
            TextView textView = tab.getCustomView().findViewById(R.id.text_view);
            textView.setText(titles.get(i));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.getCustomView().findViewById(R.id.text_view).setSelected(true);
                getViewPager(MiniPadActivity.this).setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.getCustomView().findViewById(R.id.text_view).setSelected(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // For master devices index 1 is the control page, so it opens first; otherwise the single
        // control page shows with the tab strip hidden.
        if (isMaster()) {
            tabLayout.setVisibility(View.VISIBLE);
            tabLayout.getTabAt(1).select();
        } else {
            tabLayout.setVisibility(View.GONE);
        }

    }

    // ----------------------------------------------------

    static ViewPager getViewPager(MiniPadActivity activity) {
        // Lets the anonymous tab listener in initView reach the pager.
        return activity.viewPager;
    }

    @Override
    public void dismissLoading() {
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void setPresenter(DeviceDataProvider presenter) {

    }

    @NonNull
    @Override
    public <T> LifecycleTransformer<T> bindUntilDestroyEvent() {
        // Ends composed subscriptions, such as the snapshot request, when the activity is
        // destroyed.
        return bindUntilEvent(ActivityEvent.DESTROY);
    }

}
