/*
 * Binds a list-item layout whose root is a ConstraintLayout holding an icon, a title, a subtitle,
 * a connect label and a bottom line. The static id table feeds mapBindings, which fills a six-slot
 * array that the private constructor casts and passes to the superclass. With no bound variables,
 * invalidateAll, hasPendingBindings and executeBindings only set, test and clear the mDirtyFlags
 * word under the object's lock.
 */
package com.brirebex.offlinegateway.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ResourceIds;

public class GatewayItemLayoutBindingImpl extends GatewayItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers start at 1 because slot 0 of the mapped array holds the root view, which is
        // why mapBindings is asked for 6 slots.
        sViewsWithIds.put(ResourceIds.iconIv, 1);
        sViewsWithIds.put(ResourceIds.titleTv, 2);
        sViewsWithIds.put(ResourceIds.subTitleTv, 3);
        sViewsWithIds.put(ResourceIds.connectTv, 4);
        sViewsWithIds.put(ResourceIds.bottomLine, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor
     * reaches invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public GatewayItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private GatewayItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array indices differ from argument order: slot 5 (bottomLine) goes first and slot 1
        // (iconIv) third, each index matching its id in the static table.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
