/*
 * Connects SetUserIconActivity's icon field to its ImageView and clears it again. The constructor
 * looks the view up by id in source and fails if it is missing or of another type. unbind nulls
 * the field and forgets the target, so a second unbind throws IllegalStateException.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SetUserIconActivity_ViewBinding implements Unbinder {

    private SetUserIconActivity target;

    @UiThread
    public SetUserIconActivity_ViewBinding(SetUserIconActivity target,View source) {
        this.target = target;
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    }

    @Override @CallSuper
    public void unbind() {
        SetUserIconActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.icon = null;
    }
}
