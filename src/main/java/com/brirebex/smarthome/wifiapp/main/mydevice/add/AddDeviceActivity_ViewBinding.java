/*
 * Binds the devicetypeRV RecyclerView into AddDeviceActivity.mDevicetypeRV in the constructor and
 * clears it in unbind; a missing view fails at construction time.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice.add;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class AddDeviceActivity_ViewBinding<T extends AddDeviceActivity> implements Unbinder {

    protected T target;

    public AddDeviceActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.mDevicetypeRV = Utils.findRequiredViewAsType(source, R.id.devicetypeRV, "field 'mDevicetypeRV'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mDevicetypeRV = null;
        this.target = null;
    }
}
