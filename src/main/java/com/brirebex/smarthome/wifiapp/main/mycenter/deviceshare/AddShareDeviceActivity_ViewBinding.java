/*
 * Binds the layout's views to the activity's fields. The constructor looks up saveTV and
 * recyclerView in the source view and stores them on the target. It also routes saveTV clicks
 * through a debouncing listener to target.onClick. unbind clears the fields and the listener, and
 * it may run only once.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.deviceshare;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class AddShareDeviceActivity_ViewBinding<T extends AddShareDeviceActivity> implements Unbinder {
    protected T target;

    private View saveTVView;

    public AddShareDeviceActivity_ViewBinding(final T target, final View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.saveTV, "field 'saveTV' and method 'onClick'");
        target.saveTV = Utils.castView(view, R.id.saveTV, "field 'saveTV'", TextView.class);
        saveTVView = view;
        // The debouncing listener drops rapid repeat taps, so a double tap on save reaches onClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        final T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.saveTV = null;
        target.recyclerView = null;

        saveTVView.setOnClickListener(null);
        saveTVView = null;

        this.target = null;
    }
}
