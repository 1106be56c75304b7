/*
 * Implements the link-wifi binding. It maps the layout's views into an indexed array, keeps dirty
 * flags for pending work, and on executeBindings attaches text-change listeners to nameEt and
 * pwdEt. Those listeners forward each edit to the model's onNameTextChanged or onPwdTextChanged.
 * Setting the model or calling invalidateAll marks flags and requests a rebind. executeBindings
 * then reads and clears the flags under the object lock before it touches any views. Two small
 * listener classes are cached per binding and re-pointed at whichever model is current.
 */
package rsd.main.lib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import rsd.main.lib.BR;
import rsd.main.lib.R;
import rsd.main.lib.gateway.g433.G4332LinkWifiModel;

public class MainFragment4332LinkWifiBindingImpl extends MainFragment4332LinkWifiBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array that mapBindings fills. Slot 0 is the root,
        // and slots 1 and 2, which the constructor reads for the EditTexts, are not listed in this
        // table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tipTv, 3);
        sViewsWithIds.put(R.id.nameIv, 4);
        sViewsWithIds.put(R.id.pwdIv, 5);
        sViewsWithIds.put(R.id.rememberTv, 6);
        sViewsWithIds.put(R.id.bindBtn, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    private OnTextChangedImpl mG4332LinkWifiModelOnPwdTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    private OnTextChangedImpl1 mG4332LinkWifiModelOnNameTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    // dirty flags: 0x1 = g4332LinkWifiModel, 0x2 = invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public MainFragment4332LinkWifiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 8 covers slots 0 through 7 used by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MainFragment4332LinkWifiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags on the root and the two edit fields once mapping has read them.
        this.mboundView0.setTag(null);
        this.nameEt.setTag(null);
        this.pwdEt.setTag(null);
        setRootTag(root);
        // Schedules the first full binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending flags with 0x2, which executeBindings treats the same as a
                // model change.
                mDirtyFlags = 0x2L;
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

    /**
     * Returns false for any variable id other than the model's, so callers can tell when nothing
     * was set.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.g4332LinkWifiModel == variableId) {
            setG4332LinkWifiModel((G4332LinkWifiModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setG4332LinkWifiModel(@Nullable G4332LinkWifiModel G4332LinkWifiModel) {
        this.mG4332LinkWifiModel = G4332LinkWifiModel;
        synchronized(this) {
            // The field is assigned before the flag is set, so the next executeBindings reads the
            // new model.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.g4332LinkWifiModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies the flags and resets them under the lock. A setter call made while this pass runs
        // sets fresh flags and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        G4332LinkWifiModel g4332LinkWifiModel = mG4332LinkWifiModel;
        OnTextChangedImpl androidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = null;
        OnTextChangedImpl1 androidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged1 = null;

        // Masking with 0x3 catches either a model change or an invalidate-all. For example, flags
        // of 0x1 give 0x1 & 0x3 = 0x1, so the listeners are rebuilt.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model, both listeners stay null, and the text watchers are then set
                // without an onTextChanged handler.
                if (g4332LinkWifiModel != null) {
                    // read g4332LinkWifiModel::onPwdTextChanged(null, 0, 0, 0)
                    androidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = (((mG4332LinkWifiModelOnPwdTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) ? (mG4332LinkWifiModelOnPwdTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new OnTextChangedImpl()) : mG4332LinkWifiModelOnPwdTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged).setValue(g4332LinkWifiModel));
                    // read g4332LinkWifiModel::onNameTextChanged(null, 0, 0, 0)
                    androidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged1 = (((mG4332LinkWifiModelOnNameTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) ? (mG4332LinkWifiModelOnNameTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new OnTextChangedImpl1()) : mG4332LinkWifiModelOnNameTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged).setValue(g4332LinkWifiModel));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // nameEt gets the listener bound to onNameTextChanged. The before, after and inverse
            // callbacks are left null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameEt, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, androidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged1, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
            // pwdEt gets the listener bound to onPwdTextChanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.pwdEt, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, androidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
        }
    }
    // Listener Stub Implementations
    public static class OnTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        /**
         * The model this listener forwards to. It is replaced on each rebind, so a single cached
         * instance always targets the current model.
         */
        private G4332LinkWifiModel value;
        public OnTextChangedImpl setValue(G4332LinkWifiModel value) {
            this.value = value;
            // Returning null for a null model means the caller passes no listener at all rather
            // than one holding a null target.
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            value.onPwdTextChanged(arg0, arg1, arg2, arg3); 
        }
    }
    /**
     * Same as OnTextChangedImpl, but it forwards to the model's name handler.
     */
    public static class OnTextChangedImpl1 implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private G4332LinkWifiModel value;
        public OnTextChangedImpl1 setValue(G4332LinkWifiModel value) {
            this.value = value;
            // Returns null for a null model, for the same reason as in OnTextChangedImpl.
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            value.onNameTextChanged(arg0, arg1, arg2, arg3); 
        }
    }
}
