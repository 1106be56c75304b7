/*
 * Hosts the main screen: a three-page ViewPager switched by a custom bottom bar of device, scene
 * and center tabs. onCreate styles the window, binds views and builds the bar, then schedules
 * InitPagesAction. That action runs setupViewPager, which schedules SelectPageAction, which fills
 * the adapter from FragmentFactory and picks the start page. Tab clicks and pager swipes both end
 * in selectTab, which keeps the bar's selected and scaled state in step with the page index. The
 * activity also injects an UpdatePresenter for version checks, runs a one-time login check on the
 * first resume, and listens on the bus for device-access events.
 */
package com.brirebex.smarthome.wifiapp.main;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.igexin.sdk.PushManager;
import com.brirebex.smarthome.base.BusHelper;
import com.brirebex.smarthome.base.NoAuthActivity;
import com.brirebex.smarthome.base.contacts.ContactManager;
import com.brirebex.smarthome.base.contacts.PrefsManager;
import com.brirebex.smarthome.base.entity.http.CheckAppVersionResponse;
import com.brirebex.smarthome.base.event.EmptyEvent5;
import com.brirebex.smarthome.base.event.MainActivityDeviceAccessUnvalidEvent;
import com.brirebex.smarthome.base.notify.RxHelper;
import com.brirebex.smarthome.base.util.DrawableUtils;
import com.brirebex.smarthome.base.version.VersionCheck;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.main.mycenter.WebViewActivity;
import com.brirebex.smarthome.wifiapp.smartcamera.connection.CameraCache;
import com.brirebex.smarthome.wifiapp.user.login.LoginActivity;
import com.brirebex.smarthome.wifiapp.user.update.AppUpdater;
import com.brirebex.smarthome.wifiapp.user.update.UpdateComponentImpl;
import com.brirebex.smarthome.wifiapp.user.update.UpdateContract;
import com.brirebex.smarthome.wifiapp.user.update.UpdatePresenter;
import com.brirebex.smarthome.wifiapp.user.update.UpdatePresenterModule;

import java.util.ArrayList;

public class MainActivity extends NoAuthActivity implements UpdateContract.View2 {

    /**
     * Maps page index to its tab icon; filled in setupBottomBar and read by selectTab to shrink
     * the icons of pages that are not selected.
     */
    private SparseArray<View> pageIcons;
    /**
     * Read from the launch intent: true opens page 0, false (also when the extra is missing) opens
     * page 1.
     */
    private boolean showDeviceList;//是否展示设备列表
    /**
     * Set at the end of onCreate and cleared by the first onResume, so checkLogin2 runs once per
     * activity instance, not on every return to the screen.
     */
    private boolean needLoginCheck;

    @BindView(R.id.main_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.mydeviceLinear)
    LinearLayout mMydeviceLinear;
    @BindView(R.id.mysceneLinear)
    LinearLayout mMysceneLinear;
    @BindView(R.id.mycenterLinear)
    LinearLayout mMycenterLinear;
    @BindView(R.id.mydeviceIV)
    ImageView mMydeviceIV;
    @BindView(R.id.mydeviceTV)
    TextView mMydeviceTV;
    @BindView(R.id.mysceneIV)
    ImageView mMysceneIV;
    @BindView(R.id.mysceneTV)
    TextView mMysceneTV;
    @BindView(R.id.mycenterIV)
    ImageView mMycenterIV;
    @BindView(R.id.mycenterTV)
    TextView mMycenterTV;
    @BindView(R.id.bottom_LL)
    LinearLayout mBottomLL;

    /**
     * Assigned through initComponent's injection; it is null before that, so startPresenter must
     * run after initComponent.
     */
    UpdatePresenter presenter;

    /**
     * Opens WebViewActivity when the launch intent carries the "isSplsh" flag set to true and a
     * non-empty "adress" extra; otherwise it does nothing.
     */
    private void showNoUpdate() {
        boolean isSplash = getIntent().getBooleanExtra("isSplsh", false);
        String adress = getIntent().getStringExtra("adress");

        if (isSplash && adress != null && !adress.equals("")) {
            WebViewActivity.start(this, adress,"示例应用");
        }
    }

    /**
     * Overrides the inherited hook with an empty body; this activity's own login check goes
     * through checkLogin2 from onResume.
     */
    @Override
    protected void checkLogin() {
    }

    /**
     * 检查本地是否登录过，若没登录过则需要跳转到登录界面输入登录密码
     */
    private void checkLogin2() {
        if (!AppApplication.getInstance().isLoggedIn()) {
            // Passes the last stored login name to the login screen, or an empty string when none
            // was saved.
            String loginName = (String) PrefsManager.getInstance().getLoginPrefs().getString("login_name", "").get();
            LoginActivity.launch(this, loginName);
        }
    }

    private void readIntentFlags() {
        showDeviceList = getIntent().getBooleanExtra("isShowDeviceList", false);
    }

    private void startPresenter() {
        presenter.checkVersion();
    }

    /**
     * Builds the update component from this view and the app component and injects it, which fills
     * the presenter field.
     */
    private void initComponent() {
        UpdateComponentImpl.builder()
                .updatePresenterModule(new UpdatePresenterModule(this))
                .appComponent(getAppComponent())
                .build().inject(this);
    }

    @Override
    public boolean isOverlayEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature must be requested before setContentView, so this call comes first.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // On Lollipop and later, the content is laid out behind a transparent status bar instead
        // of translucent system bars.
        if (VersionCheck.isAtLeastLollipop()) {
            Window window = getWindow();
            // Transparent status bar
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        // Runs after the window setup so the flags are in place before the base class and layout
        // inflation use the window.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        PushManager.getInstance().initialize(this.getApplicationContext(), null);

        ButterKnife.bind(this);
        readIntentFlags();
        setupBottomBar();
        // Defers the pager setup to a scheduled action instead of running it inline during
        // onCreate.
        RxHelper.scheduleDelayed(25, InitPagesAction.create(this));

        ContactManager.getInstance().loadContacts(null);
        // initComponent must come before startPresenter, because checkVersion is called on the
        // injected presenter.
        initComponent();
        startPresenter();
        needLoginCheck = true;
        // Registers for the bus events handled by onEvent; onDestroy undoes this.
        BusHelper.register2(this);
        showNoUpdate();
    }

    @Override
    protected void onDestroy() {
        // Unregisters from the bus and closes every cached camera before the base class tears
        // down.
        BusHelper.unregister2(this);
        CameraCache.getInstance().closeAllCameras();
        super.onDestroy();
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needLoginCheck) {
            checkLogin2();
            needLoginCheck = false;
        }
        // Posts an EmptyEvent5 on every resume, the first one included.
        BusHelper.postEvent(new EmptyEvent5());
    }

    /**
     * Receives MainActivityDeviceAccessUnvalidEvent under the "mainAct" tag and shows a dialog
     * with one OK button, but only when the message built from the event is non-empty.
     */
    @Subscribe(tags = {@Tag("mainAct")})
    public void onEvent(MainActivityDeviceAccessUnvalidEvent event) {
        Log.e("mainAct", "event:" + event);
        String unvalidMessage = event.buildUnvalidMessage();
        if (!TextUtils.isEmpty(unvalidMessage)) {
            new androidx.appcompat.app.AlertDialog.Builder(this)
                    .setMessage(unvalidMessage)
                    .setPositiveButton("确定", null)
                    .create().show();
        }
    }

    /**
     * Creates the adapter with no fragments and only titles, attaches it, then schedules
     * SelectPageAction to supply the fragments and choose the start page.
     */
    final void setupViewPager() {
        MainViewPagerAdapter adapter = new MainViewPagerAdapter(getSupportFragmentManager());
        adapter.setFragments(null);
        adapter.setTitles(FragmentFactory.createTitles());
        mViewPager.setAdapter(adapter);
        // Set number of pages that will be kept offscreen in ViewPager
        mViewPager.setOffscreenPageLimit(3);
        // Keeps the bottom bar in step when the user swipes between pages.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        RxHelper.scheduleDelayed(25, SelectPageAction.create(this, adapter));
    }

    /**
     * Gives each tab icon a selected/normal selector and each label a state-based color. It then
     * records the icon for page indices 0 to 2 so selectTab can scale them.
     */
    private void setupBottomBar() {
        setIcon(mMydeviceIV, R.drawable.main_mydevice_p, R.drawable.main_mydevice_n);
        setIcon(mMysceneIV, R.drawable.main_myscene_p, R.drawable.main_myscene_n);
        setIcon(mMycenterIV, R.drawable.main_mycenter_p, R.drawable.main_mycenter_n);

        setTextColors(mMydeviceTV, mMysceneTV, mMycenterTV);

        pageIcons = new SparseArray<>(3);
        pageIcons.put(0, mMydeviceIV);
        pageIcons.put(1, mMysceneIV);
        pageIcons.put(2, mMycenterIV);

        // Subscribes to attach events of the bottom bar and ignores each value with the no-op
        // action.
        com.jakewharton.rxbinding.view.RxView.attaches(mBottomLL)
                .subscribe(NoOpVoidAction.get());

        RxHelper.setBitmapBackgroundOnClick(mBottomLL, R.color.colorDividerHorizonal, 1);
    }

    private ColorStateList createTextColors() {
        // The order matters because ColorStateList uses the first state set that matches. The
        // empty set matches every state, so it has to stay last.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_selected}, // 选中
                new int[]{android.R.attr.state_pressed}, // 按下
                new int[]{} // 默认状态
        };
        // Selected and pressed share one color; every other state uses the second color.
        int[] colors = new int[]{
                0xff11a8c9,
                0xff11a8c9,
                0xffb7b2ac
        };
        return new ColorStateList(states, colors);
    }

    /**
     * Shows the selector as the image for an ImageView and as the background for any other view.
     */
    private void setIcon(View view, int selected, int normal) {
        StateListDrawable drawable = DrawableUtils.createSelector(selected, normal);
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(drawable);
        } else {
            view.setBackground(drawable);
        }
    }

    /**
     * Skips any argument that is not a TextView and gives each TextView its own new
     * ColorStateList.
     */
    private void setTextColors(View... views) {
        for (View view : views) {
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(createTextColors());
            }
        }
    }

    /**
     * Animates to 1.2x when enlarging and back to 1.0x otherwise, over 250 ms after a 50 ms delay;
     * a null view is ignored.
     */
    private void animateScale(View view, boolean large) {
        if (view != null) {
            float scale = large ? 1.2F : 1.0F;
            ViewCompat.animate(view).scaleX(scale).scaleY(scale).setDuration(250L).setStartDelay(50L).setInterpolator(new LinearOutSlowInInterpolator()).start();
        }
    }

    /**
     * Marks the chosen tab as selected and enlarges its icon, then clears every other tab. This
     * assumes bottom-bar child i belongs to page i.
     */
    private void selectTab(int position) {
        int count = mBottomLL.getChildCount();
        if (position >= 0 && position <= count) {
            switch (position) {
                case 0: {
                    animateScale(mMydeviceIV, true);
                    mMydeviceLinear.setSelected(true);
                    break;
                }
                case 1: {
                    animateScale(mMysceneIV, true);
                    mMysceneLinear.setSelected(true);
                    break;
                }
                case 2: {
                    animateScale(mMycenterIV, true);
                    mMycenterLinear.setSelected(true);
                    break;
                }
            }

            // For example, position 1 with three children deselects children 0 and 2 and scales
            // icons 0 and 2 back to 1.0. Indices missing from pageIcons are deselected without
            // animation.
            for (int i = 0; i < count; i++) {
                if (i != position) {
                    mBottomLL.getChildAt(i).setSelected(false);
                    int index = pageIcons.indexOfKey(i);
                    if (index >= 0) {
                        View view = pageIcons.valueAt(index);
                        animateScale(view, false);
                    }
                }
            }
        }
    }

    /**
     * Called back by the presenter with the version result, which is passed on to a new AppUpdater
     * bound to this activity.
     */
    @Override
    public void showVersion(CheckAppVersionResponse version) {
        AppUpdater appUpdater = new AppUpdater(MainActivity.this);
        appUpdater.checkVersion(this, version, true);
    }

    /**
     * Fills the adapter with fresh fragments and opens page 0 (devices) when showDeviceList is set,
     * else page 1 (scenes), without animation; selectTab sets the bar for that starting page.
     */
    void setFragmentsAndShow(MainViewPagerAdapter adapter) {
        ArrayList<Fragment> fragments = FragmentFactory.createFragments();
        adapter.setFragments(fragments);
        // Tells the pager that the adapter's content has changed, so it picks up the fragments set
        // here in place of the initial empty list.
        adapter.notifyDataSetChanged();
        int startPage = showDeviceList ? 0 : 1;
        mViewPager.setCurrentItem(startPage, false);
        // The pager does not report a page change when it is already on item 0, so the bar is set
        // directly for either start page.
        selectTab(startPage);
    }

    /**
     * Each tab moves the pager with a smooth scroll; the bar then updates through onPageSelected.
     */
    @OnClick({R.id.mydeviceLinear, R.id.mysceneLinear, R.id.mycenterLinear})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.mydeviceLinear:
                mViewPager.setCurrentItem(0, true);
                break;
            case R.id.mysceneLinear:
                mViewPager.setCurrentItem(1, true);
                break;
            case R.id.mycenterLinear:
                mViewPager.setCurrentItem(2, true);
                break;
        }
    }
}
