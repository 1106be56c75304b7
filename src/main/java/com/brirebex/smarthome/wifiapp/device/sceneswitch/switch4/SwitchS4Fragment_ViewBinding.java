/*
 * Binds the S4 fragment's views with Butterknife. The constructor finds the four key icons, the
 * four labels, the list and the refresh layout in the inflated view and fills the fragment's
 * fields. It also attaches debounced click listeners that call the fragment's onClick. unbind
 * reverses all of this, clearing the fields and the listeners, and may be called only once.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.switch4;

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

public class SwitchS4Fragment_ViewBinding implements Unbinder {
    private SwitchS4Fragment target;

    private View iv1View;
    private View iv2View;
    private View iv3View;
    private View iv4View;

    @UiThread
    public SwitchS4Fragment_ViewBinding(final SwitchS4Fragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks the id, and the description names both the
        // field and the method, so the error shows what needed the view.
        view = Utils.findRequiredView(source, R.id.deviceIv1, "field 'deviceIv1' and method 'onClick'");
        target.deviceIv1 = Utils.castView(view, R.id.deviceIv1, "field 'deviceIv1'", ImageView.class);
        // Each icon view is kept so that unbind can remove its listener later.
        iv1View = view;
        // DebouncingOnClickListener ignores a click that follows closely on another handled click,
        // so quick repeated taps reach onClick once.
        iv1View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // Labels, list and refresh layout have no handlers, so each one is looked up and cast in a
        // single call.
        target.deviceTv1 = Utils.findRequiredViewAsType(source, R.id.deviceTv1, "field 'deviceTv1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.deviceIv2, "field 'deviceIv2' and method 'onClick'");
        target.deviceIv2 = Utils.castView(view, R.id.deviceIv2, "field 'deviceIv2'", ImageView.class);
        iv2View = view;
        iv2View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.deviceTv2 = Utils.findRequiredViewAsType(source, R.id.deviceTv2, "field 'deviceTv2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.deviceIv3, "field 'deviceIv3' and method 'onClick'");
        target.deviceIv3 = Utils.castView(view, R.id.deviceIv3, "field 'deviceIv3'", ImageView.class);
        iv3View = view;
        iv3View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.deviceTv3 = Utils.findRequiredViewAsType(source, R.id.deviceTv3, "field 'deviceTv3'", TextView.class);
        view = Utils.findRequiredView(source, R.id.deviceIv4, "field 'deviceIv4' and method 'onClick'");
        target.deviceIv4 = Utils.castView(view, R.id.deviceIv4, "field 'deviceIv4'", ImageView.class);
        iv4View = view;
        iv4View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.deviceTv4 = Utils.findRequiredViewAsType(source, R.id.deviceTv4, "field 'deviceTv4'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SwitchS4Fragment target = this.target;
        // A second call throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the fragment outlive its view without holding onto it.
        target.deviceIv1 = null;
        target.deviceTv1 = null;
        target.deviceIv2 = null;
        target.deviceTv2 = null;
        target.deviceIv3 = null;
        target.deviceTv3 = null;
        target.deviceIv4 = null;
        target.deviceTv4 = null;
        target.recyclerView = null;
        target.swipeRefreshLayout = null;

        // Listeners come off before the references are dropped, so the icons no longer call into
        // the fragment.
        iv1View.setOnClickListener(null);
        iv1View = null;
        iv2View.setOnClickListener(null);
        iv2View = null;
        iv3View.setOnClickListener(null);
        iv3View = null;
        iv4View.setOnClickListener(null);
        iv4View = null;
    }
}
