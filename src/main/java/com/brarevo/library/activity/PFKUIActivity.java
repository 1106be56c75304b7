/*
 * Hosts five pages in a pager and, shortly after creation, jumps to the page that matches the
 * device type from the launching intent. It then posts that page index on the RxBus together with
 * the device type, token and feed id taken from the same intent. initData reads the extras, builds
 * the pages and creates the handler. initListeners then starts a background thread that waits 100
 * ms and messages the handler, which switches the page on the thread that created it.
 */
package com.brarevo.library.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.hwangjr.rxbus.RxBus;
import com.brarevo.library.adapter.PFKUIViewPagerAdapter;
import com.brarevo.library.bean.ControlRequestData;
import com.brarevo.library.fragment.PFKAdjustLightFragment;
import com.brarevo.library.fragment.PFKAirConditionFragment;
import com.brarevo.library.fragment.PFKBackgrundMusicFragment;
import com.brarevo.library.fragment.PFKDeviceControlFragment;
import com.brarevo.library.fragment.SceneFragment;
import com.brarevo.library.view.CustomViewPager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.res.LayoutIds;
import resources.ViewIds;

import app.network.DeviceApi;

public class PFKUIActivity extends BaseActivity {

    private CustomViewPager viewPager;
    private DeviceApi requestConfig;

    private String devType = null;
    private String token = null;
    /**
     * Read from the intent's feed_id extra; 1000 when the extra is absent.
     */
    private long feedId;

    private String logTag = "cxl";

    /**
     * Holds the activity only weakly, so a message still queued after the activity is gone returns
     * early instead of touching it.
     */
    private static class SwitchHandler extends Handler {
        private final WeakReference<PFKUIActivity> activityRef;

        private SwitchHandler(PFKUIActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            PFKUIActivity activity = activityRef.get();
            if (activity == null) {
                Log.i("cxl", "handleMessage: activity is null");
                return;
            }


            // Only message 1001 is handled, and when devType is null nothing happens.
            switch (msg.what) {
                case 1001:
                    if (activity.devType != null) {
                        // The index passed to setCurrentItem and sendControl is the same, and it
                        // follows the order in which fragments are added in initData. Example:
                        // dev_type ATARWLC1 selects page 1 and posts upData "1", while an unlisted
                        // type falls back to page 0.
                        if ("ATARS1C1".equals(activity.devType) || "ATARS4A2".equals(activity.devType) || "ATARS1C3".equals(activity.devType) || "ATARZ5C1".equals(activity.devType) || "ATARZ8C1".equals(activity.devType)) {
                            // Passing false jumps straight to the page without the scroll
                            // animation.
                            activity.viewPager.setCurrentItem(0, false);
                            activity.sendControl("0");
                        } else if ("ATARWLC1".equals(activity.devType)) {
                            activity.viewPager.setCurrentItem(1, false);
                            activity.sendControl("1");
                        } else if ("ATARWAC1".equals(activity.devType) || "ATARWAC2".equals(activity.devType) || "ATARWLC2".equals(activity.devType) || "ATARWLC3".equals(activity.devType)) {
                            activity.viewPager.setCurrentItem(2, false);
                            activity.sendControl("2");
                        } else if ("ATARZeC1".equals(activity.devType) || "ATARZeC2".equals(activity.devType) || "ATARZeC3".equals(activity.devType)) {
                            activity.viewPager.setCurrentItem(3, false);
                            activity.sendControl("3");
                        } else if ("ATARWZA6".equals(activity.devType)) {
                            activity.viewPager.setCurrentItem(4, false);
                            activity.sendControl("4");
                        } else {
                            activity.viewPager.setCurrentItem(0, false);
                            activity.sendControl("0");
                        }
                    }
            }
        }
    }

    private SwitchHandler switchHandler;


    /**
     * Packages the current device fields with msg as upData and posts the object on the default
     * RxBus, reaching whatever subscribers are registered for that type.
     */
    private void sendControl(String msg) {

        ControlRequestData controlDeviceBean = new ControlRequestData();
        controlDeviceBean.Dev_type = this.devType;
        controlDeviceBean.Token = this.token;
        controlDeviceBean.feed_id = this.feedId;
        controlDeviceBean.upData = msg;

        RxBus.get().post(controlDeviceBean);
    }

    public PFKUIActivity() {
        super(LayoutIds.activity_pfkui);
    }

    @Override
    protected void initViews() {
        // Must run before initData, which configures this pager.
        viewPager = findViewById(ViewIds.view_pager);

    }

    @Override
    protected void initListeners() {

        //延迟100毫秒后按设备类型切换页面
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The delay runs off the main thread; an interrupt only prints the trace, and
                    // the message is still sent.
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // switchHandler is already set here because BaseActivity.onCreate calls initData
                // before initListeners.
                switchHandler.sendEmptyMessage(1001);
            }
        }).start();
    }

    @Override
    protected void initData() {

        requestConfig = new DeviceApi();
        Intent intent = getIntent();
        this.devType = intent.getStringExtra("dev_type");
        this.token = intent.getStringExtra("token");
        this.feedId = intent.getLongExtra("feed_id", 1000L);

        // List order defines the page indices 0 to 4 that SwitchHandler selects.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new PFKDeviceControlFragment());
        fragments.add(new PFKAirConditionFragment());
        fragments.add(new PFKBackgrundMusicFragment());
        fragments.add(new PFKAdjustLightFragment()); //调光
        fragments.add(new SceneFragment());

        PFKUIViewPagerAdapter adapter = new PFKUIViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setScanScroll(false);
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(adapter);

        // Created here on the main thread, so its messages are handled there, where the pager may
        // be changed.
        switchHandler = new SwitchHandler(this);
    }
}
