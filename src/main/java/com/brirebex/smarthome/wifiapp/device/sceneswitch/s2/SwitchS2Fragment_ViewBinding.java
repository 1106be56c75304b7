/*
 * Connects a SwitchS2Fragment to its inflated layout. The constructor finds each required view by
 * id, assigns it to the matching fragment field, and gives both icons debounced click listeners
 * that call the fragment's onClick. unbind reverses this by nulling the fields and removing the
 * listeners, and it can run only once, because a second call throws.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.s2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import rsd.main.lib.R;

public class SwitchS2Fragment_ViewBinding implements Unbinder {
    private SwitchS2Fragment target;

    /**
     * Kept so that unbind can detach the listeners after the fragment fields have been cleared.
     */
    private View clickView1;
    private View clickView2;

    @UiThread
    public SwitchS2Fragment_ViewBinding(final SwitchS2Fragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, so a mismatched layout
        // fails at bind time rather than leaving a null field.
        view = Utils.findRequiredView(source, R.id.deviceIv1, "field 'deviceIv1' and method 'onClick'");
        target.deviceIv1 = Utils.castView(view, R.id.deviceIv1, "field 'deviceIv1'", ImageView.class);
        clickView1 = view;
        // The debouncing listener ignores rapid repeat clicks, so a quick double tap does not call
        // onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.deviceTv1 = Utils.findRequiredViewAsType(source, R.id.deviceTv1, "field 'deviceTv1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.deviceIv2, "field 'deviceIv2' and method 'onClick'");
        target.deviceIv2 = Utils.castView(view, R.id.deviceIv2, "field 'deviceIv2'", ImageView.class);
        clickView2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.deviceTv2 = Utils.findRequiredViewAsType(source, R.id.deviceTv2, "field 'deviceTv2'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SwitchS2Fragment target = this.target;
        // target doubles as the bound flag: clearing it first makes any second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.deviceIv1 = null;
        target.deviceTv1 = null;
        target.deviceIv2 = null;
        target.deviceTv2 = null;
        target.recyclerView = null;
        target.swipeRefreshLayout = null;

        // Removing the listeners drops their references to the fragment.
        clickView1.setOnClickListener(null);
        clickView1 = null;
        clickView2.setOnClickListener(null);
        clickView2 = null;
    }
}
