/*
 * Builds the control screen for one device picked by the uuid passed in the launching intent, and
 * closes itself when that uuid is missing or no device record exists for it. onCreate validates
 * the intent, then initView wires three touch-blocking overlays, two tabbed fragment pagers, an
 * endless image banner and a skill grid, and switchTab(2) sets the first visible state. The banner
 * advances every six seconds while the activity is resumed, but only when its pager is idle, which
 * it learns from the pageScrollState field. Bus events close the screen when the device is unbound
 * or a share for it ends.
 */
package com.brirebex.smarthome.second.xiaoda;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.event.DeviceDisbindEvent;
import com.brirebex.smarthome.base.event.DisShareActivityFinishEvent;
import com.brirebex.smarthome.base.ui.widget.IndicatorLinLayout;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.second.base.xiaoda.XiaodaSkillQuickAdapter;
import com.brirebex.smarthome.wifiapp.device.controlcenter.voice.VoiceMyMusicHistory;
import com.brirebex.smarthome.wifiapp.device.controlcenter.zigbee.ControlCenterZigbeeFragment;

import app.device.DeviceListItem;

import app.menu.MenuResources;

import statusbar.StatusBarHelper;

import app.listitem.BaseItem;
import app.listitem.ButtonItem;
import app.listitem.DividerItem;
import app.listitem.ItemData;
import app.listitem.LabelItem;
import app.listitem.SpacerItem;
import app.listitem.ToggleItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rsd.main.lib.R;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

import com.trello.rxlifecycle.android.ActivityEvent;

public class XiaoDaCenterActivity extends BaseActivity {

    /**
     * Read from the "uuid" extra in initIntent; passed to every fragment and launched screen, and
     * compared in the share-finish event.
     */
    String deviceUuid;

    /**
     * Copied from the device record in initIntent before initView runs, because each fragment
     * factory receives it.
     */
    long feedId;
    /**
     * Matched against DeviceDisbindEvent.deviceId to decide whether this screen must close.
     */
    String deviceId;

    DeviceUUIDInfo deviceInfo;

    /**
     * Holds the last tab given to switchTab; it starts at 0, so the first switchTab(2) from
     * onCreate also expands the app bar.
     */
    private int currentTab;
    private AppBarLayout appBar;
    private TextView applianceTab;

    private TextView deviceTab;

    private TextView sceneTab;

    /**
     * The top, middle and bottom blockers swallow every touch; switchTab shows or hides the middle
     * and bottom ones to lock or unlock the areas beneath them.
     */
    private View blockerTop;

    private View contentLayer;

    private View blockerMiddle;

    private TabLayout applianceTabLayout;

    private ViewPager mainPager;

    private View blockerBottom;

    private TabLayout chatTabLayout;

    private ViewPager chatPager;

    ViewPager bannerPager;

    /**
     * Written by the banner page listener and read by autoScrollBanner so a timed step never
     * starts while a drag or settle is running.
     */
    int pageScrollState;

    /**
     * Both lists hold the same skill item objects and differ only in their first entry: a
     * SpacerItem here and a DividerItem in allSkills.
     */
    private List<DeviceListItem> mainSkills;

    private List<DeviceListItem> allSkills;

    /**
     * Returns ten entries whose ids match their drawable suffix and, except id 6 which uses a
     * literal label, the index into MenuResources.labels; ids such as 1, 5 and 8 to 11 are not
     * included.
     */
    public static List<ItemData> defaultSkills() {
        List<ItemData> skills = new ArrayList<>();

        skills.add(new ItemData(0, R.drawable.xiaoda_skill_0, MenuResources.labels[0]));
        skills.add(new ItemData(2, R.drawable.xiaoda_skill_2, MenuResources.labels[2]));
        skills.add(new ItemData(3, R.drawable.xiaoda_skill_3, MenuResources.labels[3]));
        skills.add(new ItemData(4, R.drawable.xiaoda_skill_4, MenuResources.labels[4]));

        skills.add(new ItemData(6, R.drawable.xiaoda_skill_6, "天气查询"));

        skills.add(new ItemData(7, R.drawable.xiaoda_skill_7, MenuResources.labels[7]));
        skills.add(new ItemData(12, R.drawable.xiaoda_skill_12, MenuResources.labels[12]));
        skills.add(new ItemData(13, R.drawable.xiaoda_skill_13, MenuResources.labels[13]));

        skills.add(new ItemData(16, R.drawable.xiaoda_skill_16, MenuResources.labels[16]));
        skills.add(new ItemData(17, R.drawable.xiaoda_skill_17, MenuResources.labels[17]));

        return skills;
    }

    /**
     * Picks each item's type by its column in a grid of spanCount columns. With spanCount 5 and
     * ten skills, indexes 0 and 5 (ids 0 and 7) become LabelItem, indexes 4 and 9 (ids 6 and 17)
     * become ButtonItem, and the other six become ToggleItem.
     */
    private void buildSkillList(final int spanCount) {
        mainSkills = new ArrayList<>();
        allSkills = new ArrayList<>();

        // The head entry sits at adapter position 0, which spanSizeFor stretches across the whole
        // row, so the skills start on the next row.
        mainSkills.add(new SpacerItem());
        allSkills.add(new DividerItem());

        List<ItemData> skills = defaultSkills();

        int size = skills.size();

        for (int i = 0; i < size; i++) {
            ItemData data = skills.get( i );
            BaseItem item;

            if (i % spanCount == 0) {
                item = new LabelItem(data);
            } else if (i % spanCount == spanCount - 1) {
                item = new ButtonItem(data);
            } else {
                item = new ToggleItem(data);
            }

            mainSkills.add(item);
            allSkills.add(item);
        }
    }

    /**
     * Pages come from two parallel lists, where index n of titles labels index n of fragments;
     * both setters must run before setAdapter because getCount reads fragments at that point.
     */
    private static class TabPagerAdapter extends FragmentStatePagerAdapter {
        private TabPagerAdapter(FragmentManager fm) {
            super( fm );
        }

        private ArrayList<String> titles;

        private ArrayList<Fragment> fragments;

        static void setTitles(TabPagerAdapter adapter, ArrayList<String> titles) {
            adapter.titles = titles;
        }

        static void setFragments(TabPagerAdapter adapter, ArrayList<Fragment> fragments) {
            adapter.fragments = fragments;
        }

        @Override
        public int getCount() {

            // Without a fragment list the pager shows no pages instead of failing.
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get( position );
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get( position );
        }
    }

    /**
     * Called on each interval tick; the tick value is not used. Moving one page per tick works
     * with the banner's huge page count; once the current item reaches 10000 the pager jumps back
     * to 0 without animation, and 10000 % 3 is 1, so the indicator goes from dot 1 to dot 0.
     */
    private void autoScrollBanner(Long aLong) {
        //当上一次 ViewPager 滚动完毕时，才进行滑动下一页
        if (pageScrollState == ViewPager.SCROLL_STATE_IDLE) {
            //获取当前页码
            int currentItem = bannerPager.getCurrentItem();
            //将 ViewPager 指向下一页
            if (currentItem < 10000) {
                bannerPager.setCurrentItem( currentItem + 1, true );
            } else {
                bannerPager.setCurrentItem( 0, false );
            }
        }
    }

    /**
     * Presents a small list of views as an endless pager: positions wrap around the list, so with
     * three views positions 0, 3 and 6 all show the first view.
     */
    private static abstract class BannerAdapter extends PagerAdapter {

        private ArrayList<View> views;

        private BannerAdapter(ArrayList<View> views) {
            this.views = views;
        }

        /**
         * Receives the wrapped index into views, not the raw pager position.
         */
        public abstract void onClickItem(int position);

        @Override
        public int getCount() {
            // An empty list gives no pages and a single view gives one page, so neither can be
            // scrolled endlessly.
            if (views == null || views.isEmpty()) {
                return 0;
            } else if (views.size() == 1) {
                return 1;
            }
            return Integer.MAX_VALUE; //让指定的 ViewPager 能无限滑动
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Java's % keeps the sign of the dividend, so a negative position gives a negative
            // remainder; adding the size moves it back into range, for example -1 % 3 = -1 becomes
            // 2.
            int nextItemPosition = position % views.size();
            if (nextItemPosition < 0) {
                nextItemPosition = nextItemPosition + views.size();
            }
            View view = views.get( nextItemPosition );
            final int itemPosition = nextItemPosition;
            view.setOnClickListener( v -> {
                onClickItem( itemPosition );
            } );
            // The same few view instances serve every position, so a view may still be attached to
            // the pager from another position; Android throws if a view that already has a parent
            // is added again, hence the detach first.
            ViewParent vp = view.getParent();
            if (vp != null) {
                ViewGroup parent = (ViewGroup) vp;
                parent.removeView( view );

            }
            container.addView( view );
            return view;
        }

        /**
         * Left empty, so pages stay attached and are moved by instantiateItem when reused.
         */
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        }
    }

    /**
     * The extra key must match the one read in initIntent.
     */
    public static void start(Context context, String uuid) {
        Intent starter = new Intent( context, XiaoDaCenterActivity.class );
        starter.putExtra( "uuid", uuid );
        context.startActivity( starter );
    }

    /**
     * Returns false at the first missing piece: intent, extras, a non-empty uuid, the device
     * record or its inner deviceInfo. onCreate then finishes before any view is built, so initView
     * never sees unset ids.
     */
    private boolean initIntent() {
        Intent intent = getIntent();
        if (intent == null) return false;
        Bundle bundle = intent.getExtras();
        if (bundle == null) return false;
        deviceUuid = bundle.getString( "uuid" );
        if (TextUtils.isEmpty( deviceUuid )) return false;

        deviceInfo = baseAppDevicesInterface().getDeviceByUuid(deviceUuid);
        if (deviceInfo == null) return false;
        if (deviceInfo.deviceInfo == null) return false;
        feedId = deviceInfo.deviceInfo.feedId();
        deviceId = deviceInfo.deviceInfo.deviceId();
        return true;
    }

    private void initView() {
        blockerTop = findViewById( R.id.topBlocker );
        // Returning true consumes the event, so views under this overlay get no touches while it
        // is visible.
        blockerTop.setOnTouchListener( new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ignore
                return true;
            }
        } );
        contentLayer = findViewById( R.id.contentLayer );
        blockerMiddle = findViewById( R.id.middleBlocker );
        blockerMiddle.setOnTouchListener( new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ignore
                return true;
            }
        } );


        {
            applianceTabLayout = (TabLayout) findViewById( R.id.tabLayoutAppliances );
            applianceTabLayout.setTabMode( TabLayout.MODE_FIXED );
            // mainPager gets four fragments in a fixed order; the shortcut click handlers and
            // showAlarmTab select pages by these indexes.
            mainPager = (ViewPager) findViewById( R.id.view_pager );

            TabPagerAdapter adapter = new TabPagerAdapter( getSupportFragmentManager() );

            ArrayList<String> titles = new ArrayList<>();
            ArrayList<Fragment> fragments = new ArrayList<>();

            titles.add( "家电" );
            fragments.add( XiaoDaInfraredFragment.newInstance( feedId, deviceUuid, deviceId ) );

            titles.add( "设备" );
            fragments.add( XiaoDaDeviceFragment.newInstance( feedId, deviceUuid ) );

            titles.add( "场景" );
            fragments.add( XiaoDaSceneFragment.newInstance( feedId, deviceUuid ) );

            titles.add( "网关" );
            // initInject is called on the new gateway fragment with the same feed id and uuid
            // before it is handed to the adapter.
            ControlCenterZigbeeFragment fragment = ControlCenterZigbeeFragment.newInstance(feedId, deviceUuid, null);
            fragment.initInject(feedId, deviceUuid);
            fragments.add(fragment);

            TabPagerAdapter.setTitles( adapter, titles );
            TabPagerAdapter.setFragments( adapter, fragments );

            mainPager.setAdapter( adapter );
            // A limit of 4 is above the three neighbours a four-page pager can have, so no page is
            // destroyed after it has been created.
            mainPager.setOffscreenPageLimit( 4 );

            // Tab labels come from TabPagerAdapter.getPageTitle; passing true makes the tabs
            // refresh when the adapter's data changes.
            applianceTabLayout.setupWithViewPager( mainPager, true );
        }

        blockerBottom = findViewById( R.id.bottomBlocker );
        blockerBottom.setOnTouchListener( new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ignore
                return true;
            }
        } );

        {
            chatTabLayout = (TabLayout) findViewById( R.id.tabLayoutChat );
            chatTabLayout.setTabMode( TabLayout.MODE_FIXED );
            chatPager = (ViewPager) findViewById( R.id.viewPagerChat );

            TabPagerAdapter adapter = new TabPagerAdapter( getSupportFragmentManager() );

            ArrayList<String> titles = new ArrayList<>();
            ArrayList<Fragment> fragments = new ArrayList<>();

            titles.add( "对话" );
            fragments.add( XiaoDaQAFragment.newInstance( feedId, deviceUuid ) );

            titles.add( "留言" );
            fragments.add( XiaoDaLeaveMessageFragment.newInstance( feedId, deviceUuid ) );

            titles.add( "提醒" );
            // The same clock fragment class backs two tabs, told apart only by the integer
            // argument.
            fragments.add( XiaoDaClockFragment.newInstance( feedId, deviceUuid, 2 ) );

            titles.add( "闹钟" );
            fragments.add( XiaoDaClockFragment.newInstance( feedId, deviceUuid, 1 ) );

            TabPagerAdapter.setTitles( adapter, titles );
            TabPagerAdapter.setFragments( adapter, fragments );

            chatPager.setAdapter( adapter );
            chatPager.setOffscreenPageLimit( 4 );

            chatTabLayout.setupWithViewPager( chatPager, true );

            chatPager.addOnPageChangeListener( new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            } );
        }

        appBar = (AppBarLayout) findViewById( R.id.app_bar_layout );

        applianceTab = (TextView) findViewById( R.id.tab_appliances );
        deviceTab = (TextView) findViewById( R.id.tab_device );
        sceneTab = (TextView) findViewById( R.id.tab_scene );

        // These three text views act as a segmented control; every click goes through switchTab,
        // which repaints all three.
        applianceTab.setOnClickListener( view -> {
            switchTab( 0 );
        } );
        deviceTab.setOnClickListener( view -> {
            switchTab( 1 );
        } );
        sceneTab.setOnClickListener( view -> {
            switchTab( 2 );
        } );

        int[] bannerRes = new int[]{
                R.drawable.xiaoda_banner_1, R.drawable.xiaoda_banner_2, R.drawable.xiaoda_banner_3
        };

        String[] bannerTexts = new String[]{
                "小区域智能家居语音解决方案", "离线语音技术，离线也能控制设备", "内置红外宝网关，可直控家电等设备"
        };

        ArrayList<View> views = new ArrayList<View>();
        // bannerRes and bannerTexts are read by the same index, so both arrays must keep the same
        // length.
        for (int index = 0; index < bannerRes.length; index++) {
            View view = LayoutInflater.from( this ).inflate( R.layout.item_xiaoda_banner, null );
            ImageView banner = (ImageView) view.findViewById( R.id.imageView );
            TextView bannerText = (TextView) view.findViewById( R.id.textView );
            banner.setImageResource( bannerRes[index] );
            bannerText.setText( bannerTexts[index] );
            views.add( view );
        }
        BannerAdapter bannerAdapter = new BannerAdapter( views ) {
            @Override
            public void onClickItem(int position) {

            }
        };

        bannerPager = findViewById( R.id.pager );

        IndicatorLinLayout indicator = findViewById( R.id.indicator );

        bannerPager.setAdapter( bannerAdapter );

        bannerPager.addOnPageChangeListener( new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Maps the endless position back to one of the three dots, for example position 7
                // selects dot 1.
                indicator.setIndicatorSelected( position % bannerRes.length ); //切换到对应的指示点
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                pageScrollState = state;
            }
        } );

        indicator.setIndicatorSelected( 0 );

        // Starts idle so the first timer tick can move the banner before any scroll event has been
        // reported.
        pageScrollState = ViewPager.SCROLL_STATE_IDLE;

        // Each shortcut switches to tab 1, which collapses the app bar and unlocks the middle
        // area, then opens one page of mainPager: 0 infrared, 1 device, 2 scene, 3 gateway.
        findViewById( R.id.aiAlarmLayout ).setOnClickListener( view -> {
            switchTab( 1 );
            mainPager.setCurrentItem( 0 );
        } );

        findViewById( R.id.deviceLayout ).setOnClickListener( view -> {
            switchTab( 1 );
            mainPager.setCurrentItem( 1 );
        } );

        findViewById( R.id.aiAlarmLayout3 ).setOnClickListener( view -> {
            switchTab( 1 );
            mainPager.setCurrentItem( 3 );
        } );

        findViewById( R.id.aiAlarmLayout2 ).setOnClickListener( view -> {
            switchTab( 1 );
            mainPager.setCurrentItem( 2 );
        } );

        findViewById( R.id.skillLayout ).setOnClickListener( view -> {
            SkillMainActivity.start( this );
        } );

        // skills
        final int spanCount = 5;

        buildSkillList( spanCount );

        GridLayoutManager gridManager = new GridLayoutManager( this, spanCount );

        BaseQuickAdapter quickAdapter = new XiaodaSkillQuickAdapter( this, mainSkills ) {
            @Override
            public void onSkillSelected(ItemData data) {
                SkillMainItemActivity.startWithId( XiaoDaCenterActivity.this, data.id );
            }

            @Override
            public void onEdit() {
                // Swaps the grid to allSkills with its divider head; onSpeak swaps back to
                // mainSkills with the spacer head.
                setNewData( getAllSkillList( XiaoDaCenterActivity.this ) );
            }

            @Override
            public void onSpeak() {
                setNewData( getSkillList( XiaoDaCenterActivity.this ) );
            }

            @Override
            public void onMore() {
                SkillMainActivity.start( XiaoDaCenterActivity.this );
            }
        };

        // The grid manager argument is ignored; only the adapter position decides the span.
        quickAdapter.setSpanSizeLookup( (gm, position) -> spanSizeFor( spanCount, gm, position ) );
        RecyclerView recyclerView = (RecyclerView) findViewById( R.id.recyclerView );

        recyclerView.setLayoutManager( gridManager );
        recyclerView.setAdapter( quickAdapter );
    }

    /**
     * Values other than 0, 1 and 2 change nothing. Tab 0 unlocks the middle area and locks the
     * bottom one, tab 1 does the reverse, and tab 2 unlocks both.
     */
    public void switchTab(int tab) {

        switch (tab) {
            case 0: {
                // Tabs 0 and 1 always collapse the app bar with animation, while tab 2 below
                // expands it only when arriving from another tab.
                appBar.setExpanded( false, true );
                currentTab = 0;
                applianceTab.setBackgroundResource( R.drawable.xiaoda_tab_left_selected );
                applianceTab.setTextColor( ContextCompat.getColor( this, R.color.white ) );

                deviceTab.setBackgroundResource( R.drawable.xiaoda_tab_normal );
                deviceTab.setTextColor( ContextCompat.getColor( this, R.color.rsdTitleTextColor ) );

                sceneTab.setBackgroundResource( R.drawable.xiaoda_tab_normal );
                sceneTab.setTextColor( ContextCompat.getColor( this, R.color.rsdTitleTextColor ) );

                contentLayer.setVisibility( View.VISIBLE );

                blockerMiddle.setVisibility( View.GONE );
                blockerBottom.setVisibility( View.VISIBLE );
                break;
            }
            case 1: {
                appBar.setExpanded( false, true );
                currentTab = 1;
                applianceTab.setBackgroundResource( R.drawable.xiaoda_tab_normal );
                applianceTab.setTextColor( ContextCompat.getColor( this, R.color.rsdTitleTextColor ) );

                deviceTab.setBackgroundResource( R.drawable.xiaoda_tab_middle_selected );
                deviceTab.setTextColor( ContextCompat.getColor( this, R.color.white ) );

                sceneTab.setBackgroundResource( R.drawable.xiaoda_tab_normal );
                sceneTab.setTextColor( ContextCompat.getColor( this, R.color.rsdTitleTextColor ) );

                contentLayer.setVisibility( View.VISIBLE );

                blockerMiddle.setVisibility( View.VISIBLE );
                blockerBottom.setVisibility( View.GONE );
                break;
            }
            case 2: {
                if (currentTab != 2) {
                    appBar.setExpanded( true, true );
                }

                currentTab = 2;
                applianceTab.setBackgroundResource( R.drawable.xiaoda_tab_normal );
                applianceTab.setTextColor( ContextCompat.getColor( this, R.color.rsdTitleTextColor ) );

                deviceTab.setBackgroundResource( R.drawable.xiaoda_tab_normal );
                deviceTab.setTextColor( ContextCompat.getColor( this, R.color.rsdTitleTextColor ) );

                sceneTab.setBackgroundResource( R.drawable.xiaoda_tab_right_selected );
                sceneTab.setTextColor( ContextCompat.getColor( this, R.color.white ) );

                contentLayer.setVisibility( View.VISIBLE );

                blockerMiddle.setVisibility( View.GONE );
                blockerBottom.setVisibility( View.GONE );
                break;
            }
        }
    }

    /**
     * Performs the same steps as the aiAlarmLayout3 shortcut: tab 1, then page 3 of mainPager.
     */
    public void showAlarmTab() {
        switchTab( 1 );
        mainPager.setCurrentItem( 3 );
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        // Returning right after finish skips setContentView and initView, which need the device
        // fields set.
        if (!initIntent()) {
            finish();
            return;
        }

        // A window feature has to be requested before setContentView, or Android throws.
        getWindow().requestFeature( Window.FEATURE_NO_TITLE );

        // Change status bar color
        Window window = getWindow();
        // Translucent flags are cleared and layout is extended under the system bars so the
        // transparent colours set next show the content behind the bars.
        window.clearFlags( WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION );
        window.getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION );
        window.addFlags( WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS );
        window.setStatusBarColor( Color.TRANSPARENT );
        window.setNavigationBarColor( Color.TRANSPARENT );

        StatusBarHelper.setTransparent( this );

        setContentView( R.layout.activity_xiaoda_center );
        findViewById( R.id.topView ).setVisibility( View.VISIBLE );

        findViewById( R.id.toolbar_container ).setVisibility( View.VISIBLE );

        setTitle( "" );

        initView();

        // Applied after initView because switchTab uses the app bar, tab views and blockers it
        // finds.
        switchTab( 2 );

        // Registration happens only after a valid device was found; onDestroy unregisters.
        RxBusUtils.register2( this );
    }


    @Subscribe
    public void onEvent(DeviceDisbindEvent event) {
        // An empty or null event id is ignored, so an unset deviceId never causes a close.
        if (!TextUtils.isEmpty( event.deviceId ) && event.deviceId.equals( deviceId )) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        RxBusUtils.unregister2( this );

        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate( R.menu.menu_xiaoda_center, menu );
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == R.id.action_setting) {
            XiaoDaSetActivity.start( this, deviceUuid );
            return true;
        } else if (id == R.id.action_music) {
            // Opens the music history screen with this device's feed id and uuid plus fixed extra
            // arguments.
            VoiceMyMusicHistory.launchActivity( this, feedId, deviceUuid, 2, true );
            return true;
        }

        return super.onOptionsItemSelected( item );
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The first tick comes six seconds after resume and then every six seconds; binding until
        // PAUSE ends the timer, so each resume starts a new one.
        Observable.interval( 6, 6, TimeUnit.SECONDS )
                .observeOn( AndroidSchedulers.mainThread() )
                .compose( bindUntilEvent( ActivityEvent.PAUSE ) )
                .subscribe( this::autoScrollBanner, XiaoDaCenterActivity::ignoreError );
    }

    @Subscribe
    public void onEvent(DisShareActivityFinishEvent event) {
        // Null events, messages and an unset uuid are ignored before the uuid comparison.
        if (event == null || event.msgData == null) {
            return;
        }

        if (TextUtils.isEmpty( deviceUuid )) {
            return;
        }

        if (event.msgData.getSubShareMessage().uuid != null
                && event.msgData.getSubShareMessage().uuid.equals( deviceUuid )) {
            finish(); //关闭设备页面
        }
    }

    /**
     * Static accessors let the adapter's callbacks reach this activity's lists; they return the
     * lists stored by buildSkillList.
     */
    static List getSkillList(XiaoDaCenterActivity activity) {
        return activity.mainSkills;
    }

    static List getAllSkillList(XiaoDaCenterActivity activity) {
        return activity.allSkills;
    }

    /**
     * Position 0 holds the spacer or divider head and takes a full row of spanCount cells; every
     * skill takes one cell, so ten skills fill two rows of five.
     */
    private static int spanSizeFor(final int spanCount,
                                   GridLayoutManager gridLayoutManager, int position) {
        if (position == 0) {
            return spanCount;
        } else {
            return 1;
        }
    }

    /**
     * Given as the error handler so a failure in the banner timer is dropped; RxJava 1 throws
     * OnErrorNotImplementedException when a subscription has no error handler.
     */
    private static void ignoreError(Throwable e) {
    }
}
