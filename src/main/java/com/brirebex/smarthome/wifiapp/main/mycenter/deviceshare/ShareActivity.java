/*
 * Hosts a tabbed screen. Its tab bar is tied to a ViewPager whose pages and titles come from the
 * share lists in CenterMenus. Its options menu has a share_device entry that opens
 * AddShareActivity.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.deviceshare;

import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.main.MainPagerAdapter;
import com.brirebex.smarthome.wifiapp.main.mycenter.CenterMenus;

import rx.android.schedulers.AndroidSchedulers;

public class ShareActivity extends BaseActivity{

    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.tabs)
    TabLayout mTabs;

    MainPagerAdapter pagerAdapter;

    /**
     * Sets the tab mode and links the tabs to the pager before the pager has an adapter; the true
     * flag tells TabLayout to refresh its tabs when the adapter or its data changes later.
     */
    private void showNoUpdate(){
        mTabs.setTabMode(TabLayout.MODE_FIXED);
        mTabs.setupWithViewPager(viewPager, true);

        com.f.a.b.a.a.a_2.a(mTabs)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                }, Throwable::printStackTrace);

        // Fragments and titles are set before setAdapter, so the pager and its linked tabs see a
        // filled adapter from the first layout.
        pagerAdapter = new MainPagerAdapter(e());
        pagerAdapter.setFragments(CenterMenus.getShareFragments());
        pagerAdapter.setTitles(CenterMenus.getShareTitles());

        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        // A limit of 2 keeps up to two pages on each side of the current one alive, so they are
        // not rebuilt on each swipe.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.h() {
            @Override
            public void b(int position) {
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // Must run before showNoUpdate, which uses mTabs and viewPager straight away.
        ButterKnife.bind(this);

        showNoUpdate();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu_sharedevice,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        switch (id){
            case R.id.share_device:
                AddShareActivity.start(this);
                break;
        }

        // The superclass still receives every item after the switch, whatever its id.
        return super.onOptionsItemSelected(item);
    }
}
