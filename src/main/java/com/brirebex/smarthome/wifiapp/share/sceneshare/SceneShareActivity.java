/*
 * Hosts two tabs, the scenes this account has shared and the scenes shared with it, plus a menu
 * entry that opens SceneShareAddActivity. onCreate binds the views, builds the pager, then checks
 * the phone-state and contacts permissions. If both are granted, it initialises the SDK and
 * searches contacts in the background. Otherwise a rationale dialog leads to the permission
 * request. A grant under code 1001 reruns the same work through methodRequiresContactPermission.
 */
package com.brirebex.smarthome.wifiapp.share.sceneshare;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.shared.ResourceListHelper;

import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.BaseFragment;
import com.brirebex.smarthome.base.helper.ContactsHelper;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.main.MainViewPagerAdapter;

import statusbar.StatusBarHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.doorlock.RxUtils;

import app.core.OblatixConfig;

import pub.devrel.easypermissions.AfterPermissionGranted;

import pub.devrel.easypermissions.EasyPermissions;

import rsd.main.lib.R;

import rx.Observable;
import rx.observers.Subscribers;

public class SceneShareActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    ViewPager viewPager;
    MainViewPagerAdapter pagerAdapter;
    @BindView(R.id.tab)
    TabLayout mTabs;

    private void initViews() {
        mTabs.setTabMode(TabLayout.MODE_FIXED);
        // With autoRefresh true the tabs follow the pager's adapter, so they are filled in when
        // the adapter is set below.
        mTabs.setupWithViewPager(viewPager, true);

        pagerAdapter = new MainViewPagerAdapter(getSupportFragmentManager());

        List<BaseFragment> fragments = Arrays.asList(
                SceneMysharedFragment.newInstance(),
                SceneBesharedFragment.newInstance());
        // The fixed-size list from Arrays.asList is copied into an ArrayList before it goes to the
        // adapter.
        pagerAdapter.setFragments(new ArrayList<>(fragments));
        pagerAdapter.setTitles(ResourceListHelper.getModeLabels());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        // Keeps the neighbouring tab's fragment view in place when switching tabs.
        viewPager.setOffscreenPageLimit(2);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
            }
        });

    }


    /**
     * Runs a full contacts search and returns 1 only so map has a value to emit. The input is
     * ignored.
     */
    private static Integer searchContactsOnReady(Object aVoid) {
        ContactsHelper contactsHelper = new ContactsHelper();
        contactsHelper.safeSearchWholeContact(null);
        return 1;
    }

    /**
     * Does the same work as searchContactsOnReady; onCreate uses this one.
     */
    private static Integer searchContactsOnCreate(Object aVoid) {
        ContactsHelper contactsHelper = new ContactsHelper();
        contactsHelper.safeSearchWholeContact(null);
        return 1;
    }

    /**
     * Dismisses the rationale dialog, then asks for the permissions under request code 1001. That
     * code links a full grant to methodRequiresContactPermission.
     */
    private void onRationaleConfirmed(String[] permissions, QMUIDialog dialog, int which) {
        dialog.dismiss();
        EasyPermissions.requestPermissions(SceneShareActivity.this, getString(R.string.app_permission_denied), 1001, permissions);
    }

    /**
     * EasyPermissions calls this once every permission requested under code 1001 is granted. It
     * checks again and asks again if anything is still missing.
     */
    @AfterPermissionGranted(1001)
    private void methodRequiresContactPermission() {
        String[] perms = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS};
        if (EasyPermissions.hasPermissions(this, perms)) {
            OblatixConfig.initSdk(AppApplication.getInstance(), false);
            // Observable.just(null) only triggers the map, and Subscribers.empty() ignores the
            // emitted value.
            Observable.just(null).map(SceneShareActivity::searchContactsOnReady).compose(RxUtils.schedulerTransformer()).subscribe(Subscribers.empty());
            // Already have permission, do the thing
        } else { // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, getString(R.string.app_permission_denied), 1001, perms);
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.init(this);
        setContentView(R.layout.share_activity_main);
        // The fields must be bound before initViews uses viewPager and mTabs.
        ButterKnife.bind(this);
        initViews();
        String[] perms = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS};
        if (EasyPermissions.hasPermissions(this, perms)) {
            OblatixConfig.initSdk(AppApplication.getInstance(), false);
            Observable.just(null).map(SceneShareActivity::searchContactsOnCreate).compose(RxUtils.schedulerTransformer()).subscribe(Subscribers.empty());
            // Already have permission, do the thing
        } else {
            // Without both permissions a rationale dialog comes first, and only its OK action
            // starts the system request.
            new QMUIDialog.MessageDialogBuilder(this).setTitle("温馨提示").setMessage(
                    "申请您的通讯录、电话权限以便为您分享场景列表").addAction(R.string.ok, (dialog, which) -> onRationaleConfirmed(perms, dialog, which)).create(R.style.QMUI_BottomSheet).show();
        }


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar_title item is handled here, and every item is still passed to the
        // superclass.
        switch (item.getItemId()) {
            case R.id.toolbar_title:
                SceneShareAddActivity.start(this);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.scene_share_menu, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    /**
     * Starts this screen from any Context, with no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, SceneShareActivity.class);
        context.startActivity(starter);
    }
}
