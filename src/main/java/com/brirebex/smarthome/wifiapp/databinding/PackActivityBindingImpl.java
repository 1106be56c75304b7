/*
 * Copies a PayOrderState into the four price views. setModel and changes to the model's state
 * LiveData each set a dirty bit and request a rebind. executeBindings then takes and clears the
 * bits under the lock, moves the observer to the current model.state and writes all four texts. A
 * missing model, state or value falls back to a new PayOrderState, so the views get its default
 * fields.
 */
package com.brirebex.smarthome.wifiapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.brirebex.smarthome.wifiapp.order.pack.PackModel;

import pay.order.PayOrderState;

/**
 * Binds model.state (a PayOrderState) to the four price views; a null state or field shows
 * nothing.
 */
public class PackActivityBindingImpl extends PackActivityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.view.ViewGroup mboundView0;

    public PackActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects five views into an array: index 0 is the root group and 1 to 4 are
        // the price TextViews, in the order the private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PackActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, the state LiveData, registered as local field 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.view.ViewGroup) bindings[0];
        this.mboundView0.setTag(null);
        this.nowPriceTv.setTag(null);
        this.originPriceTv.setTag(null);
        this.discountTv.setTag(null);
        this.payView.setTag(null);
        setRootTag(root);
        // A full invalidation here binds the views once even before any model is set, showing a
        // blank PayOrderState's fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means rebind everything, 0x2 means the model was replaced and 0x1 means
                // state changed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 9 is packModel.
        if (9 == variableId) {
            setModel((PackModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable PackModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Setting the model bit makes the next rebind re-read model.state, so a new model also
            // moves the LiveData observation to its state.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the state LiveData registered in executeBindings, the only
                // observed field.
                return onChangeModelState((MutableLiveData<PayOrderState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelState(MutableLiveData<PayOrderState> ModelState, int fieldId) {
        // LiveData changes report _all (0).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true makes the base class schedule a rebind; other field ids are ignored.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a change arriving during binding sets
            // fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PackModel model = mModel;
        MutableLiveData<PayOrderState> modelState = null;
        PayOrderState modelStateGetValue = null;

        // The 0x7 mask covers all three bits, so any change rebinds every view; a state change
        // sets 0x1, and 0x7 & 0x1 is non-zero.
        if ((dirtyFlags & 0x7L) != 0) {
                if (model != null) {
                    modelState = model.state;
                }
                // Registration runs even for a null state, which drops observation of a previous
                // model's LiveData.
                updateLiveDataRegistration(0, modelState);

                if (modelState != null) {
                    modelStateGetValue = modelState.getValue();
                }
            // A null value becomes a new PayOrderState, so the four setText calls below never read
            // from null.
            PayOrderState state = modelStateGetValue == null ? new PayOrderState() : modelStateGetValue;
            this.nowPriceTv.setText(state.nowPrice);
            this.originPriceTv.setText(state.originPrice);
            this.discountTv.setText(state.discount);
            this.payView.setText(state.payText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
