/*
 * Connects the activity's view fields and click handling to a layout. Each field is looked up by
 * id with a required lookup that fails with the given description when the id is missing, then
 * cast to its declared type. Eight views route clicks to the activity's single onClick through
 * DebouncingOnClickListener, which ignores clicks that come in quick succession. unbind undoes the
 * constructor by clearing the fields and detaching the listeners, and it can run only once.
 */
package com.brirebex.smarthome.wifiapp.device.newaircontrol;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import rsd.main.lib.R;

/**
 * Holds the target until unbind, and keeps each clickable view so its listener can be removed
 * later.
 */
public class NewAirControlActivity_ViewBinding implements Unbinder {
    private NewAirControlActivity target;

    /**
     * These references are kept only so unbind can detach the listeners.
     */
    private View viewSwitchLayout;
    private View viewModeLayout;
    private View viewRowLayout;
    private View viewPopupClose;
    private View viewSendLayout;
    private View viewLockLayout;
    private View viewTimerOpen;
    private View viewTimerClose;

    /**
     * Runs on the UI thread; it assigns target fields directly, so those fields cannot be private
     * in the activity.
     */
    @UiThread
    public NewAirControlActivity_ViewBinding(NewAirControlActivity target, View source) {
        this.target = target;

        View view;
        // switchLayout is both a field and a click source, so the description names both.
        view = Utils.findRequiredView(source, R.id.switchLayout, "field 'switchLayout' and method 'onClick'");
        target.switchLayout = Utils.castView(view, R.id.switchLayout, "field 'switchLayout'", LinearLayout.class);
        viewSwitchLayout = view;
        // Every click listener forwards to the same onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.sendTv = Utils.findRequiredViewAsType(source, R.id.send_tv, "field 'sendTv'", TextView.class);
        target.rowTv = Utils.findRequiredViewAsType(source, R.id.row_tv, "field 'rowTv'", TextView.class);
        target.modeTv = Utils.findRequiredViewAsType(source, R.id.modeTv, "field 'modeTv'", TextView.class);
        target.switchIcon = Utils.findRequiredViewAsType(source, R.id.switch_iv, "field 'switchIcon'", ImageView.class);
        target.modeIcon = Utils.findRequiredViewAsType(source, R.id.modeIcon, "field 'modeIcon'", ImageView.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.valueTimerOpenTv = Utils.findRequiredViewAsType(source, R.id.value_timer_open_tv, "field 'valueTimerOpenTv'", TextView.class);
        target.valueTimerCloseTv = Utils.findRequiredViewAsType(source, R.id.value_timer_close_tv, "field 'valueTimerCloseTv'", TextView.class);
        target.lockTv = Utils.findRequiredViewAsType(source, R.id.lockTv, "field 'lockTv'", TextView.class);
        target.lockIv = Utils.findRequiredViewAsType(source, R.id.lockIv, "field 'lockIv'", ImageView.class);
        target.pmTv = Utils.findRequiredViewAsType(source, R.id.pm_tv, "field 'pmTv'", TextView.class);
        target.pmStateTv = Utils.findRequiredViewAsType(source, R.id.pm_state_tv, "field 'pmStateTv'", TextView.class);
        // The remaining layouts have no fields; only their listeners are attached.
        view = Utils.findRequiredView(source, R.id.modeLayout, "method 'onClick'");
        viewModeLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rowLayout, "method 'onClick'");
        viewRowLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.popupClose, "method 'onClick'");
        viewPopupClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sendLayout, "method 'onClick'");
        viewSendLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lockLayout, "method 'onClick'");
        viewLockLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutTimerOpen, "method 'onClick'");
        viewTimerOpen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutTimerClose, "method 'onClick'");
        viewTimerClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * A second call throws, because target is cleared on the first call.
     */
    @Override
    @CallSuper
    public void unbind() {
        NewAirControlActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the view references held by the activity.
        target.switchLayout = null;
        target.sendTv = null;
        target.rowTv = null;
        target.modeTv = null;
        target.switchIcon = null;
        target.modeIcon = null;
        target.topBar = null;
        target.valueTimerOpenTv = null;
        target.valueTimerCloseTv = null;
        target.lockTv = null;
        target.lockIv = null;
        target.pmTv = null;
        target.pmStateTv = null;
        // Each click source is detached before its reference is dropped.
        viewSwitchLayout.setOnClickListener(null);
        viewSwitchLayout = null;
        viewModeLayout.setOnClickListener(null);
        viewModeLayout = null;
        viewRowLayout.setOnClickListener(null);
        viewRowLayout = null;
        viewPopupClose.setOnClickListener(null);
        viewPopupClose = null;
        viewSendLayout.setOnClickListener(null);
        viewSendLayout = null;
        viewLockLayout.setOnClickListener(null);
        viewLockLayout = null;
        viewTimerOpen.setOnClickListener(null);
        viewTimerOpen = null;
        viewTimerClose.setOnClickListener(null);
        viewTimerClose = null;
    }
}
