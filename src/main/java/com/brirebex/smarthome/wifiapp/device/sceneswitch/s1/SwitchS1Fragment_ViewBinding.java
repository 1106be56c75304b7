/*
 * Finds the fragment's four views in a layout, assigns them to its fields, and routes clicks on
 * deviceIv1 to onClick; unbind reverses all of this. A missing view, or one of the wrong type,
 * throws during construction.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.s1;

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

public class SwitchS1Fragment_ViewBinding implements Unbinder {
    private SwitchS1Fragment target;

    /**
     * Kept so unbind can detach the click listener after the fragment's own field has been
     * cleared.
     */
    private View deviceIv1View;

    @UiThread
    public SwitchS1Fragment_ViewBinding(final SwitchS1Fragment target, View source) {
        this.target = target;

        View view;
        target.deviceIv1 = Utils.castView(view = Utils.findRequiredView(source, R.id.deviceIv1, "field 'deviceIv1' and method 'onClick'"), R.id.deviceIv1, "field 'deviceIv1'", ImageView.class);
        deviceIv1View = view;
        // The debouncing listener filters taps in quick succession before they reach onClick,
        // which receives the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.deviceTv1 = Utils.findRequiredViewAsType(source, R.id.deviceTv1, "field 'deviceTv1'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SwitchS1Fragment target = this.target;
        // A second unbind throws, because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.deviceIv1 = null;
        target.deviceTv1 = null;
        target.recyclerView = null;
        target.swipeRefreshLayout = null;

        // Removing the listener drops the reference the anonymous listener holds to the fragment.
        deviceIv1View.setOnClickListener(null);
        deviceIv1View = null;
    }
}
