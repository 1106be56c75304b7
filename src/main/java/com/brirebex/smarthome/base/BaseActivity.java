/*
 * Base screen for the app's activities: it locks the orientation to portrait, finds and wires a
 * toolbar whenever a layout is set, and turns server error codes and messages into toast text. It
 * hands out the components and device caches held by AppApplication, and feeds device stream
 * updates into the onEventSteamInfoChange hook. Around the lifecycle it runs a device-access
 * check: onPostCreate may finish the screen, and onDestroy posts the matching removal event.
 * Subclasses opt in through overridable hooks such as isPortraitScreen, needCheckVaildAccessUUID
 * and onEventSteamInfoChange.
 */
package com.brirebex.smarthome.base;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import app.di.AppComponent2;
import app.di.AppComponent;
import app.di.DeviceManager;

import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.event.ActCVAUUIDAddEvent;
import com.brirebex.smarthome.base.event.ActCVAUUIDRemoveEvent;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppDevicesPresenter;
import com.brirebex.smarthome.wifiapp.DeviceRepository;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import toast.ToastUtils;

import pub.devrel.easypermissions.EasyPermissions;

import rsd.main.lib.R;
import rsd.ui.base.ViewUtils;

import com.trello.rxlifecycle.LifecycleTransformer;

import com.trello.rxlifecycle.android.ActivityEvent;

/**
 * 库，公共Activity
 */
public abstract class BaseActivity extends RxAppCompatActivity {
    /**
     * Starts at R.id.mToolbar; setToolbarId() changes the id that configToolbar() looks up.
     */
    @IdRes
    int toolbarId = R.id.mToolbar;

    /**
     * Set by every configToolbar call, possibly to null when the lookup finds no toolbar;
     * getToolbar and setToolbarTitle read it.
     */
    protected Toolbar mToolbar;

    /** False: the content is not laid out under the status bar (MainActivity returns true). */
    public boolean isOverlayEnabled() {
        return false;
    }

    /**
     * This and the accessors below read AppApplication.getInstance() on every call rather than
     * keeping the objects in fields.
     */
    public com.brirebex.smarthome.wifiapp.WifiAppComponent getAppComponent() {
        return com.brirebex.smarthome.wifiapp.AppApplication.getInstance().getAppComponent();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests portrait only when the current request differs, so a screen already locked to
        // portrait is not asked again.
        if (isPortraitScreen()) {
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // checkUUIDVaildAccess returns true when access info for the screen's uuid already exists,
        // and in that case the screen closes itself right after creation.
        if (checkUUIDVaildAccess()){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Posts the removal for any watch added by checkUUIDVaildAccess; nothing is posted when no
        // watch was added.
        removeCheckVaildAccessUUID();
        super.onDestroy();
    }

    /**
     * The login check of a screen; NoAuthActivity's screens, which stay open when logged out,
     * leave it empty.
     */
    protected void checkLogin() {
    }

    /**
     * 是否用竖屏
     */
    protected boolean isPortraitScreen() {
        return true;
    }


    public AppComponent baseAppComponent() {
        return AppApplication.getInstance().getUserApi();
    }

    public DeviceRepository baseAppDevicesInterface() {
        return AppApplication.getInstance().getDeviceCache();
    }


    public DeviceManager appDevicesInterface() {
        return AppApplication.getInstance().getDeviceManager();
    }

    /**
     * These two return the same objects as baseAppDevicesInterface and appDevicesInterface under
     * other names.
     */
    public DeviceRepository getStreamStore() {
        return baseAppDevicesInterface();
    }

    public DeviceManager getDataManager() {
        return appDevicesInterface();
    }

    public AppApplication appApplication() {
        return AppApplication.getInstance();
    }

    public AppComponent2 appComponent() {
        return AppApplication.getInstance().getApiComponent();
    }

    /**
     * Stores the toolbar, even null, and makes it the support action bar. When useArrowAsHome is
     * false it shows the up arrow and routes navigation clicks to onBackPressed; when true, the
     * action bar is still set but its home-as-up and click handling are left as they were.
     */
    private void configToolbar(Toolbar mToolbar, boolean useArrowAsHome) {
        this.mToolbar = mToolbar;
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            ActionBar ab = getSupportActionBar();
            if (ab != null && !useArrowAsHome) {
                ab.setDisplayHomeAsUpEnabled(true);//标题部分要出现返回箭头
                com.jakewharton.rxbinding.support.v7.widget.RxToolbar.navigationClicks(mToolbar).subscribe(voidViewClickEvent -> onBackPressed());
            }
        }
    }

    private void configToolbar() {
        // Reuses the stored toolbar only while its id still equals toolbarId; after setToolbarId
        // changes the id, the activity's view tree is searched again.
        if (mToolbar != null && mToolbar.getId() == toolbarId) {
            //已经设置了toolbar
            configToolbar(mToolbar, false);
        } else {
            Toolbar mToolbar = (Toolbar) ViewUtils.findActivityView(this, toolbarId);
            configToolbar(mToolbar, false);
        }
    }

    public void configToolbar(@NonNull View v, boolean useArrowAsHome) {
        // Searches inside the given view for the fixed R.id.mToolbar id, not toolbarId, so
        // setToolbarId has no effect on these two overloads.
        Toolbar mToolbar = (Toolbar) ViewUtils.findChildView(v, R.id.mToolbar);
        configToolbar(mToolbar, useArrowAsHome);
    }

    public void configToolbar(@NonNull View v) {
        Toolbar mToolbar = (Toolbar) ViewUtils.findChildView(v, R.id.mToolbar);
        configToolbar(mToolbar, false);
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // Runs after the layout is inflated so the toolbar lookup can find the view; only this
        // layout-id overload of setContentView does it.
        configToolbar();
    }

    @Override
    public void finish() {
        super.finish();
    }

    //        TOAST
    public final void showShortToast(String msg) {
        ToastUtils.showShort(this, msg);
    }

    public final void showLongToast(String msg) {
        ToastUtils.showLong(this, msg);
    }

    public void showAppToast(String msg) {
        showShortToast(msg);
    }

    public final void showShortToast(@StringRes int resId) {
        ToastUtils.showShort(this, resId);
    }

    public final void showLongToast(@StringRes int resId) {
        ToastUtils.showLong(this, resId);
    }


    /**
     * Chooses one text by priority. Without a function name: msg, else the code in
     * server_error_code_format, else server_error. With a function name: code 1101 maps to a fixed
     * message ahead of msg, then msg, then the function-and-code format, then the function-only
     * format. For example ("login", "1101", "x") gives the fixed message, while (null, "1101",
     * "x") gives "x".
     */
    public String getHttpResponseError(String functionName, String code, String msg) {
        if (TextUtils.isEmpty(functionName)) {
            if (!TextUtils.isEmpty(msg)) {
                return msg;
            } else if (!TextUtils.isEmpty(code)) {
                return getResources().getString(R.string.server_error_code_format, code);
            } else {
                return getResources().getString(R.string.server_error);
            }
        } else {
            if (!TextUtils.isEmpty(code) && code.equals("1101")) {
                return "帐号密码不匹配";
            } else if (!TextUtils.isEmpty(msg)) {
                return msg;
            } else if (!TextUtils.isEmpty(code)) {
                return getResources().getString(R.string.server_error_function_code_format, functionName, code);
            } else {
                return getResources().getString(R.string.server_error_function_format, functionName);
            }

        }
    }

    public String getHttpResponseError(String code, String msg) {
        // Passes a null function name, so the generic branch applies and code 1101 gets no special
        // message.
        return getHttpResponseError(null, code, msg);
    }

    public void toastHttpExceptionError() {
        toastHttpExceptionError(null);
    }

    public void toastHttpExceptionError(String functionName) {
        // An empty or null name shows the plain network_poor text; otherwise the name is put into
        // network_poor_function_format.
        if (TextUtils.isEmpty(functionName)) {
            showShortToast(R.string.network_poor);
        } else {
            showShortToast(getResources().getString(R.string.network_poor_function_format, functionName));
        }
    }

    public void toastHttpResponseError(String functionName, BaseResponse r) {
        // With no response object, a non-empty function name becomes the toast text itself; with a
        // response the text comes from getHttpResponseError, falling back to server_error when
        // that is empty.
        if (r == null) {
            if (TextUtils.isEmpty(functionName)) {
                showShortToast(getResources().getString(R.string.server_error));
            } else {
                showShortToast(functionName);
            }
        } else {
            String msg = getHttpResponseError(functionName, r.code, r.msg);
            if (TextUtils.isEmpty(msg)) {
                showShortToast(getResources().getString(R.string.server_error));
            } else {
                showShortToast(msg);
            }
        }
    }

    /**
     * Handles a pushed stream message for one device: a null message, data, device or stream list,
     * or a feed_id other than aLong, is ignored. The reported datapoints are only checked for null
     * and never read; instead the cached status for that device and stream_id is fetched from the
     * device repository, and its name and value go to onEventSteamInfoChange. Streams with no
     * cached value are skipped.
     */
    public void onEvent(long aLong, TransmissionStringMessage event) {
        if (event == null) return;
        TransmissionStringMessage.Data data = event.data;
        if (data == null) return;
        if (data.device == null) return;
        if (data.streams == null) return;
        if (data.device.feed_id != aLong) return;
        for (TransmissionStringMessage.Streams m : data.streams) {
            if (m == null) continue;
            if (TextUtils.isEmpty(m.stream_id)) continue;
            if (m.datapoints == null) continue;
            DeviceRepository.PropertyValue value = baseAppDevicesInterface().getDeviceStatusValue(aLong, m.stream_id);
            if (value == null) continue;
            onEventSteamInfoChange(value.name, value.value);
        }
    }

    /**
     * Empty hook; subclasses override it to react to the name and value passed by onEvent.
     */
    protected void onEventSteamInfoChange(String stream_id, String value) {

    }

    //设置沉浸式
    public void setStatusAndToolbarResource(@DrawableRes int toolbarResId) {
        // Clears the translucent-status flag and sets FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, which
        // setStatusBarColor needs to take effect; the toolbar background changes only if a toolbar
        // was configured.
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.black));
        if (mToolbar != null) {
            mToolbar.setBackgroundResource(toolbarResId);
        }
    }

    /**
     * fullScreen
     */
    public void fullScreen() {
        // requestFeature must run before any content is added to the window, so fullScreen has to
        // be called before setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);//去掉标题栏

        Window window = getWindow();

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        // Lays the content out behind the status and navigation bars while they stay visible, and
        // the transparent colors below let that content show through.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        );

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
    }

    public void hideStatusBar() {
        // Also hides the status bar itself on top of the full-screen layout, and hides the action
        // bar when one exists; showStatusBar reverses both.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN
        );
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.hide();
        }
    }

    public void showStatusBar() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.show();
        }
    }

    /**
     * 方便省略泛型
     */
    @NonNull
    public <T> LifecycleTransformer<T> bindUntilDestoryEvent() {
        // The returned transformer ends the bound stream when this activity reaches DESTROY.
        return bindUntilEvent(ActivityEvent.DESTROY);
    }

    @NonNull
    public <T> LifecycleTransformer<T> bindUntilDestroy() {
        return bindUntilDestoryEvent();
    }

    /**
     * Set only when checkUUIDVaildAccess starts watching a device; removeCheckVaildAccessUUID
     * wraps it in the removal event.
     */
    private ActCVAUUIDAddEvent actCVAUUIDAddEvent;

    /**
     * The default null turns the access check off; a subclass returns the uuid of the device the
     * screen belongs to.
     */
    public String needCheckVaildAccessUUID() {
        return null;
    }

    /**
     * Returns true only when access info for the uuid already exists. Otherwise, if the device is
     * reported available, it stores an add event and posts it on the "app" tag, then returns
     * false, as it also does for an empty or null uuid.
     */
    public boolean checkUUIDVaildAccess() {
        String uuid = needCheckVaildAccessUUID();
        Log.e("BaseActivity", "0 uuid:" + uuid);
        if (!TextUtils.isEmpty(uuid)) {
            if (AppDevicesPresenter.getInstance().getAccessInfo(uuid) != null) {
                Log.e("BaseActivity", "1 uuid:" + uuid);
                return true;
            } else {
                //不在设备列表中
                //添加设备是否可用的监视
                if (AppDevicesPresenter.getInstance().isDeviceAvailable(uuid)) {
                    actCVAUUIDAddEvent = new ActCVAUUIDAddEvent(uuid, this);
                    Log.e("BaseActivity", "2 uuid:" + uuid);
                    RxBusUtils.postTagged("app", actCVAUUIDAddEvent);
                }

            }
        }
        return false;
    }

    public void removeCheckVaildAccessUUID() {
        // Event检测列表移除
        if (actCVAUUIDAddEvent != null) {
            RxBusUtils.postTagged("app", new ActCVAUUIDRemoveEvent(actCVAUUIDAddEvent));
        }
    }

    /**
     * 禁用menu
     *
     * @param menu
     */
    public void disableEditMenu(@NonNull Menu menu) {
        // Disables every item but keeps it visible; hiddenEditMenu hides the items instead.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            item.setEnabled(false);
        }
    }

    public void disableEditMenuItem(@NonNull Menu menu, int i) {
        // Negative or out-of-range indexes are ignored, so callers need not check the menu size;
        // the other single-item menu methods follow the same rule.
        if (i < 0) {
            return;
        }
        if (i < menu.size()) {
            MenuItem item = menu.getItem(i);
            item.setEnabled(false);
        }
    }

    /**
     * 启用menu
     *
     * @param menu
     */
    public void enableEditMenu(@NonNull Menu menu) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            item.setEnabled(true);
        }
    }

    public void enableEditMenuItem(@NonNull Menu menu, int i) {
        if (i < 0) {
            return;
        }
        if (i < menu.size()) {
            MenuItem item = menu.getItem(i);
            item.setEnabled(true);
        }
    }


    public void hiddenEditMenu(@NonNull Menu menu) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            item.setVisible(false);
        }
    }


    public void hiddenEditMenuItem(@NonNull Menu menu, int i) {
        if (i < 0) {
            return;
        }
        if (i < menu.size()) {
            MenuItem item = menu.getItem(i);
            item.setVisible(false);
        }
    }

    public void showEditMenu(@NonNull Menu menu) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            item.setVisible(true);
        }
    }

    public void showEditMenuItem(@NonNull Menu menu, int i) {
        if (i < 0) {
            return;
        }
        if (i < menu.size()) {
            MenuItem item = menu.getItem(i);
            item.setVisible(true);
        }
    }


    /**
     * configToolbar with toolbarResId
     *
     * @param layoutId
     */
    public void setToolbarId(int layoutId) {
        // Ids of zero or below are ignored; a valid id is stored and the toolbar is looked up
        // again at once, and later setContentView calls use it too.
        if (layoutId <= 0) return;
        this.toolbarId = layoutId;
        configToolbar();
    }

    public void setToolbarTitle(CharSequence title) {
        // Falls back from the action bar to the stored toolbar and finally to the activity title,
        // so a title can be set with or without a toolbar.
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setTitle(title);
        } else {
            if (this.mToolbar != null) {
                //toolbar exist
                this.mToolbar.setTitle(title);
            } else {
                setTitle(title);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the results to EasyPermissions, which dispatches them to this activity's
        // permission callbacks and annotated methods.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, BaseActivity.this);
    }
}
