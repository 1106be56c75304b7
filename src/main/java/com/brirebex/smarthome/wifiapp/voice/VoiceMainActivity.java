/*
 * Hosts a three-page voice screen for one device, named by the feedId and uuid extras. onCreate
 * binds the views, reads the extras and then builds the pages; that order matters because the
 * fragments receive feedId and uuid and the pager must already be bound. The three tab icons and
 * the ViewPager are kept in step both ways: a swipe reaches selectTab through the page listener,
 * and an icon click calls selectTab and moves the pager. Shortly after setup the adapter is
 * refreshed and the pager is sent back to the first page.
 */
package com.brirebex.smarthome.wifiapp.voice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.controlcenter.voice.VoiceFragment;
import com.brirebex.smarthome.wifiapp.device.controlcenter.voice.VoiceHistoryFragment;
import com.brirebex.smarthome.wifiapp.device.controlcenter.voice.VoiceMusicPlayActivity;
import com.brirebex.smarthome.wifiapp.device.controlcenter.voice.VoiceMyFragment;
import com.brirebex.smarthome.wifiapp.main.MainViewPagerAdapter;
import com.brirebex.smarthome.wifiapp.voiceset.VoiceSetActivity;

import app.doorlock.RxUtils;
import statusbar.StatusBarHelper;

import java.util.ArrayList;

public class VoiceMainActivity extends BaseActivity {
    private Long feedId;
    private String uuid;
    /**
     * Filled in initData from the application's device cache, keyed by uuid.
     */
    DeviceUUIDInfo deviceInfo;
    @BindView(R.id.voice_main_back)
    ImageButton voice_main_back;
    @BindView(R.id.voice_music_icon1)
    ImageButton voice_music_icon1;
    @BindView(R.id.voice_music_icon2)
    ImageButton voice_music_icon2;
    @BindView(R.id.voice_music_icon3)
    ImageButton voice_music_icon3;
    @BindView(R.id.voice_main_set)
    ImageButton voice_main_set;

    @BindView(R.id.mViewPager)
    ViewPager mViewPager;


    @BindView(R.id.voice_music_main_play)
    ImageButton voice_music_main_play;

    /**
     * Builds the pages in a fixed order: position 0 is VoiceFragment, 1 is VoiceHistoryFragment
     * and 2 is VoiceMyFragment, which is the order selectTab and the icon clicks assume.
     */
    private void initFragments() {
        fragments = new ArrayList<>();
        fragments.add(VoiceFragment.newInstance(feedId, uuid));
        fragments.add(VoiceHistoryFragment.newInstance(feedId, uuid));
        fragments.add(VoiceMyFragment.newInstance(feedId, uuid));
        MainViewPagerAdapter adapter = new MainViewPagerAdapter(getSupportFragmentManager());
        adapter.setFragments(fragments);
        mViewPager.setAdapter(adapter);
        // With three pages, a limit of 3 keeps all of them attached, since no page is more than
        // two positions from the current one.
        mViewPager.setOffscreenPageLimit(3);

        // Swipes reach selectTab here, so the icons follow the pager even when no icon was tapped.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });

        //延时后重新设置页面
        RxUtils.runOnMainThread(25L, () -> VoiceMainActivity.this.refreshPages(adapter));
    }

    /**
     * Runs 25 ms after initFragments on the main thread. It hands the same list to the adapter
     * again and makes it rebuild its pages, then jumps to page 0 without animation. It sets the
     * first icon's highlight directly, because a jump to the page that is already current does not
     * fire onPageSelected.
     */
    private void refreshPages(MainViewPagerAdapter adapter) {
        adapter.setFragments(fragments);
        adapter.notifyDataSetChanged();

        //主页显示
        mViewPager.setCurrentItem(0, false);
        highlightTab0();
    }

    /**
     * Returns false without starting anything when the context is null, is not an Activity, or
     * uuid is null or empty; for example an application context with uuid "a" gives false.
     * Requiring an Activity lets startActivity run without a new-task flag.
     */
    public static boolean start(@Nullable Context context, Long feedId, String uuid) {
        if (context == null) return false;
        if (!(context instanceof Activity)) return false;
        if (TextUtils.isEmpty(uuid)) return false;

        Intent intent = new Intent(context, VoiceMainActivity.class);
        intent.putExtra("feedId", feedId);
        intent.putExtra("uuid", uuid);
        context.startActivity(intent);
        return true;
    }

    /**
     * Each highlight method shows the up image on exactly one icon, the one for its page, and down
     * images on the other two; this one marks the second icon for page 1.
     */
    private void highlightTab1() {
        voice_music_icon1.setImageResource(R.drawable.voice_music_icon1_down);
        voice_music_icon2.setImageResource(R.drawable.voice_music_icon2_up);
        voice_music_icon3.setImageResource(R.drawable.voice_music_icon3_down);
    }

    private void highlightTab0() {
        voice_music_icon1.setImageResource(R.drawable.voice_music_icon1_up);
        voice_music_icon2.setImageResource(R.drawable.voice_music_icon2_dowm);
        voice_music_icon3.setImageResource(R.drawable.voice_music_icon3_down);
    }

    private void highlightTab2() {
        voice_music_icon1.setImageResource(R.drawable.voice_music_icon1_down);
        voice_music_icon2.setImageResource(R.drawable.voice_music_icon2_dowm);
        voice_music_icon3.setImageResource(R.drawable.voice_music_icon3_up);
    }

    /**
     * 初始化全局信息，并不绑定界面
     */


    private void initData() {
        // A missing feedId extra becomes 0; a missing uuid stays null and is still passed to the
        // cache lookup.
        feedId = getIntent().getLongExtra("feedId", 0L);
        uuid = getIntent().getStringExtra("uuid");
        deviceInfo = AppApplication.getInstance().getDeviceCache().getDeviceByUuid(uuid);
    }

    /**
     * Positions outside 0 to 2 leave the icons as they are.
     */
    public void selectTab(int position) {
        switch (position) {
            case 0:
                highlightTab0();
                break;
            case 1:
                highlightTab1();
                break;
            case 2:
                highlightTab2();
                break;
        }
    }

    /**
     * Each id listed here is wired to this method by the binding class, and the method dispatches
     * on the clicked view's id.
     */
    @OnClick({R.id.voice_main_back, R.id.voice_music_icon1, R.id.voice_music_icon2, R.id.voice_music_icon3, R.id.voice_main_set, R.id.voice_music_main_play})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.voice_main_back:
                finish();
                break;
            case R.id.voice_main_set:
                VoiceSetActivity.start(this, feedId, uuid);
                break;
            case R.id.voice_music_icon1:
                // The icons are updated before the page moves; when the page actually changes,
                // onPageSelected calls selectTab again with the same position.
                selectTab(0);
                mViewPager.setCurrentItem(0, false);
                break;
            case R.id.voice_music_icon2://历史
                selectTab(1);
                mViewPager.setCurrentItem(1, false);
                break;
            case R.id.voice_music_icon3:
                selectTab(2);
                mViewPager.setCurrentItem(2, false);
                break;
            // Opens the player with the keys feedid, uuid and play, with play set to 1.
            case R.id.voice_music_main_play:
                Intent intent = new Intent(this, VoiceMusicPlayActivity.class);
                intent.putExtra("feedid", feedId);
                intent.putExtra("uuid", uuid);
                intent.putExtra("play", 1);
                startActivity(intent);
                break;
        }
    }

    /**
     * Holds the three pages in tab order; initFragments creates the list and refreshPages reads
     * it.
     */
    ArrayList<Fragment> fragments;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarHelper.applyStatusBar(this);

        setContentView(R.layout.activity_voice_main);
        // Binding must come before initFragments, which uses mViewPager and, through refreshPages,
        // the icon fields.
        ButterKnife.bind(this);

        initData();
        initFragments();
    }
}
