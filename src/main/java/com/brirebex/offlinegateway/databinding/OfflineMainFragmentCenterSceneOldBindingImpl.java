/*
 * Connects a fragment layout rooted in a ConstraintLayout to its abstract binding. Six ids map to
 * slots 1–6, mapBindings fills a seven-slot array, and the private constructor casts the slots
 * into the superclass view fields. setVariable routes one variable id to setGatewayModel.
 * mDirtyFlags records pending work: invalidateAll sets it and executeBindings clears it, both
 * under the object's lock.
 */
package com.brirebex.offlinegateway.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brirebex.offlinegateway.model.GatewayModel;

import app.res.Codes;
import app.res.ResourceIds;

public class OfflineMainFragmentCenterSceneOldBindingImpl extends OfflineMainFragmentCenterSceneOldBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ResourceIds.topBar, 1);
        sViewsWithIds.put(ResourceIds.img_viewpager, 2);
        sViewsWithIds.put(ResourceIds.title_ad, 3);
        sViewsWithIds.put(ResourceIds.indicatorLin, 4);
        sViewsWithIds.put(ResourceIds.swipeRefreshLayout, 5);
        sViewsWithIds.put(ResourceIds.sceneRv, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public OfflineMainFragmentCenterSceneOldBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private OfflineMainFragmentCenterSceneOldBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order: slot 2 (img_viewpager) becomes imageViewPager
        // first, and slot 1 (topBar) becomes topBarLayout last.
        super(bindingComponent, root, 0
                , (androidx.viewpager.widget.ViewPager) bindings[2]
                , (com.brirebex.smarthome.base.ui.widget.IndicatorLinLayout) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
                , (android.widget.TextView) bindings[3]
                , (com.qmuiteam.qmui.widget.QMUITopBarLayout) bindings[1]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is set here; any non-zero value is enough for hasPendingBindings to return
            // true until executeBindings resets it.
            mDirtyFlags = 0x2L;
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
        // Only an id equal to Codes.maxValue is accepted. The object is cast to GatewayModel, so
        // null passes but an object of another type throws ClassCastException. Any other id
        // returns false to report that the variable was not consumed.
        if (Codes.maxValue == variableId) {
            setGatewayModel((GatewayModel) variable);
        } else {
            variableSet = false;
        }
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

    @Override
    public void setGatewayModel(@Nullable GatewayModel GatewayModel) {
        // Only stores the reference; it sets no dirty bit and requests no rebind.
        this.mGatewayModel = GatewayModel;
    }
}
