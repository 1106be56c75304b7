/*
 * Connects NBPackActivity's annotated view fields to views found under a source view, and routes
 * taps on the checkbox, the pay view and the protocol layout to its onClick. The constructor looks
 * up each view by id and fails with a message naming the field or method if one is missing. Each
 * click goes through a debouncing listener. The three clickable views are kept in fields so that
 * unbind can detach their listeners and clear every field it set on the activity.
 */
package com.brirebex.smarthome.wifiapp.order.pack;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import rsd.main.lib.R;

public class NBPackActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run, which marks this binding as cleared.
     */
    private NBPackActivity target;

    private View isSelectIvView;
    private View payView;
    private View protocolView;

    @UiThread
    public NBPackActivity_ViewBinding(NBPackActivity target, View source) {
        this.target = target;

        View view;
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        // isSelectIv is looked up once and serves as both the bound field and a click source.
        view = Utils.findRequiredView(source, R.id.isSelectIv, "field 'isSelectIv' and method 'onClick'");
        target.isSelectIv = Utils.castView(view, R.id.isSelectIv, "field 'isSelectIv'", ImageView.class);
        isSelectIvView = view;
        // The debouncing listener drops repeat taps that arrive before it re-enables, which limits
        // duplicate pay taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", RelativeLayout.class);
        target.orderPackLayout = Utils.findRequiredViewAsType(source, R.id.orderPackLayout, "field 'orderPackLayout'", RelativeLayout.class);
        target.moneyTv = Utils.findRequiredViewAsType(source, R.id.moneyTv, "field 'moneyTv'", TextView.class);
        target.priceTv = Utils.findRequiredViewAsType(source, R.id.priceTv, "field 'priceTv'", TextView.class);
        target.monthTv = Utils.findRequiredViewAsType(source, R.id.monthTv, "field 'monthTv'", TextView.class);
        target.countDownTV = Utils.findRequiredViewAsType(source, R.id.countDownTV, "field 'countDownTV'", TextView.class);
        // The pay and protocol views get only click listeners; no activity field is set for them.
        view = Utils.findRequiredView(source, R.id.payView, "method 'onClick'");
        payView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.protocolLayout, "method 'onClick'");
        protocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NBPackActivity target = this.target;
        // A second unbind throws instead of silently running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBar = null;
        target.isSelectIv = null;
        target.recyclerView = null;
        target.topLayout = null;
        target.orderPackLayout = null;
        target.moneyTv = null;
        target.priceTv = null;
        target.monthTv = null;
        target.countDownTV = null;

        // Removes the listeners so the views no longer hold a reference back to the activity.
        isSelectIvView.setOnClickListener(null);
        isSelectIvView = null;
        payView.setOnClickListener(null);
        payView = null;
        protocolView.setOnClickListener(null);
        protocolView = null;
    }
}
