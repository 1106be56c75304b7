/*
 * Binds a layout that declares no variables. The static table gives nine view ids their slots 1 to
 * 9. mapBindings fills a ten-slot array, with slot 0 holding the root RelativeLayout, and the
 * private constructor casts each slot into the base class fields. The dirty flags only record a
 * full invalidation, so executeBindings clears them and writes nothing to the views.
 */
package com.brirebex.offlinegateway.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

import app.res.ResourceIds;

// Generated Code
public class CenterDeviceFragmentBindingImpl extends CenterDeviceFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each slot number here must match the index the private constructor reads; for example
        // pullToRefresh goes to slot 1 and is cast from bindings[1].
        sViewsWithIds = new SparseIntArray();
            sViewsWithIds.put(ResourceIds.pullToRefresh, 1);

            sViewsWithIds.put(ResourceIds.skillLayout, 2);

            sViewsWithIds.put(ResourceIds.appBarLayout, 3);

            sViewsWithIds.put(ResourceIds.collapsingToolbarLayout, 4);

            sViewsWithIds.put(ResourceIds.adIv, 5);

            sViewsWithIds.put(ResourceIds.skillRv, 6);

            sViewsWithIds.put(ResourceIds.tabsLayout, 7);

            sViewsWithIds.put(ResourceIds.title, 8);

            // The id named add fills slot 9, which the constructor passes as addButton.
            sViewsWithIds.put(ResourceIds.add, 9);

    }
    /**
     * Starts with every bit set so hasPendingBindings reports true before the first pass.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout rootLayout;

    public CenterDeviceFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the slot count: the root at 0 plus the nine ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CenterDeviceFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields: nothing in this layout registers for change callbacks.
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (ImageView) bindings[9]
            , (AppBarLayout) bindings[3]
            , (CollapsingToolbarLayout) bindings[4]
            , (QMUIPullRefreshLayout) bindings[1]
            , (CoordinatorLayout) bindings[2]
            , (RecyclerView) bindings[6]
            , (RelativeLayout) bindings[7]
            , (TextView) bindings[8]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Links the root view back to this binding after the root's own tag is cleared.
        setRootTag(root);
        // Sets the single dirty bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for any id without storing anything, since the layout has no variables
            // to assign.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the dirty bit; there are no values to write to the views.
            mDirtyFlags = 0;
        }
    }
}
