/*
 * Wires the sure button of AddShareDeviceActivity to its onClick through a debouncing listener, on
 * top of the bindings made by the base class. unbind detaches the listener, drops the references,
 * then unbinds the base.
 */
package com.brirebex.smarthome.wifiapp.share.deviceshare;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.share.BaseSelectShareActivity_ViewBinding;

import rsd.main.lib.R;

public class AddShareDeviceActivity_ViewBinding extends BaseSelectShareActivity_ViewBinding {
    private AddShareDeviceActivity target;

    private View sureButton;

    @UiThread
    public AddShareDeviceActivity_ViewBinding(final AddShareDeviceActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onClick'");
        sureButton = view;
        // The debouncing listener drops rapid repeat taps, so one press yields one onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // target doubles as the bound flag: null means unbind already ran, so a second call
        // throws.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        sureButton.setOnClickListener(null);
        sureButton = null;

        super.unbind();
    }
}
