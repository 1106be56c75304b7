/*
 * Hosts the sharing tabs: a ViewPager filled with fragments and titles from ResourceListHelper,
 * linked to a fixed-mode TabLayout, with an add action in the options menu. On create it checks
 * the phone-state and contacts permissions. If they are granted it initialises the OblatixConfig
 * SDK and searches the whole contact list through a scheduler transformer; otherwise a dialog's OK
 * button requests them with request code 1001. The method annotated with that same code repeats
 * the check and shows the dialog again while the permissions are still missing.
 */
package com.brirebex.smarthome.wifiapp.share.deviceshare;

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
import com.brirebex.smarthome.base.helper.ContactsHelper;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.main.MainViewPagerAdapter;

import statusbar.StatusBarHelper;

import app.doorlock.RxUtils;

import app.core.OblatixConfig;

import permission.PermissionRequest;

import pub.devrel.easypermissions.EasyPermissions;

import rsd.main.lib.R;

import rx.Observable;
import rx.observers.Subscribers;

public class ShareActivity extends BaseActivity {

    @BindView(R.id.tabs)
    TabLayout mTabs;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    MainViewPagerAdapter pagerAdapter;

    private void initViews() {

        mTabs.setTabMode(TabLayout.MODE_FIXED);
        // Tabs take their labels from the pager adapter's titles, which are set just below.
        mTabs.setupWithViewPager(viewPager, true);
        pagerAdapter = new MainViewPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(ResourceListHelper.getSharedFragments());
        pagerAdapter.setTitles(ResourceListHelper.getModeLabels());

        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        // With a limit of two, up to two pages on each side stay alive, so tab fragments are not
        // recreated while swiping.
        viewPager.setOffscreenPageLimit(2);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener());

        String[] perms = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS};
        if (EasyPermissions.hasPermissions(this, perms)) {
            OblatixConfig.initSdk(AppApplication.getInstance(), false);

            // Observable.just(null) is used only to run the contact search through
            // RxUtils.schedulerTransformer; the value it emits is discarded.
            Observable.just(null)
                    .map(aBoolean -> searchAllContacts(aBoolean))
                    .compose(RxUtils.schedulerTransformer())
                    .subscribe(Subscribers.empty());

        } else {
            // Ask for the permissions
            new QMUIDialog.MessageDialogBuilder(this)
                    .setTitle("温馨提示")
                    .setMessage("申请您的通讯录、电话权限以便为您分享设备列表")
                    .addAction(R.string.ok, ((dialog, which) -> requestPermissionsFromDialog(perms, dialog, which)))
                    .create(R.style.QMUI_BottomSheet).show();
        }
    }

    /**
     * The search runs with a null argument, and the 1 is returned only so the method can be used
     * as a map function.
     */
    private static Integer searchAllContacts(Object aBoolean) {
        new ContactsHelper().safeSearchWholeContact(null);
        return 1;
    }

    // 请求权限
    private void requestPermissionsFromDialog(String[] perms, QMUIDialog dialog, int which) {

        dialog.dismiss();

        // Code 1001 matches the @PermissionRequest value on methodRequiresContactPermission.
        EasyPermissions.requestPermissions(this, getString(R.string.rationale_contacts),
                1001, perms);
    }


    private static Integer searchAllContactsOnPermission(Object aBoolean) {
        new ContactsHelper().safeSearchWholeContact(null);
        return 1;
    }

    // 请求权限
    private void requestPermissionsFromRetryDialog(String[] perms, QMUIDialog dialog, int which) {

        dialog.dismiss();

        EasyPermissions.requestPermissions(this, getString(R.string.rationale_contacts),
                1001, perms);
    }

    @PermissionRequest(1001)
    private void methodRequiresContactPermission() {
        String[] perms = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS};
        // This is the same flow as in initViews, but a refusal opens the retry dialog variant.
        if (EasyPermissions.hasPermissions(this, perms)) {

            OblatixConfig.initSdk(AppApplication.getInstance(), false);

            Observable.just(null)
                    .map(aBoolean -> searchAllContactsOnPermission(aBoolean))
                    .compose(RxUtils.schedulerTransformer())
                    .subscribe(Subscribers.empty());

        } else {
            // Ask for the permissions
            new QMUIDialog.MessageDialogBuilder(this)
                    .setTitle("温馨提示")
                    .setMessage("申请您的通讯录、电话权限以便为您分享设备列表")
                    .addAction(R.string.ok, ((dialog, which) -> requestPermissionsFromRetryDialog(perms, dialog, which)))
                    .create(R.style.QMUI_BottomSheet).show();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarHelper.setupStatusBar(this);

        setContentView(R.layout.activity_share);
        ButterKnife.bind(this);

        initViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The add action opens AddShareActivity, and the item is still passed to the base
        // handling.
        if (item.getItemId() == R.id.action_add) {
            AddShareActivity.start(this);
        }
        return super.onOptionsItemSelected(item);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ShareActivity.class);
        context.startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_share_fragment, menu);
        // Returning true makes the inflated share menu appear.
        return true;
    }
}
