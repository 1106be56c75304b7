/*
 * Connects SettingAlarmActivity's recyclerView field to its RecyclerView and clears it again. The
 * constructor looks the view up by id in source and fails if it is missing or of another type.
 * unbind nulls the field and forgets the target, so a second unbind throws IllegalStateException.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.brirebex.smarthome.wifiapp.R;

public class SettingAlarmActivity_ViewBinding implements Unbinder {

    private SettingAlarmActivity target;

    @UiThread
    public SettingAlarmActivity_ViewBinding(SettingAlarmActivity target,View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override @CallSuper
    public void unbind() {
        SettingAlarmActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.recyclerView = null;
    }
}
