/*
 * Connects XiaoDaLocationActivity's views and clicks to a given source view. It looks up each
 * required view by id, fills the target's fields, and routes clicks on the company, home, travel
 * and confirm views to target.onClick. unbind undoes all of this once, and calling it a second
 * time throws IllegalStateException.
 */
package com.brirebex.smarthome.second.xiaoda;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirebex.smarthome.base.ui.wheel.ScaleWheelView;

import rsd.main.lib.R;

public class XiaoDaLocationActivity_ViewBinding implements Unbinder {
    private XiaoDaLocationActivity target;

    /**
     * Kept only so unbind can detach the listeners; the travel and confirm views have no field on
     * the target.
     */
    private View companyView;
    private View homeView;
    private View chuxingView;
    private View confirmView;

    @UiThread
    public XiaoDaLocationActivity_ViewBinding(final XiaoDaLocationActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws when the id is missing from source or the view has a different
        // class; the quoted text names the field in that error.
        target.xiaodaChuxingTV = Utils.findRequiredViewAsType(source, R.id.xiaoda_chuxing_tv, "field 'xiaodaChuxingTV'", TextView.class);
        target.wheelView = Utils.findRequiredViewAsType(source, R.id.wheelView, "field 'wheelView'", ScaleWheelView.class);
        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.xiaoda_company, "field 'xiaodaCompany' and method 'onClick'");
        target.xiaodaCompany = Utils.castView(view, R.id.xiaoda_company, "field 'xiaodaCompany'", LinearLayout.class);
        companyView = view;
        // DebouncingOnClickListener drops clicks that arrive before the previous one has been
        // handled, so a quick double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.xiaoda_home, "field 'xiaodaHome' and method 'onClick'");
        target.xiaodaHome = Utils.castView(view, R.id.xiaoda_home, "field 'xiaodaHome'", LinearLayout.class);
        homeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Looked up only to attach the click handler; no field on the target receives it.
        view = Utils.findRequiredView(source, R.id.xiaoda_chuxing, "method 'onClick'");
        chuxingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.confirm, "method 'onClick'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        XiaoDaLocationActivity target = this.target;
        // The target reference is cleared first, which makes any second call fail at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled and listeners removed so the views no longer hold references to the
        // activity after unbinding.
        target.xiaodaChuxingTV = null;
        target.wheelView = null;
        target.bottomLayout = null;
        target.xiaodaCompany = null;
        target.xiaodaHome = null;

        companyView.setOnClickListener(null);
        companyView = null;
        homeView.setOnClickListener(null);
        homeView = null;
        chuxingView.setOnClickListener(null);
        chuxingView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
