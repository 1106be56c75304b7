/*
 * Declares the icon, title and subtitle view references of a rename list item and inflates that
 * item layout. The three-argument inflate supplies the default binding component and defers to the
 * four-argument form. That form asks ViewDataBinding to inflate the layout by its id and casts the
 * binding it returns.
 */
package com.brirebex.offlinegateway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

public abstract class RenameItemLayoutBinding extends ViewDataBinding {
    protected RenameItemLayoutBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.ImageView iconView
            , android.widget.TextView titleView
            , android.widget.TextView subtitleView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @NonNull
    public final android.widget.ImageView iconView;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.TextView subtitleView;

    /**
     * attachToRoot follows LayoutInflater: when true, the new view is added to root; otherwise
     * root, which may be null, only supplies layout parameters.
     */
    @NonNull
    public static RenameItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RenameItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                  @Nullable Object bindingComponent) {
        return (RenameItemLayoutBinding)
                ViewDataBinding.inflateInternal(inflater, LayoutIds.rename_item_layout, root, attachToRoot, bindingComponent);
    }
}
