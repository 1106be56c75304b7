/*
 * Connects the searchInput field of the add-device layout to the bound AddDeviceModel, so each
 * text change in the field is passed to the model's onWordTextChanged. Setting the model marks a
 * dirty bit and requests a rebind. executeBindings then installs a text-changed callback that
 * wraps the current model, or no callback when the model is null. Nothing inside the model is
 * observed, so the model reference is the only input to the binding pass.
 */
package rsd.main.lib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import rsd.main.lib.AddDeviceModel;
import rsd.main.lib.BR;
import rsd.main.lib.R;

public class MainFragmentAddDeviceBindingImpl extends MainFragmentAddDeviceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 2 to 4 are found by id. Slot 0 is the root and slot 1 is searchInput, located
        // through binding tags, which matches the casts in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topBar, 2);
        sViewsWithIds.put(R.id.searchIconView, 3);
        sViewsWithIds.put(R.id.fragmentContainer, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    private OnTextChangedImpl mAddDeviceModelOnWordTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;

    public MainFragmentAddDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MainFragmentAddDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, which is why onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (android.view.View) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (com.qmuiteam.qmui.widget.QMUITopBarLayout) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.searchInput.setTag(null);
        setRootTag(root);
        // The first pass runs before any model is set, so at construction no text callback wraps a
        // model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full rebind and bit 0x1 a new model; both fall inside the 0x3
                // mask used in executeBindings.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.addDeviceModel == variableId) {
            setAddDeviceModel((AddDeviceModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAddDeviceModel(@Nullable AddDeviceModel AddDeviceModel) {
        this.mAddDeviceModel = AddDeviceModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.addDeviceModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged addDeviceModelOnWordTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = null;
        AddDeviceModel addDeviceModel = mAddDeviceModel;

        // Example: after setAddDeviceModel(m) the flags are 0x1, so the cached listener is pointed
        // at m; when m is null the local callback stays null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (addDeviceModel != null) {
                    // read (AddDeviceModel::onWordTextChanged).androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher
                    addDeviceModelOnWordTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = (((mAddDeviceModelOnWordTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) ? (mAddDeviceModelOnWordTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new OnTextChangedImpl()) : mAddDeviceModelOnWordTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged).setValue(addDeviceModel));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Only the on-text-changed callback is supplied; the before, after and inverse-binding
            // slots are null. Each model change runs this again on the same EditText.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, addDeviceModelOnWordTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
        }
    }
    public static class OnTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private AddDeviceModel value;
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Passes the four TextWatcher arguments through unchanged; start, before and count
            // describe the edited span.
            value.onWordTextChanged(s, start, before, count);
        }
        public OnTextChangedImpl setValue(AddDeviceModel value) {
            this.value = value;
            // Returning null for a null model lets the caller express "no callback" in the same
            // expression.
            return value == null ? null : this;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): addDeviceModel
        flag 1 (0x2L): null
    flag mapping end*/
}
