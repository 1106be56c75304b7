/*
 * Connects the activity's annotated view fields and click handler to the inflated layout for
 * ButterKnife. The constructor looks up seven views into the target's fields and gives six
 * clickable views a debouncing listener, each forwarding to onViewClicked. unbind reverses both
 * and may be called only once.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import rsd.main.lib.R;

public class IrcACActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null here marks the bindings as already cleared.
     */
    private IrcACActivity target;

    /**
     * The clickable views are kept so that unbind can detach the listeners attached in the
     * constructor.
     */
    private View powerLayout;
    private View modeLayout;
    private View windSpeedLayout;
    private View windDirectionLayout;
    private View tempLayout;
    private View saveView;

    @UiThread
    public IrcACActivity_ViewBinding(final IrcACActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an exception naming the field if the id is missing from the
        // layout or the view has another type.
        target.modeTv = Utils.findRequiredViewAsType(source, R.id.modeTv, "field 'modeTv'", TextView.class);
        target.powerTv = Utils.findRequiredViewAsType(source, R.id.powerTv, "field 'powerTv'", TextView.class);
        target.windDirectionTv = Utils.findRequiredViewAsType(source, R.id.windDirectionTv, "field 'windDirectionTv'", TextView.class);
        target.windSpeedTv = Utils.findRequiredViewAsType(source, R.id.windSpeedTv, "field 'windSpeedTv'", TextView.class);
        target.tempTv = Utils.findRequiredViewAsType(source, R.id.tempTv, "field 'tempTv'", TextView.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.devDelaySeekBar = Utils.findRequiredViewAsType(source, R.id.devDelaySeekBar, "field 'devDelaySeekBar'", SeekBar.class);
        view = Utils.findRequiredView(source, R.id.powerLayout, "method 'onViewClicked'");
        powerLayout = view;
        // DebouncingOnClickListener ignores taps until it re-enables after the current one, so a
        // quick double tap does not open KKACConfigActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.modeLayout, "method 'onViewClicked'");
        modeLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.windSpeedLayout, "method 'onViewClicked'");
        windSpeedLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.windDirectionLayout, "method 'onViewClicked'");
        windDirectionLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tempLayout, "method 'onViewClicked'");
        tempLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.saveTv, "method 'onViewClicked'");
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call throws. Otherwise unbind nulls the target's view fields and removes every
        // click listener, so the views no longer hold references back to the activity.
        IrcACActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.modeTv = null;
        target.powerTv = null;
        target.windDirectionTv = null;
        target.windSpeedTv = null;
        target.tempTv = null;
        target.topBar = null;
        target.devDelaySeekBar = null;

        powerLayout.setOnClickListener(null);
        powerLayout = null;
        modeLayout.setOnClickListener(null);
        modeLayout = null;
        windSpeedLayout.setOnClickListener(null);
        windSpeedLayout = null;
        windDirectionLayout.setOnClickListener(null);
        windDirectionLayout = null;
        tempLayout.setOnClickListener(null);
        tempLayout = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
