/*
 * Binds the select-device activity's recycler view and save text view from the source view by id.
 * The binding sets no listeners, so unbind only clears the two fields and marks the binding as
 * used.
 */
package com.brirebex.smarthome.wifiapp.share.deviceshare;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import rsd.main.lib.R;

public class AddShareSelectDeviceActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a null value means the bindings were already cleared.
     */
    private AddShareSelectDeviceActivity target;

    @UiThread
    public AddShareSelectDeviceActivity_ViewBinding(AddShareSelectDeviceActivity target, View source) {
        this.target = target;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mSaveTV = Utils.findRequiredViewAsType(source, R.id.saveTV, "field 'mSaveTV'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AddShareSelectDeviceActivity target = this.target;
        // A second unbind fails here instead of silently repeating the clearing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mRecyclerView = null;
        target.mSaveTV = null;
    }
}
