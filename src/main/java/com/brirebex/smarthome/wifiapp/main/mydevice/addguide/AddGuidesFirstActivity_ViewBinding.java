/*
 * Binds AddGuidesFirstActivity's recyclerView and backTV fields to views in source by id.
 * findRequiredViewAsType fails when a view is missing or has the wrong type. unbind clears both
 * fields.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice.addguide;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class AddGuidesFirstActivity_ViewBinding implements Unbinder {
    private AddGuidesFirstActivity target;

    @UiThread
    public AddGuidesFirstActivity_ViewBinding(AddGuidesFirstActivity target, View source) {
        this.target = target;


        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.backTV = Utils.findRequiredViewAsType(source,R.id.back,"field 'backTV'",ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddGuidesFirstActivity target = this.target;
        // Unbinding is allowed once. target is set to null first, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.recyclerView = null;
        target.backTV = null;
    }
}
