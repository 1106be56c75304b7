/*
 * Shows a tabbed pager of four placeholder pages for one device, which is chosen by the "uuid"
 * intent extra. The activity closes at once when that extra or its device cannot be resolved.
 * onCreate first runs initIntent, then inflates the layout. It then fills the adapter's parallel
 * title and fragment lists and binds the tab strip to the pager.
 */
package com.brirebex.smarthome.second.xiaoda;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

import statusbar.StatusBarHelper;

import java.util.ArrayList;

import rsd.main.lib.R;

public class XiaoDaPlayActivity extends BaseActivity {

    DeviceUUIDInfo device;

    public String uuid;

    /**
     * The activity assigns the titles and fragments lists directly after construction. Both are
     * read by position in parallel, so they must have the same length and be set before the
     * adapter is given to the ViewPager.
     */
    private static class XiaoDaPlayPagerAdapter extends FragmentStatePagerAdapter {

        private ArrayList<Fragment> fragments;

        private ArrayList<String> titles;

        private XiaoDaPlayPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Reports zero pages until the fragments list has been assigned.
            return fragments == null ? 0 : fragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    /**
     * Returns true only when the intent, its extras, a non-empty "uuid" and a device for that uuid
     * all exist. It fills uuid and device along the way.
     */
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
        if (TextUtils.isEmpty(uuid)) {
            return false;
        }
        device = baseAppDevicesInterface().getDeviceByUuid(uuid);
        if (device == null) {
            return false;
        }
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Finishes before setContentView, so the layout is never built for an unresolved device.
        if (!initIntent()) {
            finish();
            return;
        }
        StatusBarHelper.setStatusBar(this);

        setContentView(R.layout.activity_xiaoda_play);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);

        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);

        XiaoDaPlayPagerAdapter adapter = new XiaoDaPlayPagerAdapter(getSupportFragmentManager());

        ArrayList<String> titles = new ArrayList<>();
        ArrayList<Fragment> fragments = new ArrayList<>();

        //音乐
        titles.add("音乐");
        fragments.add(new TempFragmet());

        //故事
        titles.add("故事");
        fragments.add(new TempFragmet());

        //笑话
        titles.add("笑话");
        fragments.add(new TempFragmet());

        //收藏
        titles.add("收藏");
        fragments.add(new TempFragmet());

        adapter.titles = titles;
        adapter.fragments = fragments;

        viewPager.setAdapter(adapter);
        // A limit of 4 with only four pages keeps every page alive once created, instead of
        // destroying off-screen ones.
        viewPager.setOffscreenPageLimit(4);

        // Passing true lets the tabs rebuild themselves when the adapter's data changes.
        tabLayout.setupWithViewPager(viewPager, true);
    }

}
