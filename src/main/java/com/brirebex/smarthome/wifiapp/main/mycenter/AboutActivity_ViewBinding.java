/*
 * Binds AboutActivity's fields to views in the layout and routes clicks on the rate, terms and
 * update views to the activity's onClick. The constructor does all lookups and listener setup at
 * once; unbind later clears the fields and detaches the listeners, and may run only once.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import rsd.main.lib.R;

public class AboutActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which doubles as the marker that bindings are already cleared.
     */
    private AboutActivity target;

    /**
     * The three clickable views are kept so unbind can remove their listeners after the activity's
     * fields are nulled.
     */
    private View viewGiveScore;
    private View viewServeProtocol;
    private View viewCheckUpdate;

    @UiThread
    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the view is missing from the layout or is not a TextView, so a layout change
        // that drops this id fails at bind time.
        target.version_codeTV = Utils.findRequiredViewAsType(source, R.id.version_code, "field 'version_codeTV'", TextView.class);
        target.coreVersionTV = Utils.findRequiredViewAsType(source, R.id.core_version, "field 'coreVersionTV'", TextView.class);
        // One lookup serves both the field and the click handler, so the description names both
        // for the error message.
        view = Utils.findRequiredView(source, R.id.give_score, "field 'give_scoreTV' and method 'onClick'");
        target.give_scoreTV = Utils.castView(view, R.id.give_score, "field 'give_scoreTV'", TextView.class);
        viewGiveScore = view;
        // The debouncing listener drops repeat clicks that arrive in quick succession before
        // forwarding to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.serve_protocol, "field 'serve_protocolTV' and method 'onClick'");
        target.serve_protocolTV = Utils.castView(view, R.id.serve_protocol, "field 'serve_protocolTV'", TextView.class);
        viewServeProtocol = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.check_update, "field 'checkUpdateBtn' and method 'onClick'");
        target.checkUpdateBtn = Utils.castView(view, R.id.check_update, "field 'checkUpdateBtn'", Button.class);
        viewCheckUpdate = view;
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
        AboutActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.version_codeTV = null;
        target.coreVersionTV = null;
        target.give_scoreTV = null;
        target.serve_protocolTV = null;
        target.checkUpdateBtn = null;

        // Removing the listeners stops these views from holding the anonymous listener, and
        // through it the activity, after unbind.
        viewGiveScore.setOnClickListener(null);
        viewGiveScore = null;
        viewServeProtocol.setOnClickListener(null);
        viewServeProtocol = null;
        viewCheckUpdate.setOnClickListener(null);
        viewCheckUpdate = null;
    }
}
