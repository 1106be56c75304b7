/*
 * Connects NewAirControlSceneActivity to its inflated layout. The constructor looks up each view
 * by id, stores it in the activity's field, and routes the five row layouts and the save button to
 * onViewClicked through debouncing listeners. The clickable views are also kept here so unbind can
 * detach their listeners. unbind nulls every bound field and listener and may run only once; a
 * second call throws IllegalStateException.
 */
package com.brirebex.smarthome.wifiapp.device.newaircontrol;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.brirebex.smarthome.base.ui.widget.DrawProgressSeekbar;

import rsd.main.lib.R;

public class NewAirControlSceneActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. It becomes null after unbind, which is how a repeated unbind is
     * detected.
     */
    private NewAirControlSceneActivity target;

    /**
     * Clickable views kept only so unbind can remove their listeners.
     */
    private View viewSwitchLayout;
    private View viewSaveBtn;
    private View viewModeLayout;
    private View viewSendLayout;
    private View viewRowLayout;
    private View viewPmLayout;

    @UiThread
    public NewAirControlSceneActivity_ViewBinding(final NewAirControlSceneActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an error naming this field and method if the id is missing
        // from the layout. castView then checks that the view is a LinearLayout.
        view = Utils.findRequiredView(source, R.id.switchLayout, "field 'switchLayout' and method 'onViewClicked'");
        target.switchLayout = Utils.castView(view, R.id.switchLayout, "field 'switchLayout'", LinearLayout.class);
        viewSwitchLayout = view;
        // The debouncing listener forwards to onViewClicked, which tells the rows apart by view
        // id. Rapid repeated taps are filtered out before they reach it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.modeLayout, "field 'modeLayout' and method 'onViewClicked'");
        target.modeLayout = Utils.castView(view, R.id.modeLayout, "field 'modeLayout'", LinearLayout.class);
        viewModeLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.sendLayout, "field 'sendLayout' and method 'onViewClicked'");
        target.sendLayout = Utils.castView(view, R.id.sendLayout, "field 'sendLayout'", LinearLayout.class);
        viewSendLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rowLayout, "field 'rowLayout' and method 'onViewClicked'");
        target.rowLayout = Utils.castView(view, R.id.rowLayout, "field 'rowLayout'", LinearLayout.class);
        viewRowLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.pmLayout, "field 'pmLayout' and method 'onViewClicked'");
        target.pmLayout = Utils.castView(view, R.id.pmLayout, "field 'pmLayout'", LinearLayout.class);
        viewPmLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Views without click handling are looked up and cast in a single step.
        target.sendTv = Utils.findRequiredViewAsType(source, R.id.sendTv, "field 'sendTv'", TextView.class);
        target.rowTv = Utils.findRequiredViewAsType(source, R.id.rowTv, "field 'rowTv'", TextView.class);
        target.modeTv = Utils.findRequiredViewAsType(source, R.id.modeTv, "field 'modeTv'", TextView.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar_id, "field 'topBar'", QMUITopBarLayout.class);
        target.powerTv = Utils.findRequiredViewAsType(source, R.id.powerTv, "field 'powerTv'", TextView.class);
        target.pmTv = Utils.findRequiredViewAsType(source, R.id.pmTv, "field 'pmTv'", TextView.class);
        // The save button is bound like the rows and routed to the same onViewClicked.
        view = Utils.findRequiredView(source, R.id.saveBtn, "field 'saveBtn' and method 'onViewClicked'");
        target.saveBtn = Utils.castView(view, R.id.saveBtn, "field 'saveBtn'", TextView.class);
        viewSaveBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.devDelaySeekBar = Utils.findRequiredViewAsType(source, R.id.devDelaySeekBar, "field 'devDelaySeekBar'", DrawProgressSeekbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewAirControlSceneActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields releases the activity's references to its views. Detaching the
        // listeners next stops the views from holding the activity through the captured target.
        target.switchLayout = null;
        target.modeLayout = null;
        target.sendLayout = null;
        target.rowLayout = null;
        target.pmLayout = null;
        target.sendTv = null;
        target.rowTv = null;
        target.modeTv = null;
        target.topBar = null;
        target.powerTv = null;
        target.pmTv = null;
        target.saveBtn = null;
        target.devDelaySeekBar = null;

        viewSwitchLayout.setOnClickListener(null);
        viewSwitchLayout = null;
        viewModeLayout.setOnClickListener(null);
        viewModeLayout = null;
        viewSendLayout.setOnClickListener(null);
        viewSendLayout = null;
        viewRowLayout.setOnClickListener(null);
        viewRowLayout = null;
        viewPmLayout.setOnClickListener(null);
        viewPmLayout = null;
        viewSaveBtn.setOnClickListener(null);
        viewSaveBtn = null;
    }
}
