/*
 * Adds the be-shared fragment's recycler view to the bindings made by the base shared-fragment
 * binding. The constructor lets the base class bind first and then sets this field; unbind clears
 * this field first and then hands over to the base class.
 */
package com.brirebex.smarthome.wifiapp.share.deviceshare;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.share.BaseSharedFragment_ViewBinding;
import rsd.main.lib.R;

public class DeviceBeSharedFragment_ViewBinding extends BaseSharedFragment_ViewBinding {
    /**
     * Kept separate from any field of the base binding; a null value means this level was already
     * unbound.
     */
    private DeviceBeSharedFragment target3;

    @UiThread
    public DeviceBeSharedFragment_ViewBinding(DeviceBeSharedFragment target, View source) {
        super(target, source);
        this.target3 = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DeviceBeSharedFragment target = this.target3;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target3 = null;
        target.recyclerView = null;
        // The base bindings are cleared last, after this class's own field.
        super.unbind();
    }
}
