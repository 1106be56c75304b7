/*
 * Binds the permission-config screen's views to the activity's fields and sends clicks on the
 * date, time, repeat and save views to the activity's single onClick method. The constructor looks
 * up each view by id and sets the target's fields. It also keeps its own references to the
 * clickable views, because unbind clears the target's fields but still has to detach the
 * listeners. unbind can run only once per binding.
 */
package com.brirebex.smarthome.wifiapp.share.deviceshare;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import rsd.main.lib.R;

public class AddSharePermissConfigActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value means the bindings were already
     * cleared.
     */
    private AddSharePermissConfigActivity target;
    /**
     * The four clickable views are held here, not read back from the target, because unbind nulls
     * the target fields before it removes the listeners; saveView has no matching target field at
     * all.
     */
    private View shareDateView;
    private View shareTimeView;
    private View repeatView;
    private View saveView;

    @UiThread
    public AddSharePermissConfigActivity_ViewBinding(AddSharePermissConfigActivity target, View source) {
        this.target = target;
        target.shareDateTv = Utils.findRequiredViewAsType(source, R.id.shareDateTv, "field 'shareDateTv'", TextView.class);
        // The description names both the field and the click method, so a failed lookup reports
        // which binding needed this id.
        View shareDateView = Utils.findRequiredView(source, R.id.shareDateFL, "field 'shareDateFL' and method 'onClick'");
        target.shareDateFL = Utils.castView(shareDateView, R.id.shareDateFL, "field 'shareDateFL'", FrameLayout.class);
        this.shareDateView = shareDateView;
        // All four listeners call the same target.onClick, so the activity must tell the clicks
        // apart by the view passed in; the debouncing listener collapses rapid repeated clicks
        // into one call.
        shareDateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.shareTimeTv = Utils.findRequiredViewAsType(source, R.id.shareTimeTv, "field 'shareTimeTv'", TextView.class);
        View shareTimeView = Utils.findRequiredView(source, R.id.shareTimeFL, "field 'shareTimeFL' and method 'onClick'");
        target.shareTimeFL = Utils.castView(shareTimeView, R.id.shareTimeFL, "field 'shareTimeFL'", FrameLayout.class);
        this.shareTimeView = shareTimeView;
        shareTimeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.repeatDescTv = Utils.findRequiredViewAsType(source, R.id.repeatDescTv, "field 'repeatDescTv'", TextView.class);
        View repeatView = Utils.findRequiredView(source, R.id.repeatFL, "field 'repeatFL' and method 'onClick'");
        target.repeatFL = Utils.castView(repeatView, R.id.repeatFL, "field 'repeatFL'", FrameLayout.class);
        this.repeatView = repeatView;
        repeatView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.devPermissConfTitle = Utils.findRequiredViewAsType(source, R.id.pm1_tv, "field 'devPermissConfTitle'", TextView.class);
        // The save view is bound only for its click, so nothing is stored on the target for it.
        View saveView = Utils.findRequiredView(source, R.id.saveTV, "method 'onClick'");
        this.saveView = saveView;
        saveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        AddSharePermissConfigActivity target = this.target;
        // A second unbind fails here instead of silently clearing already-null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.shareDateTv = null;
        target.shareDateFL = null;
        target.shareTimeTv = null;
        target.shareTimeFL = null;
        target.repeatDescTv = null;
        target.repeatFL = null;
        target.recyclerView = null;
        target.devPermissConfTitle = null;
        // Removing the listeners stops the views from holding the anonymous listeners, which hold
        // a reference to the activity.
        this.shareDateView.setOnClickListener(null);
        this.shareDateView = null;
        this.shareTimeView.setOnClickListener(null);
        this.shareTimeView = null;
        this.repeatView.setOnClickListener(null);
        this.repeatView = null;
        this.saveView.setOnClickListener(null);
        this.saveView = null;
    }
}
