/*
 * Base activity for the offline gateway screens. It locks portrait orientation unless a subclass
 * overrides isPortraitScreen, and it wires a toolbar with id mToolbar automatically whenever a
 * layout is set. It also offers title, status-bar, full-screen and toast helpers. Subclasses get
 * toolbar back navigation just by calling setContentView.
 */
package com.brirebex.offlinegateway.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.jakewharton.rxbinding.view.RxView;

import app.res.ResourceIds;

import rsd.ui.base.RsdRxSupportActivity;

/**
 * 基类Activity
 */

public abstract class OfflineBaseActivity extends RsdRxSupportActivity{

    protected Toolbar mToolbar;

    private Toast mToast;

    /**
     * Clicking the toolbar view triggers onBackPressed; this is set up only when the toolbar
     * became the support action bar. A layout without a view of that id leaves mToolbar null and
     * the action bar unset.
     */
    private void configToolbar(Toolbar toolbar) {
        this.mToolbar = toolbar;
        if (this.mToolbar != null) {
            setSupportActionBar(this.mToolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                RxView.clicks(this.mToolbar).subscribe(v -> {
                    onBackPressed();
                });
            }
        }
    }

    /**
     * 全屏的动作
     */
    public void fullScreen() {
        // Android requires requestFeature before content is added, so this must run before
        // setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
    }

    /**
     * 隐藏状态栏的动作
     */
    public void hideStatusBar() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.hide();
    }

    /**
     * 显示状态栏的动作
     */
    public void showStatusBar() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.show();
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The orientation is requested only if it differs, since setting a new requested
        // orientation can recreate the activity.
        if (isPortraitScreen() && getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void onDestroy() {

        // Cancels the toast recorded in mToast when the screen goes away.
        if (mToast != null) {
            mToast.cancel();
        }

        super.onDestroy();
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // Toolbar setup runs after every layout inflation, because the toolbar can only be found
        // once the content view exists.
        super.setContentView(layoutResID);
        // toolbar
        configToolbar();
    }

    /**
     * Falls back from the action bar, to the raw toolbar, to the window title, so a title is
     * applied even when no toolbar was found.
     */
    public void setToolbarTitle(CharSequence title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        } else if (mToolbar != null) {
            mToolbar.setTitle(title);
        } else {
            setTitle(title);
        }
    }

    /**
     * Subclasses override this to return false and keep their own orientation.
     */
    protected boolean isPortraitScreen() {
        return true;
    }

    /**
     * 启动登录页面(外部app)
     */
    public void startLoginActivity() {
        // An explicit component in another package; startActivity throws ActivityNotFoundException
        // if that app or activity is not installed.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        ComponentName cn = new ComponentName("com.brirebex.smarthome.wifiapp",
                "com.brirebex.smarthome.wifiapp.user.login.LoginActivity");
        intent.setComponent(cn);
        startActivity(intent);
    }

    final void tShow(String text, boolean longDuration) {
        mToast = Toast.makeText(this.getApplicationContext(), text, longDuration ? Toast.LENGTH_LONG :
                Toast.LENGTH_SHORT);
        Toast.makeText(this.getApplicationContext(), text, longDuration ? Toast.LENGTH_LONG :
                Toast.LENGTH_SHORT).show();
    }


    public final void showLongToast(String text) {
        tShow(text, true);
    }

    public final void showToast(String text) {
        tShow(text, false);
    }


    /**
     * Resolves the string resource before delegating, so an unknown id throws
     * Resources.NotFoundException.
     */
    public final void showLongToast(int resId) {
        tShow(getString(resId), true);
    }

    public final void showToast(int resId) {
        tShow(getString(resId), false);
    }

    private void configToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(ResourceIds.mToolbar); // toolbar 布局固定好
        configToolbar(toolbar);
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

}
