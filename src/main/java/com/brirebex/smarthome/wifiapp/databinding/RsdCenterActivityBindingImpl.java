/*
 * Keeps five tab views in step with a model's index LiveData and sends tab clicks back to that
 * model. Setting the model raises a dirty bit and asks for a rebind. executeBindings then reads
 * the model's index, registers it as observed field 0 and marks at most one tab selected. A later
 * LiveData change sets another bit through onFieldChange, so the next pass runs again. The dirty
 * flags are shared across threads and guarded by synchronized(this), and each pass takes them and
 * clears them in one step.
 */
package com.brirebex.smarthome.wifiapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import rsd.main.lib.R;
import rsd.main.lib.center.RsdCenterModel;

/**
 * Binds centerModel.index to the five bottom tabs: the tab at that position shows selected, and a
 * click on a tab sets the index to its position (the activity's index observer then switches the
 * fragment).
 */
public class RsdCenterActivityBindingImpl extends RsdCenterActivityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 5 are the tagged tabs, slot 0 the root and slot 6 the container.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RsdCenterActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the number of binding slots, matching indexes 0 to 6, which the private constructor
        // reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to a fixed view type, so a layout whose views sit in different slots fails
     * here with a ClassCastException.
     */
    private RsdCenterActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, the index LiveData, registered as local field 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The order of this array sets each tab's position from 0 to 4, and that position must
        // match the index checks in executeBindings.
        View[] tabs = {this.centerTab1, this.centerTab2, this.centerTab3, this.centerTab4, this.centerTab5};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTag(null);
            // A copy of i is kept in a final local because the lambda can only capture effectively
            // final variables.
            final int position = i;
            tabs[i].setOnClickListener(v -> onTabClick(position));
        }
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Does nothing until a model is set. Otherwise changeIndex decides the new value, and the
     * LiveData change comes back through onChangeCenterModelIndex.
     */
    private void onTabClick(int position) {
        RsdCenterModel centerModel = mCenterModel;
        if (centerModel != null) {
            centerModel.changeIndex(position);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means rebind everything, 0x2 means the model was replaced and 0x1 means
                // index changed.
                mDirtyFlags = 0x4L;
        }
        // requestRebind only schedules executeBindings; the views are not touched here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones value the field starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 5 is centerModel.
        if (5 == variableId) {
            // A non-null value of another type throws ClassCastException here; null is accepted
            // and clears the model.
            setCenterModel((RsdCenterModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCenterModel(@Nullable RsdCenterModel CenterModel) {
        this.mCenterModel = CenterModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the slot that executeBindings registers through
                // updateLiveDataRegistration(0, ...).
                return onChangeCenterModelIndex((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCenterModelIndex(MutableLiveData<Integer> CenterModelIndex, int fieldId) {
        // LiveData changes report _all (0).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class that a rebind is needed.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock, so a change flagged during this pass
            // sets bits again and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RsdCenterModel centerModel = mCenterModel;
        MutableLiveData<Integer> centerModelIndex = null;
        Integer centerModelIndexGetValue = null;

        // 0x7 covers all three bits, so any cause reruns the whole block.
        if ((dirtyFlags & 0x7L) != 0) {
                if (centerModel != null) {
                    centerModelIndex = centerModel.index;
                }
                // This is also called with null when there is no model or no index, which drops
                // the earlier registration so a replaced model's index stops driving the tabs.
                updateLiveDataRegistration(0, centerModelIndex);

                if (centerModelIndex != null) {
                    centerModelIndexGetValue = centerModelIndex.getValue();
                }
            // A null index counts as tab 0, as in the activity.
            int index = centerModelIndexGetValue == null ? 0 : centerModelIndexGetValue;
            // For example, index 2 selects only centerTab3, and index 7 selects no tab at all.
            this.centerTab1.setSelected(index == 0);
            this.centerTab2.setSelected(index == 1);
            this.centerTab3.setSelected(index == 2);
            this.centerTab4.setSelected(index == 3);
            this.centerTab5.setSelected(index == 4);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
